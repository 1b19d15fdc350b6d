// Stand-in for a Minecraft server: loads the plug-in, then plays what players do, read from standard input.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
    public static final Map<String, Player> players = new HashMap<>();

    public static void main(String[] args) throws Exception {
        JavaPlugin plugin = JavaPlugin.load();
        plugin.onEnable();
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = input.readLine()) != null; ) {
            String[] words = line.trim().split("\\s+");
            Player player = players.get(words[1]);
            if (words[1].startsWith("/")) {
                String label = words[1].substring(1);
                CommandSender sender = words[0].equals("console") ? new CommandSender("Console") : players.get(words[0]);
                plugin.getCommand(label).execute(sender, label, Arrays.copyOfRange(words, 2, words.length));
            } else if (words[0].equals("join")) {
                File known = new File("players", words[1]);
                known.getParentFile().mkdirs();
                // Played-before is true only when a players/<name> marker file already existed,
                // which persists across runs; a server reads saved player data instead.
                player = new Player(words[1], line.endsWith(" op"), !known.createNewFile());
                players.put(words[1], player);
                Bukkit.getPluginManager().callEvent(new PlayerJoinEvent(player));
            } else switch (words[0]) {
                case "quit" -> Bukkit.getPluginManager().callEvent(new PlayerQuitEvent(players.remove(words[1])));
                case "die" -> Bukkit.getPluginManager().callEvent(new PlayerDeathEvent(player));
                case "open" -> player.openInventory(player.getEnderChest());
                case "put" -> player.getOpenInventory().getTopInventory().setItem(Integer.parseInt(words[2]),
                        new ItemStack(Material.valueOf(words[3]), Integer.parseInt(words[4])));
                case "close" -> player.closeInventory();
            }
        }
        Bukkit.getPluginManager().disablePlugin(plugin);
    }
}
