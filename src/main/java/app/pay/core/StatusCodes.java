/*
 * Shared status constant plus one mutable static int, starting at zero.
 */
package app.pay.core;

public class StatusCodes {

    public static final int STATUS_OK = 1;
    public static int currentStatus;

}
