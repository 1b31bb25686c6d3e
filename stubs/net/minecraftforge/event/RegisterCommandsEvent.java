// 替身：代替 Forge 47 的 RegisterCommandsEvent
package net.minecraftforge.event;

import net.minecraftforge.eventbus.api.Event;

/**
 * Carries no command dispatcher, unlike Forge's RegisterCommandsEvent, which offers getDispatcher.
 */
public class RegisterCommandsEvent extends Event {
}
