package com.milelia.murdermystery.model;

/**
 * 用于显示CP墙图墙
 *
 */
public class LocalIndexCPWallModel {
}
