/*
 * Wraps the Alibaba Cloud OSS client for one bucket behind an eagerly created singleton. init must
 * run first: it builds ossClient with credentials fetched from an auth URL and stores bucketName,
 * and the upload, download and metadata methods then use both. readObject, decodeSampledBitmap and
 * uploadShortVideo block the calling thread, while the other transfers report through OSS
 * callbacks or return an OSSAsyncTask. createClient builds a separate STS-backed client for
 * another bucket and leaves the singleton's state untouched.
 */
package com.milelia.murdermystery.network.oss;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.blankj.utilcode.util.CloseUtils;
import com.milelia.murdermystery.api.oss.OssClient;
import com.milelia.murdermystery.support.log.LogUtil;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.alibaba.sdk.android.oss.model.GetObjectResult;
import com.alibaba.sdk.android.oss.model.HeadObjectRequest;
import com.alibaba.sdk.android.oss.model.HeadObjectResult;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.alibaba.sdk.android.oss.model.Range;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class OssManager {

    /**
     * OSS 客户端。
     */
    private OSS ossClient;
    /**
     * Bucket名称。
     */
    private String bucketName;

    /**
     * Created when the class loads, so getInstance needs no locking, but the instance cannot be
     * used until init has set the client and the bucket.
     */
    private static OssManager instance = new OssManager();

    /**
     * Set by init and passed to the OSSClient that init builds; nothing else here reads it.
     */
    private OSSCredentialProvider credentialProvider;

    private OssManager() {}

    public static OssManager getInstance() {
        return instance;
    }

    /**
     * 异步上传文件。
     */
    private void testPutObject(){
        // 构造上传请求。
        PutObjectRequest put = new PutObjectRequest(bucketName, "<objectKey>", "<uploadFilePath>");

        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                Log.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
            }
        });
        // 异步上传，回调中获取上传成功或失败的结果。
        ossClient.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onFailure(PutObjectRequest putObjectRequest, ClientException clientExcepion, ServiceException serviceException) {
                // 请求异常。
                if (clientExcepion != null) {
                    // 客户端异常，例如网络异常等。
                    clientExcepion.printStackTrace();
                }
                if (serviceException != null) {
                    // 服务端异常。
                    LogUtil.e("ErrorCode", serviceException.getErrorCode());
                    LogUtil.e("RequestId", serviceException.getRequestId());
                    LogUtil.e("HostId", serviceException.getHostId());
                    LogUtil.e("RawMessage", serviceException.getRawMessage());
                }
            }

            @Override
            public void onSuccess(PutObjectRequest putObjectRequest, PutObjectResult putObjectResult) {
                Log.d("PutObject", "UploadSuccess");
            }
        });
    }

    /**
     * 同步下载文件。
     */
    public void  readObject(String filePath, String objectKey){
        // 创建指定Bucket和文件名称的请求。
        GetObjectRequest get = new GetObjectRequest(bucketName, objectKey);
        try {
            // Synchronous request; the calling thread waits while the object downloads.
            GetObjectResult getObjectResult = ossClient.getObject(get);
            Log.d("Content-Length", "" + getObjectResult.getContentLength());

            InputStream inputStream = getObjectResult.getObjectContent();
            byte[] buffer = new byte[2048];
            // 读取并丢弃下载的数据。
            try {
                // Drains the stream in 2 KB reads, and the finally block closes it even when a
                // read throws.
                while (inputStream.read(buffer) != -1) {
                }
            } finally {
                inputStream.close();
            }
            Log.d("ContentType", getObjectResult.getMetadata().getContentType());
        } catch (ClientException clientException) {
            // Each kind of failure is logged and swallowed, and the method returns normally either
            // way.
            clientException.printStackTrace();
        }catch (ServiceException serviceException){
            LogUtil.e("RequestId", serviceException.getRequestId());
            LogUtil.e("ErrorCode", serviceException.getErrorCode());
            LogUtil.e("HostId", serviceException.getHostId());
            LogUtil.e("RawMessage", serviceException.getRawMessage());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 下载数据并保存文件。
     */
    public void downloadToFile(String file, String objectKey, int start, int end) {
        // A missing file is created first; if that fails, the method returns without starting a
        // download.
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
            // Opening the stream this way truncates an existing file, so its earlier contents are
            // gone before the download begins.
            fileOutputStream = new FileOutputStream(file1);
        } catch (FileNotFoundException e) {
            // 没有文件
            LogUtil.e("FileNotFoundException", e.getMessage());
            return;
        }
        // The request covers only the byte span from start to end set just below, not the whole
        // object.
        GetObjectRequest get = new GetObjectRequest(bucketName, objectKey);
        // 设置下载范围。
        get.setRange(new Range(start, end));

        // 异步下载。

        final FileOutputStream finalFileOutputStream = fileOutputStream;
        // Writing happens in the success callback onSuccess(), not in this method; failures are only
        // logged.
        ossClient.asyncGetObject(get, new OSSCompletedCallback<GetObjectRequest, GetObjectResult>() {
            @Override
            public void onFailure(GetObjectRequest getObjectRequest, ClientException clientException, ServiceException serviceException) {
                // From here on the callbacks own the stream: whichever one runs closes it, the
                // failure callback at once and the success callback after copying.
                CloseUtils.closeIO(finalFileOutputStream);
                // 请求异常。
                if (clientException != null) {
                    // 本地异常，例如网络异常等。
                    clientException.printStackTrace();
                }
                if (serviceException != null) {
                    // 服务异常。
                    LogUtil.e("ErrorCode", serviceException.getErrorCode());
                    LogUtil.e("RequestId", serviceException.getRequestId());
                    LogUtil.e("HostId", serviceException.getHostId());
                    LogUtil.e("RawMessage", serviceException.getRawMessage());
                }
            }

            @Override
            public void onSuccess(GetObjectRequest request, GetObjectResult result) {
                // 处理结果。
                InputStream inputStream = result.getObjectContent();
                // 将下载的数据保存至文件。
                byte[] buffer = new byte[2048];
                int len;
                try {
                    // Writes only len bytes per chunk, so a short final read does not write
                    // leftover bytes from the buffer.
                    while ((len = inputStream.read(buffer)) != -1) {
                        finalFileOutputStream.write(buffer, 0, len);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    // Both streams are closed even when a write fails, so a failed copy can leave
                    // a partly written file behind.
                    CloseUtils.closeIO(inputStream);
                    CloseUtils.closeIO(finalFileOutputStream);
                }

            }
        });
    }

    /**
     * Downloads the object twice on the calling thread: once to read only the image bounds, then
     * again to decode it with a power-of-two inSampleSize. Returns null when either request or the
     * decode fails.
     */
    public Bitmap decodeSampledBitmap(String objectKey, int reqWidth, int reqHeight) {

        // 创建指定Bucket和文件名称的请求。
        GetObjectRequest get = new GetObjectRequest(bucketName, objectKey);
        InputStream inputStream = null;
        BitmapFactory.Options options = null;
        try {
            GetObjectResult getObjectResult = ossClient.getObject(get);
            inputStream = getObjectResult.getObjectContent();

            options = new BitmapFactory.Options();
            // With inJustDecodeBounds set, decodeStream fills in outWidth and outHeight without
            // allocating any pixels.
            options.inJustDecodeBounds = true;

            // On this pass decodeStream returns null; only the option fields it sets are used.
            BitmapFactory.decodeStream(inputStream, null, options);

            int scale =1;
            // Halves both sides until either one is at or below the requested size. For a
            // 4000x3000 image and a 1000x1000 request, the first pass gives 2000x1500 with scale
            // 2, and the second gives 1000x750 with scale 4; the width no longer exceeds 1000, so
            // inSampleSize is 4.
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
            // The bounds pass has used up the first stream, so the object is fetched again for the
            // real decode.
            inputStream = ossClient.getObject(get).getObjectContent();
            Bitmap bitmap = BitmapFactory.decodeStream(inputStream, null, options);
            if (bitmap != null) {
                return bitmap;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closes whichever stream is still open at the end, which on the normal path is the
            // second one.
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
    public void headObject(String objectKey){
        // The results are only logged in the callbacks.
        HeadObjectRequest head = new HeadObjectRequest(bucketName, objectKey);
        ossClient.asyncHeadObject(head, new OSSCompletedCallback<HeadObjectRequest, HeadObjectResult>() {
            @Override
            public void onFailure(HeadObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // 请求异常。
                if (clientException != null) {
                    // 本地异常，如网络异常等。
                    clientException.printStackTrace();
                }
                if (serviceException != null) {
                    // 服务异常。
                    LogUtil.e("ErrorCode", serviceException.getErrorCode());
                    LogUtil.e("RequestId", serviceException.getRequestId());
                    LogUtil.e("HostId", serviceException.getHostId());
                    LogUtil.e("RawMessage", serviceException.getRawMessage());
                }
            }

            @Override
            public void onSuccess(HeadObjectRequest request, HeadObjectResult result) {
                // 访问成功。
                Log.d("headObject", "object Size: " + result.getMetadata().getContentLength());
                Log.d("headObject", "object Content Type: " + result.getMetadata().getContentType());
            }
        });
    }

    /**
     * Returns without doing anything when context is null, leaving any earlier client and bucket
     * in place; calling it again replaces both.
     */
    public void init(Context context, String accessKeyId, String accessKeySecret, String endPoint, String bucketName, String url) {
        if (context == null) {
            return;
        }
        // OSSAuthCredentialsProvider fetches STS credentials from the given url whenever the SDK
        // needs them.
        credentialProvider = new OSSAuthCredentialsProvider(url);
        // 客户端网络配置。
        ClientConfiguration conf = new ClientConfiguration();
        // Sets 15-second connect and socket timeouts, at most 5 parallel requests, and up to 2
        // retries after an error.
        conf.setConnectionTimeout(15 * 1000);
        conf.setSocketTimeout(15 * 1000);
        conf.setMaxConcurrentRequest(5);
        conf.setMaxErrorRetry(2);
        ossClient = new OSSClient(context, endPoint, credentialProvider, conf);
        this.bucketName = bucketName;
    }

    /**
     * Unlike init, credentials come from StsTokenProvider, whose getFederationToken() blocks until a token arrives,
     * and the given bucket is used instead of bucketName.
     */
    public OssClient createClient(Context context, String endPoint, String bucket) {

        StsTokenProvider stsTokenProvider = new StsTokenProvider();

        // 客户端网络配置。
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000);
        conf.setSocketTimeout(15 * 1000);
        conf.setMaxConcurrentRequest(5);
        conf.setMaxErrorRetry(2);
        OSSClient client = new OSSClient(context, endPoint, stsTokenProvider, conf);

        // OSSLog is static, so this turns on SDK logging for every client, including the one built
        // by init.
        OSSLog.enableLog();

        // Nothing here keeps the returned client, so each call builds a new OSSClient paired with
        // the given bucket.
        return new OssClient(client, bucket);

    }

    public PutObjectResult uploadShortVideo(String fileName, String uploadFilePath) {
        PutObjectRequest put = new PutObjectRequest(bucketName, fileName, uploadFilePath);
        PutObjectResult result = null;
        try {
            // Synchronous upload of the local file at uploadFilePath under the key fileName; any
            // exception is logged and null is returned in place of a result.
            result = ossClient.putObject(put);
        } catch (Exception e) {
            LogUtil.e("OSSManager", "uploadShortVideoFile Error" + e.getMessage());
            return  result;
        }
        return result;
    }

    public OSSAsyncTask uploadBytesAsync(String path, byte[] data, OSSProgressCallback progressCallback
            , OSSCompletedCallback<PutObjectRequest, PutObjectResult> listener) {
        // Uploads the in-memory byte array under the key path; the returned task lets the caller
        // follow or cancel the upload.
        PutObjectRequest put = new PutObjectRequest(bucketName, path, data);
        // Attached before the request is submitted below, so progress is reported from the start.
        put.setProgressCallback(progressCallback);
        return ossClient.asyncPutObject(put, listener);
    }

    public OSSAsyncTask uploadFileAsync(String filePath, String path, OSSCompletedCallback<PutObjectRequest, PutObjectResult> listener) {
        // The argument order is swapped relative to PutObjectRequest: path is the object key and filePath the
        // local file.
        PutObjectRequest put = new PutObjectRequest(bucketName, path, filePath);
        return ossClient.asyncPutObject(put, listener);
    }


    public OSSAsyncTask uploadFileWithProgress(String filePath, String path, OSSProgressCallback progressCallback
            , OSSCompletedCallback<PutObjectRequest, PutObjectResult> listener){
        // Same request as uploadFileAsync, with the progress callback attached before it is
        // submitted.
        PutObjectRequest put = new PutObjectRequest(bucketName, path, filePath);
        put.setProgressCallback(progressCallback);
        return ossClient.asyncPutObject(put, listener);
    }
}
