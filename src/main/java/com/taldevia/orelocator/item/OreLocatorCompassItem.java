/*
 * Compass item that finds an ore on right-click and then points at it. On the server, use takes an
 * ore type from a mineral item in a hand, enforces a cooldown, and asks OreScanner for a target.
 * It stores the packed position, ore type and block name in the stack's tag and spends durability.
 * Every inventory tick re-checks the stored target through OreScanner and drops it once the ore is
 * gone. The client reads the same tag through getCompassAngle for the pointer and
 * getTarget/getOreType for the highlight, so the tag keys below are the state these paths share.
 */
package com.taldevia.orelocator.item;

import com.taldevia.orelocator.config.SimpleConfig;
import com.taldevia.orelocator.server.OreScanner;
import com.taldevia.orelocator.util.MineralMapping;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

/**
 * 矿石定位指南针物品类
 *
 * 功能：
 * 1. 右键寻找最近的矿石
 * 2. 捕获矿石目标位置并存储到NBT中
 * 3. 指针稳定指向目标方向
 * 4. 自清理机制
 */
public class OreLocatorCompassItem extends Item {

    /** NBT键名：目标位置（X,Y,Z编码为long） */
    private static final String TAG_TARGET = "TargetPos";

    /** NBT键名：矿石类型 */
    private static final String TAG_ORE_TYPE = "OreType";

    /** NBT键名：最后扫描时间戳（用于冷却判断） */
    private static final String TAG_LAST_SCAN = "LastScan";

    /** NBT键名：冷却时间戳 */
    private static final String TAG_COOLDOWN = "Cooldown";

    /** NBT键名：方块名称（用于显示具体方块名称） */
    private static final String TAG_BLOCK_NAME = "BlockName";

    public OreLocatorCompassItem(Properties properties) {
        super(properties);
    }

    /**
     * 使用物品（右键点击）
     *
     * 逻辑流程：
     * 1. 检查副手是否有矿物物品
     * 2. 检查冷却时间（60 tick）
     * 3. 扫描附近矿石
     * 4. 存储目标位置到NBT
     * 5. 消耗耐久（找到时必定消耗，未找到时25%概率）
     *
     * @param level 世界对象
     * @param player 玩家
     * @param hand 使用的手（主手/副手）
     * @return 交互结果
     */
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        // The stack in the triggering hand; it is both written to and returned.
        ItemStack compass = player.m_21120_(hand);
        String oreType = null;

        // 优先检查副手，实现"选取副手物品"功能
        ItemStack offhand = player.m_21206_();
        // The off hand is tried first no matter which hand holds the compass.
        if (!offhand.m_41619_() && MineralMapping.isMineralItem(offhand.m_41720_())) {
            oreType = MineralMapping.getOreTypeForItem(offhand.m_41720_());
        }

        // 如果副手没有矿物物品，检查其他手（使用主手作为指南针时）
        if (oreType == null) {
            // Fallback over every hand except the triggering one: with the compass in the off hand
            // this reads the main hand, with it in the main hand it re-checks the off hand.
            for (InteractionHand otherHand : InteractionHand.values()) {
                if (otherHand != hand) {
                    ItemStack otherStack = player.m_21120_(otherHand);
                    if (!otherStack.m_41619_() && MineralMapping.isMineralItem(otherStack.m_41720_())) {
                        oreType = MineralMapping.getOreTypeForItem(otherStack.m_41720_());
                        break;
                    }
                }
            }
        }

