package com.milelia.murdermystery.utils;

/**
 * 文本模型接口
 */
public interface TextHolder {
    /**
     * 获取文本内容
     *
     * @return 当前文本
     */
    String getText();

    /**
     * 设置文本内容
     *
     * @param text 文本
     */
    void setText(String text);
}
