/*
 * Static text helpers for three jobs: stripping whitespace and regex matches, formatting numbers
 * into grouped or compact strings with DecimalFormat, and building colored or sized spans for
 * Android text. buildStyledText fills an all-zero style array and hands off to
 * buildStyledTextFull, and formatCompactLong routes through formatCompactNumber; the other methods
 * stand alone. No state is shared, and several helpers turn null or empty input into an empty
 * string or collection.
 */
package com.milelia.murdermystery.utils;

import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import java.io.UnsupportedEncodingException;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 文本格式化辅助工具类，提供文本类型转化、渲染优化和精简
 */
public class TextFormatUtils {

    /**
     * 正则过滤需要删除的字符
     *
     * @param originalText 原始字符串，可为空
     * @param regex        正则表达式（可用|表示or）
     * @return 精简后字符串，既是移除指定字符与空格后的结果
     */
    public static String removeRegexAndWhitespace(String originalText, String regex) {
        if (TextUtils.isEmpty(originalText)) {
            return "";
        }

        // The caller's pattern is OR'ed with \s*, so matches of either are removed; an invalid
        // regex throws PatternSyntaxException. Example: regex "-" turns "a - b" into "ab".
        String regexWithSpace = regex + "|\\s*";
        Pattern p = Pattern.compile(regexWithSpace);
        Matcher m = p.matcher(originalText);
        String after = m.replaceAll("");

        return after;
    }

    /**
     * 逗号分割整数，如100,000,000
     *
     * @return 渲染为数字格式的字符串
     */
    public static String formatWithThousands(String originalString) {
        // Double.parseDouble throws on non-numeric text; the pattern keeps no decimals and rounds
        // half-even, so "1234567.5" becomes "1,234,568" and "100000000" becomes "100,000,000".
        DecimalFormat df = new DecimalFormat(",###");
        return df.format(Double.parseDouble(originalString));
    }

