/*
 * Holds one compile-time constant, the int VERSION, fixed at 1.
 */
package app.pay.core;

public class SdkConstants {
    public static final int VERSION = 1;
}
