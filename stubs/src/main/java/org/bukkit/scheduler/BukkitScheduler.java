// Bukkit API stand-in.
package org.bukkit.scheduler;

public class BukkitScheduler {
    public void cancelTask(int taskId) {}
}
