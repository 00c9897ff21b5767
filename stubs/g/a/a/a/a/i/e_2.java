// Stand-in for the object-storage (OSS) upload client (not served): puts and gets objects over plain HTTP at the endpoint the STS reply names.
package g.a.a.a.a.i;

/** Log switch of the client. */
public final class e_2 {
    private static volatile boolean enabled;

    private e_2() {
    }

    public static void b() {
        enabled = true;
    }

    public static boolean isEnabled() {
        return enabled;
    }
}
