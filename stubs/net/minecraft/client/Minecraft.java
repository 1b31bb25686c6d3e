// 替身：代替 Minecraft 1.20.1 的客户端 Minecraft，玩家与世界由宿主放入
package net.minecraft.client;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public Player f_91074_;
    public Level f_91073_;
    public final GameRenderer f_91063_ = new GameRenderer();
    private final RenderBuffers renderBuffers = new RenderBuffers();

    public static Minecraft m_91087_() {
        return INSTANCE;
    }

    public RenderBuffers m_91269_() {
        return renderBuffers;
    }

    public class GameRenderer {
        public Camera m_109153_() {
            return new Camera();
        }
    }

    /** 相机在玩家眼睛处 */
    public class Camera {
        public Vec3 m_90583_() {
            // Always 1.62 above the player's feet; the real camera follows pose and view mode.
            return new Vec3(f_91074_.x, f_91074_.y + 1.62, f_91074_.z);
        }
    }

    public static class RenderBuffers {
        private final MultiBufferSource.BufferSource bufferSource = new MultiBufferSource.BufferSource();

        public MultiBufferSource.BufferSource m_110104_() {
            return bufferSource;
        }
    }
}
