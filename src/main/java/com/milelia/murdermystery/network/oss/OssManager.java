package com.milelia.murdermystery.network.oss;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.blankj.utilcode.util.CloseUtils;
import com.milelia.murdermystery.api.oss.OssClient;
import com.milelia.murdermystery.support.log.LogUtil;

import g.a.a.a.a.f_2;
import g.a.a.a.a.h.a;
import g.a.a.a.a.k.h_2;
import g.a.a.a.a.l.j0;
import g.a.a.a.a.l.k0;
import g.a.a.a.a.l.n0;
import g.a.a.a.a.l.o0;
import g.a.a.a.a.l.s1;
import g.a.a.a.a.l.t1;
import g.a.a.a.a.l.w1;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Singleton around one client; init must run before the other methods, since until then ossClient
 * and bucketName are null.
 */
public class OssManager {

    /**
     * OSS 客户端。
     */
    private g.a.a.a.a.c ossClient;
    /**
     * Bucket名称。
     */
    private String bucketName;

    private static OssManager instance = new OssManager();

    private g.a.a.a.a.i.i.c credentialProvider;

    private OssManager() {}

    public static OssManager getInstance() {
        return instance;
    }

    /**
     * 异步上传文件。
     */
    private void testPutObject(){
        // 构造上传请求。
        s1 put = new s1(bucketName, "<objectKey>", "<uploadFilePath>");

        put.s(new g.a.a.a.a.h.b<s1>() {
            @Override
            public void a(s1 request, long currentSize, long totalSize) {
                Log.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
            }
        });
        // 异步上传，回调中获取上传成功或失败的结果。
        ossClient.x0(put, new a<s1, t1>() {
            @Override
            public void a(s1 putObjectRequest, g.a.a.a.a.b clientExcepion, f_2 serviceException) {
                // 请求异常。
                if (clientExcepion != null) {
                    // 客户端异常，例如网络异常等。
                    clientExcepion.printStackTrace();
                }
                if (serviceException != null) {
                    // 服务端异常。
                    LogUtil.e("ErrorCode", serviceException.a());
                    LogUtil.e("RequestId", serviceException.f());
                    LogUtil.e("HostId", serviceException.b());
                    LogUtil.e("RawMessage", serviceException.e());
                }
            }

            @Override
            public void b(s1 putObjectRequest, t1 putObjectResult) {
                Log.d("PutObject", "UploadSuccess");
            }
        });
    }

