// Stand-in for the object-storage (OSS) upload client (not served): puts and gets objects over plain HTTP at the endpoint the STS reply names.
package g.a.a.a.a.l;

/** Upload of a local file or of bytes to bucket/objectKey. */
public class s1 {
    final String bucketName;
    final String objectKey;
    final String uploadFilePath;
    final byte[] uploadData;
    g.a.a.a.a.h.b<s1> progressCallback;

    public s1(String bucketName, String objectKey, String uploadFilePath) {
        this.bucketName = bucketName;
        this.objectKey = objectKey;
        this.uploadFilePath = uploadFilePath;
        this.uploadData = null;
    }

    public s1(String bucketName, String objectKey, byte[] uploadData) {
        this.bucketName = bucketName;
        this.objectKey = objectKey;
        this.uploadFilePath = null;
        this.uploadData = uploadData;
    }

    public String getBucketName() {
        return bucketName;
    }

    public String i() {
        return objectKey;
    }

    public String getUploadFilePath() {
        return uploadFilePath;
    }

    public byte[] getUploadData() {
        return uploadData;
    }

    public void s(g.a.a.a.a.h.b<s1> callback) {
        progressCallback = callback;
    }

    public g.a.a.a.a.h.b<s1> getProgressCallback() {
        return progressCallback;
    }
}
