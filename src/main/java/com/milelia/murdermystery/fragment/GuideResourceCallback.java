/*
 * A success callback for a guide resource request. It resets the newbie guide and starts the local
 * guide for the script id in the HttpResult given to the constructor. It then shows the guide
 * view, and when that view reports back it stores the loading window on the fragment and asks the
 * fragment's room presenter to create a room for the same script.
 */
package com.milelia.murdermystery.fragment;

import com.blankj.utilcode.util.StringUtils;
import com.syritec.common.callback.SimpleCallback;
import com.syritec.common.http.HttpResult;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.exception.NetworkFailureException;
import com.milelia.murdermystery.module.room.util.NewGuideUtils;
import com.milelia.murdermystery.module.user.model.GuideResourceModel;

class GuideResourceCallback extends SimpleCallback {
    final IndexFragment fragment;
    /**
     * Its data is cast to GuideResourceModel on each use, so this callback only suits results
     * carrying that model. The message passed to onSuccess is not read.
     */
    final HttpResult result;

    GuideResourceCallback(IndexFragment fragment, HttpResult result) {
        this.fragment = fragment;
        this.result = result;
    }

    @Override
    public void onSuccess(String message) {
        NewGuideUtils.resetGuide(fragment.getHostActivity());
        NewGuideUtils.startLocalGuideStart(fragment.getContext(), ((GuideResourceModel) result.data).scriptId);
        NewGuideUtils.startNewGuideView(fragment.getHostActivity(), (NewGuideUtils.NewBieGuidePopupWindowFinishListener) (content, publicLoadingWindow) -> {
            // The loading window is handed to the fragment before createRoom is called, so later
            // room callbacks can find it there.
            fragment.loadingWindow = publicLoadingWindow;
            fragment.roomPresenter.createRoom(((GuideResourceModel) result.data).scriptId, StringUtils.getString(R.string.room_default_name), true,
                    1, "", false, 0, 0, new NetworkFailureException()
            );
        }, ((GuideResourceModel) result.data).scriptId);
    }
}
