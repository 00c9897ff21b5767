/*
 * Produces random six-digit codes from one shared SecureRandom.
 */
package com.calmevia.paysdk.utils;

import java.security.SecureRandom;

public class RandomCodeUtils {

    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * 获取6位的随机数
     */
    public static int generateCode(){
        // The range is 100000 to 999999 inclusive.
        return 100000 + RANDOM.nextInt(900000);
    }
}
