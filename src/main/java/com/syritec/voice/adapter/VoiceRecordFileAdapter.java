/*
 * Lists recording files, showing each one's name and last-modified time, and turns taps on the
 * row's delete and share buttons into ItemActionListener calls.
 */
package com.syritec.voice.adapter;

import android.content.Context;
import android.widget.TextView;

import com.syritec.general.adapter.BaseAdapter;
import com.syritec.general.adapter.BaseVh;
import com.syritec.general.click.ClickThrottler;
import com.syritec.voice.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class VoiceRecordFileAdapter extends BaseAdapter<File> {
    /**
     * Formats in the device's default time zone; a file that no longer exists reports lastModified
     * 0 and shows the epoch time.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private ItemActionListener listener;

    public VoiceRecordFileAdapter(Context context, List<File> fileList) {
        super(context, R.layout.item_voice_record_file, fileList);
    }

    @Override
    public void convert(BaseVh baseVh, int position, File file) {
        super.convert(baseVh, position, file);
        TextView fileNameTextView = (TextView) baseVh.getViews(R.id.tv_file_name);
        fileNameTextView.setText(file.getName());
        TextView fileTimeTextView = (TextView) baseVh.getViews(R.id.tv_file_time);
        fileTimeTextView.setText(dateFormat.format(new Date(file.lastModified())));
        ClickThrottler.setClickListener(baseVh.getViews(R.id.iv_delete), view -> {
            if (listener != null) {
                // Both handlers look up the index with indexOf when tapped rather than using the
                // bound position, so it matches the list at that moment, and is -1 if the file has
                // been removed.
                listener.onDelete(items.indexOf(file), file);
            }
        });
        ClickThrottler.setClickListener(baseVh.getViews(R.id.iv_share), view -> {
            if (listener != null) {
                listener.onShare(items.indexOf(file), file);
            }
        });
    }

    public void setOnItemActionListener(ItemActionListener listener) {
        this.listener = listener;
    }

    public interface ItemActionListener {
        void onShare(int index, File file);

        void onDelete(int index, File file);
    }
}
