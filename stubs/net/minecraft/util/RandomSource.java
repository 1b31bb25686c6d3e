// 替身：代替 Minecraft 1.20.1 的 RandomSource，固定种子，每次运行结果相同
package net.minecraft.util;

import java.util.Random;

public class RandomSource {
    private final Random random;

    public RandomSource(long seed) {
        random = new Random(seed);
    }

    public int m_188503_(int bound) {
        return random.nextInt(bound);
    }
}
