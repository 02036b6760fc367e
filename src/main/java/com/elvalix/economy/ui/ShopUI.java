package com.elvalix.economy.ui;

import com.elvalix.economy.Utils;

import java.util.Objects;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.configuration.Configuration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

public class ShopUI {
    // Initial declaration of variables.
    public static Inventory inventory;
    public static String inventoryName;
    public static int inventoryBoxes = 9;
    private static Configuration configuration;

    public static void initialize(Configuration config) {
        // Set the title, create the backing inventory and keep the config.
        inventoryName = "Shop";
        inventory = Bukkit.createInventory(null, inventoryBoxes);
        configuration = config;
    }

    // Sets up the GUI.
    public static Inventory GUI() {
        Inventory toReturn = Bukkit.createInventory(null, inventoryBoxes, inventoryName);
        inventory.clear();

        // Loop through all of the items in the categories section of the config file.
        for (String category : Objects.requireNonNull(configuration.getConfigurationSection("categories")).getKeys(false)) {
            Material material = Material.getMaterial(Objects.requireNonNull(configuration.getString("categories" + "." + category + "." + "preview-material")));
            String name = configuration.getString("categories" + "." + category + "." + "preview-name");
            // A category without a preview-slot reads as 0, so more than one such category would
            // land in the same slot.
            int slot = configuration.getInt("categories" + "." + category + "." + "preview-slot");

            Utils.createItem(inventory, material, 1, slot, name);
        }

        // Set the inventory contents to the items we've just added.
        toReturn.setContents(inventory.getContents());

        // Return the inventory we've created.
        return toReturn;
    }

    // If a player clicks one of our items.
    public static void clicked(Player player, int clickedSlot) {
        for (String category : Objects.requireNonNull(configuration.getConfigurationSection("categories")).getKeys(false)) {
            int savedSlot = configuration.getInt("categories" + "." + category + "." + "preview-slot");
            // Every category whose preview-slot matches the click opens its menu, so categories
            // that share a slot open one after another and the last one stays shown.
            if (savedSlot == clickedSlot) {
                ItemsUI.transfer(player, category);
                player.openInventory(ItemsUI.GUI(player));
            }
        }
    }
}
