/*
 * Finds the nearest block of a chosen ore type around a center position by reading the level's
 * block states, and keeps a shared, time-stamped record of past results so that recorded positions
 * are favored in later scans. scanForOres first re-checks a caller-supplied target through
 * isOreStillThere and findCloserOreInRadius. If that gives no answer, it runs up to three ring
 * scans of growing radius in scanInRadius, each bounded vertically by getHeightRangeForOre and
 * ordered by getVerticalSearchOrder. Found positions are stamped in targetHistory. isOreStillThere
 * drops records whose block no longer matches, cleanupHistory drops stale ones, and
 * getAllOresInRange offers a distance-sorted survey.
 */
package com.taldevia.orelocator.server;

import com.taldevia.orelocator.util.MineralMapping;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class OreScanner {
    private static final Map<UUID, CacheEntry> playerCache = new HashMap<>();
    /**
     * Maps a position to the level's m_46467_ value at the time a staged scan in scanForOres
     * returned it, and scanInRadius scores these positions at 0.8 of their distance. The map is
     * static and keyed by position only, so it is shared by every level and caller.
     */
    private static final Map<BlockPos, Long> targetHistory = new HashMap<>(); // 记录目标方块

    public static final int SCAN_RANGE = 3; // 扫描范围（区块）
    public static final int COOLDOWN_TICKS = 60; // 3秒冷却
    public static final boolean ENABLE_HIGHLIGHT = true;

    /**
     * Returns the chosen ore position or null, and an unknown ore type yields null at once because
     * its block list is empty. A still-present currentTarget is kept unless a strictly closer ore
     * exists within 16 columns each way. If the target is farther than 16 blocks and nothing
     * closer turns up, the staged scan runs as if there were no target.
     */
    public static @Nullable BlockPos scanForOres(ServerLevel level, BlockPos center, String oreType,
                                                 int chunkRange, @Nullable BlockPos currentTarget) {

        List<Block> targetBlocks = MineralMapping.getBlocksForOreType(oreType);
        if (targetBlocks.isEmpty()) return null;

        // 如果有当前目标，直接检查是否还在
        if (currentTarget != null && isOreStillThere(level, currentTarget, oreType)) {
            double currentDistance = calculate3DDistance(center, currentTarget);
            // 寻找更近的新目标
            BlockPos closerOre = findCloserOreInRadius(level, center, targetBlocks, currentDistance, 16);
            // The closer-ore search is seeded with currentDistance, so only ores strictly nearer
            // than the current target can replace it, and such a replacement is returned without
            // being stamped in targetHistory.
            if (closerOre != null) return closerOre;
            // Example: a target 12 blocks away with nothing nearer is returned unchanged, while
            // one 20 blocks away falls through to the staged scan below.
            if (currentDistance <= 16) return currentTarget;
            // 当前目标太远，重新扫描
        }

        // 分阶段扫描 - 最终半径按区块倍数
        int range = chunkRange * 16;

        // Stages stop at the first hit. The first covers radius 32 at every ring and column, the
        // second radius 64 sampling every second one, and the third chunkRange times 16 (48 for a
        // chunkRange of 3) sampling every third, with heights in plain bottom-up order.
        BlockPos nearest = scanInRadius(level, center, targetBlocks, 32, 1, true); // 先垂直优先扫描
        if (nearest == null) {
            nearest = scanInRadius(level, center, targetBlocks, 64, 2, true); // 加大范围再扫一次
        }
        if (nearest == null) {
            nearest = scanInRadius(level, center, targetBlocks, range, 3, false); // 普通全范围扫描
        }

        // 记录目标位置（让目标有”粘性”）
        if (nearest != null) {
            // Stamping the result gives it the 0.8 weighting in later scans until cleanupHistory
            // finds the stamp more than 6000 units old or isOreStillThere finds the block gone,
            // and a repeat find overwrites the stamp.
            targetHistory.put(nearest, level.m_46467_());

            // 简化调试
            double distance = calculate3DDistance(center, nearest);
            // Debug output goes to standard output with the distance rounded to one decimal.
            System.out.println("[OreScanner] 找到 " + oreType + " 矿石在距离: " + String.format("%.1f", distance) + " 格");
        }

        return nearest;
    }

    /**
     * 在指定半径内扫描矿石
     * @param level 当前世界
     * @param center 扫描中心点
     * @param targetBlocks 目标方块列表
     * @param radius 搜索半径
     * @param step 搜索步长（影响精度和性能）
     * @param prioritizeVertical 是否优先垂直搜索（true为优先，false为均匀搜索）
     * @return 最近矿石位置，未找到则返回null
     */
    private static @Nullable BlockPos scanInRadius(ServerLevel level, BlockPos center, List<Block> targetBlocks,
                                                 int radius, int step, boolean prioritizeVertical) {
        BlockPos nearest = null;
        // Starting at Double.MAX_VALUE makes the first matching block always become the candidate.
        double nearestDistance = Double.MAX_VALUE;

        // 获取玩家附近的Y轴搜索范围
        int[] heightRange = getHeightRangeForOre(level, center);
        int minY = heightRange[0];
        int maxY = heightRange[1];

        // 垂直优先搜索逻辑
        int startY = prioritizeVertical ? center.m_123342_() : minY;
        // The square bounds equal the outermost ring, so with radius 32 and a center x of 100 the
        // columns run from 68 to 132.
        int minX = center.m_123341_() - radius;
        int maxX = center.m_123341_() + radius;
        int minZ = center.m_123343_() - radius;
        int maxZ = center.m_123343_() + radius;

        // 由内向外逐圈扫描
        for (int currentRadius = 0; currentRadius <= radius; currentRadius += step) {
            // X-Z平面扫描
            for (int dx = -currentRadius; dx <= currentRadius; dx += step) {
                // Rings grow by step, and within a ring only cells on its edge (|dx| or |dz| equal
                // to currentRadius) are checked, so each sampled column is visited once per scan.
                // With step 2 the rings are 0, 2, 4 and so on, and ring 2 samples dx and dz only
                // from {-2, 0, 2}.
                for (int dz = -currentRadius; dz <= currentRadius; dz += step) {
                    // 只处理当前半径边界上的点，避免重复检查
                    if (Math.abs(dx) == currentRadius || Math.abs(dz) == currentRadius) {
                        int x = center.m_123341_() + dx;
                        int z = center.m_123343_() + dz;

                        // 边界检查，确保不超出扫描半径
                        if (x < minX || x > maxX || z < minZ || z > maxZ) continue;

                        // 生成Y轴扫描顺序（垂直优先或均匀）
                        int[] yOrder = prioritizeVertical ?
                                getVerticalSearchOrder(startY, minY, maxY) :
                                new int[maxY-minY+1];
                        // In the non-vertical mode every column lists heights from minY upward,
                        // one entry per height.
                        if (!prioritizeVertical) {
                            for (int i = 0; i < yOrder.length; i++) {
                                yOrder[i] = minY + i;
                            }
                        }

                        // 按顺序扫描Y轴层
                        for (int y : yOrder) {
                            BlockPos pos = new BlockPos(x, y, z);
                            // Positions for which level.m_46749_ returns false are skipped without
                            // reading a block state.
                            if (!level.m_46749_(pos)) continue;

                            BlockState state = level.m_8055_(pos);
                            if (targetBlocks.contains(state.m_60734_())) {
                                double distance = calculate3DDistance(center, pos);

                                // 目标粘性加成
                                if (targetHistory.containsKey(pos)) {
                                    // Recorded positions count at 0.8 of their distance, so a
                                    // recorded ore 10 blocks away scores 8, beats an unrecorded
                                    // one at 9, and also triggers the immediate return below.
                                    distance *= 0.8;
                                }

                                // Only a strictly smaller score wins, so among equal scores the
                                // first one visited is kept, and any winner scoring 8 or less ends
                                // the whole scan at once.
                                if (distance < nearestDistance) {
                                    nearestDistance = distance;
                                    // After a match the column is left. In vertical mode this
                                    // happens at the first match, since heights are visited
                                    // nearest-first. In bottom-up mode it happens only once the
                                    // match is at or above the center's y, because lower matches
                                    // are farther than later ones up to that height.
                                    nearest = pos;

                                    // 找到近距离矿石直接返回
                                    if (distance <= 8) return nearest;
                                }

                                // 该列找到矿石后不再检查其余高度（自下而上时，玩家高度以下的还要往上找更近的）
                                if (prioritizeVertical || y >= center.m_123342_()) break;
                            }
                        }
                    }
                }
            }

            // 如果已找到矿石，且已经扫描了一定范围，提前终止搜索
            if (nearest != null && currentRadius >= 16) break;
        }

        // After each ring the scan ends once something is found and currentRadius has reached 16,
        // so with step 3 it stops after ring 18 at the earliest. Otherwise it runs to the full
        // radius and returns null if nothing matched.
        return nearest;
    }

    // 在较小范围内查找比当前目标更近的矿石
    private static @Nullable BlockPos findCloserOreInRadius(ServerLevel level, BlockPos center,
                                                          List<Block> targetBlocks, double currentDistance, int radius) {
        BlockPos closest = null;
        // Seeding with currentDistance makes the result null unless some ore is strictly closer,
        // and the current target itself, being at exactly that distance, can never be returned.
        double closestDistance = currentDistance;

        // Unlike scanInRadius, this walks the full square of (2 × radius + 1)² columns with no
        // stepping, no stickiness weighting and no early return; radius 16 means 33 × 33 = 1089
        // columns.
        for (int dx = -radius; dx <= radius; dx++) {
            for (int dz = -radius; dz <= radius; dz++) {
                // 遍历整个相关Y轴高度寻找更近目标
                int[] heightRange = getHeightRangeForOre(level, center);
                // Heights run bottom-up, so matches below the center's y never end the column
                // early.
                for (int y = heightRange[0]; y <= heightRange[1]; y++) {
                    BlockPos pos = new BlockPos(
                        center.m_123341_() + dx,
                        y,
                        center.m_123343_() + dz
                    );

                    if (!level.m_46749_(pos)) continue;

                    BlockState state = level.m_8055_(pos);
                    if (targetBlocks.contains(state.m_60734_())) {
                        double distance = calculate3DDistance(center, pos);

                        if (distance < closestDistance) {
                            closestDistance = distance;
                            closest = pos;
                        }
                        // 该列在玩家高度及以上找到矿石后，更高处只会更远，跳出内层循环，继续下一个(x,z)位置
                        if (y >= center.m_123342_()) break;
                    }
                }
            }
        }

        return closest;
    }

    // 3D距离计算
    private static double calculate3DDistance(BlockPos pos1, BlockPos pos2) {
        double dx = pos1.m_123341_() - pos2.m_123341_();
        double dy = pos1.m_123342_() - pos2.m_123342_();
        double dz = pos1.m_123343_() - pos2.m_123343_();
        // Euclidean distance over the three coordinate differences; positions 3 apart on one axis
        // and 4 on another give 5.0.
        return Math.sqrt(dx * dx + dy * dy + dz * dz);
    }

    // 获取垂直优先搜索顺序
    private static int[] getVerticalSearchOrder(int centerY, int minY, int maxY) {
        // Builds an outward order starting at centerY and alternating above and below, so centerY
        // 10 with minY 8 and maxY 11 gives 10, 11, 9, 8. centerY is added without a range check,
        // and the loop ends at the first offset where neither side fits.
        List<Integer> order = new ArrayList<>();
        order.add(centerY); // 玩家当前高度作为起点

        int offset = 1;
        while (true) {
            boolean added = false;
            // 向上搜索
            if (centerY + offset <= maxY) {
                order.add(centerY + offset);
                added = true;
            }
            // 向下搜索
            if (centerY - offset >= minY) {
                order.add(centerY - offset);
                added = true;
            }
            if (!added) break;
            offset++;
        }

        return order.stream().mapToInt(i -> i).toArray();
    }

    /**
     * 获取Y轴搜索范围：玩家上下64格，并限制在世界高度内
     */
    private static int[] getHeightRangeForOre(ServerLevel level, BlockPos center) {
        // The window is clamped to the level bounds from m_141937_ and m_151558_, so with bounds 0
        // and 255 and a center y of 30 it returns {0, 94}.
        int minY = level.m_141937_();
        int maxY = level.m_151558_();

        // 限制高度范围以提高性能，仅在玩家上下64格范围内搜索
        int playerY = center.m_123342_();
        int searchRange = 64; // 在玩家上下64格范围内搜索Y轴
        int startY = Math.max(minY, playerY - searchRange);
        int endY = Math.min(maxY, playerY + searchRange);
        
        return new int[]{startY, endY};
    }

    // 检查目标是否还存在
    public static boolean isOreStillThere(ServerLevel level, BlockPos pos, String oreType) {
        // A null position, or one where level.m_46749_ is false, reports false without touching
        // targetHistory. An unknown ore type has an empty block list, so it reports false and
        // drops the record.
        if (pos == null) return false;
        if (!level.m_46749_(pos)) return false;

        BlockState state = level.m_8055_(pos);
        List<Block> targetBlocks = MineralMapping.getBlocksForOreType(oreType);
        boolean isThere = targetBlocks.contains(state.m_60734_());

        if (!isThere) {
            // 目标已被挖掘，从历史中移除
            targetHistory.remove(pos);
        }

        return isThere;
    }

    // 清理过期的目标记录
    public static void cleanupHistory(ServerLevel level) {
        // Runs every level tick through ModServerEvents, and a record survives while its
        // difference from this level's m_46467_ value is at most 6000, so one stamped at 1000 is
        // removed once the value exceeds 7000.
        long currentTime = level.m_46467_();
        // 删除超过5分钟的记录
        targetHistory.entrySet().removeIf(entry ->
                currentTime - entry.getValue() > 6000 // 5分钟
        );
    }

    // 缓存条目类
    private static class CacheEntry {
        final BlockPos target;
        final String oreType;
        final long timestamp;

        CacheEntry(BlockPos target, String oreType, long timestamp) {
            this.target = target;
            this.oreType = oreType;
            this.timestamp = timestamp;
        }
    }

    // 获取所有周围矿石
    public static List<BlockPos> getAllOresInRange(ServerLevel level, BlockPos center,
                                                  String oreType, int maxDistance) {
        List<BlockPos> results = new ArrayList<>();
        List<Block> targetBlocks = MineralMapping.getBlocksForOreType(oreType);

        // An unknown ore type returns an empty list.
        if (targetBlocks.isEmpty()) return results;

        int[] heightRange = getHeightRangeForOre(level, center);

        // Samples every second column in x and z out to maxDistance each way, keeping only
        // positions no farther than maxDistance, so results lie in a sphere; maxDistance 0 checks
        // just the center column.
        for (int dx = -maxDistance; dx <= maxDistance; dx += 2) {
            for (int dz = -maxDistance; dz <= maxDistance; dz += 2) {
                for (int y = heightRange[0]; y <= heightRange[1]; y ++) {
                    BlockPos pos = new BlockPos(
                        center.m_123341_() + dx,
                        y,
                        center.m_123343_() + dz
                    );

                    if (level.m_46749_(pos) && calculate3DDistance(center, pos) <= maxDistance) {
                        BlockState state = level.m_8055_(pos);
                        if (targetBlocks.contains(state.m_60734_())) {
                            results.add(pos);
                            // Heights go upward, so each column contributes at most one position,
                            // the lowest match within range.
                            break; // 找到第一个符合条件的方块后跳出内层循环
                        }
                    }
                }
            }
        }

        // 按距离排序
        results.sort((a, b) -> {
            // Sorted nearest first, with distances recomputed on each comparison.
            double distA = calculate3DDistance(center, a);
            double distB = calculate3DDistance(center, b);
            return Double.compare(distA, distB);
        });

        return results;
    }
}
