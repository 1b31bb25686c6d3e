// 替身：代替 Minecraft 1.20.1 的 ItemStack：物品、数量、NBT 与损耗
package net.minecraft.world.item;

import java.util.function.Consumer;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.LivingEntity;

public class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null);

    private final Item item;
    private int count;
    private int damage;
    private CompoundTag tag;

    public ItemStack(Item item) {
        this.item = item;
        this.count = item == null ? 0 : 1;
    }

    public Item m_41720_() {
        // Gives null when empty; the real one gives air.
        return m_41619_() ? null : item;
    }

    public boolean m_41619_() {
        return count <= 0;
    }

    public CompoundTag m_41783_() {
        return tag;
    }

    public CompoundTag m_41784_() {
        if (tag == null) {
            tag = new CompoundTag();
        }
        return tag;
    }

    public int m_41776_() {
        return item.properties.durability;
    }

    public int m_41773_() {
        return damage;
    }

    /** 增加损耗；到达上限时物品损坏（变空），并通知 onBroken */
    public <T extends LivingEntity> void m_41622_(int amount, T entity, Consumer<T> onBroken) {
        // No Unbreaking roll or creative check, unlike the real method.
        damage += amount;
        if (damage >= m_41776_()) {
            onBroken.accept(entity);
            count = 0;
            damage = 0;
        }
    }
}
