// 替身：代替 Forge 47 的 IEventBus，这里是一个具体的事件总线
package net.minecraftforge.eventbus.api;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * A concrete bus, where Forge's IEventBus is an interface; post runs every listener in
 * registration order, without priorities or cancellation.
 */
public class IEventBus {
    private final List<Consumer<Event>> listeners = new ArrayList<>();

    /** lambda 取不到事件类型：类型不符时它在转型处抛 ClassCastException，就此跳过 */
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(Consumer<T> listener) {
        listeners.add(event -> {
            try {
                // A ClassCastException thrown inside the listener body is swallowed too.
                listener.accept((T) event);
            } catch (ClassCastException e) {
                // 不是这个监听器的事件
            }
        });
    }

    /** 类：登记其静态 @SubscribeEvent 方法；对象：登记其实例方法 */
    public void register(Object target) {
        boolean isClass = target instanceof Class;
        Class<?> type = isClass ? (Class<?>) target : target.getClass();
        for (Method method : type.getMethods()) {
            if (method.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(method.getModifiers()) == isClass) {
                Class<?> eventType = method.getParameterTypes()[0];
                listeners.add(event -> {
                    if (eventType.isInstance(event)) {
                        invoke(method, isClass ? null : target, event);
                    }
                });
            }
        }
    }

    public void post(Event event) {
        for (Consumer<Event> listener : listeners) {
            listener.accept(event);
        }
    }

    private static void invoke(Method method, Object target, Event event) {
        try {
            method.invoke(target, event);
        } catch (InvocationTargetException e) {
            throw e.getCause() instanceof RuntimeException cause ? cause : new IllegalStateException(e.getCause());
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
