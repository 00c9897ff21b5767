/*
 * Completes a room-cover change in two steps. It holds the result of an earlier image upload, and
 * when this follow-up request succeeds it copies the uploaded path into the cached room info and
 * shows a success toast. A failure only shows the error text.
 */
package com.syritec.voice.vm;

import com.blankj.utilcode.util.StringUtils;
import com.syritec.common.callback.StringCallback;
import com.syritec.common.http.HttpResult;
import com.syritec.common.http.ResultSubscriber;
import com.syritec.common.model.UploadImageModel;
import com.syritec.general.utils.ToastUtils;
import com.syritec.voice.R;
import com.syritec.voice.support.VoiceRoomManager;

class RoomCoverUploadCallback extends ResultSubscriber<Void> {

    final StringCallback owner;
    final HttpResult<UploadImageModel> result;

    RoomCoverUploadCallback(StringCallback owner, HttpResult<UploadImageModel> result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public void onFailure(int code, Throwable e) {
        ToastUtils.show(e.getMessage());
    }

    @Override
    public void onSuccess(Void v) {
        // If there is no cached room or the upload result has no data, the cover stays unchanged,
        // yet the success toast below still shows.
        if (VoiceRoomManager.roomInfo != null && result.data != null) {
            VoiceRoomManager.roomInfo.roomCover = result.data.path;
        }
        ToastUtils.show(StringUtils.getString(R.string.change_succeed));
    }
}
