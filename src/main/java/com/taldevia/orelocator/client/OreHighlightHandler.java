/*
 * Draws a coloured one-block outline around the target stored on a held compass.
 * renderOreHighlights reads the target position and ore type from the compass. It skips drawing
 * when either is missing or the target is beyond 64 blocks of the camera. It then picks a colour
 * through ColorUtils from the block now at that position and hands off to renderHighlightBox,
 * which draws the outline in world coordinates shifted by the camera position.
 */
package com.taldevia.orelocator.client;

import com.taldevia.orelocator.item.OreLocatorCompassItem;
import com.taldevia.orelocator.util.ColorUtils;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.awt.Color;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.RenderLevelStageEvent;

/**
 * 矿石高亮处理器
 *
 * 功能：
 * 1. 读取指南针追踪的矿石方块
 * 2. 渲染高亮边框
 * 3. 颜色映射
 */
public class OreHighlightHandler {

    /**
     * 渲染矿石高亮
     *
     * 逻辑：
     * 1. 获取指南针存储的目标方块
     * 2. 检查目标是否在渲染距离内
     * 3. 渲染彩色高亮边框
     *
     * @param event 渲染关卡事件
     * @param compass 持有的指南针物品
     */
    public static void renderOreHighlights(RenderLevelStageEvent event, ItemStack compass) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91073_ == null || mc.f_91074_ == null) {
            return;
        }

        // 获取指南针存储的目标信息
        BlockPos target = OreLocatorCompassItem.getTarget(compass);
        String oreType = OreLocatorCompassItem.getOreType(compass);

        // Both values are required even though only the position is drawn, so a compass whose
        // target was cleared but whose ore type remains draws nothing.
        if (target == null || oreType == null) {
            return;
        }

        // 检查目标是否在合理距离内（避免渲染超远距离的高亮）
        Vec3 cameraPos = mc.f_91063_.m_109153_().m_90583_();
        // Comparing against 64 * 64 = 4096 means the value is a squared distance, matching the
        // 64-block limit: a target 50 blocks away gives 2500 and is drawn, one 70 away gives 4900
        // and is skipped.
        if (target.m_203193_(cameraPos) > 64 * 64) {
            return; // 超过64格不渲染
        }

        // 获取目标方块状态
        BlockState state = mc.f_91073_.m_8055_(target);
        // The colour follows the block actually present now, not the stored ore type, so it
        // changes if the block at that spot changes.
        Block block = state.m_60734_();

        // 根据矿石类型获取颜色
        Color color = ColorUtils.getColorForBlock(block);

        // 渲染高亮框
        renderHighlightBox(event, target, color);
    }

    /**
     * 渲染方块高亮框
     *
     * 使用LevelRenderer绘制彩色边框
     */
    private static void renderHighlightBox(RenderLevelStageEvent event, BlockPos pos, Color color) {
        PoseStack poseStack = event.getPoseStack();
        MultiBufferSource.BufferSource bufferSource = Minecraft.m_91087_().m_91269_().m_110104_();
        VertexConsumer vertexConsumer = bufferSource.m_6299_(RenderType.m_110504_());

        // 保存当前变换矩阵
        poseStack.m_85836_();

        // 移动到相机空间
        Vec3 cameraPos = Minecraft.m_91087_().f_91063_.m_109153_().m_90583_();
        // Subtracting the camera position lets the outline below use plain block coordinates; the
        // push before and the pop at the end keep this shift from affecting later rendering in the
        // same pose stack.
        poseStack.m_85837_(-cameraPos.f_82479_, -cameraPos.f_82480_, -cameraPos.f_82481_);

        // 渲染方块轮廓，颜色取自矿石颜色
        LevelRenderer.m_109608_(
                poseStack,
                vertexConsumer,
                pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), // 起点
                pos.m_123341_() + 1, pos.m_123342_() + 1, pos.m_123343_() + 1, // 终点
                color.getRed() / 255.0f,
                color.getGreen() / 255.0f,
                color.getBlue() / 255.0f,
                3.0f
        );

        // 恢复变换矩阵
        poseStack.m_85849_();
    }
}