        // 服务端操作（逻辑端）
        if (!level.f_46443_) {
            // 检查冷却时间
            long currentTime = level.m_46467_();
            // A stack with no scan time yet reads 0, so the cooldown only blocks while game time
            // is below 60.
            long lastScan = getLastScan(compass);

            // Example: last scan at 1000 and now 1045 gives 45 < 60, so the use is refused; at
            // 1060 the gap is 60 and the scan proceeds.
            if (currentTime - lastScan < SimpleConfig.COOLDOWN_TICKS) {
                // 冷却中，显示提示
                player.m_5661_(Component.m_237115_("message.orelocator.cooldown")
                        .m_130940_(ChatFormatting.RED), true);
                // Returns before any tag write, so a refused use does not restart the cooldown
                // clock or cost durability.
                return InteractionResultHolder.m_19100_(compass); // 取消操作
            }

            // 检查是否有有效矿物
            if (oreType == null) {
                player.m_5661_(Component.m_237115_("message.orelocator.no_mineral")
                        .m_130940_(ChatFormatting.YELLOW), true);
                // No mineral means no scan, no durability loss and no cooldown restart.
                return InteractionResultHolder.m_19100_(compass);
            }

            // 扫描目标位置
            BlockPos target = null;
            String blockName = null;

            // Outside a ServerLevel target stays null, and the not-found branch below then clears
            // the stored target.
            if (level instanceof ServerLevel serverLevel) {
                // 检查是否需要扫描新目标或验证当前目标
                BlockPos currentTarget = getTarget(compass);
                String currentOreType = getOreType(compass);

                // 如果当前目标存在且是同一种矿石，传入当前目标
                if (currentTarget != null && oreType.equals(currentOreType)) {
                    // The stored target is passed to the scanner only when the ore type is
                    // unchanged; switching minerals or having no target passes null.
                    target = OreScanner.scanForOres(serverLevel, player.m_20183_(), oreType, SimpleConfig.SCAN_RANGE, currentTarget);
                } else {
                    // 全新扫描
                    target = OreScanner.scanForOres(serverLevel, player.m_20183_(), oreType, SimpleConfig.SCAN_RANGE, null);
                }

                if (target != null) {
                    // 获取方块名称
                    BlockState state = serverLevel.m_8055_(target);
                    // The name is read back from the world at the found position, so it records
                    // the exact block found rather than just the ore type.
                    blockName = state.m_60734_().m_7705_();
                }
            }

            // 存储到NBT
            CompoundTag tag = compass.m_41784_(); // 获取或创建NBT

            if (target != null) {
                // The position is packed into one long; getTarget, the tick and the angle methods
                // unpack it with the matching call, so writer and readers must stay paired.
                tag.m_128356_(TAG_TARGET, target.m_121878_()); // 编码为long
                tag.m_128359_(TAG_ORE_TYPE, oreType);
                if (blockName != null) {
                    tag.m_128359_(TAG_BLOCK_NAME, blockName);
                }

                // 显示成功消息，包含Y坐标
                int y = target.m_123342_();
                MutableComponent foundMessage;
                if (blockName != null) {
                    // 显示精确方块名称
                    foundMessage = Component.m_237110_("message.orelocator.found_specific",
                            Component.m_237115_(blockName), y);
                } else {
                    // 回退到通用矿石名称
                    foundMessage = Component.m_237110_("message.orelocator.found",
                            MineralMapping.getDisplayName(oreType), y);
                }
                player.m_5661_(foundMessage.m_130940_(ChatFormatting.GREEN), true);

                // 消耗耐久
                if (SimpleConfig.CONSUME_DURABILITY) {
                    // Costs one of the 64 durability points set at registration for each
                    // successful scan; the lambda receives the player and the hand in use.
                    compass.m_41622_(1, player, p -> p.m_21190_(hand));
                }
            } else {
                // 未找到目标，清除旧目标
                tag.m_128473_(TAG_TARGET);
                // Only the position and block name are removed; the ore type stays, so the tooltip
                // still names the last ore while the pointer spins and the highlight, which needs
                // a position, stops.
                tag.m_128473_(TAG_BLOCK_NAME);
                player.m_5661_(Component.m_237115_("message.orelocator.not_found")
                        .m_130940_(ChatFormatting.RED), true);

                // 找不到目标仍消耗少量耐久
                if (SimpleConfig.CONSUME_DURABILITY && level.f_46441_.m_188503_(4) == 0) { // 25%概率
                    // The random draw bounded by 4 equals 0 for one outcome in four, the 25% in
                    // the comment; a found target always costs one while the flag is on.
                    compass.m_41622_(1, player, p -> p.m_21190_(hand));
                }
            }

            // 更新扫描时间
            tag.m_128356_(TAG_LAST_SCAN, currentTime);
            // Both stamps are written whenever a scan was attempted, found or not, so a failed
            // search still starts the 60-tick cooldown; getLastScan reads LastScan.
            tag.m_128356_(TAG_COOLDOWN, currentTime);
        }

