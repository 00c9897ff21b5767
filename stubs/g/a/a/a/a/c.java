// Stand-in for the object-storage (OSS) upload client (not served): puts and gets objects over plain HTTP at the endpoint the STS reply names.
package g.a.a.a.a;

import g.a.a.a.a.h.a;
import g.a.a.a.a.k.h_2;
import g.a.a.a.a.l.j0;
import g.a.a.a.a.l.k0;
import g.a.a.a.a.l.n0;
import g.a.a.a.a.l.o0;
import g.a.a.a.a.l.s1;
import g.a.a.a.a.l.t1;

/** The storage client: upload, download and metadata, each sync or async. */
public interface c {
    t1 o(s1 request) throws b, f_2;

    h_2<t1> x0(s1 request, a<s1, t1> callback);

    k0 g(j0 request) throws b, f_2;

    h_2<k0> c0(j0 request, a<j0, k0> callback);

    o0 headObject(n0 request) throws b, f_2;

    h_2<o0> t(n0 request, a<n0, o0> callback);
}
