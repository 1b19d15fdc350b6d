// Bukkit API stand-in.
package org.bukkit.inventory;

import java.util.Arrays;
import org.bukkit.event.inventory.InventoryType;

public class Inventory {
    private final InventoryType type;
    private final String title;
    private ItemStack[] items;

    public Inventory(InventoryType type, int size, String title) {
        this.type = type;
        this.title = title;
        items = new ItemStack[size];
    }

    public InventoryType getType() { return type; }

    public ItemStack[] getStorageContents() { return items.clone(); }

    /**
     * Longer arrays are cut to size, where Bukkit throws IllegalArgumentException.
     */
    public void setStorageContents(ItemStack[] contents) { items = Arrays.copyOf(contents, items.length); }

    public void setContents(ItemStack[] contents) { setStorageContents(contents); }

    public void setItem(int slot, ItemStack item) { items[slot] = item; }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder(title + ":");
        for (int i = 0; i < items.length; i++) {
            if (items[i] != null) {
                text.append(" " + i + "=" + items[i]);
            }
        }
        return text.toString();
    }
}
