/*
 * Hooks into the Forge event bus so that, once per level tick, OreScanner drops target records
 * older than its age limit.
 */
package com.taldevia.orelocator.server;

import com.taldevia.orelocator.OreLocatorMod;

import net.minecraft.server.level.ServerLevel;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * 服务端事件处理器
 *
 * 功能：
 * 1. 世界刻结束时清理过期的目标记录
 */
@Mod.EventBusSubscriber(modid = OreLocatorMod.MODID)
public class ModServerEvents {

    /**
     * 世界刻事件：让超过6000刻的目标失去粘性
     */
    @SubscribeEvent
    public static void onLevelTick(TickEvent.LevelTickEvent event) {
        // Only the END phase on a ServerLevel runs the cleanup, so it happens once per tick and
        // never on a client level.
        if (event.phase == TickEvent.Phase.END && event.level instanceof ServerLevel serverLevel) {
            OreScanner.cleanupHistory(serverLevel);
        }
    }
}
