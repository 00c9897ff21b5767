package com.syritec.general.widgets.guide;

/**
 * Describe: 新手引导页面常量
 */
public class GuideConstants {
    /**
     * 默认透明度
     */
    public static final int DEFAULT_ALPHA = 0xDD;
}
