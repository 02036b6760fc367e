package com.elvalix.economy;

import java.util.Arrays;

import org.bukkit.Material;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Utils {
    // Puts a named item with lore lines in a slot of the inventory.
    public static void createItem(Inventory inventory, Material material, int amount, int slot, String name, String... lore) {
        ItemStack item = new ItemStack(material, amount);
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(name);
        meta.setLore(Arrays.asList(lore));
        // Bukkit's getItemMeta gives a copy, so the edits count only once set back on the item.
        item.setItemMeta(meta);
        inventory.setItem(slot, item);
    }
}