        // 返回成功结果
        return InteractionResultHolder.m_19090_(compass);
    }

    /**
     * 物品库存刻逻辑（每tick调用一次）
     *
     * 用于清理逻辑和状态更新：
     * 1. 检查目标矿石是否还存在
     * 2. 如果被挖掉，清除NBT数据
     *
     * @param stack 指南针物品
     * @param level 世界
     * @param entity 持有实体
     * @param slot 物品槽位
     * @param isSelected 是否手持选中
     */
    @Override
    public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean isSelected) {
        // The cast to ServerLevel below depends on this server-side check.
        if (level.f_46443_ || !(entity instanceof Player player)) {
            return; // 仅在服务端且为玩家时执行
        }

        CompoundTag tag = stack.m_41783_();
        // Compasses without a target skip all work, so the per-tick check costs only for tracking
        // ones.
        if (tag == null || !tag.m_128441_(TAG_TARGET)) {
            return; // 没有目标数据
        }

        // 获取目标位置
        long targetPos = tag.m_128454_(TAG_TARGET);
        // Runs for a tracking compass anywhere in the player's inventory, not only a held one.
        BlockPos target = BlockPos.m_122022_(targetPos);

        // 检查目标是否还存在
        if (!OreScanner.isOreStillThere((ServerLevel)level, target, tag.m_128461_(TAG_ORE_TYPE))) {
            // 目标已被挖掘，清除NBT数据
            tag.m_128473_(TAG_TARGET);
            // The ore type is kept, so getTarget now returns null and the next use with the same
            // mineral starts a fresh scan with null.
            tag.m_128473_(TAG_BLOCK_NAME);
            // 手持时显示提示
            if (player.m_21205_() == stack || player.m_21206_() == stack) {
                // Stacks are compared by identity, so the message appears only for the compass in
                // a hand; one elsewhere in the inventory loses its target silently.
                player.m_5661_(Component.m_237115_("message.orelocator.ore_mined")
                        .m_130940_(ChatFormatting.GRAY), true);
            }
        }
    }

    /**
     * 添加物品提示信息（鼠标悬停显示）
     *
     * 显示内容：
     * 1. 当前追踪的矿石类型
     * 2. 如果有目标位置，显示Y坐标
     * 3. 耐久度信息
     * 4. 使用说明
     *
     * @param stack 指南针物品堆
     * @param level 世界对象
     * @param tooltip 提示信息列表
     * @param flag 提示标志
     */
    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        // 检查是否有追踪数据
        CompoundTag tag = stack.m_41783_();

        // With no tag at all only the usage and author lines are added.
        if (tag != null) {
            // 显示当前追踪的矿石类型
            if (tag.m_128441_(TAG_ORE_TYPE)) {
                String oreType = tag.m_128461_(TAG_ORE_TYPE);

                // 优先显示具体方块名称
                if (tag.m_128441_(TAG_BLOCK_NAME)) {
                    String blockName = tag.m_128461_(TAG_BLOCK_NAME);
                    // Prefers the stored block name; when only the ore type remains, the key is
                    // "ore.orelocator." followed by the stored type string.
                    tooltip.add(Component.m_237110_("tooltip.orelocator.tracking_specific",
                            Component.m_237115_(blockName))
                            .m_130940_(ChatFormatting.AQUA));
                } else {
                    // 回退到通用矿石名称
                    tooltip.add(Component.m_237110_("tooltip.orelocator.tracking",
                            Component.m_237115_("ore.orelocator." + oreType))
                            .m_130940_(ChatFormatting.AQUA));
                }

                // 如果有目标位置，显示Y坐标
                if (tag.m_128441_(TAG_TARGET)) {
                    long targetPos = tag.m_128454_(TAG_TARGET);
                    BlockPos target = BlockPos.m_122022_(targetPos);
                    // Only the Y coordinate of the unpacked position is shown.
                    tooltip.add(Component.m_237110_("tooltip.orelocator.y_level", target.m_123342_())
                            .m_130940_(ChatFormatting.GRAY));
                }
            }

            // 显示耐久度信息
            int durability = stack.m_41776_() - stack.m_41773_();
            // Remaining uses are maximum minus current damage, e.g. 64 - 10 = 54, shown against
            // 64.
            tooltip.add(Component.m_237110_("tooltip.orelocator.durability",
                    durability, stack.m_41776_())
                    .m_130940_(ChatFormatting.GRAY));
        }

        // 添加使用说明（简洁的提示）
        tooltip.add(Component.m_237115_("tooltip.orelocator.usage")
                .m_130940_(ChatFormatting.DARK_GRAY));

        // 添加作者信息
        tooltip.add(Component.m_237115_("tooltip.orelocator.author")
                .m_130944_(ChatFormatting.DARK_GRAY, ChatFormatting.ITALIC));
    }

    /**
     * 检查物品是否可以附魔
     *
     * @param stack 指南针物品
     * @return 是否可附魔
     */
    public boolean m_8120_(ItemStack stack) {
        // Every compass stack is enchantable; which enchantments the table offers is narrowed by
        // canApplyAtEnchantingTable.
        return true;
    }

    /**
     * 获取附魔能力值
     *
     * @return 附魔能力值
     */
    public int getEnchantmentValue(ItemStack stack) {
        // Fixed enchantability used by the enchanting table for every compass stack.
        return 15;
    }

    /**
     * Only the two enchantments compared below pass; any other returns false.
     */
    public boolean canApplyAtEnchantingTable(ItemStack stack, Enchantment enchantment) {
        // 仅允许两种指定附魔
        return enchantment == Enchantments.f_44986_ ||
               enchantment == Enchantments.f_44962_;
    }

    /**
     * 获取指南针旋转角度
     *
     * 当追踪矿石时，指针稳定指向目标方向
     * 如果没有追踪目标，指针持续旋转
     *
     * @param world 世界对象
     * @param stack 指南针物品
     * @param entity 持有实体
     * @return 旋转角度（0.0-1.0）
     */
    public static float getCompassAngle(Level world, ItemStack stack, @Nullable Entity entity) {
        // A stored target with a null holder falls through to spinning, not to 0; 0 comes only
        // with no world.
        CompoundTag tag = stack.m_41783_();

        // 检查是否有追踪目标
        if (tag != null && tag.m_128441_(TAG_TARGET)) {
            long targetPos = tag.m_128454_(TAG_TARGET);
            BlockPos target = BlockPos.m_122022_(targetPos);

            if (entity != null && world != null) {
                // 计算目标方向（相对于玩家）
                return calculateAngleToTarget(entity, target);
            }
        }

        // 没有目标时使用旋转角度
        if (world != null) {
            return getRotatingAngle(world);
        }

        return 0.0f;
    }

    /**
     * 计算指向目标的角度（私有辅助方法）
     *
     * - 根据玩家位置与目标方块中心计算方向
     * - Math.atan2返回弧度，转换为度数后减去玩家朝向
     * - 结果标准化到0-1范围
     *
     * @param entity 玩家实体
     * @param target 目标位置
     * @return 角度值（0.0-1.0）
     */
    private static float calculateAngleToTarget(Entity entity, BlockPos target) {
        // 获取玩家位置
        double playerX = entity.m_20185_();
        double playerZ = entity.m_20189_();
        // Yaw is in degrees, so the difference below is taken in degrees too.
        float playerYaw = entity.m_146908_(); // 玩家朝向

        // 目标位置（方块中心）
        double targetX = target.m_123341_() + 0.5;
        // Aims at the block centre; Y is ignored, so the pointer only turns horizontally.
        double targetZ = target.m_123343_() + 0.5;

        // 计算向量差
        double dx = playerX - targetX;
        double dz = playerZ - targetZ;

        // 计算角度（弧度）
        double angleRad = Math.atan2(dz, dx);

        // 转换为度数并调整坐标系
        double angleDeg = angleRad * 180.0 / Math.PI;
        double adjustedAngleDeg = angleDeg - 90.0; // 调整起始角度
        // Example: player at (0.5, 10.5), target block (0, 0) with centre (0.5, 0.5) gives dx 0,
        // dz 10, atan2 90°, adjusted 0°; with yaw 0 the delta is 0 and the result is (0 + 180) /
        // 360 = 0.5.
        double deltaAngleDeg = adjustedAngleDeg - playerYaw;

        // 标准化到-180到180度
        deltaAngleDeg = Mth.m_14175_(deltaAngleDeg);

        // 标准化到0-1范围
        float normalizedAngle = (float) ((deltaAngleDeg + 180.0) / 360.0);

        // 处理边界情况
        normalizedAngle = normalizedAngle % 1.0f;
        // A delta of +180 gives 1.0, which the modulo turns into 0 so both ends of the range meet;
        // the negative check guards the wrap.
        if (normalizedAngle < 0) {
            normalizedAngle += 1.0f;
        }

        return normalizedAngle;
    }

    /**
     * 获取旋转角度（用于未追踪时的旋转）- 使用正向旋转
     *
     * @param level 世界对象
     * @return 角度值（0.0-1.0），正值
     */
    private static float getRotatingAngle(Level level) {
        // 获取游戏时间
        long time = level.m_46467_();

        // 每20刻（1秒）转一圈，使用正向旋转
        return (time * 0.05f) % 1.0f;
    }

    /**
     * 获取翻转后的指针角度
     *
     * 当指针指向相反时使用此方法
     * 通过调整角度值确保指针正确指向目标
     *
     * @param world 世界对象
     * @param stack 指南针物品
     * @param entity 持有实体
     * @return 修正后的角度值（0.0-1.0）
     */
    public static float getCompassAngleFixed(Level world, ItemStack stack, @Nullable Entity entity) {
        // 使用原始方法获取角度，然后翻转：1.0 - 原始角度
        return 1.0f - getCompassAngleOriginal(world, stack, entity);
    }

    /**
     * 原始角度计算方法（私有）
     *
     * @param world 世界对象
     * @param stack 指南针物品
     * @param entity 持有实体
     * @return 原始角度值（0.0-1.0）
     */
    private static float getCompassAngleOriginal(Level world, ItemStack stack, @Nullable Entity entity) {
        // Makes the same target-or-spin choice as getCompassAngle; the public method above returns
        // 1 minus this, so 0.25 becomes 0.75 and the pointer turns the other way.
        CompoundTag tag = stack.m_41783_();

        // 检查是否有追踪目标
        if (tag != null && tag.m_128441_(TAG_TARGET)) {
            long targetPos = tag.m_128454_(TAG_TARGET);
            BlockPos target = BlockPos.m_122022_(targetPos);

            if (entity != null && world != null) {
                // 计算目标方向（相对于玩家）
                return calculateAngleToTarget(entity, target);
            }
        }

        // 没有目标时使用旋转角度
        return getRotatingAngle(world);
    }

    /**
     * 获取最后扫描时间
     */
    private long getLastScan(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        // A missing tag or key reads as 0, the base the cooldown check in use subtracts from.
        return tag != null && tag.m_128441_(TAG_LAST_SCAN) ?
                tag.m_128454_(TAG_LAST_SCAN) : 0;
    }

    /**
     * 获取目标位置（公开方法）
     *
     * 用于渲染高亮
     *
     * @param stack 指南针物品
     * @return 目标位置，如果没有则返回null
     */
    public static @Nullable BlockPos getTarget(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        // Null when the stack is untagged or the target was cleared by use or the tick; use and
        // the highlight read null as no current target.
        if (tag != null && tag.m_128441_(TAG_TARGET)) {
            return BlockPos.m_122022_(tag.m_128454_(TAG_TARGET));
        }
        return null;
    }

    /**
     * 获取矿石类型（公开方法）
     *
     * @param stack 指南针物品
     * @return 矿石类型，如果没有则返回null
     */
    public static @Nullable String getOreType(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        // The ore type survives target clearing, so this can be non-null while getTarget returns
        // null.
        if (tag != null && tag.m_128441_(TAG_ORE_TYPE)) {
            return tag.m_128461_(TAG_ORE_TYPE);
        }
        return null;
    }

    /**
     * 获取方块名称（公开方法）
     *
     * @param stack 指南针物品
     * @return 方块名称，如果没有则返回null
     */
    public static @Nullable String getBlockName(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        // Written only alongside the target and removed with it in both places, so it is null
        // whenever getTarget is null.
        if (tag != null && tag.m_128441_(TAG_BLOCK_NAME)) {
            return tag.m_128461_(TAG_BLOCK_NAME);
        }
        return null;
    }
}
