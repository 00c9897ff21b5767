// Stand-in for the object-storage (OSS) upload client (not served): puts and gets objects over plain HTTP at the endpoint the STS reply names.
package g.a.a.a.a.l;

/** Download of bucket/objectKey, optionally of a range. */
public class j0 {
    final String bucketName;
    final String objectKey;
    w1 range;

    public j0(String bucketName, String objectKey) {
        this.bucketName = bucketName;
        this.objectKey = objectKey;
    }

    public String getBucketName() {
        return bucketName;
    }

    public String getObjectKey() {
        return objectKey;
    }

    public void n(w1 range) {
        this.range = range;
    }

    public w1 getRange() {
        return range;
    }
}
