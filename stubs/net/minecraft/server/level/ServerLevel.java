// 替身：代替 Minecraft 1.20.1 的 ServerLevel（服务端世界）
package net.minecraft.server.level;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

public class ServerLevel extends Level {
    public ServerLevel(Map<BlockPos, Block> blocks) {
        super(false, blocks);
    }
}
