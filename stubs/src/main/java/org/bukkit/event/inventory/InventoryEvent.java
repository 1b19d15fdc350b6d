// Bukkit API stand-in.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

public class InventoryEvent {
    private final InventoryView view;

    public InventoryEvent(InventoryView view) { this.view = view; }

    /**
     * Bukkit's InventoryEvent has no getPlayer; there InventoryCloseEvent declares one that
     * returns a HumanEntity, not a Player.
     */
    public Player getPlayer() { return view.getPlayer(); }

    public Inventory getInventory() { return view.getTopInventory(); }

    public InventoryView getView() { return view; }
}
