/*
 * Sends clicks in the plugin's three menus to their handlers once the constructor has registered
 * the listener with the plugin manager. On each click it first runs the Runnable, if any, that
 * ItemsUI.selections and BuyUI.selections hold for the clicking player. It then compares the view
 * title with the three menu names and cancels the click. Empty slots are skipped, and the slot or
 * item goes to ShopUI, ItemsUI or BuyUI.
 */
package com.elvalix.economy.listeners;

import com.elvalix.economy.Main;
import com.elvalix.economy.ui.BuyUI;
import com.elvalix.economy.ui.ItemsUI;
import com.elvalix.economy.ui.ShopUI;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

public class InventoryClickListener implements Listener {
    public InventoryClickListener(Main plugin) {
        // Runs on every click in an inventory.
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }

    @EventHandler
    public void onInventoryClick(InventoryClickEvent event) {
        // Only this plugin's menus are handled, found by this player's titles.
        Player player = (Player) event.getWhoClicked();
        // These run before the title check, so they run on clicks in any inventory; a player with
        // no entry gets an empty Runnable.
        ItemsUI.selections.getOrDefault(player, () -> { }).run();
        BuyUI.selections.getOrDefault(player, () -> { }).run();
        String title = event.getView().getTitle();
        boolean shop = title.equals(ShopUI.inventoryName);
        boolean items = title.equals(ItemsUI.inventoryName);
        if (!shop && !items && !title.equals(BuyUI.inventoryName)) {
            return;
        }

        // No item can be taken out of the menus.
        event.setCancelled(true);
        ItemStack clickedItem = event.getCurrentItem();
        // An empty slot gives null or AIR here; the click stays cancelled, but nothing opens and
        // nothing is bought.
        if (clickedItem == null || clickedItem.getType() == Material.AIR) {
            return;
        }

        // The shop menu is handled by slot, the items menu by slot and item, and the buy menu by
        // the item alone.
        if (shop) {
            ShopUI.clicked(player, event.getSlot());
        } else if (items) {
            ItemsUI.clicked(player, event.getSlot(), clickedItem);
        } else {
            BuyUI.buyItem(player, clickedItem);
        }
    }
}
