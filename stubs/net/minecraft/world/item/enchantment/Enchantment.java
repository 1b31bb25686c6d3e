// 替身：代替 Minecraft 1.20.1 的 Enchantment
package net.minecraft.world.item.enchantment;

public class Enchantment {
}
