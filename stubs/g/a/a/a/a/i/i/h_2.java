// Stand-in for the object-storage (OSS) upload client (not served): puts and gets objects over plain HTTP at the endpoint the STS reply names.
package g.a.a.a.a.i.i;

/** Fixed STS credentials. */
public class h_2 extends c {
    private final f_2 token;

    public h_2(String accessKeyId, String accessKeySecret, String securityToken) {
        token = new f_2(accessKeyId, accessKeySecret, securityToken, null);
    }

    @Override
    public f_2 getFederationToken() {
        return token;
    }
}
