// 替身：代替 Minecraft 1.20.1 的 Player：打印消息，并留下最后一条
package net.minecraft.world.entity.player;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;

public class Player extends LivingEntity {
    public Component lastMessage;

    public void m_5661_(Component message, boolean actionBar) {
        lastMessage = message;
        System.out.println(message.getString());
    }
}
