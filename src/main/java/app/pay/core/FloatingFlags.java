package app.pay.core;

/**
 * State of the floating ball and of the SDK screens it opens.
 */
public class FloatingFlags {
    public static boolean floatingActive = false;
    public static boolean inForeground = false;
    public static boolean hasResumed = false;
    public static boolean isResumed = false;
    public static boolean payEnabled = true;
}
