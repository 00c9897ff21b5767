/*
 * Defines the tb_groupmessage table's name and column names and builds its CREATE statement from
 * them. key_id is an autoincrement primary key and key_cqid is required, while title and
 * description may be null.
 */
package data.sqlite.group;

import data.sqlite.BaseDbAdapter;

/**
 * 群组信息
 */
public class GroupMessageAdapter extends BaseDbAdapter {
    public static final String TABLE_NAME = "tb_groupmessage";

    /**
     * Package-private, so only classes in this package see the column names.
     */
    static final String KEY_ID = "key_id";
    static final String KEY_CQID = "key_cqid";
    static final String KEY_TITLE = "key_title";
    static final String KEY_DESCRIPTION = "key_description";
    public static final String CREATE_SQL = "create table " + TABLE_NAME + " ("
            + KEY_ID + " integer primary key autoincrement," + KEY_CQID
            + " VARCHAR not null," + KEY_TITLE + " VARCHAR ," + KEY_DESCRIPTION
            + " VARCHAR);";
}
