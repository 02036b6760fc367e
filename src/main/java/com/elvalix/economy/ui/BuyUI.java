package com.elvalix.economy.ui;

import com.elvalix.economy.Main;
import com.elvalix.economy.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.configuration.Configuration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class BuyUI {
    // Initial declaration of variables.
    public static Inventory inventory;
    public static String inventoryName;
    public static int inventoryBoxes = 27;
    
    // Category, Display Name, Material of item.
    private static Configuration configuration;
    private static String category;
    private static String displayName;
    private static Material material;
    private static int itemNumber;
    private static double balance;
    // Each player's transfer, made again on their click.
    public static Map<Player, Runnable> selections = new HashMap<>();

    public static void initialize(Configuration config) {
        // Create the backing inventory and keep the config.
        inventory = Bukkit.createInventory(null, inventoryBoxes);
        configuration = config;
    }

    public static void transfer(Player player, String newCategory, String newDisplayName, Material newMaterial, int newItemNumber) {
        // Update inventory specific variables.
        selections.put(player, () -> transfer(player, newCategory, newDisplayName, newMaterial, newItemNumber));
        category = newCategory;
        displayName = newDisplayName;
        material = newMaterial;
        itemNumber = newItemNumber;

        // The plural "s" is added only to names that do not end in "t" or "s", so "Carrot" and
        // "Arrows" stay as they are and "Apple" becomes "Apples".
        if (displayName.endsWith("t") || displayName.endsWith("s")) {
            inventoryName = "Shop > " + capitalize(category) + " > " + displayName;
        } else {
            inventoryName = "Shop > " + capitalize(category) + " > " + displayName + "s";
        }
    }

    // Sets up the GUI.
    public static Inventory GUI(Player player) {
        // The shared static inventory is cleared and then refilled before its contents are copied,
        // so every player's menu is built from the same buffer.
        Inventory toReturn = Bukkit.createInventory(null, inventoryBoxes, inventoryName);
        inventory.clear();
        
        // Read the selected item's settings from the config file.
        String path = ("categories" + "." + category + "." + "items" + "." + itemNumber);
        String prefix = configuration.getString("money-prefix");
        int row = 9;
        boolean stackable = configuration.getBoolean(path + "." + "info" + "." + "stackable");
        balance = Main.economy.getBalance(player);
        double buyPrice = configuration.getDouble(path + "." + "prices" + "." + "buy");

        addItems(stackable, row, buyPrice, balance, prefix);

        // Set the inventory contents to the item we've just added.
        toReturn.setContents(inventory.getContents());

        // Return the inventory we've created.
        return toReturn;
    }

    private static String capitalize(String str) {
        if (str == null || str.isEmpty()) {
            return str;
        }
        return str.substring(0, 1).toUpperCase() + str.substring(1);
    }

    private static void addItems(boolean stackable, int row, double price, double balance, String prefix) {
        // Check if item is stackable (max 64 in a slot).
        if (stackable) {
            // The slots we want each of the items in (x1, x2, x4, x8...).
            int[] slots = new int[]{row + 1, row + 2, row + 3, row + 4, row + 5, row + 6, row + 7};
            int[] amounts = new int[]{1, 2, 4, 8, 16, 32, 64};

            // Storage for our item sets, we'll add them together into a string separated by a dash.
            ArrayList<String> items = new ArrayList<>();

            // Cycle through the amounts and convert the string, add it to the items array.
            for (int amount : amounts) {
                items.add(String.valueOf(amount));
            }
            // Now we'll cycle through the items array and add the slot of each item.
            for (int i = 0; i < slots.length; i++) {
                // Each entry is joined as "amount-slot", for example "8-13", and is split on the
                // dash again below.
                items.set(i, items.get(i) + "-" + slots[i]);
            }

            // Cycle through each amount/slot pair and add the priced item to the shop.
            String finalBuy;
            for (String i : items) {
                String[] split = i.split("-");

                int amount = Integer.parseInt(split[0]);
                int slot = Integer.parseInt(split[1]);
                finalBuy = null;
                // The price shown is the unit price times the stack size, for example 2.5 times 16
                // gives 40.0.
                double buyPrice = price * amount;

                // If this test fails and the balance is also below the unit price, finalBuy stays
                // null and the item is added with no price line.
                if (balance < buyPrice) {
                    // Add item to the shop, player does not have enough money to purchase item.
                    finalBuy = ChatColor.RED + "Price: " + prefix + buyPrice;
                } else if (balance >= price) {
                    // Add item to the shop, player has enough money to purchase item.
                    finalBuy = ChatColor.GREEN + "Price: " + prefix + buyPrice;
                }

                Utils.createItem(inventory, material, amount, slot, displayName + " x" + amount, finalBuy);
            }
        } else {
            int amount = 1;
            int slot = row + 1;
            String finalBuy = null;

            if (balance < price) {
                // Add item to the shop, player does not have enough money to purchase item.
                finalBuy = ChatColor.RED + "Price: " + prefix + price;
            } else if (balance >= price) {
                // Add item to the shop, player has enough money to purchase item.
                finalBuy = ChatColor.GREEN + "Price: " + prefix + price;
            }

            Utils.createItem(inventory, material, amount, slot, displayName + " x" + amount, finalBuy);
        }
    }

    public static void buyItem(Player player, ItemStack clickedItem) {
        String itemPath = "categories" + "." + category + "." + "items" + "." + itemNumber;
        String item = null;
        double buyPrice = configuration.getDouble(itemPath + "." + "prices" + "." + "buy");
        // The material is looked up again from the config rather than taken from the clicked item,
        // and an unknown name leaves item null, so nothing is bought.
        Material material = Material.getMaterial(Objects.requireNonNull(configuration.getString(itemPath + "." + "info" + "." + "material")));
        if (material != null) {
            item = material.toString().toLowerCase(Locale.ROOT);
        }
        // The charge grows with the clicked stack size, so clicking the x64 stack costs 64 times
        // the unit price.
        double postBuyPrice = buyPrice * clickedItem.getAmount();

        // Check the buying player's current balance, not the one cached when a menu was last opened.
        if (item != null && Main.economy.getBalance(player) >= postBuyPrice) {
            Main.economy.withdrawPlayer(player, postBuyPrice);

            // The item is handed out through the console's give command, using the player's name
            // and the material's enum name in lower case.
            Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "give " + player.getName() + " " + item + " " + clickedItem.getAmount());
            // The menu is reopened so its price colours reflect the balance left after the
            // purchase.
            player.openInventory(BuyUI.GUI(player));
        }
    }
}
