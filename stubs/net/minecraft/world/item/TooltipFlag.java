// 替身：代替 Minecraft 1.20.1 的 TooltipFlag
package net.minecraft.world.item;

public enum TooltipFlag {
    NORMAL
}
