package com.milelia.murdermystery.module.shop.model;

/**
 * One payment channel row: its name and icon (resource ids) and whether it is chosen.
 */
public class LocalPayData {
    public int nameRes;
    public int drawableRes;
    public boolean choose;
}
