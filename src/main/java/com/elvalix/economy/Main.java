package com.elvalix.economy;

import com.elvalix.economy.listeners.InventoryClickListener;
import com.elvalix.economy.ui.BuyUI;
import com.elvalix.economy.ui.ItemsUI;
import com.elvalix.economy.ui.ShopUI;

import javax.annotation.Nonnull;

import net.milkbowl.vault.economy.Economy;

import org.bstats.bukkit.Metrics;
import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {
    public static Economy economy = null;
    /**
     * This number is passed to Metrics when the plugin is enabled.
     */
    int pluginId = 7945;

    public void onEnable() {
        saveDefaultConfig();

        // Check if credits are enabled in config.yml, if so, broadcast credits.
        boolean creditsEnabled = getConfig().getBoolean("enable-credits");

        if (creditsEnabled) {
            getServer().getConsoleSender().sendMessage(ChatColor.AQUA + "*---------------------------------*");
            getServer().getConsoleSender().sendMessage(ChatColor.YELLOW + "      LightShop by Sam Carter     ");
            getServer().getConsoleSender().sendMessage(ChatColor.YELLOW + "        ALL RIGHTS RESERVED       ");
            getServer().getConsoleSender().sendMessage(ChatColor.AQUA + "*---------------------------------*");
        }

        // If an error occurs with the Vault plugin, we don't want to continue operation as we'll run into issues.
        if (!setupEconomy()) {
            getServer().getConsoleSender().sendMessage(ChatColor.RED + "[LightShop] [ERROR] Vault plugin setup incorrectly");
            getServer().getConsoleSender().sendMessage(ChatColor.RED + "[LightShop] [ERROR] Shutting down server...");
            Bukkit.shutdown();
            return;
        }

        // Create 'InventoryClickListener' object for it to run every time a player clicks inside this plugins inventories.
        new InventoryClickListener(this);
        
        // Set up local variables used for giving items and checking balances.
        ShopUI.initialize(getConfig());
        ItemsUI.initialize(getConfig());
        BuyUI.initialize(getConfig());

        // Create metrics.
        new Metrics(this, pluginId);
    }

    public boolean onCommand(@Nonnull CommandSender sender, @Nonnull Command command, String label, @Nonnull String[] args) {
        // The command is matched on the typed label, so an alias only opens the shop if the label
        // it arrives under is "shop".
        if (label.equalsIgnoreCase("shop")) {
            // Shop command was ran.
            if (sender instanceof Player) {
                // If the sender of the command is a player.
                Player player = (Player) sender;

                // Open inventory.
                try {
                    // Each call builds a new inventory from the config, so menu edits show up the
                    // next time it is opened.
                    player.openInventory(ShopUI.GUI());
                } catch (Exception e) {
                    // A failure here is only logged to the console, and the player sees no menu
                    // and no message.
                    getServer().getConsoleSender().sendMessage(ChatColor.RED + "[LightShop] [ERROR] 'Config.yml' configured incorrectly (possibly invalid material provided)");
                }
            } else {
                sender.sendMessage("[LightShop] [ERROR] This command can not be run from the console.");
            }

            // Return true due to the command running successfully.
            return true;
        } else {
            // Did not run a command we support.
            return false;
        }
    }

    // Check if vault is installed on the server.
    private boolean setupEconomy() {
        // Both the Vault plugin and a registered Economy provider must be present, and either one
        // being absent counts as a failed setup.
        if (getServer().getPluginManager().getPlugin("Vault") == null) {
            return false;
        }
        RegisteredServiceProvider<Economy> rsp = getServer().getServicesManager().getRegistration(Economy.class);
        if (rsp == null) {
            return false;
        }
        // Vault's returned provider is kept in a static field that BuyUI and ItemsUI read when
        // building menus and charging players; it stays null if setup fails.
        economy = rsp.getProvider();
        return true;
    }
}
