package com.milelia.murdermystery.easeui.domain;

/**
 * A big expression (sticker): the picture shown in the input menu, its name, which is sent as the
 * message text, and the identity code carried in the message's expression attribute.
 */
public class Emojicon {
    private final int icon;
    private final String name;
    private final String identityCode;

    public Emojicon(int icon, String name, String identityCode) {
        this.icon = icon;
        this.name = name;
        this.identityCode = identityCode;
    }

    public int getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public String getIdentityCode() {
        return identityCode;
    }
}
