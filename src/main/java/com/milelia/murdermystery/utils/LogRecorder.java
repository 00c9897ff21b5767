/*
 * Builds one log record from a caller-given type and failure reason, adds the current user, time,
 * device, network, app version and OS release, and writes it to the local database on a new
 * background thread. The stored log is capped at 100 entries by deleting one row before each
 * insert once that limit is reached.
 */
package com.milelia.murdermystery.utils;

import android.os.Build;

import com.syritec.common.utils.DeviceInfo;
import com.milelia.murdermystery.YokaApplication;
import com.milelia.murdermystery.db.MyDatabase;
import com.milelia.murdermystery.db.model.LogAddDbModel;

import java.util.List;

public class LogRecorder {

    /**
     * Only type and fail_reason come from the caller; every other field is read from the current
     * app and device state at call time.
     */
    public static void recordLog(String type, String fail_reason) {
        LogAddDbModel logAddDbModel = new LogAddDbModel();
        logAddDbModel.type = type;
        logAddDbModel.user_id = CommonUtil.getUserId();
        logAddDbModel.timestamp = AppDateUtils.getCurrentDateTime();
        logAddDbModel.device_id = DeviceInfo.deviceId;
        // Manufacturer and model joined by one space.
        logAddDbModel.phone_model = Build.MANUFACTURER + " " + Build.MODEL;
        logAddDbModel.network = NetworkUtil.getNetworkType(YokaApplication.appContext).getName();
        logAddDbModel.app_version = DeviceInfo.getAppVersion(YokaApplication.appContext);
        logAddDbModel.app_system = "Android-" + Build.VERSION.RELEASE;
        logAddDbModel.fail_reason = fail_reason;

        saveLogToDb(logAddDbModel);
    }

    public static void saveLogToDb(LogAddDbModel logAddDbModel) {
        try {
            // One thread per call keeps database work off the caller's thread, but concurrent
            // calls run in no fixed order.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    List<LogAddDbModel> logAddDbModelList = MyDatabase.getInstance(YokaApplication.appContext).getLogAddDao().getLogAddDbModelList();
                    // 最多保留100条，超出时删除最早的一条
                    if (logAddDbModelList.size() >= 100) {
                        MyDatabase.getInstance(YokaApplication.appContext).getLogAddDao().deleteLogAddDbModel(logAddDbModelList.get(0));
                    }
                    MyDatabase.getInstance(YokaApplication.appContext).getLogAddDao().addLogAddDbModel(logAddDbModel);
                }
            }).start();
        } catch (Exception e) {

        }

    }

}
