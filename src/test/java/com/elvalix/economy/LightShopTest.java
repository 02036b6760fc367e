/*
 * JUnit tests that run the plugin built into target/classes inside StandInServer and check what it
 * prints. start builds a server in the test's own temporary folder, loads the plugin and has one
 * player join with a given balance. run feeds console lines, then returns and clears the text
 * printed since its last call. The tests cover enabling with and without Vault, the shop command,
 * the category and item menus, buying, and clicks that must leave menu items in place.
 */
package com.elvalix.economy;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInServer;

// Each test runs the stand-in server in a new folder with the plugin in target/classes.
class LightShopTest {
    /**
     * JUnit gives each test a new empty folder, so one test never sees another's config.yml; a
     * second start in the same test reuses it.
     */
    @TempDir
    File folder;
    /**
     * The server prints here through an autoflushing PrintStream, so run can read the text
     * straight after each line.
     */
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private StandInServer server;

    // Feeds console lines; returns what the server printed.
    private String run(String... lines) {
        for (String line : lines) {
            server.line(line);
        }
        String printed = out.toString(UTF_8);
        out.reset();
        return printed;
    }

    // Starts the server with the plugin; Steve joins with that balance.
    private String start(boolean vault, String balance) throws Exception {
        // The constructor also points Bukkit.getServer at the new server, so a second start in one
        // test replaces the first.
        server = new StandInServer(folder, vault, new PrintStream(out, true, UTF_8));
        server.load(new File("target/classes"));
        return run("join Steve " + balance);
    }

    @Test
    void enable() throws Exception {
        String printed = start(true, "1");
        assertTrue(printed.contains("LightShop by Sam Carter"));
        assertTrue(new File(folder, "plugins/LightShop/config.yml").isFile());
        assertTrue(new File(folder, "plugins/bStats/config.yml").isFile());
        // With Vault present, the plugin registers exactly one listener.
        assertEquals(1, server.listeners.size());
    }

    @Test
    void enableWithoutVault() throws Exception {
        String printed = start(false, "1");
        assertTrue(printed.contains("[LightShop] [ERROR] Vault plugin setup incorrectly\n§c[LightShop] [ERROR] Shutting down server...\nStopping server\n"));
        assertTrue(server.stopping);
        assertTrue(server.listeners.isEmpty());
    }

    @Test
    void shop() throws Exception {
        start(true, "1");
        assertEquals("[Steve] menu \"Shop\"\n  2: BREAD x1 \"Food\" []\n  6: IRON_PICKAXE x1 \"Tools\" []\n", run("cmd Steve shop"));
        assertEquals("[LightShop] [ERROR] This command can not be run from the console.\n", run("shop"));

        Path config = folder.toPath().resolve("plugins/LightShop/config.yml");
        // Changing the material to a name Material lacks should make the next shop command report
        // a bad config; start runs again so the plugin reads the edited file.
        Files.writeString(config, Files.readString(config).replace("material: BREAD", "material: BREADS"));
        start(true, "1");
        assertTrue(run("cmd Steve shop").startsWith("§c[LightShop] [ERROR] 'Config.yml' configured incorrectly"));
    }

    // A balance a fraction over a price covers it.
    @Test
    void categoryAndItemMenus() throws Exception {
        start(true, "2.75");
        // The 2.75 balance covers the 2.5 bread, shown in green, but not the 50.0 apple, shown in
        // red; bread x2 at 5.0 is red as well.
        assertTrue(run("cmd Steve shop", "click Steve 2").contains("\"Shop > Food\"\n  10: BREAD x1 \"Bread\" [§aBuy: $2.5]\n  12: GOLDEN_APPLE x1 \"Golden Apple\" [§cBuy: $50.0]\n"));
        String printed = run("click Steve 10");
        assertTrue(printed.contains("\"Shop > Food > Breads\"\n  10: BREAD x1 \"Bread x1\" [§aPrice: $2.5]\n  11: BREAD x2 \"Bread x2\" [§cPrice: $5.0]\n"));
        assertTrue(run("cmd Steve shop", "click Steve 6", "click Steve 13").contains("Swords\"\n  10: DIAMOND_SWORD x1 \"Diamond Sword x1\" [§cPrice: $100.0]\n[Steve]"));
    }

    // Alex's menus change nothing for Steve.
    @Test
    void buy() throws Exception {
        start(true, "30");
        // Both players' clicks are interleaved. Slot 13 buys 8 bread at 2.5 each, so 20.0 comes
        // off 30, leaving 10.0, and the item arrives through the console give command.
        String printed = run("join Alex 300", "cmd Steve shop", "click Steve 2", "cmd Alex shop", "click Alex 6", "click Steve 10", "click Alex 13", "click Steve 13");
        assertTrue(printed.contains("Gave 8 bread to Steve\n[Steve] menu \"Shop > Food > Breads\"\n"));
        assertTrue(printed.contains("  13: BREAD x8 \"Bread x8\" [§cPrice: $20.0]\n"));
        assertTrue(printed.endsWith("[Steve] balance 10.0, inventory [BREAD x8]\n"));
        // Only the status line is printed, so this click neither opened a menu nor bought
        // anything.
        assertEquals("[Steve] balance 10.0, inventory [BREAD x8]\n", run("click Steve 16"));
    }

    @Test
    void menusHoldTheirItems() throws Exception {
        start(true, "30");
        run("cmd Steve shop");
        // Slot 0 of the shop menu is empty; then the 50.0 apple is clicked with only 30. In both
        // cases the inventory stays empty, because cancelled clicks move no item.
        assertEquals("[Steve] balance 30.0, inventory []\n", run("click Steve 0"));
        assertTrue(run("click Steve 2", "click Steve 12").endsWith("[Steve] balance 30.0, inventory []\n"));
    }
}
