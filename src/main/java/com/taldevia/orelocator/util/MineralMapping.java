/*
 * Holds the fixed lookup tables that link each ore-type key to the blocks counted as that ore, to
 * the items that select it, and to a display name. The static block fills all three maps through
 * addMapping when the class initializes, after which the shown code only reads them. Items resolve
 * to a type key, and a key resolves to its block list or name, with fallbacks for unknown keys.
 * OreScanner relies on the empty-list fallback to treat an unknown type as having nothing to find.
 */
package com.taldevia.orelocator.util;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

// 矿物类型与方块、物品、显示名称的映射
public class MineralMapping {
    /**
     * These maps must be declared above the static block, because static initializers run in
     * source order and addMapping would otherwise meet null maps.
     */
    private static final Map<String, List<Block>> ORE_BLOCK_MAPPINGS = new HashMap<>();
    /**
     * Many items can share one type, but each item holds just one, so an item listed under two
     * types would keep the later one.
     */
    private static final Map<Item, String> ITEM_TO_ORE_TYPE = new HashMap<>();
    private static final Map<String, String> ORE_DISPLAY_NAMES = new HashMap<>();

    // 静态初始化块，配置所有矿石类型
    static {
        // 铁矿石类
        addMapping(
                "iron",
                Arrays.asList(Blocks.f_49996_, Blocks.f_152468_, Blocks.f_152598_, Blocks.f_50075_),
                Arrays.asList(Items.f_42416_, Items.f_151050_, Items.f_42749_, Items.f_41834_, Items.f_150964_),
                "铁矿石"
        );

        // 金矿石类
        addMapping(
                "gold",
                Arrays.asList(Blocks.f_49995_, Blocks.f_152467_, Blocks.f_49998_, Blocks.f_152600_, Blocks.f_50074_),
                Arrays.asList(Items.f_42417_, Items.f_151053_, Items.f_42587_, Items.f_41833_, Items.f_150967_),
                "金矿石"
        );

        // 钻石矿石类
        addMapping(
                "diamond",
                Arrays.asList(Blocks.f_50089_, Blocks.f_152474_, Blocks.f_50090_),
                Arrays.asList(Items.f_42415_, Items.f_42010_, Items.f_150994_),
                "钻石矿"
        );

        // 煤炭矿石类
        addMapping(
                "coal",
                Arrays.asList(Blocks.f_49997_, Blocks.f_152469_, Blocks.f_50353_),
                Arrays.asList(Items.f_42413_, Items.f_42414_, Items.f_41835_, Items.f_150963_),
                "煤矿石"
        );

        // 铜矿石类
        addMapping(
                "copper",
                Arrays.asList(Blocks.f_152505_, Blocks.f_152506_, Blocks.f_152599_, Blocks.f_152504_),
                Arrays.asList(Items.f_151052_, Items.f_151051_, Items.f_150965_, Items.f_150966_),
                "铜矿石"
        );

        // 红石矿石类
        addMapping(
                "redstone",
                Arrays.asList(Blocks.f_50173_, Blocks.f_152473_, Blocks.f_50330_),
                Arrays.asList(Items.f_42451_, Items.f_41977_, Items.f_150968_),
                "红石矿石"
        );

        // 青金石矿石类
        addMapping(
                "lapis",
                Arrays.asList(Blocks.f_50059_, Blocks.f_152472_, Blocks.f_50060_),
                Arrays.asList(Items.f_42534_, Items.f_41853_, Items.f_150993_),
                "青金石矿石"
        );

        // 绿宝石矿石类
        addMapping(
                "emerald",
                Arrays.asList(Blocks.f_50264_, Blocks.f_152479_, Blocks.f_50268_),
                Arrays.asList(Items.f_42616_, Items.f_42107_, Items.f_150969_),
                "绿宝石矿石"
        );

        // 石英矿石类
        addMapping(
                "quartz",
                Arrays.asList(Blocks.f_50331_, Blocks.f_50333_),
                Arrays.asList(Items.f_42692_, Items.f_42154_),
                "下界石英"
        );

        // 远古残骸类
        addMapping(
                "netherite",
                Arrays.asList(Blocks.f_50722_, Blocks.f_50721_),
                Arrays.asList(Items.f_42418_, Items.f_42419_, Items.f_42792_),
                "下界合金"
        );

        // 紫水晶类
        addMapping(
                "amethyst",
                Arrays.asList(
                        Blocks.f_152492_,
                        Blocks.f_152493_,
                        Blocks.f_152494_,
                        Blocks.f_152495_,
                        Blocks.f_152490_,
                        Blocks.f_152491_
                ),
                Arrays.asList(
                        Items.f_151049_
                ),
                "紫水晶"
        );
    }

    /**
     * Stores the block list as given rather than a copy, so getBlocksForOreType hands the same
     * fixed-size Arrays.asList instance to every caller. Calling addMapping again for a type
     * replaces its blocks and name.
     */
    private static void addMapping(String oreType, List<Block> blocks, List<Item> items, String displayName) {
        ORE_BLOCK_MAPPINGS.put(oreType, blocks);
        ORE_DISPLAY_NAMES.put(oreType, displayName);
        for (Item item : items) {
            ITEM_TO_ORE_TYPE.put(item, oreType);
        }
    }

    /**
     * Returns null for any item not registered by addMapping, since HashMap.get yields null for a
     * missing key.
     */
    public static String getOreTypeForItem(Item item) {
        return ITEM_TO_ORE_TYPE.get(item);
    }

    public static List<Block> getBlocksForOreType(String oreType) {
        // Unknown keys, including null, give Collections.emptyList(), so callers can test isEmpty
        // instead of null.
        return ORE_BLOCK_MAPPINGS.getOrDefault(oreType, Collections.emptyList());
    }

    public static String getDisplayName(String oreType) {
        // Unknown keys get the fixed fallback name instead of null.
        return ORE_DISPLAY_NAMES.getOrDefault(oreType, "未知矿物");
    }

    public static boolean isMineralItem(Item item) {
        // True exactly when getOreTypeForItem would return a type, since every stored value is a
        // non-null literal key.
        return ITEM_TO_ORE_TYPE.containsKey(item);
    }
}
