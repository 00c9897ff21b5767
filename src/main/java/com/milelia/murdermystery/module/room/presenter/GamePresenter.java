/*
 * Sends a room invitation as a web card to a social platform through the Umeng share SDK. The view
 * given to the constructor receives this presenter through setPresenter and must be an Activity,
 * because it is cast to one for Glide, the thumbnail, string lookups and the share action.
 * shareRoom first loads the script cover with Glide. Only when that image is ready does it build
 * the card (a link holding the room number, a title with the user's nickname and randNum, the
 * cover as thumbnail, and a fixed description) and start the share.
 */
package com.milelia.murdermystery.module.room.presenter;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.syritec.common.utils.ApiUrls;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.module.room.model.ScriptDetailModel;
import com.milelia.murdermystery.support.log.LogUtil;
import com.milelia.murdermystery.utils.CommonUtil;
import com.milelia.murdermystery.utils.ImageUtils;

import io.reactivex.annotations.Nullable;

public class GamePresenter implements GameContract.Presenter {
    /**
     * Must be an Activity: shareRoom casts it for Glide, the share thumbnail, string lookup and
     * ShareAction.
     */
    GameContract.IView mView;

    public GamePresenter(GameContract.IView view) {
        mView = view;
        mView.setPresenter(this);
    }

    @Override
    public void shareRoom(SHARE_MEDIA weixin, ScriptDetailModel scriptDetailModel, final int roomNumber, final int randNum) {
        // Without a script cover URL nothing is loaded or shared, and the caller gets no signal.
        if(scriptDetailModel == null || scriptDetailModel.data == null || TextUtils.isEmpty(scriptDetailModel.data.cover)) {
            return;
        }

        String url = scriptDetailModel.data.cover;
        RequestBuilder requestBuilder;

        // From API 26 Glide may decode into hardware bitmaps, which software drawing cannot read,
        // so that config is disabled before the drawable is turned into a bitmap for the
        // thumbnail.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //在android 8.0上运行
            RequestOptions op = new RequestOptions().disallowHardwareConfig();
            requestBuilder = Glide.with((Activity)mView).applyDefaultRequestOptions(op).load(url);
        }
        else {
            requestBuilder = Glide.with((Activity)mView).load(url);
        }

        requestBuilder.load(url);
        // Sharing runs only inside onResourceReady; if the cover fails to load, no invitation is
        // sent.
        requestBuilder.into(new SimpleTarget<BitmapDrawable>() {
            @Override
            public void onResourceReady(@NonNull BitmapDrawable resource, @Nullable Transition<? super BitmapDrawable> transition) {
                // The link is keyed by roomNumber, whereas randNum appears only in the title,
                // formatted after the user's nickname.
                String url = ApiUrls.HOST_URL + "/h5/room.html?room_id=" + roomNumber;
                UMWeb web = new UMWeb(url);
                web.setTitle(String.format(StringUtils.getString(R.string.format_invite_web_title), CommonUtil.getNickname(), randNum));
                web.setThumb(new UMImage((Activity)mView, ImageUtils.drawableToBitmap(resource)));
                web.setDescription(((Activity)mView).getString(R.string.share_room_tip_content));
                new ShareAction((Activity) mView).withMedia(web)
                        .setPlatform(weixin)
                        .setCallback(new UMShareListener() {
                            @Override
                            public void onStart(SHARE_MEDIA share_media) {

                            }

                            @Override
                            public void onResult(SHARE_MEDIA share_media) {

                            }

                            // Share errors are only logged; the start, result and cancel callbacks
                            // do nothing.
                            @Override
                            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                if (throwable != null) {
                                    LogUtil.log("throw", "throw:" + throwable.getMessage());
                                }
                            }

                            @Override
                            public void onCancel(SHARE_MEDIA share_media) {

                            }
                        }).share(); //调用分享
            }
        });
    }

    @Override
    public void start() {

    }
}
