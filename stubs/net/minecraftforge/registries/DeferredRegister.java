// 替身：代替 Forge 47 的 DeferredRegister：注册表事件到来时创建对象并填入注册表
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.IEventBus;

public class DeferredRegister<T> {
    private final Map<ResourceLocation, T> registry;
    private final String modid;
    private final List<RegistryObject<T>> objects = new ArrayList<>();

    private DeferredRegister(Map<ResourceLocation, T> registry, String modid) {
        this.registry = registry;
        this.modid = modid;
    }

    public static <T> DeferredRegister<T> create(Map<ResourceLocation, T> registry, String modid) {
        return new DeferredRegister<>(registry, modid);
    }

    public RegistryObject<T> register(String name, Supplier<? extends T> supplier) {
        RegistryObject<T> object = new RegistryObject<>(ResourceLocation.fromNamespaceAndPath(modid, name), supplier);
        objects.add(object);
        return object;
    }

    public void register(IEventBus bus) {
        // Ignores which registry the event targets, unlike Forge; each RegisterEvent creates every
        // object again and puts it into the map.
        bus.addListener((RegisterEvent event) -> {
            for (RegistryObject<T> object : objects) {
                object.value = object.supplier.get();
                registry.put(object.id, object.value);
            }
        });
    }
}
