// Stand-in for the IM service SDK (not rebuilt): splits text into tokens, Chinese characters as pinyin (through pinyin4j).
package com.hyphenate.util;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.util.ArrayList;

public class HanziToPinyin {
    private static final HanziToPinyin instance = new HanziToPinyin();
    private final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

    public static class Token {
        public static final int LATIN = 1;
        public static final int PINYIN = 2;
        public static final int UNKNOWN = 3;

        public int type;
        /** The text as written. */
        public String source;
        /** The text as letters: pinyin in upper case for Chinese, as written otherwise. */
        public String target;

        public Token(int type, String source, String target) {
            this.type = type;
            this.source = source;
            this.target = target;
        }
    }

    private HanziToPinyin() {
        format.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    public static HanziToPinyin getInstance() {
        return instance;
    }

    /**
     * One PINYIN token per Chinese character; runs of Latin letters and digits make one LATIN
     * token and runs of anything else one UNKNOWN token; spaces only split runs.
     */
    public ArrayList<Token> get(String input) {
        ArrayList<Token> tokens = new ArrayList<>();
        if (input == null) {
            return tokens;
        }
        StringBuilder run = new StringBuilder();
        int runType = 0;
        for (int i = 0; i < input.length(); i++) {
            char c = input.charAt(i);
            String pinyin = pinyinOf(c);
            int type = pinyin != null ? Token.PINYIN : c < 128 ? Token.LATIN : Token.UNKNOWN;
            if (c == ' ' || type == Token.PINYIN || type != runType) {
                if (run.length() > 0) {
                    tokens.add(new Token(runType, run.toString(), run.toString()));
                    run.setLength(0);
                }
            }
            if (c == ' ') {
                runType = 0;
            } else if (type == Token.PINYIN) {
                tokens.add(new Token(Token.PINYIN, String.valueOf(c), pinyin));
                runType = 0;
            } else {
                run.append(c);
                runType = type;
            }
        }
        if (run.length() > 0) {
            tokens.add(new Token(runType, run.toString(), run.toString()));
        }
        return tokens;
    }

    private String pinyinOf(char c) {
        try {
            String[] readings = PinyinHelper.toHanyuPinyinStringArray(c, format);
            return readings == null || readings.length == 0 ? null : readings[0];
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            return null;
        }
    }
}
