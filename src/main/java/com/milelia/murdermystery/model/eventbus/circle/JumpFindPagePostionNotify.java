package com.milelia.murdermystery.model.eventbus.circle;

/**
 * Asks the main screen to open the discovery tab at the given page.
 */
public class JumpFindPagePostionNotify {
    private final int position;

    public JumpFindPagePostionNotify(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
