/*
 * Sends a user report for a multi-room session. The view model's init hooks are empty. newReport
 * packs the report fields into one JSON body and passes it to the shared multi-room API. It
 * returns that call's Observable to the caller without subscribing to it.
 */
package com.milelia.murdermystery.module.multiroom.activity.vm;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.syritec.general.base.BaseViewModel;
import com.milelia.murdermystery.databinding.ActivityReportBindingImpl;
import com.milelia.murdermystery.module.multiroom.client.MultiRoomClient;
import com.milelia.murdermystery.module.multiroom.model.ReportModel;

import io.reactivex.Observable;

public class ReportActivityViewModel extends BaseViewModel<ActivityReportBindingImpl> {
    public ReportActivityViewModel(@NonNull AppCompatActivity context, @NonNull ActivityReportBindingImpl viewDataBinding) {
        super(context, viewDataBinding);
    }

    public ReportActivityViewModel(@NonNull Fragment context, @NonNull ActivityReportBindingImpl viewDataBinding) {
        super(context, viewDataBinding);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

    }

    /**
     * Each argument is written under a fixed key. Gson stores roomId and type as JSON numbers and
     * the four strings as JSON strings, with a null string becoming JSON null.
     */
    public Observable<ReportModel> newReport(String content, String fileUrl, String reason, long roomId, String suspectId, int type) {
        JsonObject object = new JsonObject();
        object.addProperty("content", content);
        object.addProperty("fileUrl", fileUrl);
        object.addProperty("reason", reason);
        object.addProperty("roomId", roomId);
        object.addProperty("suspectId", suspectId);
        object.addProperty("type", type);
        return MultiRoomClient.getInstance().getMultiRoomApi().newReport(object);
    }
}
