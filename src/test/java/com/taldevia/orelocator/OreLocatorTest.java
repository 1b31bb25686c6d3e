/*
 * Exercises the compass mod end to end through Host: each test places blocks in host.blocks, sets
 * the player's position and hands, advances game time with host.tick and right-clicks with
 * host.use. It then checks the player's last message, the target and names stored on the stack,
 * tooltip lines, the needle value or the boxes drawn in a frame. setUp builds a new Host before
 * every test and puts its first player at (0.5, 64, 0.5), with the compass in the main hand and
 * raw iron in the off hand. Clicks go through use, which ticks 60 first so that an earlier click's
 * cooldown has passed; only the cooldown test clicks without it.
 */
package com.taldevia.orelocator;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.taldevia.orelocator.init.ModItems;
import com.taldevia.orelocator.item.OreLocatorCompassItem;
import com.taldevia.orelocator.server.OreScanner;

import java.io.IOException;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.Host;

/**
 * 通过替身宿主载入模组，像玩家一样右键、走刻、渲染。
 * 目标记录是全局的：比较远近的测试各用自己的一片坐标。
 */
class OreLocatorTest {
    /**
     * About 11 blocks from the starting player, well inside the 64-block highlight range checked
     * below.
     */
    private static final BlockPos IRON = new BlockPos(10, 60, 3);

    private Host host;
    private Player player;
    private ItemStack compass;

    @BeforeEach
    void setUp() {
        host = new Host();
        player = host.players.get(0);
        player.x = 0.5;
        player.y = 64;
        player.z = 0.5;
        compass = new ItemStack(ModItems.ORELOCATOR_COMPASS.get());
        player.hands[0] = compass;
        player.hands[1] = new ItemStack(Items.f_151050_);
    }

    /**
     * Writes straight into the host's block map, and tests simulate mining by removing the key
     * later, because unset positions read as air.
     */
    private void ore(BlockPos pos, Block block) {
        host.blocks.put(pos, block);
    }

    /** 等冷却过去再右键，返回玩家看到的消息 */
    private String use(InteractionHand hand) {
        // Sixty ticks clear the cooldown of any earlier click, and they also count toward history
        // expiry, so repeated uses advance game time.
        host.tick(60);
        host.use(player, hand);
        // Player keeps only the latest message, so a click that sends nothing would return the
        // previous text.
        return player.lastMessage.getString();
    }

    private String use() {
        return use(InteractionHand.MAIN_HAND);
    }

    private BlockPos target() {
        // Reads the main hand only, so when the compass sits in the off hand or with another
        // player, call getTarget on that stack instead.
        return OreLocatorCompassItem.getTarget(player.m_21205_());
    }

    @Test
    void loadRegistersTheCompass() {
        Item item = ForgeRegistries.ITEMS.get(new ResourceLocation("orelocator:orelocator_compass"));
        assertInstanceOf(OreLocatorCompassItem.class, item);
        assertEquals(1, item.properties.stacksTo);
        assertEquals(64, item.properties.durability);
        assertTrue(item.properties.noRepair);
        assertTrue(Host.log.contains("矿石定位指南针模组已加载！作者：ExampleDev"));
    }

    @Test
    void compassIsOnlyInTheToolsTab() {
        assertEquals(List.of(compass.m_41720_()), Host.TABS.get(CreativeModeTabs.f_256869_));
        assertEquals(List.of(), Host.TABS.get(CreativeModeTabs.INGREDIENTS));
    }

    @Test
    void locateFindsTheNearestOreOfTheMineralsType() {
        ore(IRON, Blocks.f_49996_);
        ore(new BlockPos(30, 60, 3), Blocks.f_49996_);
        // This block is not of the iron type and is nearer than IRON, so a scan that ignored the
        // mineral's type would pick it.
        ore(new BlockPos(3, 62, 2), Blocks.f_50089_);
        assertEquals("Found block.minecraft.iron_ore at Y=60", use());
        assertEquals(IRON, target());
        assertEquals("iron", OreLocatorCompassItem.getOreType(compass));
        assertEquals("block.minecraft.iron_ore", OreLocatorCompassItem.getBlockName(compass));
        assertEquals(1, compass.m_41773_());
    }

    @Test
    void cooldownRefusesASecondUseAndChangesNothing() {
        ore(IRON, Blocks.f_49996_);
        use();
        // Nearer than IRON, and the next click skips the 60-tick wait, so the click must be
        // refused with no retarget and no extra damage.
        ore(new BlockPos(2, 64, 0), Blocks.f_49996_);
        host.use(player, InteractionHand.MAIN_HAND);
        assertEquals("The compass is still recharging", player.lastMessage.getString());
        assertEquals(IRON, target());
        assertEquals(1, compass.m_41773_());
    }

