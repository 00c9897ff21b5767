/*
 * Shares a web page to WeChat. onCreate reads title, message, url, thumbnail url and target from
 * the intent, downloads the thumbnail on a background thread, then posts THUMBNAIL_LOADED to a
 * main-thread handler. The handler sends to a chat when toFriend is true, the default, or to the
 * timeline otherwise, and finishes without sending when no thumbnail was obtained. sendToWeChat
 * finishes the activity right after handing the request to the WeChat API.
 */
package com.calmevia.paysdk.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.calmevia.paysdk.utils.Logger;

import app.config.ValidationRules;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class WeChatShareActivity extends Activity {
    private String TAG = "WeChatShareActivity";
    private HttpURLConnection connection;
    private Bitmap thumbnail;
    private String title;
    private String content;
    private String url;
    private String iconUrl;
    private Boolean toFriend;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // requestWindowFeature is only valid before a content view is set, and none is set here.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        title = getIntent().getStringExtra("title");
        content = getIntent().getStringExtra("msg");
        url = getIntent().getStringExtra("url");
        iconUrl = getIntent().getStringExtra("icon_old");
        // A missing extra defaults to true, so the chat scene is used unless toFriend is
        // explicitly false.
        toFriend = getIntent().getBooleanExtra("toFriend", true);
        // Network access is not allowed on the main thread, so the download runs here; the message
        // is sent whether or not the download produced a thumbnail.
        new Thread(new Runnable() {
            @Override
            public void run() {
                downloadThumbnail(iconUrl);
                handler.sendEmptyMessage(THUMBNAIL_LOADED);
            }
        }).start();
    }

    private final int THUMBNAIL_LOADED = 0x1001;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == THUMBNAIL_LOADED) {
                // Nothing is sent without a thumbnail; the activity closes after the log line.
                if (thumbnail == null) {
                    Log.e(TAG, "sdk# WeChat Share bitmap is null");
                    finish();
                } else {
                    if (toFriend) {
                        sendToWeChat(SendMessageToWX.Req.WXSceneSession);
                    } else {
                        sendToWeChat(SendMessageToWX.Req.WXSceneTimeline);
                    }
                }
            }
        }
    };

    /**
     * An empty URL, a non-200 response or an exception leaves the thumbnail null, so nothing is
     * sent to WeChat and the activity finishes.
     */
    private void downloadThumbnail(String imageURL) {
        if (TextUtils.isEmpty(imageURL)) {
            Logger.debug(TAG, "imageURL is null");
            return;
        }
        InputStream inputStream = null;
        try {
            URL url = new URL(imageURL); // 创建URL对象
            connection = (HttpURLConnection) url.openConnection(); // 通过URL建立连接
            connection.setRequestMethod("GET");
            connection.connect(); // 连接
            // Any other status skips decoding and leaves thumbnail as it was.
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) { // 返回码为200时读取数据
                inputStream = connection.getInputStream();
                // The decoded image is scaled to exactly 150 by 150 pixels whatever its aspect
                // ratio; for example, a 600 by 300 image is shrunk four times across but only
                // twice down.
                Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                // 图片无法解码时保持为空,由handler提示
                thumbnail = bitmap == null ? null : Bitmap.createScaledBitmap(bitmap, 150, 150, true);
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
            thumbnail = null;
            return;
        } catch (IOException e) {
            e.printStackTrace();
            return;
        } finally {
            // Once opened, the stream is closed on every path, including after a successful
            // decode.
            if (inputStream != null) {
                try {
                    inputStream.close(); // 关闭流
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void sendToWeChat(int scene) {
        IWXAPI api = WXAPIFactory.createWXAPI(this, ValidationRules.wxAppId);
        // The app is registered with the same app id from ValidationRules on every send.
        api.registerApp(ValidationRules.wxAppId);
        WXWebpageObject webPageObject = new WXWebpageObject();
        webPageObject.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webPageObject);
        msg.title = title; // 标题
        msg.description = content; // 描述
        msg.setThumbImage(thumbnail);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds serves as the transaction id, so two requests in the
        // same millisecond share one id.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        // Only the two scene constants are mapped, and the handler passes nothing else.
        switch (scene) {
            case SendMessageToWX.Req.WXSceneSession:
                req.scene = SendMessageToWX.Req.WXSceneSession;
                break;
            case SendMessageToWX.Req.WXSceneTimeline:
                req.scene = SendMessageToWX.Req.WXSceneTimeline;
                break;
        }
        api.sendReq(req);
        // Finishing right after sendReq means the WeChat response is not received here.
        finish();
    }
}
