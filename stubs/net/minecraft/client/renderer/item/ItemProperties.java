// 替身：代替 Minecraft 1.20.1 的 ItemProperties，宿主的物品渲染器从这里读回属性值
package net.minecraft.client.renderer.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemProperties {
    public static final Map<Item, Map<ResourceLocation, PropertyFunction>> PROPERTIES = new HashMap<>();

    public static void register(Item item, ResourceLocation name, PropertyFunction function) {
        PROPERTIES.computeIfAbsent(item, i -> new HashMap<>()).put(name, function);
    }

    public interface PropertyFunction {
        /**
         * Values are not clamped to 0–1, unlike the real registered function.
         */
        float call(ItemStack stack, Level level, LivingEntity entity, int seed);
    }
}
