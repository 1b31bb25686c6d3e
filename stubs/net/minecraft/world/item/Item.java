// 替身：代替 Minecraft 1.20.1 与 Forge 的 Item，可覆写的方法只有朴素的默认行为
package net.minecraft.world.item;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.Level;

public class Item {
    public final Properties properties;

    public Item(Properties properties) {
        this.properties = properties;
    }

    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        return InteractionResultHolder.m_19100_(player.m_21120_(hand));
    }

    public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {
    }

    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
    }

    public boolean m_8120_(ItemStack stack) {
        // Always false; the real default is true for unstackable items with durability.
        return false;
    }

    public int getEnchantmentValue(ItemStack stack) {
        return 0;
    }

    public boolean canApplyAtEnchantingTable(ItemStack stack, Enchantment enchantment) {
        return false;
    }

    public static class Properties {
        public int stacksTo = 64;
        public int durability;
        public boolean noRepair;

        public Properties m_41487_(int stacksTo) {
            this.stacksTo = stacksTo;
            return this;
        }

        public Properties m_41503_(int durability) {
            // Leaves stacksTo unchanged; the real durability also sets stack size 1.
            this.durability = durability;
            return this;
        }

        public Properties setNoRepair() {
            noRepair = true;
            return this;
        }
    }
}
