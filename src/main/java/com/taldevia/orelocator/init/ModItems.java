package com.taldevia.orelocator.init;

import com.taldevia.orelocator.OreLocatorMod;
import com.taldevia.orelocator.item.OreLocatorCompassItem;

import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * 物品注册类
 *
 * 功能：
 * 1. 使用Forge的DeferredRegister机制注册物品
 * 2. 定义指南针物品的属性
 */
public class ModItems {

    /** 物品注册表（Forge推荐的注册方式） */
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, OreLocatorMod.MODID);

    /**
     * 矿石定位指南针物品
     *
     * 使用规则：
     * 1. 不可堆叠（1个/格）
     * 2. 耐久度：64次使用
     */
    public static final RegistryObject<Item> ORELOCATOR_COMPASS = ITEMS.register("orelocator_compass",
            () -> new OreLocatorCompassItem(new Item.Properties()
                    .m_41487_(1)       // 不可堆叠
                    .m_41503_(64)      // 耐久度64次使用
                    .setNoRepair()     // 不可用铁砧修复
            ));
}
