/*
 * Mod entry point: the constructor takes the mod event bus and attaches the deferred item register
 * to it, so the compass item is registered. It also adds addCreative as a listener, which puts the
 * compass into one creative tab when that tab's contents are built.
 */
package com.taldevia.orelocator;

import com.taldevia.orelocator.init.ModItems;

import net.minecraft.world.item.CreativeModeTabs;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

/**
 * 矿石定位指南针主类
 *
 * 功能：
 * 1. 注册自定义物品
 * 2. 初始化模块
 * 3. 注册事件监听器
 */
@Mod(OreLocatorMod.MODID)
public class OreLocatorMod {
    public static final String MODID = "orelocator";
    public static final String MOD_NAME = "矿石定位指南针";

    /**
     * Runs once at load; the register has to be attached to the bus here, before registry events
     * fire, or ORELOCATOR_COMPASS.get() used later finds no item.
     */
    public OreLocatorMod() {
        // 获取模组事件总线
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();

        // 注册物品到注册表
        ModItems.ITEMS.register(modEventBus);

        // 添加创造模式物品栏事件监听
        modEventBus.addListener(this::addCreative);

        // 输出加载成功信息
        System.out.println(MOD_NAME + "模组已加载！作者：ExampleDev");
    }

    /**
     * 将物品添加到创造模式物品栏
     * @param event 构建创造模式物品栏内容事件
     */
    @SubscribeEvent
    public void addCreative(BuildCreativeModeTabContentsEvent event) {
        // 功能性物品添加到工具类栏目
        if (event.getTabKey() == CreativeModeTabs.f_256869_) {
            // Only the one tab matched above receives the compass; get() resolves the registered
            // item, which exists by the time tab contents are built.
            event.m_246326_(ModItems.ORELOCATOR_COMPASS.get());
        }
    }

    /**
     * 命令注册事件（当前未注册任何命令）
     */
    @SubscribeEvent
    public void onRegisterCommands(RegisterCommandsEvent event) {
    }
}
