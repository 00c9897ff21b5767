package com.calmevia.paysdk.utils;

/**
 * Reads a money amount typed or sent as text; text that is no number counts as 0.
 */
public class AmountUtils {

    public static float parseAmount(String text) {
        if (text == null || text.trim().isEmpty()) {
            return 0;
        }
        try {
            return Float.parseFloat(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
