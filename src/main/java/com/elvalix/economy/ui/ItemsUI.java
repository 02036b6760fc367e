package com.elvalix.economy.ui;

import com.elvalix.economy.Main;
import com.elvalix.economy.Utils;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.configuration.Configuration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class ItemsUI {
    // Initial declaration of variables.
    public static Inventory inventory;
    public static String inventoryName;
    public static int inventoryBoxes = 27;
    private static Configuration configuration;
    private static String category;
    // Each player's transfer, made again on their click.
    public static Map<Player, Runnable> selections = new HashMap<>();

    public static void initialize(Configuration config) {
        // Create the backing inventory and keep the config.
        inventory = Bukkit.createInventory(null, inventoryBoxes);
        configuration = config;
    }

    public static void transfer(Player player, String newCategory) {
        // Update inventory specific variables.
        selections.put(player, () -> transfer(player, newCategory));
        category = newCategory;
        // The category key is used in the title with only its first letter upper-cased.
        inventoryName = "Shop" + " > " + capitalize(category);
    }

    // Sets up the GUI.
    public static Inventory GUI(Player player) {
        Inventory toReturn = Bukkit.createInventory(null, inventoryBoxes, inventoryName);
        inventory.clear();
        
        // Loop through all of the items in the categories 'items' in the config file.
        String path = ("categories" + "." + category + "." + "items");
        String prefix = configuration.getString("money-prefix");
        // If the category has no "items" section, requireNonNull throws before anything is added
        // to the menu.
        for (String item : Objects.requireNonNull(configuration.getConfigurationSection(path)).getKeys(false)) {
            // An unknown material name gives a null material here, and that null is passed on to
            // Utils.createItem.
            Material material = Material.getMaterial(Objects.requireNonNull(configuration.getString(path + "." + item + "." + "info" + "." + "material")));
            String name = configuration.getString(path + "." + item + "." + "info" + "." + "name");
            // Each item key under "items" must be an integer, because it is used as the slot
            // number; any other key makes parseInt throw.
            int slot = Integer.parseInt(item);
            String finalBuy;
            double buyPrice = configuration.getDouble(path + "." + item + "." + "prices" + "." + "buy");
            double balance = Main.economy.getBalance(player);

            if (balance < buyPrice) {
                // Add item to the shop, player does not have enough money to purchase an item.
                finalBuy = ChatColor.RED + "Buy: " + prefix + buyPrice;
                Utils.createItem(inventory, material, 1, slot, name, finalBuy);
            } else if (balance >= buyPrice) {
                // Add item to the shop, player has enough money to purchase an item.
                finalBuy = ChatColor.GREEN + "Buy: " + prefix + buyPrice;
                Utils.createItem(inventory, material, 1, slot, name, finalBuy);
            }
        }
        // Set the inventory contents to the items we've just added.
        toReturn.setContents(inventory.getContents());

        // Return the inventory we've created.
        return toReturn;
    }

    // If a player clicks one of our items.
    public static void clicked(Player player, int clickedSlot, ItemStack clickedItem) {

        // The clicked slot becomes the item number used by BuyUI, which only matches the config
        // because the item keys are the slot numbers.
        BuyUI.transfer(player, category, Objects.requireNonNull(clickedItem.getItemMeta()).getDisplayName(), clickedItem.getType(), clickedSlot);
        player.openInventory(BuyUI.GUI(player));
    }

    private static String capitalize(String str) {
        if (str == null || str.isEmpty()) {
            return str;
        }
        return str.substring(0, 1).toUpperCase() + str.substring(1);
    }
}
