package com.taldevia.orelocator.item;

/**
 * 指南针物品属性占位类
 *
 * 物品属性的实际注册位于ClientSetup类中
 */
public class OreLocatorCompassProperties {
}
