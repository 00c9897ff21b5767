package com.syritec.voice.event;

/**
 * Event carrying the banner image of a rank list, for the rank type and period tab it belongs to.
 */
public class TopBannerEvent {
    public final String imageUrl;
    public final int rankType;
    public final int tabIndex;

    public TopBannerEvent(String imageUrl, int rankType, int tabIndex) {
        this.imageUrl = imageUrl;
        this.rankType = rankType;
        this.tabIndex = tabIndex;
    }
}
