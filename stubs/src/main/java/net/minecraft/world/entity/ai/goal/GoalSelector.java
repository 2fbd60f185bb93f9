// Stand-in for Minecraft's GoalSelector: runs goals by priority, one goal per flag.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.EnumMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GoalSelector {
    private final Set<WrappedGoal> availableGoals = new LinkedHashSet<>();
    private final Map<Goal.Flag, WrappedGoal> lockedFlags = new EnumMap<>(Goal.Flag.class);

    public void addGoal(int priority, Goal goal) {
        availableGoals.add(new WrappedGoal(priority, goal));
    }

    public void removeGoal(Goal goal) {
        for (WrappedGoal w : availableGoals) if (w.getGoal() == goal && w.running) stop(w);
        availableGoals.removeIf(w -> w.getGoal() == goal);
    }

    public Set<WrappedGoal> getAvailableGoals() {
        return availableGoals;
    }

    public void tick() {
        for (WrappedGoal w : List.copyOf(availableGoals)) {
            if (w.running && !w.getGoal().canContinueToUse()) stop(w);
        }
        List<WrappedGoal> byPriority = new ArrayList<>(availableGoals);
        byPriority.sort(Comparator.comparingInt(WrappedGoal::getPriority));
        for (WrappedGoal w : byPriority) {
            if (w.running || !canReplaceAll(w) || !w.getGoal().canUse()) continue;
            for (Goal.Flag flag : w.getGoal().getFlags()) {
                WrappedGoal holder = lockedFlags.get(flag);
                if (holder != null) stop(holder);
                lockedFlags.put(flag, w);
            }
            w.running = true;
            w.getGoal().start();
        }
        for (WrappedGoal w : List.copyOf(availableGoals)) {
            if (w.running) w.getGoal().tick();
        }
    }

    /**
     * No goal here is ever uninterruptible and no flag can be disabled, unlike Minecraft's
     * GoalSelector, where a goal whose isInterruptable is false keeps its flags and a disabled
     * flag stops the goals that hold it.
     */
    private boolean canReplaceAll(WrappedGoal w) {
        for (Goal.Flag flag : w.getGoal().getFlags()) {
            WrappedGoal holder = lockedFlags.get(flag);
            if (holder != null && holder.getPriority() <= w.getPriority()) return false;
        }
        return true;
    }

    private void stop(WrappedGoal w) {
        w.running = false;
        w.getGoal().stop();
        lockedFlags.values().removeIf(h -> h == w);
    }
}