    @Test
    void withoutMineralOrOreInRangeNothingIsFound() {
        ore(IRON, Blocks.f_49996_);
        player.hands[1] = ItemStack.EMPTY;
        assertEquals("Hold a mineral in your other hand", use());
        assertNull(target());

        player.hands[1] = new ItemStack(Items.f_151050_);
        use();
        player.x = 500; // 旧目标还在，但新位置附近没有铁矿
        // A failed rescan clears the stored target and block name instead of keeping the stale
        // ones.
        assertEquals("No such ore nearby", use());
        assertNull(target());
        assertNull(OreLocatorCompassItem.getBlockName(compass));
    }

    @Test
    void compassInTheOffhandUsesTheMineralInTheMainHand() {
        ore(IRON, Blocks.f_49996_);
        player.hands[0] = new ItemStack(Items.f_151050_);
        player.hands[1] = compass;
        // The mineral now comes from the main hand, and target() would read the wrong hand, so the
        // compass stack is checked directly.
        use(InteractionHand.OFF_HAND);
        assertEquals(IRON, OreLocatorCompassItem.getTarget(compass));
    }

    @Test
    void deepslateOresAndRawBlocksCountForTheirType() {
        ore(new BlockPos(6, 20, 0), Blocks.f_152467_);
        // Gold nugget selects the gold type, which includes the deepslate gold ore 44 blocks below
        // the player.
        player.hands[1] = new ItemStack(Items.f_42587_);
        assertEquals("Found block.minecraft.deepslate_gold_ore at Y=20", use());
        ore(new BlockPos(-6, 64, 0), Blocks.f_152599_);
        player.hands[1] = new ItemStack(Items.f_151051_);
        assertEquals("Found block.minecraft.raw_copper_block at Y=64", use());
    }

    @Test
    void rescanKeepsANearTargetTakesACloserOneAndScansAfreshWhenFar() {
        player.x = 2000.5;
        BlockPos near = new BlockPos(2005, 64, 0);
        ore(near, Blocks.f_49996_);
        use();
        // 更远，但在外圈先被全新扫描碰到
        ore(new BlockPos(1995, 64, -5), Blocks.f_49996_);
        // The new ore is about 7.1 blocks away (dx −5, dz −5), farther than near at 5, so the kept
        // target wins.
        use();
        assertEquals(near, target());

        // 同一列低处还有一块远的：仍要找到上面更近的
        ore(new BlockPos(2000, 20, 3), Blocks.f_49996_);
        BlockPos closer = new BlockPos(2000, 64, 3);
        ore(closer, Blocks.f_49996_);
        use();
        // closer is about 3 blocks away (dz 3) against 5 for near, so it replaces near despite the
        // lower ore in the same x, z column.
        assertEquals(closer, target());

        // 走远后旧目标超过16格，16格内没有更近的：重新扫描
        player.x = 2100.5;
        BlockPos fresh = new BlockPos(2100, 64, 20);
        ore(fresh, Blocks.f_49996_);
        // The old target is now 100 blocks back and fresh is 19.5 blocks off along z, beyond the
        // 16-block check, so only a fresh scan can reach it.
        use();
        assertEquals(fresh, target());
    }

    @Test
    void lastDurabilityBreaksTheCompass() {
        ore(IRON, Blocks.f_49996_);
        // With 63 of 64 points used, the one point the next use spends breaks the compass, and the
        // compass's own callback must report the main hand.
        compass.m_41622_(63, player, p -> { });
        use();
        assertTrue(compass.m_41619_());
        assertEquals(InteractionHand.MAIN_HAND, player.brokenHand);
    }

    @Test
    void minedOreIsForgotten() {
        ore(IRON, Blocks.f_49996_);
        use();
        host.blocks.remove(IRON);
        // A single tick is enough for the compass to notice the missing block and clear its target
        // and name.
        host.tick(1);
        assertNull(target());
        assertNull(OreLocatorCompassItem.getBlockName(compass));
        assertEquals("The tracked ore has been mined", player.lastMessage.getString());
    }

    @Test
    void tooltipShowsTrackingTargetYDurabilityUsageAndAuthor() {
        ore(IRON, Blocks.f_49996_);
        use();
        assertEquals(List.of("Tracking: block.minecraft.iron_ore", "Target Y: 60", "Durability: 63/64",
                "Right-click with a mineral in the other hand to find its ore", "By ExampleDev"), host.tooltip(compass));
        host.blocks.remove(IRON);
        host.tick(1);
        // With no target, the first line still names the remembered type, capitalised.
        assertEquals("Tracking: Iron", host.tooltip(compass).get(0));
    }

