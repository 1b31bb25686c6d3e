// 替身：代替 Minecraft 1.20.1 的 CreativeModeTabs，只有宿主构建的两个物品栏
package net.minecraft.world.item;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class CreativeModeTabs {
    /** 工具与实用物品 */
    public static final ResourceKey f_256869_ = new ResourceKey(new ResourceLocation("tools_and_utilities"));
    /** 原材料 */
    public static final ResourceKey INGREDIENTS = new ResourceKey(new ResourceLocation("ingredients"));
}
