// 替身：代替 Minecraft 1.20.1 的 PoseStack，只记平移
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;

public class PoseStack {
    /**
     * Keeps only a translation; the real PoseStack keeps full matrices.
     */
    private final Deque<double[]> poses = new ArrayDeque<>(List.of(new double[3]));

    public void m_85836_() {
        poses.push(last().clone());
    }

    public void m_85837_(double x, double y, double z) {
        double[] translation = last();
        translation[0] += x;
        translation[1] += y;
        translation[2] += z;
    }

    public void m_85849_() {
        poses.pop();
    }

    /** 当前平移 {x, y, z} */
    public double[] last() {
        return poses.peek();
    }
}
