/*
 * Plain holder for a group message: cqid, title, description, status and creation time, plus a
 * list of child messages that starts empty.
 */
package data.sqlite.group;

import java.util.ArrayList;
import java.util.List;

/**
 * 群组信息
 */
public class GroupMessage {

    public String cqid;
    public String title;
    public String description;
    public long createTime;
    public int id = -1;
    public int status;
    public List<GroupMessage> items = new ArrayList<GroupMessage>();
}
