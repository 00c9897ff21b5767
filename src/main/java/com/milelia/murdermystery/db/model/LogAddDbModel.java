package com.milelia.murdermystery.db.model;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * 内部db
 */
@Entity(tableName = "log_add")
public class LogAddDbModel {

    @PrimaryKey(autoGenerate = true)
    @NonNull
    public long _id;

    public String type;
    public int stage;
    public int room_id;  // 房间id
    public String fail_reason; // 失败情况
    public String timestamp;

    public String app_version;
    public String user_id;
    public String phone_model;
    public String network;
    public String device_id;
    public String app_system;

    @Override
    public String toString() {
        // Only type and fail_reason go into the string; the other columns are left out.
        return "type" + " = " + type +
                ",fail_reason" + " = " + fail_reason;
    }
}
