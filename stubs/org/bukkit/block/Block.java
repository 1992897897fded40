package org.bukkit.block;

import org.bukkit.Material;

/**
 * Stand-in for the Bukkit server API: a block in the world, known by its type.
 */
public class Block {

    private final Material type;

    public Block(Material type) {
        this.type = type;
    }

    public Material getType() {
        return type;
    }
}
