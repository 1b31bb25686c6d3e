/*
 * Client-only setup that registers an "angle" item property for the compass, so its model can read
 * a pointer value in 0 to 1. When both world and holder are known, the property function defers to
 * OreLocatorCompassItem.getCompassAngle. With only a world it spins by game time, e.g. time 30
 * gives 1.5 % 1.0 = 0.5. With no world it gives 0. The work is queued with enqueueWork so it runs
 * after the item registry is filled.
 */
package com.taldevia.orelocator.client;

import com.taldevia.orelocator.OreLocatorMod;
import com.taldevia.orelocator.init.ModItems;
import com.taldevia.orelocator.item.OreLocatorCompassItem;

import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

/**
 * 客户端初始化处理器
 *
 * 功能：
 * 1. 物品属性配置
 */
@Mod.EventBusSubscriber(modid = OreLocatorMod.MODID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ClientSetup {

    /**
     * 客户端设置事件
     */
    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        // 延迟注册，确保注册表已初始化
        event.enqueueWork(() -> {
            // 注册指南针物品的动态属性
            // "angle" 属性用于驱动指南针指针的旋转动画
            ItemProperties.register(
                ModItems.ORELOCATOR_COMPASS.get(),
                new ResourceLocation("angle"),
                (stack, world, entity, seed) -> {
                    // 世界和实体都存在时使用指南针角度计算方法
                    if (entity != null && world != null) {
                        // getCompassAngle itself falls back to spinning when no target is stored,
                        // so this branch covers tracked and untracked compasses alike.
                        return OreLocatorCompassItem.getCompassAngle(world, stack, entity);
                    } else if (world != null) {
                        // 世界存在但实体为null时，使用旋转角度
                        // 使指南针在物品栏中持续转动
                        long time = world.m_46467_();
                        // 每20刻（1秒）转一圈
                        return (float) ((time * 0.05) % 1.0);
                    }
                    return 0.0f;
                }
            );

            // Printed inside the queued task, so it appears only after the property has actually
            // been registered.
            System.out.println("[矿石定位指南针] 客户端设置完成，指南针角度属性已注册");
        });
    }
}
