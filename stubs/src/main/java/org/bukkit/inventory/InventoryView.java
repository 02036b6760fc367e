// Stand-in for the Bukkit API.
package org.bukkit.inventory;

/**
 * Holds only a top inventory and a title.
 */
public class InventoryView {
    private final Inventory top;
    private final String title;

    public InventoryView(Inventory top, String title) {
        this.top = top;
        this.title = title;
    }

    public Inventory getTopInventory() {
        return top;
    }

    public String getTitle() {
        return title;
    }
}
