/*
 * Holds a rule text content alongside a replacement string.
 */
package com.milelia.murdermystery.model;

/**
 * 这个model是返给游戏前的一个实体类（规则详解） 规则音效文本
 *
 */
public class ScriptRuleModel {
    public String content;
    public String replaceContent;
}
