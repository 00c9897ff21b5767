/*
 * Holds integer operation codes as public static final constants, with no methods and no state.
 * Declarations are mostly grouped in pairs that put a code from the 1000s, 2000s or single digits
 * next to one from the 2000s to 4000s, but nothing in this class links the two members of a pair.
 * Each field is a compile-time constant, so Java inlines its value into every class that uses it,
 * and changing a value means recompiling those classes too.
 */
package com.milelia.murdermystery.support.packet;

/**
 * 操作码常量
 */

public class OpCode {

    /**
     * Each name repeats its own numeric value, so if either the name or the value is edited the
     * other has to be changed with it; a _B suffix below marks a second name for a value that is
     * already declared.
     */
    public static final int CODE_1024 = 1024;
    public static final int CODE_3018 = 3018;
    public static final int CODE_1025 = 1025;
    public static final int CODE_3019 = 3019;
    public static final int CODE_1026 = 1026;
    public static final int CODE_3020 = 3020;
    
    public static final int CODE_1027 = 1027;
    public static final int CODE_3021 = 3021;
    public static final int CODE_1028 = 1028;
    public static final int CODE_3022 = 3022;
    
    public static final int CODE_2001 = 2001;
    public static final int CODE_3023 = 3023;
    public static final int CODE_2002 = 2002;
    public static final int CODE_3024 = 3024;
    public static final int CODE_2003 = 2003;
    public static final int CODE_3025 = 3025;
    public static final int CODE_2004 = 2004;
    public static final int CODE_3026 = 3026;
    public static final int CODE_2005 = 2005;
    public static final int CODE_3027 = 3027;
    public static final int CODE_2006 = 2006;
    public static final int CODE_3028 = 3028;
    public static final int CODE_2007 = 2007;
    public static final int CODE_3029 = 3029;
    public static final int CODE_2008 = 2008;
    public static final int CODE_3030 = 3030;
    public static final int CODE_2009 = 2009;
    public static final int CODE_3031 = 3031;
    public static final int CODE_2010 = 2010;
    public static final int CODE_3032 = 3032;
    public static final int CODE_2011 = 2011;
    public static final int CODE_3033 = 3033;
    public static final int CODE_2012 = 2012;
    public static final int CODE_3034 = 3034;
    public static final int CODE_2013 = 2013;
    public static final int CODE_3035 = 3035;
    public static final int CODE_2014 = 2014;
    public static final int CODE_3036 = 3036;
    public static final int CODE_2015 = 2015;
    /**
     * CODE_3036_B has the same value as CODE_3036, so the two cannot both be case labels in one
     * switch (a duplicate-label compile error), and a received 3036 cannot be told apart as one or
     * the other.
     */
    public static final int CODE_3036_B = 3036;
    public static final int CODE_2016 = 2016;
    public static final int CODE_3998 = 3998;
    public static final int CODE_2017 = 2017;
    public static final int CODE_4001 = 4001;
    public static final int CODE_2018 = 2018;
    public static final int CODE_4002 = 4002;
    public static final int CODE_2019 = 2019;
    public static final int CODE_4003 = 4003;
    /**
     * CODE_2020 and CODE_2021 sit next to each other with no 3000-range code between them, unlike
     * the surrounding pairs.
     */
    public static final int CODE_2020 = 2020;
    public static final int CODE_2021 = 2021;

    /**
     * The codes below 1000 (2, 7 and 8) are each declared next to one of the codes 2023 to 2025.
     */
    public static final int CODE_2 = 2;
    public static final int CODE_2023 = 2023;

    public static final int CODE_7 = 7;
    public static final int CODE_2024 = 2024;

    public static final int CODE_8 = 8;
    public static final int CODE_2025 = 2025;


    public static final int CODE_1001 = 1001;
    public static final int CODE_2026 = 2026;
    public static final int CODE_1002 = 1002;
    public static final int CODE_2027 = 2027;
    public static final int CODE_1003 = 1003;
    public static final int CODE_2028 = 2028;
    public static final int CODE_1004 = 1004;
    public static final int CODE_2998 = 2998;
    public static final int CODE_1005 = 1005;
    public static final int CODE_3000 = 3000;
    public static final int CODE_1006 = 1006;
    @Deprecated
    public static final int CODE_3001 = 3001;
    public static final int CODE_1007 = 1007;
    public static final int CODE_3002 = 3002;
    public static final int CODE_1008 = 1008;
    public static final int CODE_3003 = 3003;
    public static final int CODE_1009 = 1009;
    public static final int CODE_3004 = 3004;
    public static final int CODE_1010 = 1010;
    public static final int CODE_3005 = 3005;
    public static final int CODE_1011 = 1011;
    /**
     * As with CODE_3001, the deprecation changes nothing at run time; the value 3006 can still be
     * sent or matched.
     */
    @Deprecated
    public static final int CODE_3006 = 3006;
    public static final int CODE_1012 = 1012;
    public static final int CODE_3007 = 3007;
    public static final int CODE_1013 = 1013;
    /**
     * CODE_3007_B equals CODE_3007, so the same switch-label clash and ambiguity apply as for
     * CODE_3036_B.
     */
    public static final int CODE_3007_B = 3007;
    public static final int CODE_1014 = 1014;
    public static final int CODE_3008 = 3008;
    public static final int CODE_1015 = 1015;
    public static final int CODE_3009 = 3009;
    public static final int CODE_1016 = 1016;
    public static final int CODE_3010 = 3010;
    public static final int CODE_1017 = 1017;
    public static final int CODE_3011 = 3011;
    public static final int CODE_1018 = 1018;
    public static final int CODE_3012 = 3012;
    public static final int CODE_1019 = 1019;
    public static final int CODE_3013 = 3013;
    public static final int CODE_1020 = 1020;
    public static final int CODE_3014 = 3014;
    public static final int CODE_1021 = 1021;
    public static final int CODE_3015 = 3015;
    public static final int CODE_1022 = 1022;
    public static final int CODE_3016 = 3016;
    public static final int CODE_1023 = 1023;
    public static final int CODE_3017 = 3017;


}
