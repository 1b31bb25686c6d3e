/*
 * Listens on the game event bus for a player tossing or picking up an item and checks whether it
 * is the ore locator compass. Neither handler changes the stack, so the target, ore type and scan
 * times kept in its tag stay with it when it changes hands.
 */
package com.taldevia.orelocator.event;

import com.taldevia.orelocator.item.OreLocatorCompassItem;

import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.item.ItemTossEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * 物品事件处理器
 *
 * 功能：
 * 1. 处理玩家丢弃指南针事件
 * 2. 处理玩家拾取指南针事件
 */
@Mod.EventBusSubscriber
public class ItemEventHandler {

    /**
     * 处理玩家丢弃指南针事件
     *
     * 逻辑：
     * 1. 检查丢弃的物品是否为指南针
     * 2. 保持指南针的追踪状态（不清除数据）
     */
    @SubscribeEvent
    public static void onItemToss(ItemTossEvent event) {
        // The tossed stack is read from the dropped item entity carried by the event.
        ItemStack stack = event.getEntity().m_32055_();

        if (stack.m_41720_() instanceof OreLocatorCompassItem) {
            // 指南针丢弃时保持追踪状态
            // 不清除NBT数据，允许其他玩家拾取后继续使用
        }
    }

    /**
     * 处理玩家拾取指南针事件
     *
     * 逻辑：
     * 1. 检查拾取的物品是否为指南针
     * 2. 追踪状态保存在NBT中，无需额外操作
     */
    @SubscribeEvent
    public static void onItemPickup(PlayerEvent.ItemPickupEvent event) {
        ItemStack stack = event.getStack();

        // The picked-up stack comes straight from the event; nothing is written back to it.
        if (stack.m_41720_() instanceof OreLocatorCompassItem) {
            // NBT数据已保持，无需额外操作
        }
    }
}
