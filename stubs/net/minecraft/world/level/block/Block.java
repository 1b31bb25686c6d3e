// 替身：代替 Minecraft 1.20.1 的 Block
package net.minecraft.world.level.block;

public class Block {
    private final String name;

    public Block(String name) {
        this.name = name;
    }

    public String m_7705_() {
        return "block.minecraft." + name;
    }
}
