/*
 * Value holder for a filter item's text, color and id, all filled by its single constructor.
 */
package com.milelia.murdermystery.module.multiroom.model;

public class NoteFilterItemModel {
    public String value;
    public int color;
    public int id;

    public NoteFilterItemModel(String itemValue, int color, int id) {
        this.value = itemValue;
        this.color = color;
        this.id = id;
    }
}
