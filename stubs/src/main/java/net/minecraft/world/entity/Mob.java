// Stand-in for Minecraft's Mob: each tick runs its goals, then its navigation.
package net.minecraft.world.entity;

import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.level.Level;

public class Mob extends Entity {
    public final GoalSelector goalSelector = new GoalSelector();
    private final PathNavigation navigation = new PathNavigation(this);

    public Mob(Level level) {
        super(level);
    }

    public PathNavigation getNavigation() {
        return navigation;
    }

    @Override
    public void tick() {
        // Unlike Minecraft, no target goals, sensing or move control run.
        goalSelector.tick();
        navigation.tick();
    }
}
