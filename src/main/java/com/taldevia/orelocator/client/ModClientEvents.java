/*
 * Client render hook that decides each frame whether to draw the ore highlight. It bails out when
 * highlighting is off in SimpleConfig, at any stage other than after translucent blocks, when
 * there is no local player, or when the compass is not held with something in the other hand;
 * otherwise it passes the held compass to OreHighlightHandler.
 */
package com.taldevia.orelocator.client;

import com.taldevia.orelocator.config.SimpleConfig;
import com.taldevia.orelocator.item.OreLocatorCompassItem;

import net.minecraft.client.Minecraft;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * 客户端事件处理器
 *
 * 功能：
 * 1. 监听渲染事件
 * 2. 触发矿石高亮渲染
 */
@Mod.EventBusSubscriber(Dist.CLIENT)
public class ModClientEvents {

    /**
     * 渲染关卡事件
     *
     * 监听Forge提供的RenderLevelStageEvent，在世界渲染后绘制高亮
     */
    @SubscribeEvent
    public static void onRenderLevel(RenderLevelStageEvent event) {
        // 配置关闭高亮时不渲染
        if (!SimpleConfig.SHOW_HIGHLIGHT) {
            return;
        }

        // 仅在半透明方块渲染后进行（适合渲染世界空间几何体）
        if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_TRANSLUCENT_BLOCKS) {
            // The event fires once per render stage, so without this check the box would be drawn
            // several times per frame.
            return;
        }

        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null) {
            return;
        }

        // 检查玩家是否一只手持有指南针且另一只手不为空
        ItemStack mainHand = mc.f_91074_.m_21205_();
        ItemStack offHand = mc.f_91074_.m_21206_();

        // Passes when the main hand holds a compass and the off hand is non-empty, or the reverse;
        // two compasses also pass, and then the main-hand one is chosen below.
        if (!(mainHand.m_41720_() instanceof OreLocatorCompassItem && !offHand.m_41619_() ||
              offHand.m_41720_() instanceof OreLocatorCompassItem && !mainHand.m_41619_())) {
            return;
        }

        // 获取指南针物品
        ItemStack compass = mainHand.m_41720_() instanceof OreLocatorCompassItem ?
                mainHand : offHand;

        // 渲染矿石高亮
        OreHighlightHandler.renderOreHighlights(event, compass);
    }
}
