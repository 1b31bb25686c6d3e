// 替身：代替 Forge 47 的 RegisterEvent（注册表事件）
package net.minecraftforge.registries;

import net.minecraftforge.eventbus.api.Event;

public class RegisterEvent extends Event {
}
