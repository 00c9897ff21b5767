// Stand-in for the object-storage (OSS) upload client (not served): puts and gets objects over plain HTTP at the endpoint the STS reply names.
package g.a.a.a.a.h;

/** Bytes sent so far of an upload. */
public interface b<Request> {
    void a(Request request, long currentSize, long totalSize);
}
