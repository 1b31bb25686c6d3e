// 替身：代替 Minecraft 1.20.1 的 ChatFormatting
package net.minecraft;

public enum ChatFormatting {
    RED, YELLOW, GREEN, GRAY, AQUA, DARK_GRAY, ITALIC
}
