// Stand-in for the object-storage (OSS) upload client (not served): puts and gets objects over plain HTTP at the endpoint the STS reply names.
package g.a.a.a.a.l;

/** Byte range [start, end] of a download. */
public class w1 {
    public final long start;
    public final long end;

    public w1(long start, long end) {
        this.start = start;
        this.end = end;
    }
}
