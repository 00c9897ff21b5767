/*
 * Uploads files to Alibaba Cloud OSS with short-lived STS credentials and reports the public URL
 * of each stored object. uploadUri and uploadFilePath first fetch a token through StsTokenApi,
 * then call initClient, which stores the token and builds a new client in two instance fields.
 * uploadUri copies the Uri content into an app cache file first, and uploadFilePath uploads the
 * path directly; both end in uploadFileToOss, which emits one URL or an error. uploadAvatar
 * fetches no token itself, so it depends on an earlier initClient call on the same instance. Each
 * token fetch replaces the shared client and token for every upload that follows.
 */
package com.syritec.common.utils;

import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.CloseUtils;
import com.blankj.utilcode.util.StringUtils;
import com.syritec.common.R;
import com.syritec.common.http.dress.StsTokenApi;
import com.syritec.common.model.OssStsTokenModel;
import com.syritec.general.utils.AppContext;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 上传文件到OSS；Uri指向的文件会先拷贝一份到应用可访问的文件夹后再上传
 */
public class OssUploader {

    /**
     * Retained only in source, so the annotation is dropped at compile time and cannot be read at
     * run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface UploadMarker {}

    public static final String JPG_SUFFIX = ".jpg";

    /**
     * Directory prefixes end with "/" because uploadFileToOss and uploadAvatar join dir and
     * fileName with no separator, giving keys such as "avatar/1234567890123.jpg".
     */
    public static final String AVATAR_DIR = "avatar/";

    public static final String LIVE2D_AUDIO_DIR = "live2d/audio/";

    /**
     * Both fields are null until initClient runs, and they are overwritten on each token fetch.
     */
    private OSS ossClient;
    private OssStsTokenModel ossToken;

    /**
     * The copy is written to <external pictures dir>/cache/<fileName>. A file of the same name is
     * overwritten, and the upload then reads from the copy rather than from the Uri.
     */
    private void copyUriAndUpload(String dir, String fileName, Uri sourceFileUri, ObservableEmitter<String> emitter) {
        // 复制一份文件至应用可访问目录
        File targetDir = ActivityUtils.getTopActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        String targetPath = targetDir.getAbsolutePath() + File.separator + "cache";
        File targetDirFile = new File(targetPath);
        if (!targetDirFile.exists()) {
            targetDirFile.mkdirs();
        }
        File destFile = new File(targetDirFile.getAbsolutePath() + File.separator + fileName);
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            inputStream = ActivityUtils.getTopActivity().getContentResolver().openInputStream(sourceFileUri);
            outputStream = new FileOutputStream(destFile);
            int len = -1;
            byte[] buf = new byte[1024];
            try {
                // read returns -1 only at end of stream, so each chunk of up to 1024 bytes is
                // written until then.
                while ((len = inputStream.read(buf)) > -1) {
                    outputStream.write(buf, 0, len);
                }
                outputStream.flush();
                outputStream.close();
                inputStream.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                emitter.onError(e);
                return;
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            emitter.onError(e);
            return;
        } catch (IOException e) {
            e.printStackTrace();
            emitter.onError(e);
            return;
        } finally {
            // The streams are closed again here in case an exception was thrown before the
            // explicit close calls. Closing quietly ignores the second close and a null stream.
            CloseUtils.closeIOQuietly(outputStream);
            CloseUtils.closeIOQuietly(inputStream);
        }

        // Reached only when the copy finished without error, because each catch returns after
        // signalling the emitter.
        uploadFileToOss(dir, fileName, destFile.getAbsolutePath(), emitter);
    }

