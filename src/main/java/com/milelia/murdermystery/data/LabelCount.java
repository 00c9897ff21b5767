/*
 * Pairs a display name with an integer count, both public fields set by the constructor.
 */
package com.milelia.murdermystery.data;

public class LabelCount {
    public String name;
    public int count;

    public LabelCount(String name, int count){
        this.name=name;
        this.count=count;
    }
}
