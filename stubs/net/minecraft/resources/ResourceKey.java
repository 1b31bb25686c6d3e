// 替身：代替 Minecraft 1.20.1 的 ResourceKey（这里只用于创造模式物品栏）
package net.minecraft.resources;

public record ResourceKey(ResourceLocation location) {
}
