/*
 * Pairs a view, which is handed its presenter through setPresenter, with a startable presenter
 * that can share a room invitation to a chosen social platform.
 */
package com.milelia.murdermystery.module.room.presenter;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.milelia.murdermystery.mvp.base.PresenterView;
import com.milelia.murdermystery.mvp.base.Startable;
import com.milelia.murdermystery.module.room.model.ScriptDetailModel;

public interface GameContract {
    interface IView extends PresenterView<Presenter> {

    }

    interface Presenter extends Startable {
        void shareRoom(SHARE_MEDIA weixin, ScriptDetailModel scriptDetailModel, final int roomNumber, final int randNum);
    }
}
