// Stand-in for the object-storage (OSS) upload client (not served): puts and gets objects over plain HTTP at the endpoint the STS reply names.
package g.a.a.a.a.i.i;

/** Credentials fetched by the app itself, through a(). */
public abstract class e_2 extends c {
    public abstract f_2 a() throws g.a.a.a.a.b;

    @Override
    public f_2 getFederationToken() throws g.a.a.a.a.b {
        return a();
    }
}
