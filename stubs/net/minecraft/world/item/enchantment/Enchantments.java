// 替身：代替 Minecraft 1.20.1 的 Enchantments
package net.minecraft.world.item.enchantment;

public class Enchantments {
    /** 耐久 */
    public static final Enchantment f_44986_ = new Enchantment();
    /** 经验修补 */
    public static final Enchantment f_44962_ = new Enchantment();
}
