/*
 * Mutable single-int holder; its public field starts at zero.
 */
package app.pay.core;

public class ValueHolder {
    public int value;
}
