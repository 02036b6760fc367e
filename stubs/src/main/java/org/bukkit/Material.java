// Stand-in for the Bukkit API.
package org.bukkit;

public enum Material {
    /**
     * Only five materials here, so most Bukkit names give null.
     */
    AIR, BREAD, GOLDEN_APPLE, IRON_PICKAXE, DIAMOND_SWORD;

    // The material of that name, or null when there is none.
    public static Material getMaterial(String name) {
        try {
            return valueOf(name);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
