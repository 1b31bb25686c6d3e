// 替身：代替 Minecraft 1.20.1 的 VertexConsumer：线条缓冲，保存 LevelRenderer 画下的框
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;

public class VertexConsumer {
    /** 每个框：{x1, y1, z1, x2, y2, z2, r, g, b, a} */
    public final List<double[]> boxes = new ArrayList<>();
}
