// 替身宿主：像 Forge 一样载入模组，并提供一个小世界、游戏刻、渲染帧与消息
package standin;

import com.google.gson.JsonParser;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.item.ItemTossEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.RegisterEvent;

public class Host {
    /** 运行端：物理客户端（带内置服务端） */
    public static final Dist DIST = Dist.CLIENT;
    /** 每个创造模式物品栏的内容 */
    public static final Map<ResourceKey, List<Item>> TABS = new LinkedHashMap<>();
    /** 载入时模组打印的内容 */
    public static String log;

    /** 服务端与客户端世界看到同样的方块 */
    public final Map<BlockPos, Block> blocks = new HashMap<>();
    public final ServerLevel server = new ServerLevel(blocks);
    public final Level client = new Level(true, blocks);
    /** 第一位是客户端的玩家 */
    public final List<Player> players = new ArrayList<>(List.of(new Player()));

    public Host() {
        load();
        Minecraft.m_91087_().f_91074_ = players.get(0);
        Minecraft.m_91087_().f_91073_ = client;
    }

    /** 每个 JVM 载入一次：类路径上每个 META-INF/mods.toml 一个模组 */
    private static synchronized void load() {
        if (log != null) {
            return;
        }
        PrintStream out = System.out;
        ByteArrayOutputStream captured = new ByteArrayOutputStream();
        System.setOut(new PrintStream(captured, true, StandardCharsets.UTF_8));
        try {
            Enumeration<URL> tomls = Host.class.getClassLoader().getResources("META-INF/mods.toml");
            while (tomls.hasMoreElements()) {
                loadMod(tomls.nextElement());
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        } finally {
            System.setOut(out);
        }
        log = captured.toString(StandardCharsets.UTF_8);
        out.print(log);
    }

    private static void loadMod(URL toml) throws Exception {
        Path tomlFile = Path.of(toml.toURI());
        // Only the first modId is read, though a Forge mods.toml may declare several mods.
        Matcher id = Pattern.compile("modId\\s*=\\s*\"(.+?)\"").matcher(Files.readString(tomlFile));
        id.find();
        String modId = id.group(1);
        Path root = tomlFile.getParent().getParent();

        // mods.toml 旁边的类
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                String name = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".");
                classes.add(Class.forName(name.substring(0, name.length() - 6), false, Host.class.getClassLoader()));
            }
        }

        // 构造 @Mod 类，再按 Dist 与总线登记 @Mod.EventBusSubscriber 类
        IEventBus modBus = new IEventBus();
        FMLJavaModLoadingContext.current = new FMLJavaModLoadingContext(modBus);
        for (Class<?> type : classes) {
            Mod mod = type.getAnnotation(Mod.class);
            if (mod != null && mod.value().equals(modId)) {
                type.getConstructor().newInstance();
            }
        }
        for (Class<?> type : classes) {
            Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
            if (subscriber != null && (subscriber.modid().isEmpty() || subscriber.modid().equals(modId))
                    && List.of(subscriber.value()).contains(DIST)) {
                (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(type);
            }
        }

        // 语言文件
        Path lang = root.resolve("assets/" + modId + "/lang/" + System.getProperty("lang", "en_us") + ".json");
        if (Files.exists(lang)) {
            try (Reader reader = Files.newBufferedReader(lang)) {
                JsonParser.parseReader(reader).getAsJsonObject().entrySet()
                        .forEach(e -> MutableComponent.LANG.put(e.getKey(), e.getValue().getAsString()));
            }
        }

        // 模组总线上的生命周期事件
        modBus.post(new RegisterEvent());
        FMLClientSetupEvent setup = new FMLClientSetupEvent();
        modBus.post(setup);
        setup.work.forEach(Runnable::run);
        // Only these two tabs are built, whereas Forge posts the event for every creative tab.
        for (ResourceKey tab : List.of(CreativeModeTabs.f_256869_, CreativeModeTabs.INGREDIENTS)) {
            BuildCreativeModeTabContentsEvent event = new BuildCreativeModeTabContentsEvent(tab);
            modBus.post(event);
            TABS.computeIfAbsent(tab, t -> new ArrayList<>()).addAll(event.items);
        }
    }

    /** 游戏刻：时间加一，玩家手中物品的 m_6883_，服务端世界的刻事件 */
    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.START, server));
            server.gameTime++;
            client.gameTime++;
            for (Player player : players) {
                for (InteractionHand hand : InteractionHand.values()) {
                    ItemStack stack = player.m_21120_(hand);
                    if (!stack.m_41619_()) {
                        // Only the hand stacks are ticked, always with slot 0 and the server
                        // level; the game ticks each inventory slot with its own index on both
                        // sides.
                        stack.m_41720_().m_6883_(stack, server, player, 0, hand == InteractionHand.MAIN_HAND);
                    }
                }
            }
            MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.END, server));
        }
    }

    /** 右键：在服务端世界使用手中物品 */
    public InteractionResultHolder<ItemStack> use(Player player, InteractionHand hand) {
        // The result is returned but not put back in the hand, and the client level never runs the
        // use, unlike the game.
        return player.m_21120_(hand).m_41720_().m_7203_(server, player, hand);
    }

    /** 一帧：按顺序渲染每个阶段，返回这一帧画下的线框 */
    public List<double[]> frame() {
        VertexConsumer lines = Minecraft.m_91087_().m_91269_().m_110104_().m_6299_(RenderType.m_110504_());
        lines.boxes.clear();
        for (RenderLevelStageEvent.Stage stage : RenderLevelStageEvent.Stage.values()) {
            MinecraftForge.EVENT_BUS.post(new RenderLevelStageEvent(stage, new PoseStack()));
        }
        return new ArrayList<>(lines.boxes);
    }

    /** 物品渲染器读回的指针值 */
    public float needle(ItemStack stack, LivingEntity entity) {
        return ItemProperties.PROPERTIES.get(stack.m_41720_()).get(new ResourceLocation("angle")).call(stack, client, entity, 0);
    }

    public List<String> tooltip(ItemStack stack) {
        List<Component> lines = new ArrayList<>();
        stack.m_41720_().m_7373_(stack, client, lines, TooltipFlag.NORMAL);
        return lines.stream().map(Component::getString).toList();
    }

    /** 丢出手中物品 */
    public ItemEntity toss(Player player, InteractionHand hand) {
        ItemEntity entity = new ItemEntity(player.m_21120_(hand));
        player.hands[hand.ordinal()] = ItemStack.EMPTY;
        // Not cancelable here, while Forge's ItemTossEvent is.
        MinecraftForge.EVENT_BUS.post(new ItemTossEvent(entity));
        return entity;
    }

    /** 拾起掉落的物品到手中 */
    public void pickup(Player player, InteractionHand hand, ItemEntity entity) {
        // Overwrites the hand; the game merges picked-up items into the inventory.
        player.hands[hand.ordinal()] = entity.m_32055_();
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.ItemPickupEvent(entity.m_32055_()));
    }
}
