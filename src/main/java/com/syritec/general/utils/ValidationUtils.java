package com.syritec.general.utils;

import java.util.regex.Pattern;

/** Checks of a real name and of a resident identity card number. */
public final class ValidationUtils {
    /** 2 to 20 letters (Chinese characters or Latin letters), with middle dots or spaces between. */
    private static final Pattern NAME = Pattern.compile("^[\\p{IsHan}A-Za-z][\\p{IsHan}A-Za-z·• ]{0,18}[\\p{IsHan}A-Za-z]$");
    private static final Pattern ID_18 = Pattern.compile("^\\d{17}[\\dXx]$");
    private static final Pattern ID_15 = Pattern.compile("^\\d{15}$");
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] CHECK = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    private ValidationUtils() {
    }

    public static boolean isValidName(String name) {
        return name != null && NAME.matcher(name.trim()).matches();
    }

    /** 15 digits, or 17 digits and the ISO 7064 MOD 11-2 check character. */
    public static boolean isValidIdCard(String id) {
        if (id == null) {
            return false;
        }
        String s = id.trim();
        if (ID_15.matcher(s).matches()) {
            return true;
        }
        if (!ID_18.matcher(s).matches()) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (s.charAt(i) - '0') * WEIGHTS[i];
        }
        return Character.toUpperCase(s.charAt(17)) == CHECK[sum % 11];
    }
}
