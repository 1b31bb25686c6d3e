// 替身：代替 Minecraft 1.20.1 的 LevelRenderer：记下线框，按 PoseStack 的平移移动
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

public class LevelRenderer {
    public static void m_109608_(PoseStack poseStack, VertexConsumer consumer, double x1, double y1, double z1,
                                 double x2, double y2, double z2, float r, float g, float b, float a) {
        double[] t = poseStack.last();
        // Records the box instead of emitting line vertices.
        consumer.boxes.add(new double[]{x1 + t[0], y1 + t[1], z1 + t[2], x2 + t[0], y2 + t[1], z2 + t[2], r, g, b, a});
    }
}
