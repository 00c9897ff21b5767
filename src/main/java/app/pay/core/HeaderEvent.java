package app.pay.core;

/**
 * What the init callback is told: the init result code and its message.
 */
public class HeaderEvent {
    public int code;
    public String message;
}
