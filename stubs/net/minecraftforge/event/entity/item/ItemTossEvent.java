// 替身：代替 Forge 47 的 ItemTossEvent
package net.minecraftforge.event.entity.item;

import net.minecraft.world.entity.item.ItemEntity;
import net.minecraftforge.eventbus.api.Event;

/**
 * Has no getPlayer, which Forge's ItemTossEvent provides.
 */
public class ItemTossEvent extends Event {
    private final ItemEntity entity;

    public ItemTossEvent(ItemEntity entity) {
        this.entity = entity;
    }

    public ItemEntity getEntity() {
        return entity;
    }
}
