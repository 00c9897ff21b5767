// Stand-in for the object-storage (OSS) upload client (not served): puts and gets objects over plain HTTP at the endpoint the STS reply names.
package g.a.a.a.a.i.i;

import org.json.JSONObject;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Credentials read from an auth server URL answering AccessKeyId/AccessKeySecret/SecurityToken/Expiration JSON. */
public class b extends e_2 {
    private final String url;

    public b(String url) {
        this.url = url;
    }

    @Override
    public f_2 a() throws g.a.a.a.a.b {
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            JSONObject json = new JSONObject(response.body().string());
            return new f_2(json.getString("AccessKeyId"), json.getString("AccessKeySecret"),
                    json.getString("SecurityToken"), json.optString("Expiration"));
        } catch (Exception e) {
            throw new g.a.a.a.a.b(e);
        }
    }
}
