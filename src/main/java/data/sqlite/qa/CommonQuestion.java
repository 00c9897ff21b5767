/*
 * Holds one common question: its id, title, description and a nested list that starts empty.
 * toString prints the nested list too, so each child's fields appear inside the parent's text.
 */
package data.sqlite.qa;

import java.util.ArrayList;
import java.util.List;

/**
 * 常见问答
 */
public class CommonQuestion {

    public String cqid;
    public String title;
    public String description;
    public List<CommonQuestion> items = new ArrayList<>();

    @Override
    public String toString() {
        return "CommonQuesstionBiz [CQID=" + cqid + ", TITLE=" + title + ", DESCRIPTION=" + description
                + ", list=" + items + "]";
    }
}
