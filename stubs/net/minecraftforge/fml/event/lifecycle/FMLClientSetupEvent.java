// 替身：代替 Forge 47 的 FMLClientSetupEvent，排队的工作由宿主在事件后执行
package net.minecraftforge.fml.event.lifecycle;

import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.eventbus.api.Event;

public class FMLClientSetupEvent extends Event {
    public final List<Runnable> work = new ArrayList<>();

    /**
     * Returns nothing, where Forge returns a CompletableFuture; the work runs only when the host
     * runs this list.
     */
    public void enqueueWork(Runnable work) {
        this.work.add(work);
    }
}
