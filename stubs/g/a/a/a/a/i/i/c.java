// Stand-in for the object-storage (OSS) upload client (not served): puts and gets objects over plain HTTP at the endpoint the STS reply names.
package g.a.a.a.a.i.i;

/** Source of the credentials sent with each request. */
public abstract class c {
    public abstract f_2 getFederationToken() throws g.a.a.a.a.b;
}