    /**
     * 给指定字符串的颜色渲染结果
     *
     * @param originalString 待渲染的原始字符串
     * @param color          渲染的颜色
     * @return 渲染后的字符串
     */
    public static SpannableStringBuilder colorize(CharSequence originalString, int color) {
        SpannableStringBuilder builder = new SpannableStringBuilder(originalString);
        // A color of 0 skips the span and returns the text unstyled, so fully transparent black
        // cannot be applied through this method.
        if (color != 0) {
            builder.setSpan(new ForegroundColorSpan(color), 0, originalString.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    /**
     * 给指定字符串high light颜色渲染结果
     *
     * @param originalString 待渲染的原始字符串
     * @param subString      被high light的字符
     * @param color          渲染的颜色
     * @return 渲染后的字符串
     */
    public static SpannableString highlightChars(String originalString, String subString, int color) {
        if (originalString == null) {
            originalString = "";
        }
        SpannableString spanText = new SpannableString(originalString);
        if (TextUtils.isEmpty(originalString) || TextUtils.isEmpty(subString)) {
            return spanText;
        }
        // Each character of subString is highlighted separately at every place it occurs, not as a
        // whole substring: "banana" with "an" colors positions 1, 3, 5 for 'a' and 2, 4 for 'n'.
        // Repeated characters in subString add duplicate spans.
        for (char ch : subString.toCharArray()) {
            String token = String.valueOf(ch);
            int start = 0;
            int end = 0;
            while (start >= 0) {
                start = originalString.indexOf(token, end);
                if (start < 0) {
                    break;
                }
                end = start + token.length();
                spanText.setSpan(new ForegroundColorSpan(color), start, end,
                        Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }
        }
        return spanText;
    }

    /**
     * 将属于多个的数转为简短的表示
     *
     * @param d 待处理的数
     * @return 简短表示
     */
    public static String formatCompactNumber(double d) {
        String ret = "0";
        DecimalFormat df = new DecimalFormat("#.##");
        // FLOOR rounding truncates, so 9999.999 prints as "9999.99" and never rounds up to
        // "10000".
        df.setRoundingMode(RoundingMode.FLOOR);
        if (d < 0) {
            // Negatives are formatted by absolute value with a minus sign prefixed, e.g. -123456
            // gives "-12.34W".
            return "-" + formatCompactNumber(-d);
        }
        if (d <= 9999 && d >= 0) {
            ret = df.format(d);
            return ret;
        } else if (d > 9999 && d <= 99999999) {
            // Values above 9999 up to 99,999,999 are shown in units of 10,000 with suffix W. The
            // string copy keeps at most five characters, stopping before a decimal point at index
            // 4: 123456 becomes 12.3456, cut to "12.34", giving "12.34W"; 12345678 becomes
            // 1234.5678, cut to "1234", giving "1234W".
            d = d / 10000;
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < Math.min(5, String.valueOf(d).length()); i++) {
                if (i == 4 && String.valueOf(d).charAt(i) == '.') {
                    break;
                }
                sb.append(String.valueOf(d).charAt(i));
            }
            ret = df.format(Double.parseDouble(sb.toString())) + "W";
        } else {
            // Anything above 99,999,999 is shown in units of 100,000,000 with suffix E, trimmed
            // the same way: 1,500,000,000 gives 15.0, formatted as "15E".
            d = d / 100000000;
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < Math.min(5, String.valueOf(d).length()); i++) {
                if (i == 4 && String.valueOf(d).charAt(i) == '.') {
                    break;
                }
                sb.append(String.valueOf(d).charAt(i));
            }
            ret = df.format(Double.parseDouble(sb.toString())) + "E";
        }
        return ret;
    }

    /**
     * 将long数转为简短的表示
     *
     * @param l 待处理的数
     * @return 简短表示
     */
    public static String formatCompactLong(long l) {
        // The long goes through its decimal string into a double before the compact formatting.
        double d = Double.parseDouble(String.valueOf(l));
        return formatCompactNumber(d);
    }

    /**
     * 对文字进行不同色彩、字号、字样的渲染
     *
     * @param title         渲染前原始字符，不可为空
     * @param colorTemplate 每个字符串的字体色彩
     * @param sizeTemplate  每个字符串的字体尺寸
     * @return 渲染结果
     */
    public static SpannableStringBuilder buildStyledText(String[] title, int[] colorTemplate, int[] sizeTemplate) {
        if ((title.length != colorTemplate.length) && (title.length != sizeTemplate.length)){
            throw new IllegalArgumentException("参数数组长度不一致");
        }
        // A new int array is all zeros, and style 0 is Typeface.NORMAL, so every segment gets
        // plain style.
        int[] styleTemplate = new int[title.length];
        for (final int ignored : styleTemplate) {
            styleTemplate[ignored] = 0;
        }
        return buildStyledTextFull(title, colorTemplate, sizeTemplate, styleTemplate);
    }

    /**
     * 对文字进行不同色彩、字号、字样的渲染
     *
     * @param title         渲染前原始字符，不可为空
     * @param colorTemplate 每个字符串的字体色彩
     * @param sizeTemplate  每个字符串的字体尺寸
     * @param styleTemplate 每个字符串的字体样式
     * @return 渲染结果
     */
    public static SpannableStringBuilder buildStyledTextFull(String[] title,
                                                             int[] colorTemplate, int[] sizeTemplate, int[] styleTemplate) {
        if ((title == null) || (colorTemplate == null) || (sizeTemplate == null) || (styleTemplate == null)) {
            throw new IllegalArgumentException("参数不能为空");
        }
        // All four arrays must be the same length, since index i picks the color, size and style
        // for title[i].
        if ((title.length != colorTemplate.length) || (title.length != sizeTemplate.length) ||
                (title.length != styleTemplate.length)) {
            throw new IllegalArgumentException("参数数组长度不一致");
        }
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        try {
            for (int i = 0; i < title.length; i++) {
                String s = title[i];
                SpannableString span = new SpannableString(s);
                span.setSpan(new ForegroundColorSpan(colorTemplate[i]), 0, span.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // 第二个参数为 true 表示字号单位为 dip
                span.setSpan(new AbsoluteSizeSpan(sizeTemplate[i], true), 0, span.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                span.setSpan(new StyleSpan(styleTemplate[i]), 0, span.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Segments are appended in array order, each keeping its own spans; e.g. {"5",
                // "/10"} with two colors yields "5/10" with the two parts styled separately.
                ssb.append(span);
            }
        } catch (Exception e) {
            // Any exception while building is printed, and the segments appended before it are
            // still returned.
            e.printStackTrace();
        }
        return ssb;
    }


    /**
     * 移除字符中的全部空格
     *
     * @param originalString 原始字符串，可为空
     * @return 精简后字符串，既是全部空格后的结果
     */
    public static String removeWhitespace(String originalString) {
        if (TextUtils.isEmpty(originalString)) {
            return "";
        }

        // Because \s already covers tab, CR and LF, the pattern removes every whitespace
        // character; \s* also matches the empty string, which replaceAll replaces with nothing.
        Pattern p = Pattern.compile("\t|\r|\n|\\s*");
        Matcher m = p.matcher(originalString);
        String after = m.replaceAll("");

        return after;
    }

    /**
     * 移除字符中的回车换行符
     *
     * @param originalString 原始字符串，可为空
     * @return 精简后字符串，既是移除制表符、回车和换行后的结果
     */
    public static String removeLineBreaks(String originalString) {
        if (TextUtils.isEmpty(originalString)) {
            return "";
        }

        // Only tabs, carriage returns and line feeds are removed; ordinary spaces stay.
        Pattern p = Pattern.compile("\t|\r|\n");
        Matcher m = p.matcher(originalString);
        String after = m.replaceAll("");

        return after;
    }

    /**
     * 获取url按"/"分割后的最后一段
     *
     * @param url 原始url
     * @return 最后一段内容
     */
    public static String getLastPathSegment(String url) {
        if (url == null || url.length() == 0) {
            return "";
        }
        // String.split drops trailing empty strings, so "a/b/" gives "b" and "/" gives an empty
        // array, which the size check turns into "".
        String[] strList = url.split("/");
        int size = strList.length;
        if (size > 0) {
            return strList[size-1];
        } else {
            return "";
        }
    }

    public static Integer nullToZero(Integer integer) {
        return integer == null ? 0 : integer;
    }

    public static String toStringSafe(Object obj) {
        return obj == null ? "" : obj.toString();
    }

    public static String[] listToArray(List<String> strList) {
        if (strList != null && strList.size() > 0) {
            return strList.toArray(new String[strList.size()]);
        } else {
            return new String[0];
        }
    }

    public static List<String> arrayToList(String[] arrayStr) {
        List<String> strList = new ArrayList<>();
        if (arrayStr != null && arrayStr.length > 0) {
            // Copied into a new ArrayList so the result can grow, unlike the fixed-size list
            // Arrays.asList returns.
            strList = new ArrayList<>(Arrays.asList(arrayStr));
        }
        return strList;
    }

    /**
     * Url编码方法
     *
     * @param target 待编码的参数
     * @return 编码后字符串
     */
    public static String urlEncode(String target) {
        if (TextUtils.isEmpty(target)) {
            return "";
        }
        String result = "";
        try {
            // UTF-8 is always available on Java, so the catch is not reached in practice; form
            // encoding turns a space into '+', e.g. "a b" into "a+b".
            result = URLEncoder.encode(target, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 移除字符中的全部空格
     *
     * @param originalString 原始字符串，可为空
     * @return 精简后字符串，既是全部空格后的结果
     */
    public static String compactWhitespace(String originalString) {
        if (TextUtils.isEmpty(originalString)) {
            return "";
        }

        Pattern p = Pattern.compile("\t|\r|\n|\\s*");
        Matcher m = p.matcher(originalString);
        String after = m.replaceAll("");

        return after;
    }
}