    /**
     * 同步下载文件。
     */
    public void  readObject(String filePath, String downLoadfilePath){
        // 创建指定Bucket和文件名称的请求。
        String objectKey = downLoadfilePath;
        j0 get = new j0(bucketName, objectKey);
        try {
            k0 getObjectResult = ossClient.g(get);
            Log.d("Content-Length", "" + getObjectResult.k());

            InputStream inputStream = getObjectResult.m();
            byte[] buffer = new byte[2048];
            // 读取并丢弃下载的数据。
            try {
                while (inputStream.read(buffer) != -1) {
                }
            } finally {
                inputStream.close();
            }
            Log.d("ContentType", getObjectResult.l().g());
        } catch (g.a.a.a.a.b clientException) {
            clientException.printStackTrace();
        }catch (f_2 serviceException){
            LogUtil.e("RequestId", serviceException.f());
            LogUtil.e("ErrorCode", serviceException.a());
            LogUtil.e("HostId", serviceException.b());
            LogUtil.e("RawMessage", serviceException.e());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 下载数据并保存文件。
     */
    public void downloadToFile(String file, String downLoadfilePath, int start, int end) {
        // A missing file is created first; if that fails, the method returns without sending any
        // request.
        File file1 = new File(file);
        if (!file1.exists()){
            try {
                file1.createNewFile();
            } catch (IOException e) {
                // 创建文件失败
                LogUtil.e("IOException", e.getMessage());
                return;
            }
        }
        FileOutputStream fileOutputStream = null;
        try {
            // Opening the stream truncates any existing content of the file.
            fileOutputStream = new FileOutputStream(file1);
        } catch (FileNotFoundException e) {
            // 没有文件
            LogUtil.e("FileNotFoundException", e.getMessage());
            return;
        }
        String objectKey = downLoadfilePath;
        j0 get = new j0(bucketName, objectKey);
        // 设置下载范围。
        get.n(new w1(start, end));

        // 异步下载。

        final FileOutputStream finalFileOutputStream = fileOutputStream;
        // Writing happens in the success callback b(), not in this method; failures are only
        // logged.
        ossClient.c0(get, new a<j0, k0>() {
            @Override
            public void a(j0 getObjectRequest, g.a.a.a.a.b clientException, f_2 serviceException) {
                CloseUtils.closeIO(finalFileOutputStream);
                // 请求异常。
                if (clientException != null) {
                    // 本地异常，例如网络异常等。
                    clientException.printStackTrace();
                }
                if (serviceException != null) {
                    // 服务异常。
                    LogUtil.e("ErrorCode", serviceException.a());
                    LogUtil.e("RequestId", serviceException.f());
                    LogUtil.e("HostId", serviceException.b());
                    LogUtil.e("RawMessage", serviceException.e());
                }
            }

            @Override
            public void b(j0 request, k0 result) {
                // 处理结果。
                InputStream inputStream = result.m();
                // 将下载的数据保存至文件。
                byte[] buffer = new byte[2048];
                int len;
                try {
                    // Writes only len bytes per read, since the final read usually fills less than
                    // the 2048-byte buffer.
                    while ((len = inputStream.read(buffer)) != -1) {
                        finalFileOutputStream.write(buffer, 0, len);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    CloseUtils.closeIO(inputStream);
                    CloseUtils.closeIO(finalFileOutputStream);
                }

            }
        });
    }

    /**
     * Fetches the object twice: the first stream is read only for its size, the second is decoded
     * at the chosen sample size. Returns null on any failure or when decoding gives no bitmap.
     */
    public Bitmap decodeSampledBitmap(String objectKey, int reqWidth, int reqHeight) {

        // 创建指定Bucket和文件名称的请求。
        j0 get = new j0(bucketName, objectKey);
        InputStream inputStream = null;
        BitmapFactory.Options options = null;
        try {
            k0 getObjectResult = ossClient.g(get);
            inputStream = getObjectResult.m();

            options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;

            BitmapFactory.decodeStream(inputStream, null, options);

            int scale =1;
            // Halves while both sides exceed the request, keeping scale a power of two. Example:
            // 4000x3000 with 1000x1000 requested goes to 2000x1500 (scale 2), then 1000x750 (scale
            // 4), and stops because 1000 is not greater than 1000.
            while (options.outWidth > reqWidth && options.outHeight > reqHeight) {
                scale *= 2;
                options.outHeight /= 2;
                options.outWidth /= 2;
            }
            options.inSampleSize = scale;
            options.inJustDecodeBounds = false;
            if (inputStream != null) {
                inputStream.close();
            }
            // The bounds pass has consumed the first stream, so a fresh request supplies the data
            // to decode.
            inputStream = ossClient.g(get).m();
            Bitmap bitmap = BitmapFactory.decodeStream(inputStream, null, options);
            if (bitmap != null) {
                return bitmap;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * 获取文件元数据。
     */
    public void headObject(String downLoadKey){
        // downLoadKey is the object key; the results are only logged in the callbacks.
        String objectKey = downLoadKey;
        n0 head = new n0(bucketName, objectKey);
        ossClient.t(head, new a<n0, o0>() {
            @Override
            public void a(n0 request, g.a.a.a.a.b clientException, f_2 serviceException) {
                // 请求异常。
                if (clientException != null) {
                    // 本地异常，如网络异常等。
                    clientException.printStackTrace();
                }
                if (serviceException != null) {
                    // 服务异常。
                    LogUtil.e("ErrorCode", serviceException.a());
                    LogUtil.e("RequestId", serviceException.f());
                    LogUtil.e("HostId", serviceException.b());
                    LogUtil.e("RawMessage", serviceException.e());
                }
            }

            @Override
            public void b(n0 request, o0 result) {
                // 访问成功。
                Log.d("headObject", "object Size: " + result.k().e());
                Log.d("headObject", "object Content Type: " + result.k().g());
            }
        });
    }

    public void init(Context context, String accessKeyId, String accessKeySecret, String endPoint, String bucketName, String url) {
        // A null context leaves ossClient and bucketName unset.
        if (context == null) {
            return;
        }
        // The client takes its credentials from the provider built on url.
        credentialProvider = new g.a.a.a.a.i.i.b(url);
        // 客户端网络配置。
        g.a.a.a.a.a conf = new g.a.a.a.a.a();
        conf.n(15 * 1000);
        conf.v(15 * 1000);
        conf.q(5);
        conf.r(2);
        ossClient = new g.a.a.a.a.d(context, endPoint, credentialProvider, conf);
        this.bucketName = bucketName;
    }

    /**
     * Unlike init, credentials come from StsTokenProvider, whose a() blocks until a token arrives,
     * and the given bucket is used instead of bucketName.
     */
    public OssClient createClient(Context context, String endPoint, String bucket) {

        StsTokenProvider stsTokenProvider = new StsTokenProvider();

        // 客户端网络配置。
        g.a.a.a.a.a conf = new g.a.a.a.a.a();
        // Same settings as in init.
        conf.n(15 * 1000);
        conf.v(15 * 1000);
        conf.q(5);
        conf.r(2);
        g.a.a.a.a.d client = new g.a.a.a.a.d(context, endPoint, stsTokenProvider, conf);

        g.a.a.a.a.i.e_2.b();

        return new OssClient(client, bucket);

    }

    /**
     * Uses the bucket from init; returns null if the upload throws, so callers must check.
     */
    public t1 uploadShortVideo(String fileName, String uploadFilePath) {
        s1 put = new s1(bucketName, fileName, uploadFilePath);
        t1 result = null;
        try {
            result = ossClient.o(put);
        } catch (Exception e) {
            LogUtil.e("OSSManager", "uploadShortVideoFile Error" + e.getMessage());
            return  result;
        }
        return result;
    }

    public h_2 uploadBytesAsync(String path, byte[] data, g.a.a.a.a.h.b progressCallback
            , a<s1, t1> listener) {
        // path is the object key and data the bytes stored under it.
        s1 put = new s1(bucketName, path, data);
        put.s(progressCallback);
        return ossClient.x0(put, listener);
    }

    public h_2 uploadFileAsync(String filePath, String path, a<s1, t1> listener) {
        // The argument order is swapped relative to s1: path is the object key and filePath the
        // local file.
        s1 put = new s1(bucketName, path, filePath);
        return ossClient.x0(put, listener);
    }


    public h_2 uploadFileWithProgress(String filePath, String path, g.a.a.a.a.h.b progressCallback
            , a<s1, t1> listener){
        // Same as uploadFileAsync, with progress reported through progressCallback.
        s1 put = new s1(bucketName, path, filePath);
        put.s(progressCallback);
        return ossClient.x0(put, listener);
    }
}
