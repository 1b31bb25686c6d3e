// 替身宿主的示例：载入模组，放几块矿石，玩家用指南针定位，再挖掉矿石
package standin;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.registries.ForgeRegistries;

public class Example {
    public static void main(String[] args) {
        Host host = new Host();
        ForgeRegistries.ITEMS.forEach((id, item) -> System.out.println(id + " 在工具与实用物品栏：" + Host.TABS.get(CreativeModeTabs.f_256869_).contains(item)));

        BlockPos ore = new BlockPos(10, 60, 3);
        host.blocks.put(ore, Blocks.f_49996_);
        host.blocks.put(new BlockPos(-30, 40, 20), Blocks.f_49996_);
        host.blocks.put(new BlockPos(5, 62, -4), Blocks.f_50089_);

        Player player = host.players.get(0);
        player.y = 64;
        player.hands[0] = new ItemStack(ForgeRegistries.ITEMS.get(new ResourceLocation("orelocator:orelocator_compass")));
        player.hands[1] = new ItemStack(Items.f_151050_);
        host.tick(60); // 世界刚开始时指南针还在冷却

        System.out.println("右键：");
        host.use(player, InteractionHand.MAIN_HAND);
        System.out.println("提示：");
        host.tooltip(player.hands[0]).forEach(line -> System.out.println("  " + line));
        System.out.println("指针：" + host.needle(player.hands[0], player));
        List<double[]> boxes = host.frame();
        boxes.forEach(b -> System.out.printf("高亮框：(%.2f, %.2f, %.2f) 到 (%.2f, %.2f, %.2f)，颜色 %.3f %.3f %.3f%n",
                b[0], b[1], b[2], b[3], b[4], b[5], b[6], b[7], b[8]));

        System.out.println("挖掉 " + ore + "，世界走一刻：");
        host.blocks.remove(ore);
        host.tick(1);
    }
}
