// 替身：代替 Minecraft 1.20.1 的 Entity：位置与朝向
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;

public class Entity {
    public double x;
    public double y;
    public double z;
    public float yRot;

    public double m_20185_() {
        return x;
    }

    public double m_20189_() {
        return z;
    }

    public float m_146908_() {
        return yRot;
    }

    public BlockPos m_20183_() {
        return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }
}