    @Test
    void needlePointsAtTheTargetOrTurnsWithTime() throws IOException {
        float turning = host.needle(compass, player);
        host.tick(1);
        // Without a target the needle turns on its own, 0.05 per tick.
        assertEquals(0.05f, host.needle(compass, player) - turning, 1e-4);

        ore(new BlockPos(0, 64, 10), Blocks.f_49996_);
        use();
        // The ore lies 10 blocks along +z, so at yaw 0 the value is 0, and turning 180 degrees
        // shifts it by 0.5.
        assertEquals(0.0f, host.needle(compass, player), 1e-6);
        player.yRot = 180;
        assertEquals(0.5f, host.needle(compass, player), 1e-6);

        // getResourceAsStream returns null for a missing file, so a missing model fails here with
        // a NullPointerException.
        String model = new String(getClass().getResourceAsStream("/assets/orelocator/models/item/orelocator_compass.json").readAllBytes());
        assertTrue(model.contains("\"angle\""));
    }

    @Test
    void highlightDrawsOneBoxAroundTheTargetInItsColour() {
        ore(IRON, Blocks.f_49996_);
        use();
        List<double[]> boxes = host.frame();
        assertEquals(1, boxes.size());
        // 相对相机（玩家眼睛 0.5, 65.62, 0.5），铁矿石的浅橙色
        assertArrayEquals(new double[]{9.5, -5.62, 2.5, 10.5, -4.62, 3.5, 220 / 255f, 180 / 255f, 140 / 255f, 3},
                boxes.get(0), 1e-6);
    }

    @Test
    void highlightNeedsATargetTheOtherHandAndDistance64() {
        ore(IRON, Blocks.f_49996_);
        assertEquals(0, host.frame().size());
        use();
        player.hands[1] = ItemStack.EMPTY;
        // With the off hand empty, no box is drawn, because the highlight needs a held mineral as
        // well as a target.
        assertEquals(0, host.frame().size());
        player.hands[1] = new ItemStack(Items.f_151050_);
        // At x=80 the ore is 69.5 blocks away along x alone, past 64.
        player.x = 80;
        assertEquals(0, host.frame().size());
    }

    @Test
    void enchantingTakesOnlyUnbreakingAndMending() {
        Item item = compass.m_41720_();
        assertTrue(item.m_8120_(compass));
        assertEquals(15, item.getEnchantmentValue(compass));
        assertTrue(item.canApplyAtEnchantingTable(compass, Enchantments.f_44986_));
        assertTrue(item.canApplyAtEnchantingTable(compass, Enchantments.f_44962_));
        assertFalse(item.canApplyAtEnchantingTable(compass, new Enchantment()));
    }

    @Test
    void aBlockFoundBeforeIsFavouredUntilTheHistoryExpires() {
        player.x = 4000.5;
        BlockPos found = new BlockPos(4012, 64, 0);
        ore(found, Blocks.f_49996_);
        use();
        BlockPos nearer = new BlockPos(3989, 64, 0);
        ore(nearer, Blocks.f_49996_);
        // The new compass stack has no target, yet the remembered block 12 blocks away still beats
        // the one 11 blocks away.
        player.hands[0] = new ItemStack(compass.m_41720_());
        use();
        assertEquals(found, target());

        // 6001 ticks plus the 60 that use adds outlast the history, so plain distance now picks
        // nearer.
        host.tick(6001);
        player.hands[0] = new ItemStack(compass.m_41720_());
        use();
        assertEquals(nearer, target());
    }

    @Test
    void tossedCompassKeepsItsTargetForWhoeverPicksItUp() {
        ore(IRON, Blocks.f_49996_);
        use();
        Player other = new Player();
        host.players.add(other);
        // The target is kept on the stack, so it survives a toss and a pickup by another player.
        host.pickup(other, InteractionHand.MAIN_HAND, host.toss(player, InteractionHand.MAIN_HAND));
        host.tick(1);
        assertEquals(IRON, OreLocatorCompassItem.getTarget(other.m_21205_()));
    }

    @Test
    void allOresInRangeAreSortedByDistance() {
        BlockPos far = new BlockPos(6, 64, 0);
        BlockPos near = new BlockPos(2, 64, 2);
        BlockPos middle = new BlockPos(-4, 60, 0);
        for (BlockPos pos : List.of(far, near, middle)) {
            ore(pos, Blocks.f_49996_);
        }
        // Block-to-block distances are about 2.8, 5.7 and 6, all within radius 8, so the list
        // comes back nearest first whatever the placement order.
        assertEquals(List.of(near, middle, far), OreScanner.getAllOresInRange(host.server, new BlockPos(0, 64, 0), "iron", 8));
    }
}
