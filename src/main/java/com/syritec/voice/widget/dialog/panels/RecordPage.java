/*
 * Builds the recording panel of the room popup, which switches between a record view and a list of
 * saved recordings. The record button dismisses the popup, stops when free memory is low, and asks
 * for a file name. The name validator starts recording into the audio directory once it accepts a
 * new name. Opening the file list refills the files list from that directory, and the back icon
 * set up in setupIcon returns to the record view. Each switch reports mic and speaker values to
 * the panel callback, and rows in the list can be shared through a chooser or deleted after
 * confirmation.
 */
package com.syritec.voice.widget.dialog.panels;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;
import com.syritec.api.ProviderRouter;
import com.syritec.common.providers.AppProviderIml;
import com.syritec.common.utils.DeviceInfo;
import com.syritec.common.utils.FileUtils2;
import com.syritec.common.widgets.CustomEmptyView;
import com.syritec.common.widgets.dialog.CommonAlertDialog;
import com.syritec.general.click.ClickThrottler;
import com.syritec.general.utils.DimensionUtils;
import com.syritec.general.utils.StorageFileUtils;
import com.syritec.general.utils.ToastUtils;
import com.syritec.voice.R;
import com.syritec.voice.adapter.VoiceRecordFileAdapter;
import com.syritec.voice.support.RtcVoiceManager;
import com.syritec.voice.widget.dialog.EditRoomNameDialog;
import com.syritec.voice.widget.dialog.TabPopup;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RecordPage extends BasePanel {
    private final RxAppCompatActivity activity;

    private LinearLayout recordLayout;
    private LinearLayout recordFileLayout;
    private TextView startRecordView;
    private RecyclerView fileListView;
    private CustomEmptyView emptyView;
    private VoiceRecordFileAdapter fileAdapter;

    /**
     * This same list object is passed to the file adapter in createView and is only refilled or
     * trimmed in place, each time followed by an adapter notify, so later changes must keep using
     * this object.
     */
    private List<File> files = new ArrayList<>();
    /**
     * Popup that holds this panel; it is dismissed when the record button is clicked, and the
     * handler checks it for null.
     */
    private TabPopup dialog;

    public RecordPage(TabPopup dialog2, RxAppCompatActivity activity) {
        this.activity = activity;
        dialog = dialog2;
    }

    /**
     * Sends the file to another app through the system chooser; a null or missing file only
     * produces a toast.
     */
    public static void shareFile(Context context, File file) {
        if (file != null && file.exists()) {
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            // From Android 7.0 (API 24) a file URI may not be passed to another app, so a
            // FileProvider content URI is built instead; the authority must match a provider
            // declared in the manifest.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                //大于等于7.0使用此方法
                Uri uri;
                uri = FileProvider.getUriForFile(context, "com.milelia.murdermystery.fileProvider", file);
                //赋予临时权限
                sendIntent.putExtra(Intent.EXTRA_STREAM, uri);
                sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                //7.0以下使用原方法
                sendIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
            }
            sendIntent.setType("application/vnd.ms-excel");
            // setFlags replaces every flag set so far, including the read grant added above, which
            // is why the read-permission flag is added again on the next line.
            sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(Intent.createChooser(sendIntent, context.getString(R.string.share_file)));
        } else {
            ToastUtils.show(context.getString(R.string.file_of_sharing_not_exists));
        }
    }

    /**
     * The file is deleted first and only then removed from the list and the adapter, so an
     * IOException leaves both unchanged; pos is read with files.get only when the user confirms.
     */
    private void confirmDelete(Context context, int pos) {
        CommonAlertDialog.AlertBuilder builder = new CommonAlertDialog.AlertBuilder(context);
        builder.setCancelable(true)
               .setTitle(context.getString(R.string.delete_record))
               .setMessage(context.getString(R.string.are_you_sure_to_delete_the_record))
               .setButtonMode(CommonAlertDialog.DOUBLE_BTN)
               .setCustomView(new View(context), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimensionUtils.dpToPxInt(28)))
               .setPositiveText2(context.getString(R.string.sure))
               .setPositiveClickListener((dialog, which) -> {
                   File file = files.get(pos);
                   try {
                       StorageFileUtils.deleteFileOrDir(file);
                       files.remove(pos);
                       fileAdapter.notifyItemRemoved(pos);
                   } catch (IOException e) {
                       e.printStackTrace();
                   }
               }).create().show();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View createView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.cell_voice_room_record, null);
        recordLayout = view.findViewById(R.id.layout_record);
        emptyView = view.findViewById(R.id.view_empty);
        // The empty view and, further down, the file list start hidden, so only the record layout
        // shows until the file-list entry is clicked.
        emptyView.setVisibility(View.GONE);
        recordFileLayout = view.findViewById(R.id.ll_record_file);
        // Opening on the record view reports mic false and speaker true; the file-list click and
        // the back icon send the opposite and the same pair for the view they switch to.
        if(callback != null) {
            callback.onMicChanged(false);
            callback.onSpeakerChanged(true);
        }
        // This handler uses fileAdapter and fileListView, which are assigned further down in
        // createView; that works because a click can only arrive after createView has returned.
        recordFileLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recordLayout.setVisibility(View.INVISIBLE);
                File dir = new File(FileUtils2.getAudioDir(context));
                // When the path is missing or not a directory, files keeps what it held before and
                // the adapter is not notified; listFiles returns every entry, so subdirectories
                // also become rows.
                if (dir.isDirectory()) {
                    files.clear();
                    File[] fileArray = dir.listFiles();
                    if (fileArray != null && fileArray.length > 0) {
                        files.addAll(Arrays.asList(fileArray));
                    }
                    fileAdapter.notifyDataSetChanged();
                }
                // An empty result shows the empty view but leaves fileListView hidden; for
                // example, a directory with two recordings gives two rows and hides the empty
                // view.
                if (files == null || files.isEmpty()) {
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    fileListView.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);
                }
                if(callback != null) {
                    callback.onMicChanged(true);
                    callback.onSpeakerChanged(false);
                }
            }
        });

        startRecordView = view.findViewById(R.id.tv_start_record);
        startRecordView.setSelected(true);
        ClickThrottler.setClickListener(startRecordView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup closes before the memory check, so it is gone even when recording is
                // refused.
                if(dialog != null){
                    dialog.dismiss();
                }
                long aivMemory = DeviceInfo.getAvailableMemory(context);
                // In int arithmetic the threshold is 10 * 1024 * 1024 * 20 = 209,715,200, below
                // Integer.MAX_VALUE, and it is then compared as a long; at or under it a toast
                // shows and no name dialog opens.
                if (aivMemory <= 10 * 1024 * 1024 * 20) {
                    ToastUtils.show(context.getString(R.string.sys_memory_too_small_please_clean));
                    return;
                }
                // The name is limited to 15 characters, and recording starts inside the validator,
                // so it begins only for a name the validator accepts.
                EditRoomNameDialog.newInstance(context.getString(R.string.please_input_file_name_max_length_15),
                        15,
                        context.getString(R.string.please_input_file_name), new EditRoomNameDialog.NameValidator() {
                            @Override
                            public boolean validate(String name) {
                                // The target is the audio directory plus the name and ".acc", so
                                // the name "talk" gives a path ending in "talk.acc"; an existing
                                // file there makes the validator toast and return false before
                                // startRecording, so nothing is overwritten.
                                File recordFile = new File(FileUtils2.getAudioDir(context) + File.separator + name + ".acc");
                                boolean exist = recordFile.isFile() && recordFile.exists();
                                if (exist) {
                                    ToastUtils.show(context.getString(R.string.file_exist_please_input_again));
                                    return false;
                                }
                                RtcVoiceManager.getInstance().startRecording(recordFile.getAbsolutePath());
                                // When ProviderRouter finds an AppProviderIml, its audioRecord is
                                // called after recording starts; if none is found, that step is
                                // skipped.
                                AppProviderIml provider = ProviderRouter.findProvider(AppProviderIml.class);
                                if (provider != null) {
                                    provider.audioRecord();
                                }
                                return true;
                            }
                        }).show(activity.getSupportFragmentManager());
            }
        });

        fileListView = view.findViewById(R.id.rv_file);
        fileListView.setVisibility(View.GONE);
        fileListView.setLayoutManager(new LinearLayoutManager(context));
        fileAdapter = new VoiceRecordFileAdapter(context, files);
        fileListView.setAdapter(fileAdapter);
        // On finger lift anywhere in the list, any swipe menu held in SwipeMenuLayout's cache is
        // smoothly closed; returning false leaves the touch to the RecyclerView for scrolling and
        // clicks.
        fileListView.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                SwipeMenuLayout viewCache = SwipeMenuLayout.getViewCache();
                if (viewCache != null) {
                    viewCache.smoothClose();
                }
            }
            return false;
        });
        fileAdapter.setOnItemActionListener(new VoiceRecordFileAdapter.ItemActionListener() {
            @Override
            public void onShare(int pos, File file) {
                shareFile(context, file);
            }

            @Override
            public void onDelete(int pos, File file) {
                // Deletion goes by position: confirmDelete reads the file from files at pos when
                // the user confirms.
                confirmDelete(context, pos);
            }
        });
        return view;
    }

    @Override
    public void setupIcon(ImageView titleIconIv) {
        // The handler reads views assigned in createView, so the icon works only once createView
        // has run; it returns to the record view and hides both the list and the empty view.
        titleIconIv.setOnClickListener(v -> {
            recordLayout.setVisibility(View.VISIBLE);
            fileListView.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
            if(callback != null) {
                callback.onMicChanged(false);
                callback.onSpeakerChanged(true);
            }
        });
    }

    @Override
    public int getTitleIconRes() {
        return R.mipmap.ic_back;
    }

    @Override
    public int getCloseIconRes() {
        return R.mipmap.ic_dialog_close;
    }

    @Override
    public String getTitle() {
        return StringUtils.getString(R.string.record_voice);
    }

    @Override
    public void restoreState() {
    }
}
