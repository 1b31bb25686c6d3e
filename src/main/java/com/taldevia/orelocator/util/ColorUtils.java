package com.taldevia.orelocator.util;

import java.awt.Color;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

/**
 * A fixed lookup from Block to highlight color, filled once at class init and only read afterward.
 * Its keys need not match MineralMapping: blocks listed there, such as f_49998_ or f_152493_, have
 * no entry here and get white.
 */
public class ColorUtils {
    private static final Map<Block, Color> BLOCK_COLORS = new HashMap<>();

    static {
        // 定义各种矿石方块对应的高亮颜色

        // 铁矿石类 - 橙色系
        BLOCK_COLORS.put(Blocks.f_49996_, new Color(220, 180, 140));      // 铁矿石 - 浅橙色
        BLOCK_COLORS.put(Blocks.f_152468_, new Color(120, 100, 90)); // 深板岩铁矿石 - 深棕色
        BLOCK_COLORS.put(Blocks.f_152598_, new Color(200, 160, 120));    // 粗铁块 - 浅橙棕色
        BLOCK_COLORS.put(Blocks.f_50075_, new Color(200, 200, 200));        // 铁块 - 银色

        // 金矿石类 - 黄色系
        BLOCK_COLORS.put(Blocks.f_49995_, new Color(255, 220, 80));        // 金矿石 - 浅黄色
        BLOCK_COLORS.put(Blocks.f_152467_, new Color(200, 180, 70));  // 深板岩金矿石 - 深黄色
        BLOCK_COLORS.put(Blocks.f_152600_, new Color(240, 200, 60));     // 粗金块 - 橙黄色
        BLOCK_COLORS.put(Blocks.f_50074_, new Color(255, 215, 0));       // 金块 - 亮金色

        // 钻石矿石类 - 青蓝色系
        BLOCK_COLORS.put(Blocks.f_50089_, new Color(100, 200, 220));       // 钻石矿石 - 浅青色
        BLOCK_COLORS.put(Blocks.f_152474_, new Color(80, 160, 180)); // 深板岩钻石矿石 - 深青色
        BLOCK_COLORS.put(Blocks.f_50090_, new Color(100, 240, 255));     // 钻石块 - 亮蓝色

        // 煤炭矿石类 - 深灰色系
        BLOCK_COLORS.put(Blocks.f_49997_, new Color(60, 60, 60));          // 煤炭矿石 - 深灰色
        BLOCK_COLORS.put(Blocks.f_152469_, new Color(40, 40, 40));    // 深板岩煤炭矿石 - 更深灰色
        BLOCK_COLORS.put(Blocks.f_50353_, new Color(30, 30, 30));            // 煤炭块 - 深黑色

        // 铜矿石类 - 棕红色系
        BLOCK_COLORS.put(Blocks.f_152505_, new Color(200, 120, 80));          // 铜矿石 - 棕色
        BLOCK_COLORS.put(Blocks.f_152506_, new Color(160, 100, 70)); // 深板岩铜矿石 - 深棕色
        BLOCK_COLORS.put(Blocks.f_152599_, new Color(180, 100, 60));     // 粗铜块 - 橙棕色
        BLOCK_COLORS.put(Blocks.f_152504_, new Color(184, 115, 51));         // 铜块 - 铜色

        // 红石矿石类 - 红色系
        BLOCK_COLORS.put(Blocks.f_50173_, new Color(255, 80, 80));         // 红石矿石 - 亮红色
        BLOCK_COLORS.put(Blocks.f_152473_, new Color(200, 60, 60));   // 深板岩红石矿石 - 深红色
        BLOCK_COLORS.put(Blocks.f_50330_, new Color(255, 0, 0));             // 红石块 - 纯红色

        // 青金石矿石类 - 深蓝色系
        BLOCK_COLORS.put(Blocks.f_50059_, new Color(60, 80, 180));            // 青金石矿石 - 深蓝色
        BLOCK_COLORS.put(Blocks.f_152472_, new Color(50, 70, 160));      // 深板岩青金石矿石 - 更深蓝色
        BLOCK_COLORS.put(Blocks.f_50060_, new Color(40, 60, 200));              // 青金石块 - 蓝紫色

        // 绿宝石矿石类 - 绿色系
        BLOCK_COLORS.put(Blocks.f_50264_, new Color(80, 220, 120));            // 绿宝石矿石 - 浅绿色
        BLOCK_COLORS.put(Blocks.f_152479_, new Color(70, 180, 100));      // 深板岩绿宝石矿石 - 深绿色
        BLOCK_COLORS.put(Blocks.f_50268_, new Color(50, 255, 100));              // 绿宝石块 - 翠绿色

        // 石英矿石类 - 白色系
        BLOCK_COLORS.put(Blocks.f_50331_, new Color(220, 220, 200));     // 石英矿石 - 灰白色
        BLOCK_COLORS.put(Blocks.f_50333_, new Color(240, 240, 230));          // 石英块 - 纯白色

        // 远古残骸类 - 棕色系
        BLOCK_COLORS.put(Blocks.f_50722_, new Color(100, 60, 40));         // 远古残骸 - 深棕色
        BLOCK_COLORS.put(Blocks.f_50721_, new Color(70, 50, 40));         // 下界合金块 - 深褐色

        // 紫水晶类 - 紫色系
        BLOCK_COLORS.put(Blocks.f_152492_, new Color(180, 120, 255));     // 紫水晶簇 - 亮紫色
        BLOCK_COLORS.put(Blocks.f_152490_, new Color(160, 100, 240));   // 紫水晶块 - 稍暗的紫色
    }

    /**
     * 根据方块获取对应的高亮颜色
     * @param block 矿石方块
     * @return 对应的高亮颜色，如果没有找到，返回默认的白色
     */
    public static Color getColorForBlock(Block block) {
        // Never returns null. Any block without an entry, null included, gets Color.WHITE.
        return BLOCK_COLORS.getOrDefault(block, Color.WHITE);
    }
}
