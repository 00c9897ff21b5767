/*
 * Single-method callback receiving two strings plus one boolean flag together.
 */
package app.callback;

public interface StringPairFlagCallback {
    void accept(String first, String second, boolean flag);
}
