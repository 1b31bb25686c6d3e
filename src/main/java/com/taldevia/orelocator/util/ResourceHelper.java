/*
 * Builds ResourceLocation values in the OreLocatorMod.MODID namespace, with small helpers that
 * prefix a folder onto the path.
 */
package com.taldevia.orelocator.util;

import com.taldevia.orelocator.OreLocatorMod;

import net.minecraft.resources.ResourceLocation;

public class ResourceHelper {
    /**
     * 创建命名空间为 modid 的 ResourceLocation
     * 例如: modResource("animations/pickaxe.animation.json")
     * 会生成: orelocator:animations/pickaxe.animation.json
     */
    public static ResourceLocation modResource(String path) {
        return ResourceLocation.fromNamespaceAndPath(OreLocatorMod.MODID, path);
    }

    // 其他便捷方法也可以类似处理
    public static ResourceLocation texture(String path) {
        // Each helper only prepends its folder, so texture("item/x.png") becomes the path
        // textures/item/x.png, and the caller supplies any file extension.
        return modResource("textures/" + path);
    }

    public static ResourceLocation model(String path) {
        return modResource("models/" + path);
    }

    public static ResourceLocation lang(String path) {
        return modResource("lang/" + path);
    }
}
