package app.sdk.pay.data.info;

import java.util.ArrayList;
import java.util.List;

/**
 * One help entry (title and text), or the list of all of them in items.
 */
public class InfoData {
    public String title;
    public String message;
    public List<InfoData> items = new ArrayList<>();
}
