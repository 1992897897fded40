package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Stand-in for the Bukkit server API: an item of a material. Its meta is handed out and stored as
 * a copy, so a change reaches the item only when written back; air has no meta.
 */
public class ItemStack {

    private final Material type;
    private ItemMeta meta;

    public ItemStack(Material type) {
        this.type = type;
        this.meta = type == Material.AIR ? null : new ItemMeta();
    }

    public Material getType() {
        return type;
    }

    public ItemMeta getItemMeta() {
        return meta == null ? null : meta.clone();
    }

    public void setItemMeta(ItemMeta itemMeta) {
        if (meta != null) {
            // A null meta throws here, unlike Bukkit, which clears the meta.
            meta = itemMeta.clone();
        }
    }
}
