package com.syritec.voice.model;

/**
 * <p>
 * 你画我猜词数据
 */
public class DrawGameWordsModel {
    /**
     * wordType is a free string. Only "word" and "idiom" are listed, and nothing enforces them.
     */
    public long wordId;// 词语id
    public String wordType;// 词语类型(word-词语,idiom-成语)
    public String word;// 词语名称
}
