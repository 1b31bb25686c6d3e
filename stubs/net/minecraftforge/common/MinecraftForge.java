// 替身：代替 Forge 47 的 MinecraftForge
package net.minecraftforge.common;

import net.minecraftforge.eventbus.api.IEventBus;

public class MinecraftForge {
    /** FORGE 总线 */
    public static final IEventBus EVENT_BUS = new IEventBus();
}
