/*
 * Turns an item stack into an ore-type key through MineralMapping and maps a key to a color key;
 * getOreColor returns each of the eleven known keys unchanged and "default" for anything else.
 */
package com.taldevia.orelocator.util;

import net.minecraft.world.item.ItemStack;

public class OreData {
    public static String identifyMineral(ItemStack stack) {
        // When stack.m_41619_() is true, or the item is unregistered, the result is null, and
        // passing that null to getOreColor throws NullPointerException because a switch on a null
        // String does.
        if (stack.m_41619_()) return null;
        return MineralMapping.getOreTypeForItem(stack.m_41720_());
    }

    public static String getOreColor(String oreType) {
        // 定义每种矿石的颜色
        return switch (oreType) {
            case "iron" -> "iron";
            case "gold" -> "gold";
            case "diamond" -> "diamond";
            case "coal" -> "coal";
            case "copper" -> "copper";
            case "redstone" -> "redstone";
            case "lapis" -> "lapis";
            case "emerald" -> "emerald";
            case "quartz" -> "quartz";
            case "netherite" -> "netherite";
            case "amethyst" -> "amethyst";
            default -> "default";
        };
    }
}
