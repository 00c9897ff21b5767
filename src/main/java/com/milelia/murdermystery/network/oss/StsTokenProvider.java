/*
 * Supplies OSS federation credentials by fetching a temporary STS token from MultiRoomApi and
 * blocking the calling thread until that request succeeds or fails. wrapTokenError is the shared
 * way to turn a failure into a ClientException with a localised prefix.
 */
package com.milelia.murdermystery.network.oss;

import android.annotation.SuppressLint;

import com.blankj.utilcode.util.StringUtils;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.module.multiroom.client.MultiRoomClient;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;

import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.CountDownLatch;

public class StsTokenProvider extends OSSFederationCredentialProvider {

    static void wrapTokenError(Throwable throwable) throws Exception {
        // Always throws; the message is the localised text followed by the cause's message.
        throw new ClientException(StringUtils.getString(R.string.oss_token_error) + throwable.getMessage());
    }

    @SuppressLint("CheckResult")
    @Override
    public OSSFederationToken getFederationToken() throws ClientException {
        // One-element arrays let the lambdas, which can capture only effectively final locals,
        // hand the token back to this thread.
        OSSFederationToken[] token = new OSSFederationToken[1];
        CountDownLatch countDownLatch = new CountDownLatch(1);
        // Holds a failure from the callback so it can be rethrown on this thread.
        Throwable[] error = new Throwable[1];
        try {
            // Subscribing and observing both happen on the io scheduler, so the callbacks never
            // run on the waiting thread; only a successful item or the error callback releases the
            // latch.
            MultiRoomClient.getInstance().getMultiRoomApi().getOssTempSts()
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(httpResult -> {
                        // A token is built only when the response and its data are non-null and
                        // statusCode is 200; otherwise the throw goes to the error callback below.
                        if (httpResult != null && httpResult.data != null && 200 == httpResult.data.statusCode) {
                            String accessKeyId = httpResult.data.accessKeyId;
                            String accessKeySecret = httpResult.data.accessKeySecret;
                            String securityToken = httpResult.data.securityToken;
                            String expiration = httpResult.data.expiration;
                            token[0] = new OSSFederationToken(accessKeyId, accessKeySecret, securityToken, expiration);
                            countDownLatch.countDown();
                        } else {
                            throw new ClientException(StringUtils.getString(R.string.token_error));
                        }

                    }, throwable -> {
                        error[0] = throwable;
                        countDownLatch.countDown();
                    });
            // Waits with no timeout.
            countDownLatch.await();
            if (error[0] != null) {
                // wrapTokenError throws here and the catch below wraps that ClientException again,
                // so a failed fetch surfaces as a ClientException whose cause is another
                // ClientException.
                wrapTokenError(error[0]);
            }
            return token[0];
        } catch (Exception exception) {
            // Any failure here, including an interrupted wait, is rethrown wrapped in ClientException.
            throw new ClientException(exception);
        }
    }


}
