/*
 * Reads the title and description of every row, ordered by key_id, into one InfoData each, all
 * collected in the items of a single result.
 */
package app.sdk.pay.data.info;

import android.database.Cursor;

import data.sqlite.BaseDbAdapter;

/**
 * Reads the common questions kept in the SDK's database (tb_commonquesstion) as help entries.
 */
public class InfoReader extends BaseDbAdapter {

    public InfoData read() {
        InfoData result = new InfoData();
        // When no database is open, an empty result comes back instead of null.
        if (database == null) {
            return result;
        }
        // try-with-resources closes the cursor even if reading a row throws.
        try (Cursor cursor = database.query("tb_commonquesstion", new String[]{"key_title", "key_description"},
                null, null, null, null, "key_id")) {
            while (cursor.moveToNext()) {
                InfoData item = new InfoData();
                item.title = cursor.getString(0);
                item.message = cursor.getString(1);
                result.items.add(item);
            }
        }
        return result;
    }
}
