// 替身：代替 Minecraft 1.20.1 的 BlockPos
package net.minecraft.core;

import net.minecraft.world.phys.Vec3;

public record BlockPos(int x, int y, int z) {
    public int m_123341_() {
        return x;
    }

    public int m_123342_() {
        return y;
    }

    public int m_123343_() {
        return z;
    }

    /** 压成 long：X 与 Z 各 26 位，Y 12 位 */
    public long m_121878_() {
        return ((long) x & 0x3FFFFFF) << 38 | ((long) z & 0x3FFFFFF) << 12 | (y & 0xFFFL);
    }

    public static BlockPos m_122022_(long packed) {
        return new BlockPos((int) (packed >> 38), (int) (packed << 52 >> 52), (int) (packed << 26 >> 38));
    }

    /** 到方块中心的距离平方 */
    public double m_203193_(Vec3 vec) {
        double dx = x + 0.5 - vec.f_82479_;
        double dy = y + 0.5 - vec.f_82480_;
        double dz = z + 0.5 - vec.f_82481_;
        return dx * dx + dy * dy + dz * dz;
    }
}
