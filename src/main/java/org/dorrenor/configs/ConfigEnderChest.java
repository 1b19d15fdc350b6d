/*
 * Stores each player's ender chest contents in enderchest.yml inside the plugin data folder, keyed
 * by player name, as a list of item stacks that keeps empty slots. The constructor must set the
 * plugin before createConfig loads or creates the file. Every setter writes the whole config to
 * disk at once. getUser rebuilds an array from the list, or returns null for an unknown name.
 */
package org.dorrenor.configs;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.dorrenor.offlineenderchest.MainOfflineEnderchest;

// class to store each player their enderchest in a configfile


public class ConfigEnderChest {
    /**
     * Shared in-memory copy used by every method; it stays null until createConfig runs.
     */
    private static YamlConfiguration config;
    private static MainOfflineEnderchest plugin;

    public ConfigEnderChest(MainOfflineEnderchest mainPlugin)
    {
        plugin=mainPlugin;
    }

    // create config
    public static void createConfig()
    {
        File file = new File(plugin.getDataFolder(), "enderchest.yml");
        // Creates the folder first, because createNewFile throws IOException when the parent
        // directory is missing.
        plugin.getDataFolder().mkdirs();
        if (!file.exists())
        {
            try
            {
                file.createNewFile();
            }
            catch(IOException e)
            {
                e.printStackTrace();
            }
            // A fresh file starts as an empty config, and the save below writes it out.
            config = new YamlConfiguration();
        }
        else
        {
            config = YamlConfiguration.loadConfiguration(file);
        }

        save();
    }

    // save config
    private static void save()
    {
        try
        {
            config.save(new File(plugin.getDataFolder(), "enderchest.yml"));
        }
        catch(IOException e)
        {
            e.printStackTrace();
        }
    }

    // set items of the enderchest of the player
    public static void setUser(Player player)
    {
        List<ItemStack> items = new ArrayList<>();
        // getStorageContents returns null for empty slots, so the list keeps slot positions, for
        // example 27 entries for a standard chest.
        for(ItemStack item:player.getEnderChest().getStorageContents())
        {
            items.add(item);
        }
        config.set(player.getName(), items);
        save();
    }

    public static void setUserByName(String playername, ItemStack[] contents)
    {
        List<ItemStack> items = new ArrayList<>();
        for(ItemStack item:contents)
        {
            items.add(item);
        }
        config.set(playername, items);
        save();
    }

    // return contents of enderchest
    public static ItemStack[] getUser(String player)
    {
        // getList returns null when the key is missing or is not a list; the cast is unchecked.
        List<ItemStack> list = (List<ItemStack>)config.getList(player);
        if(list != null)
        {
            // Copies the list element by element, keeping order and null slots.
            ItemStack[] items = new ItemStack[list.size()];
            for (int i = 0; i < list.size(); i++) {
                items[i] = list.get(i);
            }
            return items;
        }
        else {
            return null;
        }
    }


}
