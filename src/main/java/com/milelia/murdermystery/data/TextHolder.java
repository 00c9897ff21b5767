/*
 * Wraps a single public text string, set by the constructor.
 */
package com.milelia.murdermystery.data;

public class TextHolder {
    public String text;

    public TextHolder(String text){
        this.text=text;
    }
}
