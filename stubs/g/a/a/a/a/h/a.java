// Stand-in for the object-storage (OSS) upload client (not served): puts and gets objects over plain HTTP at the endpoint the STS reply names.
package g.a.a.a.a.h;

/** Result of an asynchronous request: a() on failure, b() on success. */
public interface a<Request, Result> {
    void a(Request request, g.a.a.a.a.b clientException, g.a.a.a.a.f_2 serviceException);

    void b(Request request, Result result);
}
