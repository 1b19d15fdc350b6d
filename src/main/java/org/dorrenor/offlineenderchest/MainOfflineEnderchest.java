package org.dorrenor.offlineenderchest;

import org.bukkit.plugin.java.JavaPlugin;
import org.dorrenor.commands.seeenderchest;
import org.dorrenor.configs.ConfigEnderChest;

// offline-enderchest get an item  enderchest from player and be able to change that

public class MainOfflineEnderchest extends JavaPlugin {

    @Override
    public void onEnable()
    {
        // load the enderchest config
        new ConfigEnderChest(this);
        ConfigEnderChest.createConfig();

        new seeenderchest(this);
    }

    @Override
    public void onDisable()
    {

    }
}
