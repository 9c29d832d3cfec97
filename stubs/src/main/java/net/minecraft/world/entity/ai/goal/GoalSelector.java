// Stand-in for Minecraft's GoalSelector: stops goals that can't continue, starts goals that can be used, ticks the running ones.
package net.minecraft.world.entity.ai.goal;

import java.util.LinkedHashSet;
import java.util.Set;

public class GoalSelector {
    private final Set<WrappedGoal> availableGoals = new LinkedHashSet<>();

    public void addGoal(int priority, Goal goal) {
        availableGoals.add(new WrappedGoal(priority, goal));
    }

    public Set<WrappedGoal> getAvailableGoals() {
        return availableGoals;
    }

    public void tick() {
        for (WrappedGoal wrapped : availableGoals) {
            if (wrapped.running && !wrapped.getGoal().canContinueToUse()) {
                wrapped.running = false;
                wrapped.getGoal().stop();
            }
        }
        for (WrappedGoal wrapped : availableGoals) {
            // Priority and flags are ignored: every usable goal starts, unlike Minecraft, where
            // goals compete for flags.
            if (!wrapped.running && wrapped.getGoal().canUse()) {
                wrapped.running = true;
                wrapped.getGoal().start();
            }
        }
        for (WrappedGoal wrapped : availableGoals) {
            if (wrapped.running) wrapped.getGoal().tick();
        }
    }
}
