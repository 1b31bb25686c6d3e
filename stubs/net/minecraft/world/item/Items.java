// 替身：代替 Minecraft 1.20.1 的 Items，每种物品各是一个 Item
package net.minecraft.world.item;

public class Items {
    public static final Item
            f_42416_ = item() /* iron_ingot */,
            f_151050_ = item() /* raw_iron */,
            f_42749_ = item() /* iron_nugget */,
            f_41834_ = item() /* iron_ore */,
            f_150964_ = item() /* deepslate_iron_ore */,
            f_42417_ = item() /* gold_ingot */,
            f_151053_ = item() /* raw_gold */,
            f_42587_ = item() /* gold_nugget */,
            f_41833_ = item() /* gold_ore */,
            f_150967_ = item() /* deepslate_gold_ore */,
            f_42415_ = item() /* diamond */,
            f_42010_ = item() /* diamond_ore */,
            f_150994_ = item() /* deepslate_diamond_ore */,
            f_42413_ = item() /* coal */,
            f_42414_ = item() /* charcoal */,
            f_41835_ = item() /* coal_ore */,
            f_150963_ = item() /* deepslate_coal_ore */,
            f_151052_ = item() /* copper_ingot */,
            f_151051_ = item() /* raw_copper */,
            f_150965_ = item() /* copper_ore */,
            f_150966_ = item() /* deepslate_copper_ore */,
            f_42451_ = item() /* redstone */,
            f_41977_ = item() /* redstone_ore */,
            f_150968_ = item() /* deepslate_redstone_ore */,
            f_42534_ = item() /* lapis_lazuli */,
            f_41853_ = item() /* lapis_ore */,
            f_150993_ = item() /* deepslate_lapis_ore */,
            f_42616_ = item() /* emerald */,
            f_42107_ = item() /* emerald_ore */,
            f_150969_ = item() /* deepslate_emerald_ore */,
            f_42692_ = item() /* quartz */,
            f_42154_ = item() /* nether_quartz_ore */,
            f_42418_ = item() /* netherite_ingot */,
            f_42419_ = item() /* netherite_scrap */,
            f_42792_ = item() /* ancient_debris */,
            f_151049_ = item() /* amethyst_shard */;

    private static Item item() {
        return new Item(new Item.Properties());
    }
}
