package com.milelia.murdermystery.model;

/**
 * 此项为往期精选、下期预告
 *
 */
public class LocalIndexWorldModel {
}
