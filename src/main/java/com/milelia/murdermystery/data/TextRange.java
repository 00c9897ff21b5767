/*
 * Pairs a name with a count and a limit, all public fields set by the constructor.
 */
package com.milelia.murdermystery.data;

public class TextRange {
    public String name;
    public int count;
    public int limit;

    public TextRange(String name, int count, int limit){
        this.name=name;
        this.count=count;
        this.limit=limit;
    }
}
