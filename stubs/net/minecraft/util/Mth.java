// 替身：代替 Minecraft 1.20.1 的 Mth
package net.minecraft.util;

public class Mth {
    /** 角度折到 [-180, 180) */
    public static double m_14175_(double degrees) {
        double wrapped = degrees % 360.0;
        if (wrapped >= 180.0) {
            wrapped -= 360.0;
        }
        if (wrapped < -180.0) {
            wrapped += 360.0;
        }
        return wrapped;
    }
}
