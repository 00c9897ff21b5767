/*
 * Gathers Locale constants in one class. One of them is built here for English with country SG,
 * and the rest alias the same-named java.util.Locale constants.
 */
package analytics.events;

import java.util.Locale;

/**
 * Aggregated convenience locale constants.
 *
 * These mirror common Java {@link Locale} constants and add English (Singapore).
 */
public class Locales {
    /** English (Singapore). */
    public static final Locale ENGLISH_SINGAPORE = new Locale("en", "SG");

    /**
     * Each of these fields holds the very object of the matching java.util.Locale constant, so
     * both == and equals match it; only ENGLISH_SINGAPORE is a new instance, created when the
     * class loads.
     */
    public static final Locale CANADA = Locale.CANADA;
    public static final Locale CANADA_FRENCH = Locale.CANADA_FRENCH;
    public static final Locale CHINA = Locale.CHINA;
    public static final Locale CHINESE = Locale.CHINESE;
    public static final Locale ENGLISH = Locale.ENGLISH;
    public static final Locale FRANCE = Locale.FRANCE;
    public static final Locale FRENCH = Locale.FRENCH;
    public static final Locale GERMAN = Locale.GERMAN;
    public static final Locale GERMANY = Locale.GERMANY;
    public static final Locale ITALIAN = Locale.ITALIAN;
    public static final Locale ITALY = Locale.ITALY;
    public static final Locale JAPAN = Locale.JAPAN;
    public static final Locale JAPANESE = Locale.JAPANESE;
    public static final Locale KOREA = Locale.KOREA;
    public static final Locale KOREAN = Locale.KOREAN;
    public static final Locale PRC = Locale.PRC;
    public static final Locale SIMPLIFIED_CHINESE = Locale.SIMPLIFIED_CHINESE;
    public static final Locale TAIWAN = Locale.TAIWAN;
    public static final Locale TRADITIONAL_CHINESE = Locale.TRADITIONAL_CHINESE;
    public static final Locale UK = Locale.UK;
    public static final Locale US = Locale.US;
}
