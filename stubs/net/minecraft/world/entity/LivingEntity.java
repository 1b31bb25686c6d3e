// 替身：代替 Minecraft 1.20.1 的 LivingEntity：两只手
package net.minecraft.world.entity;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;

public class LivingEntity extends Entity {
    /** 主手、副手 */
    public final ItemStack[] hands = {ItemStack.EMPTY, ItemStack.EMPTY};
    /** 最近一次物品损坏的手 */
    public InteractionHand brokenHand;

    public ItemStack m_21120_(InteractionHand hand) {
        return hands[hand.ordinal()];
    }

    public ItemStack m_21205_() {
        return m_21120_(InteractionHand.MAIN_HAND);
    }

    public ItemStack m_21206_() {
        return m_21120_(InteractionHand.OFF_HAND);
    }

    public void m_21190_(InteractionHand hand) {
        // Only records the hand; the real one broadcasts the break effect.
        brokenHand = hand;
    }
}
