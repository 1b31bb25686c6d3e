// 替身：代替 Forge 47 的 ForgeRegistries
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

/**
 * ITEMS is a plain mutable map here, not a Forge registry.
 */
public class ForgeRegistries {
    /** 物品注册表：id → 物品 */
    public static final Map<ResourceLocation, Item> ITEMS = new LinkedHashMap<>();
}
