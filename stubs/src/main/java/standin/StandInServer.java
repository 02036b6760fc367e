// Stand-in for a Minecraft server with Vault (see README.md): players, menus and balances in memory.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.economy.EconomyResponse;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

public class StandInServer implements Server, PluginManager, ServicesManager, BukkitScheduler, ConsoleCommandSender, Economy {
    public final List<Listener> listeners = new ArrayList<>();
    public boolean stopping;
    private final File folder;
    private final PrintStream out;
    private final Map<String, Plugin> plugins = new HashMap<>();
    private final Map<String, JavaPlugin> commands = new HashMap<>();
    private final Map<String, Human> players = new HashMap<>();

    // Without Vault there is no "Vault" plugin and no Economy provider.
    public StandInServer(File folder, boolean vault, PrintStream out) {
        this.folder = folder;
        this.out = out;
        if (vault) {
            plugins.put("Vault", new JavaPlugin() {});
        }
        Bukkit.setServer(this);
    }

    // Arguments: [--no-vault] <plugin jar>.
    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer(new File("."), !args[0].equals("--no-vault"), System.out);
        server.load(new File(args[args.length - 1]));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; !server.stopping && (line = in.readLine()) != null; ) {
            server.line(line);
        }
        server.shutdown();
        System.exit(0);
    }

    // Loads and enables the plugin of this jar or folder.
    public void load(File location) throws Exception {
        URLClassLoader loader = new URLClassLoader(new URL[]{location.toURI().toURL()}, getClass().getClassLoader());
        PluginDescriptionFile description;
        try (InputStream in = loader.findResource("plugin.yml").openStream()) {
            description = new PluginDescriptionFile(in);
        }
        JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
        plugin.init(this, description, new File(folder, "plugins/" + description.getName()));
        plugins.put(description.getName(), plugin);
        description.getCommands().keySet().forEach(command -> commands.put(command, plugin));
        plugin.onEnable();
    }

    // One console line, as README.md lists them.
    public void line(String line) {
        String[] words = line.trim().split(" +", 3);
        try {
            switch (words[0]) {
                case "join" -> {
                    players.put(words[1], new Human(words[1], Double.parseDouble(words[2])));
                    out.println(words[1] + " joined the game");
                }
                case "cmd" -> dispatchCommand(players.get(words[1]), words[2]);
                case "click" -> players.get(words[1]).click(Integer.parseInt(words[2]));
                default -> dispatchCommand(this, line);
            }
        } catch (Exception e) {
            e.printStackTrace(out);
        }
    }

    // A plugin gets only the commands its plugin.yml declares; give and stop are the console's.
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.trim().split(" +");
        String[] args = Arrays.copyOfRange(words, 1, words.length);
        JavaPlugin plugin = commands.get(words[0]);
        if (plugin != null) {
            return plugin.onCommand(sender, new Command(), words[0], args);
        }
        if (sender == this && words[0].equals("stop")) {
            shutdown();
        } else if (sender == this && words[0].equals("give") && args[1].equals(args[1].toLowerCase())) {
            players.get(args[0]).inventory.add(new ItemStack(Material.getMaterial(args[1].toUpperCase()), Integer.parseInt(args[2])));
            out.println("Gave " + args[2] + " " + args[1] + " to " + args[0]);
        } else {
            sender.sendMessage("Unknown command or item: " + commandLine);
            return false;
        }
        return true;
    }

    // The console loop ends once the caller returns.
    public void shutdown() {
        if (!stopping) {
            out.println("Stopping server");
        }
        // This only sets the flag; no plugin is disabled here.
        stopping = true;
    }

    public Inventory createInventory(InventoryHolder owner, int size, String title) {
        // The owner is dropped, where Bukkit keeps it as the inventory's holder.
        return new Menu(size, title);
    }

    public ConsoleCommandSender getConsoleSender() {
        return this;
    }

    public void sendMessage(String message) {
        out.println(message);
    }

    public PluginManager getPluginManager() {
        return this;
    }

    public Plugin getPlugin(String name) {
        return plugins.get(name);
    }

    public void registerEvents(Listener listener, Plugin plugin) {
        // The plugin argument is ignored, where Bukkit refuses listeners from a plugin that is not
        // enabled.
        listeners.add(listener);
    }

    public ServicesManager getServicesManager() {
        return this;
    }

    public <T> RegisteredServiceProvider<T> getRegistration(Class<T> service) {
        return service == Economy.class && plugins.containsKey("Vault") ? new RegisteredServiceProvider<>(service.cast(this)) : null;
    }

    public double getBalance(OfflinePlayer player) {
        return players.get(player.getName()).balance;
    }

    public EconomyResponse withdrawPlayer(OfflinePlayer player, double amount) {
        // Subtracts even below zero and returns a response without the amount, balance and result
        // type that Vault's EconomyResponse carries.
        players.get(player.getName()).balance -= amount;
        return new EconomyResponse();
    }

    public BukkitScheduler getScheduler() {
        return this;
    }

    public BukkitTask runTask(Plugin plugin, Runnable task) {
        // Runs the task at once on the caller's thread, where Bukkit runs it on the next server
        // tick.
        task.run();
        return new BukkitTask() {};
    }

    public Collection<? extends Player> getOnlinePlayers() {
        return players.values();
    }

    private static class Menu implements Inventory {
        private final ItemStack[] items;
        private final String title;

        Menu(int size, String title) {
            items = new ItemStack[size];
            this.title = title;
        }

        public void clear() {
            Arrays.fill(items, null);
        }

        public ItemStack[] getContents() {
            return items.clone();
        }

        public void setContents(ItemStack[] contents) {
            // A longer array throws ArrayIndexOutOfBoundsException here, where Bukkit throws
            // IllegalArgumentException.
            System.arraycopy(contents, 0, items, 0, contents.length);
        }

        public ItemStack getItem(int index) {
            return items[index];
        }

        public void setItem(int index, ItemStack item) {
            items[index] = item;
        }
    }

    private class Human implements Player {
        private final String name;
        private final List<ItemStack> inventory = new ArrayList<>();
        private double balance;
        private InventoryView view;

        Human(String name, double balance) {
            this.name = name;
            this.balance = balance;
        }

        public String getName() {
            return name;
        }

        public void sendMessage(String message) {
            out.println("[" + name + "] " + message);
        }

        // Prints the menu: its title, then each filled slot.
        public InventoryView openInventory(Inventory inventory) {
            // Accepts only inventories this server built; any other Inventory throws
            // ClassCastException.
            Menu menu = (Menu) inventory;
            out.println("[" + name + "] menu \"" + menu.title + "\"");
            for (int slot = 0; slot < menu.items.length; slot++) {
                ItemStack item = menu.items[slot];
                if (item != null) {
                    out.println("  " + slot + ": " + item + " \"" + item.getItemMeta().getDisplayName() + "\" " + item.getItemMeta().getLore());
                }
            }
            return view = new InventoryView(menu, menu.title);
        }

        // An item whose click no listener cancelled moves to the player.
        void click(int slot) throws Exception {
            InventoryClickEvent event = new InventoryClickEvent(view, this, slot);
            for (Listener listener : listeners) {
                for (Method method : listener.getClass().getMethods()) {
                    if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
                        method.invoke(listener, event);
                    }
                }
            }
            ItemStack item = event.getCurrentItem();
            if (!event.isCancelled() && item != null) {
                view.getTopInventory().setItem(slot, null);
                // The item joins a plain list, unstacked and unlimited, unlike a player's slotted
                // inventory in Bukkit.
                inventory.add(item);
            }
            out.println("[" + name + "] balance " + balance + ", inventory " + inventory);
        }
    }
}
