// Stand-in for the Bukkit API.
package org.bukkit.inventory;

public interface Inventory {
    void clear();

    ItemStack[] getContents();

    void setContents(ItemStack[] items);

    ItemStack getItem(int index);

    void setItem(int index, ItemStack item);
}
