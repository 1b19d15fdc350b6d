// Bukkit API stand-in.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

public class Player extends CommandSender {
    private final boolean op;
    private final boolean playedBefore;
    private final Inventory enderChest = new Inventory(InventoryType.ENDER_CHEST, 27, "Ender Chest");
    private InventoryView view;

    public Player(String name, boolean op, boolean playedBefore) {
        super(name);
        this.op = op;
        this.playedBefore = playedBefore;
    }

    /**
     * Any permission name gives the op flag, whereas Bukkit checks the named permission itself.
     */
    public boolean hasPermission(String permission) { return op; }

    public boolean hasPlayedBefore() { return playedBefore; }

    public Inventory getEnderChest() { return enderChest; }

    public InventoryView getOpenInventory() { return view; }

    /**
     * Printing what the player sees is added here; Bukkit prints nothing.
     */
    public void openInventory(Inventory inventory) {
        view = new InventoryView(this, inventory);
        Bukkit.getPluginManager().callEvent(new InventoryOpenEvent(view));
        System.out.println(getName() + " sees " + inventory);
    }

    public void closeInventory() {
        Bukkit.getPluginManager().callEvent(new InventoryCloseEvent(view));
        view = null;
    }
}
