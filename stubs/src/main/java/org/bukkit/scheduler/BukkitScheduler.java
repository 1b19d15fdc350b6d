// Bukkit API stand-in.
package org.bukkit.scheduler;

public class BukkitScheduler {
    // nothing is scheduled in the stand-in
    public void cancelTask(int taskId) {}
}
