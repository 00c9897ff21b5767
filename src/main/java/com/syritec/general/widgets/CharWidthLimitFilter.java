/*
 * Limits an edit field's input to a width budget in which characters with code up to 255 count one
 * and all others count two, keeping only the part of the typed text that fits. Returning null
 * accepts the edit unchanged.
 */
package com.syritec.general.widgets;

import android.text.InputFilter;
import android.text.Spanned;

/*** 输入框中一个汉字为两个英文字符长度的限制 */
public class CharWidthLimitFilter implements InputFilter {

    private int maxWidth;


    public CharWidthLimitFilter(int maxWidth) {
        super();
        this.maxWidth = maxWidth;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        int destCount = 0;
        int i = 0;
        while (destCount <= maxWidth && i < dest.length()) {
            if (i < dstart || i >= dend) {
                destCount += (dest.charAt(i) & 0xffff) <= 255 ? 1 : 2;
            }
            i++;
        }
        if (destCount > maxWidth) {
            return dest.subSequence(0, i - 1);//返回满足长度限制的文本
        }

        int sourceCount = 0;
        i = 0;
        // Example with maxWidth 4, existing "ab" (width 2) and typed "中文": the first character
        // brings the total to 4, the second to 6, so only "中" is kept.
        while (destCount + sourceCount <= maxWidth && i < source.length()) {
            sourceCount += (source.charAt(i++) & 0xffff) <= 255 ? 1 : 2;
        }
        if (destCount + sourceCount > maxWidth) {
            return source.subSequence(0, i - 1);//返回满足长度限制的文本
        }
        return null;
    }
}
