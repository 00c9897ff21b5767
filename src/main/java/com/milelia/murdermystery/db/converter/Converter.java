/*
 * Converts between Date and epoch milliseconds for storage, and passes null through in both
 * directions so nullable columns stay null.
 */
package com.milelia.murdermystery.db.converter;

import androidx.room.TypeConverter;

import java.util.Date;

public class Converter {
    @TypeConverter
    public static Date fromTimestamp(Long value) {
        return value == null ? null : new Date(value);
    }

    @TypeConverter
    public static Long dateToTimestamp(Date date) {
        return date == null ? null : date.getTime();
    }
}
