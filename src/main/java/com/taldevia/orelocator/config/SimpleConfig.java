package com.taldevia.orelocator.config;

/**
 * 简单配置类
 *
 * 功能：
 * 1. 定义扫描范围
 * 2. 定义冷却时间
 * 3. 定义高亮开关
 *
 * 注意：不使用Forge配置系统，配置项直接硬编码
 */
public class SimpleConfig {

    /** 扫描范围 */
    public static final int SCAN_RANGE = 3;

    /** 冷却时间（游戏刻） */
    public static final int COOLDOWN_TICKS = 60;

    /** 是否显示高亮 */
    public static final boolean SHOW_HIGHLIGHT = true;

    /** 是否消耗耐久 */
    public static final boolean CONSUME_DURABILITY = true;
}
