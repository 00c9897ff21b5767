/*
 * Bundles an author's id, name, avatar and gender as public fields, so readers use them directly
 * with no getters.
 */
package com.milelia.murdermystery.model.eventbus.room;

public class ShowSendGiftToAuthorTipDialogNotify {

    public String authorId;
    public String authorName;
    public String authorAvatar;
    /**
     * An int whose values this class does not interpret.
     */
    public int gender;

    public ShowSendGiftToAuthorTipDialogNotify(String authorId, String authorName, String authorAvatar, int gender) {
        this.authorId = authorId;
        this.authorName = authorName;
        this.authorAvatar = authorAvatar;
        this.gender = gender;
    }

}