    private void uploadFileToOss(String dir, String fileName, String sourceFilePath, ObservableEmitter<String> emitter) {
        // 构造上传请求。
        String objectKey = dir + fileName;
        String bucketName = ossToken.bucketName;
        PutObjectRequest put = new PutObjectRequest(bucketName, objectKey, sourceFilePath);
        // The SDK calls back asynchronously, so the emitter is finished from the callback and not
        // from this method.
        ossClient.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // 请求异常。
                emitter.onError(new Throwable(StringUtils.getString(R.string.get_upload_token_error)));
                if (clientExcepion != null) {
                    // 本地异常，如网络异常等。
                    clientExcepion.printStackTrace();
                }
                if (serviceException != null) {
                    // 服务异常。
                    Log.e("ErrorCode", serviceException.getErrorCode());
                    Log.e("RequestId", serviceException.getRequestId());
                    Log.e("HostId", serviceException.getHostId());
                    Log.e("RawMessage", serviceException.getRawMessage());
                }
            }

            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // The public URL joins the token's ossUrl and request.getObjectKey() with "/".
                String ossUrl = ossToken.ossUrl + "/" + request.getObjectKey();
                emitter.onNext(ossUrl);
                emitter.onComplete();
            }
        });
    }

    public Flowable<String> uploadUri(String dir, String fileName, Uri sourceFileUri) {
        // A token response with null data ends the stream with an error, and no client is built.
        // Without subscribeOn, the copy and upload start on whichever thread delivers the token
        // result.
        return new StsTokenApi().getNetFlowable().flatMap(dataResult -> Observable.<String>create(emitter -> {
            if (dataResult.data == null) {
                emitter.onError(new Throwable(StringUtils.getString(R.string.get_upload_token_error)));
            } else {
                initClient(dataResult.data);
                copyUriAndUpload(dir, fileName, sourceFileUri, emitter);
            }
        }).toFlowable(BackpressureStrategy.DROP));
    }

    public Flowable<String> uploadFilePath(String dir, String fileName, String sourceFilePath) {
        return new StsTokenApi().getNetFlowable().flatMap(dataResult -> Observable.<String>create(emitter -> {
            if (dataResult.data == null) {
                emitter.onError(new Throwable(StringUtils.getString(R.string.get_upload_token_error)));
            } else {
                initClient(dataResult.data);
                uploadFileToOss(dir, fileName, sourceFilePath, emitter);
            }
        }).subscribeOn(Schedulers.io()).toFlowable(BackpressureStrategy.DROP));
    }

    public void initClient(OssStsTokenModel ossToken) {
        this.ossToken = ossToken;
        String endpoint = ossToken.endPoint;
        // 构造OSSClient实例。
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时15秒。
        conf.setSocketTimeout(15 * 1000); // socket超时15秒。
        conf.setMaxConcurrentRequest(5); // 最大并发请求数5个。
        conf.setMaxErrorRetry(2); // 失败后最大重试次数2次。

        OSSLog.enableLog();
        OSSStsTokenCredentialProvider credentialProvider;
        // 使用STS凭证创建OSSClient。
        credentialProvider = new OSSStsTokenCredentialProvider(ossToken.accessKeyId, ossToken.accessKeySecret, ossToken.securityToken);
        // The application context is used, so the client holds no reference to an activity.
        this.ossClient = new OSSClient(AppContext.getContext(), endpoint, credentialProvider, conf);
    }

    public void uploadAvatar(String sourceFilePath, UploadCallback callback) {
        // The current epoch milliseconds name the file, for example "1234567890123.jpg", so two
        // uploads started in the same millisecond would get the same key.
        String fileName = System.currentTimeMillis() + JPG_SUFFIX;
        String objectKey = AVATAR_DIR + fileName;
        PutObjectRequest put = new PutObjectRequest(ossToken.bucketName, objectKey, sourceFilePath);
        ossClient.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // 请求异常。
                callback.onFailure();
                if (clientExcepion != null) {
                    // 本地异常，如网络异常等。
                    clientExcepion.printStackTrace();
                }
                if (serviceException != null) {
                    // 服务异常。
                    Log.e("ErrorCode", serviceException.getErrorCode());
                    Log.e("RequestId", serviceException.getRequestId());
                    Log.e("HostId", serviceException.getHostId());
                    Log.e("RawMessage", serviceException.getRawMessage());
                }
            }

            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // 上传成功。
                String endPoint = ossToken.ossUrl;
                String ossUrl = endPoint + "/" + request.getObjectKey();
                callback.onSuccess(ossUrl);
            }
        });
    }

    /**
     * Exactly one of the two methods is called for each uploadAvatar request, from the SDK's
     * completion callback.
     */
    public interface UploadCallback {
        void onSuccess(String ossUrl);
        void onFailure();
    }
}
