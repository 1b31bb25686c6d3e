// 替身：代替 Minecraft 1.20.1 的 RenderType
package net.minecraft.client.renderer;

public class RenderType {
    private static final RenderType LINES = new RenderType();

    public static RenderType m_110504_() {
        return LINES;
    }
}
