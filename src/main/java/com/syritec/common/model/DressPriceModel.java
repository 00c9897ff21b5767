/*
 * Data holder for one price option of a dress; it has no behavior.
 */
package com.syritec.common.model;

public class DressPriceModel {

    public String dateDesc;
    public int price;
    public int id;
    public int validTime;
    public int diamondPrice;
    public int dressId;
}
