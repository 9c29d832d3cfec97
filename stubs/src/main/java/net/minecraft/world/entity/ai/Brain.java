// Stand-in for Minecraft's mob Brain: only its set of active activities.
package net.minecraft.world.entity.ai;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.world.entity.schedule.Activity;

public class Brain {
    private final Set<Activity> activeActivities = new HashSet<>();

    public void setActiveActivityIfPossible(Activity activity) {
        activeActivities.add(activity);
    }

    public boolean isActive(Activity activity) {
        return activeActivities.contains(activity);
    }
}
