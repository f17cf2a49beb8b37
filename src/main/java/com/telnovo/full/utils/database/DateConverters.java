/*
 * Converts between Date and epoch-millisecond Long for storage, passing null through unchanged in
 * both directions.
 */
package com.telnovo.full.utils.database;

import java.util.Date;

public class DateConverters {

    public static Date fromTimestamp(Long value) {
        return value == null ? null : new Date(value);
    }

    public static Long toTimestamp(Date date) {
        return date == null ? null : date.getTime();
    }
}
