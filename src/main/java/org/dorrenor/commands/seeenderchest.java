/*
 * Lets a player holding the enderchest.see permission open and edit another player's stored ender
 * chest with the seeender command, and keeps every player's live ender chest in step with the YAML
 * store. The constructor binds the command and registers the listeners, and every path reads or
 * writes ConfigEnderChest, so its createConfig must already have run. onCommand checks the sender,
 * then openInv fills a 27-slot copy from the store and records it in openedEnderchests. When that
 * copy is closed, its contents are written back under the target's name and pushed into the
 * owner's live chest if they are online. Joins, and opening or closing a real ender chest, load
 * from or save to the store.
 */
package org.dorrenor.commands;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.dorrenor.configs.ConfigEnderChest;
import org.dorrenor.offlineenderchest.MainOfflineEnderchest;

public class seeenderchest implements CommandExecutor, Listener {

    /**
     * Maps players to scheduler task ids; entries are cancelled and removed when the player quits
     * or closes a viewed chest, and removed without cancelling on death.
     */
    private static Map<Player, Integer> playerData = new HashMap<>();
    /**
     * Keyed by the exact Inventory instance built in openInv, with the target player's name as the
     * value; removing the entry on close makes each copy write back once.
     */
    private static Map<Inventory, String> openedEnderchests = new HashMap<>();
    private static MainOfflineEnderchest plugin;

    public seeenderchest(MainOfflineEnderchest mainPlugin)
    {
        plugin=mainPlugin;
        // getCommand returns null if seeender is not declared in the plugin description, so the
        // command must be listed there.
        plugin.getCommand("seeender").setExecutor(this);
        Bukkit.getPluginManager().registerEvents(this, plugin);
    }

    public static String colortext(String text)
    {
        // Turns '&' codes into Minecraft colour codes, for example "&4" into dark red.
        return ChatColor.translateAlternateColorCodes('&', text);
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String lable, String[] args)
    {
        // Only a Player can be shown an inventory, so console and command-block senders get a
        // message instead.
        if(!(sender instanceof Player))
        {
            sender.sendMessage(colortext("&4You are not the player!"));
            return true;
        }

        Player player =(Player) sender;

        if(!(player.hasPermission("enderchest.see")))
        {
            player.sendMessage(colortext("&4You dont have the permission"));
            return true;
        }

        if(args.length == 1)
        {
            // A false result means the store has no entry for that name.
            if(!openInv(player, args[0]))
            {
                player.sendMessage(colortext("&4The player hasn't played on the server yet!"));
            }

            return true;
        }

       // Any argument count other than one returns false, which makes Bukkit print the command's
       // usage text.
       return false;
    }

    private static boolean openInv(Player sender, String playername)
    {
        // 3 * 9 gives 27 slots, the size of a standard ender chest. A null holder makes this a
        // CHEST-type inventory, so the ENDER_CHEST branches in inventoryOpen and inventoryClose
        // skip it.
        Inventory inv = Bukkit.createInventory(null, 3 * 9, colortext("Enderchest of "+playername));
        ItemStack[] items = ConfigEnderChest.getUser(playername);
        // check if user exist in config
        if(items != null) {
            // now we have to add the items to the inventory
            inv.setContents(items);
            openedEnderchests.put(inv, playername);

            // now it's time to open the inventory
            sender.openInventory(inv);
            return true;
        }

        return false;
    }

    @EventHandler
    public void playerJoin(PlayerJoinEvent e)
    {
        Player player = e.getPlayer();
        // Stored contents win over the live chest, so edits made while the player was offline are
        // applied at join. With no entry, the current chest seeds the store.
        if(player.hasPlayedBefore())
        {
            if(ConfigEnderChest.getUser(player.getName()) != null) {
                player.getEnderChest().setStorageContents(ConfigEnderChest.getUser(player.getName()));
            }
            else
            {
                ConfigEnderChest.setUser(player);
            }
        }
        else
        {
            // add user to config
            ConfigEnderChest.setUser(player);
        }
    }

    @EventHandler
    public void playerLeave(PlayerQuitEvent e)
    {
        final Player player = e.getPlayer();
        if(playerData.containsKey(player))
        {
            Bukkit.getScheduler().cancelTask(playerData.get(player));
            playerData.remove(player);
        }
    }

    @EventHandler
    public void inventoryOpen(InventoryOpenEvent e)
    {
        final Player player = (Player) e.getPlayer();
        // Reloads from the store each time a real ender chest opens, so the YAML entry acts as the
        // source of truth.
        if(e.getInventory().getType().equals(InventoryType.ENDER_CHEST)) {
            player.getEnderChest().setStorageContents(ConfigEnderChest.getUser(player.getName()));
        }
    }

    @EventHandler
    public void inventoryClose(InventoryCloseEvent e)
    {
        final Player player = (Player) e.getPlayer();
        // enderchest inventory
        if(e.getInventory().getType().equals(InventoryType.ENDER_CHEST))
        {
            // save enderchest to config
            ConfigEnderChest.setUser(player);
        }

        // external inventory
        final String targetName = openedEnderchests.remove(e.getInventory());
        // targetName is non-null only for copies created by openInv; other inventories stop here.
        if(targetName != null)
        {
            // we have to save the content of this inventory to the content of the other players enderchest
            ConfigEnderChest.setUserByName(targetName, e.getView().getTopInventory().getStorageContents());
            // Exact name match; when the owner is offline only the store changes, and playerJoin
            // applies it later.
            final Player owner = Bukkit.getPlayerExact(targetName);
            if(owner != null)
            {
                // Re-reads the just-saved entry so an online owner sees the edit at once.
                owner.getEnderChest().setStorageContents(ConfigEnderChest.getUser(targetName));
            }

            // cancel the scheduled task stored for the viewer
            if(playerData.containsKey(player))
            {
                Bukkit.getScheduler().cancelTask(playerData.get(player));
                playerData.remove(player);
            }
        }
    }


    @EventHandler
    public void playerDeath(PlayerDeathEvent e)
    {
        final Player player = e.getEntity();
        // Clears the entry on death without cancelling the task.
        if(playerData.containsKey(player))
        {
            playerData.remove(player);
        }
    }

    @EventHandler
    public void playerQuit(PlayerQuitEvent e)
    {
       final Player player  = e.getPlayer();
       if(playerData.containsKey(player))
       {
           playerData.remove(player);
       }
    }
}
