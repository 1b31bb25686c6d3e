// 替身：代替 Minecraft 1.20.1 的 Level：方块表与游戏时间
package net.minecraft.world.level;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class Level {
    public final boolean f_46443_;
    public final RandomSource f_46441_ = new RandomSource(0L);
    /** 放下的方块，其余位置是空气 */
    public final Map<BlockPos, Block> blocks;
    public long gameTime;

    public Level(boolean clientSide, Map<BlockPos, Block> blocks) {
        this.f_46443_ = clientSide;
        this.blocks = blocks;
    }

    public long m_46467_() {
        return gameTime;
    }

    public BlockState m_8055_(BlockPos pos) {
        return new BlockState(blocks.getOrDefault(pos, Blocks.f_50016_));
    }

    public boolean m_46749_(BlockPos pos) {
        // Only the height range is checked; the real method also needs the chunk loaded.
        return pos.m_123342_() >= m_141937_() && pos.m_123342_() < m_151558_();
    }

    public int m_141937_() {
        return -64;
    }

    public int m_151558_() {
        return 320;
    }
}
