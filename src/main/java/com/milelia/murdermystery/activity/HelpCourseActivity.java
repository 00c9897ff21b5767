/*
 * Help screen with four entries: a tutorial video, the picture guide, a single-script trial and an
 * analog rating. onCreate asks the MultiRoomPresenter for the user's help data; the answer arrives
 * in RequestSuccess, which stores userHelp, and the video and single-script entries do nothing
 * until it is set. The single-script and rating entries first fetch the guide resource, then
 * download and unzip its audio behind a progress dialog, and report the outcome to a
 * SimpleCallback. For single-script, success starts the new-player guide, and finishing it creates
 * a room. That result also comes back through RequestSuccess, which opens the waiting room and
 * dismisses the guide popup kept in popupWindow.
 */
package com.milelia.murdermystery.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.syritec.common.callback.SimpleCallback;
import com.syritec.common.download.DownloadManager;
import com.syritec.common.model.BaseModel;
import com.syritec.common.widgets.dialog.CommonAlertDialog;
import com.syritec.general.utils.StorageFileUtils;
import com.syritec.general.utils.ToastUtils;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.YokaApplication;
import com.milelia.murdermystery.base.activity.BaseActivity;
import com.milelia.murdermystery.dialog.DownloadResourceDialog;
import com.milelia.murdermystery.dialog.EtiquetteClassDialog;
import com.milelia.murdermystery.dialog.EtiquetteGraduationDialog;
import com.milelia.murdermystery.module.multiroom.client.MultiRoomClient;
import com.milelia.murdermystery.module.multiroom.client.MultiRoomPresenter;
import com.milelia.murdermystery.module.multiroom.model.NewRoomCreateResultModel;
import com.milelia.murdermystery.module.multiroom.utils.DoBestUtils;
import com.milelia.murdermystery.module.room.util.NewGuideUtils;
import com.milelia.murdermystery.module.room.util.RoomUtils;
import com.milelia.murdermystery.module.user.fragment.MineViewHelper;
import com.milelia.murdermystery.module.user.model.GuideResourceModel;
import com.milelia.murdermystery.module.user.model.UserHelpModel;
import com.milelia.murdermystery.support.log.LogUtil;
import com.milelia.murdermystery.utils.FileUtils2;
import com.milelia.murdermystery.exception.NetworkFailureException;
import com.milelia.murdermystery.view.SuccessListener;
import com.milelia.murdermystery.view.TitleBar;
import com.milelia.murdermystery.view.ToastUtil;
import com.milelia.murdermystery.vodplay.SingleFullPlayerActivity;
import com.milelia.murdermystery.vodplay.VideoBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;

public class HelpCourseActivity extends BaseActivity implements SuccessListener {

    private LinearLayout videoLayout;

    private LinearLayout picLayout;

    private LinearLayout singleScriptLayout;

    private LinearLayout analogRatingLayout;

    private TextView experienceText;

    /**
     * Help data from the presenter. It stays null until the first successful getUserHelp response,
     * and it supplies the script id, script name and video link.
     */
    private UserHelpModel userHelp;

    private MultiRoomPresenter presenter;

    /**
     * Popup handed over when the new-player guide finishes. RequestError, and a successful room
     * creation, dismiss it and clear this field.
     */
    private PopupWindow popupWindow;

    /**
     * Both dialogs are created on first use and then reused, and each is shown only when it is not
     * already showing, so repeated calls never stack a second copy.
     */
    private EtiquetteClassDialog guideDialog;

    private EtiquetteGraduationDialog waitDialog;

    /**
     * Asks whether to give up on the download. The positive button opens the guide dialog without
     * the audio and closes both this prompt and the download dialog passed in. Only the positive
     * button gets a listener here.
     */
    private void showCancelDownloadDialog(AlertDialog alertDialog) {
        final CommonAlertDialog commonAlertDialog = new CommonAlertDialog.AlertBuilder(mActivity)
                .setTitle(mActivity.getString(R.string.dialog_title_hint))
                .setMessage(getString(R.string.cancel_download_guide_voice))
                .setMessageGravity(Gravity.START)
                .setButtonMode(CommonAlertDialog.DOUBLE_BTN)
                .setNegativeText2(getString(R.string.continue_wait_download))
                .setPositiveText2(getString(R.string.dont_listen_guide_voice))
                .setPositiveClickListener((dialog, which) -> {
                    showGuideDialog();
                    dialog.dismiss();
                    alertDialog.dismiss();
                }).create();
        commonAlertDialog.show();
    }

    @SuppressLint("CheckResult")
    private void requestGuideResource(SimpleCallback callback) {
        // The request runs on the io scheduler and its result is handled on the main thread. Only
        // code 1000 goes on to the download; other codes show the server message, and a thrown
        // error shows its message and reports failure to callback.
        MultiRoomClient.getInstance()
                .getMultiRoomApi()
                .getGuideResource()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result != null && result.code == 1000) {
                        downloadGuideAudio(result.data, callback);
                    } else {
                        ToastUtils.showShort(result.msg);
                    }
                }, throwable -> {
                    ToastUtil.showMessageToast(throwable.getMessage());
                    if (callback != null) {
                        callback.onFailed(throwable.getMessage());
                    }
                });
    }

    /**
     * Downloads the audio archive named by resource.audioUrl into the GUIDE cache subfolder, under
     * the file name taken from the URL. When the URL is null or empty, it returns at once and
     * callback gets no call at all.
     */
    private void downloadGuideAudio(GuideResourceModel resource, SimpleCallback callback) {
        String audioUrl = resource.audioUrl;
        if (TextUtils.isEmpty(audioUrl)) {
            return;
        }
        String guideCachePath = StorageFileUtils.getSubCacheDir(mActivity, "GUIDE").getPath();
        String filePath = guideCachePath + File.separator + StorageFileUtils.getFileName(audioUrl);
        // The progress dialog is created in onStart and kept in this anonymous callback's field,
        // so progress reported before onStart is ignored.
        DownloadManager.create().url(resource.audioUrl)
                .filePath(filePath)
                .enqueue(new SimpleCallback() {
                    DownloadResourceDialog downloadDialog;

                    @Override
                    public void onProgress(long currentB, long totalB, boolean done) {
                        super.onProgress(currentB, totalB, done);
                        if (downloadDialog != null) {
                            // The progress is a whole percentage computed in long arithmetic
                            // before the cast; for example, 3000 of 12000 bytes gives 25.
                            int progress = (int) (currentB * 100 / totalB);
                            downloadDialog.updateProgress(progress);
                        }
                    }

                    @Override
                    public void onStart() {
                        downloadDialog = new DownloadResourceDialog(mActivity, resource, alertDialog -> showCancelDownloadDialog(alertDialog));
                        downloadDialog.show();
                    }

                    @Override
                    public void onSuccess(String result) {
                        try {
                            LogUtil.d("onSuccess download:" + result);
                            // The archive is unpacked into the same cache folder. An IOException
                            // here is only logged, and the dialog and callback below still see a
                            // success.
                            FileUtils2.unzip(filePath, guideCachePath + File.separator, true);
                        } catch (IOException e) {
                            LogUtil.d("解压失败：" + e.getMessage());
                            e.printStackTrace();
                        }
                        if (downloadDialog != null) {
                            downloadDialog.updateProgress(100);
                            downloadDialog.dismiss();
                        }
                        if (callback != null) {
                            // The caller receives an empty string, not the download result.
                            callback.onSuccess("");
                        }
                    }

                    @Override
                    public void onCancle() {
                        if (callback != null) {
                            callback.onCancle();
                        }
                    }

                    @Override
                    public void onFailed(String result) {
                        // The failure text is shown to the user and passed on, and then the
                        // progress dialog is closed.
                        ToastUtil.showMessageToast(result);
                        if (callback != null) {
                            callback.onFailed(result);
                        }

                        if (downloadDialog != null) {
                            downloadDialog.dismiss();
                        }
                    }
                });
    }

    /**
     * When a request fails, any guide popup still showing is closed and the field is cleared.
     */
    @Override
    public void RequestError(Throwable e) {
        super.RequestError(e);
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    @Override
    public void RequestSuccess(BaseModel resultModel) {
        // Only responses with code 1000 are handled; the model's type tells which presenter call
        // is answering.
        if (resultModel.code == 1000) {
            if (resultModel instanceof UserHelpModel) {
                userHelp = (UserHelpModel) resultModel;
                // Storing userHelp enables the video and single-script entries, and the script
                // name is shown on the page.
                experienceText.setText(userHelp.data.script_name);
            } else if (resultModel instanceof NewRoomCreateResultModel) {
                HideProgress();
                // The popup is closed 1000 ms later through the layout's message queue, while the
                // waiting-room screen is started at once below.
                singleScriptLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (popupWindow != null && popupWindow.isShowing()) {
                            popupWindow.dismiss();
                            popupWindow = null;
                        }
                    }
                },1000);
                NewRoomCreateResultModel.DataBean date = ((NewRoomCreateResultModel) resultModel).data;
                RoomUtils.gotoDynamicWaitRoomActivity(this, date.roomId, date.roomType, null);
            }
        }
    }

    /**
     * Shows the etiquette class dialog, building it and its listener only once. Back and outside
     * touches cannot cancel it, so leaving it goes through the listener below.
     */
    public void showGuideDialog() {
        if (guideDialog == null) {
            guideDialog = new EtiquetteClassDialog(mActivity);
            guideDialog.setCancelable(false);
            guideDialog.setCanceledOnTouchOutside(false);
            guideDialog.setListener(new EtiquetteClassDialog.EtiquetteListener() {
                @Override
                public void onEtiquetteFinished(){
                    // Finishing the class replaces it with the graduation dialog, which is also
                    // created once and never shown twice at the same time.
                    guideDialog.dismiss();
                    if (waitDialog == null)
                        waitDialog = new EtiquetteGraduationDialog(mActivity);
                    if (!waitDialog.isShowing())
                        waitDialog.show();
                }

                @Override
                public void jump() {
                    // Asks the user to confirm skipping. The positive button keeps the class open,
                    // while the negative button closes both the prompt and the class dialog.
                    // DoBestUtils is called for either choice.
                    new CommonAlertDialog.AlertBuilder(mActivity)
                            .setTitleVisible(true)//修改标题栏显示
                            .setTitle(mActivity.getString(R.string.dialog_title_hint))
                            .setMessage(mActivity.getString(R.string.dialog_etiquette_jump_content))
                            .setButtonMode(CommonAlertDialog.DOUBLE_BTN)
                            .setCancelable(true)
                            .setCanceledOnTouchOutside(true)
                            .setPositiveText2(mActivity.getString(R.string.think_again))
                            .setPositiveClickListener((dialog, which) -> {
                                DoBestUtils.secondthink();
                                dialog.dismiss();
                            })
                            .setNegativeText2(mActivity.getString(R.string.firm_leave))
                            .setNegativeClickListener((dialog, which) -> {
                                DoBestUtils.escape();
                                guideDialog.dismiss();
                                dialog.dismiss();
                            }).show();
                }
            });
        }
        if (!guideDialog.isShowing()) {
            guideDialog.show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_course);

        TitleBar titleBar = findViewById(R.id.title_bar);
        titleBar.setTitle(getString(R.string.help_course));
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        videoLayout = findViewById(R.id.ll_video);
        picLayout = findViewById(R.id.ll_pic);
        singleScriptLayout = findViewById(R.id.ll_single_script);
        analogRatingLayout = findViewById(R.id.ll_analog_rating);
        experienceText = findViewById(R.id.tv_single_script_experience);

        // The presenter reports back through this activity's RequestSuccess and RequestError.
        presenter = new MultiRoomPresenter(this);
        presenter.getUserHelp();

        videoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps made before userHelp arrives are ignored.
                if (userHelp != null) {
                    Intent intent = new Intent(HelpCourseActivity.this, SingleFullPlayerActivity.class);
                    VideoBean videoBean = new VideoBean();
                    // The player gets the help video link and the player licence values held on
                    // YokaApplication, packed into a VideoBean under the extra key video_bean.
                    videoBean.title = "";
                    videoBean.videoUrl = userHelp.data.video_link;
                    videoBean.licenceUrl = YokaApplication.vodLicenceUrl;
                    videoBean.licenceKey = YokaApplication.vodLicenceKey;
                    intent.putExtra("video_bean", videoBean);
                    LogUtil.logWithTag("tester", "bean.videoUrl = " + videoBean.videoUrl);
                    startActivity(intent);
                }
            }
        });

        picLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent guideIntent = new Intent(HelpCourseActivity.this, GuideActivity.class);
                HelpCourseActivity.this.startActivityAnim(guideIntent);
            }
        });

        singleScriptLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userHelp != null) {
                    // The guide starts only after the audio has been downloaded; an empty URL or a
                    // failed download never reaches onSuccess below.
                    requestGuideResource(new SimpleCallback() {
                        @Override
                        public void onSuccess(String result) {
                            // The guide state is reset and restarted for the help script, and then
                            // the guide view runs. When the player finishes it, its popup is kept
                            // and a room for the same script is created with the default room
                            // name.
                            NewGuideUtils.resetGuide(HelpCourseActivity.this);
                            NewGuideUtils.startLocalGuideStart(HelpCourseActivity.this, userHelp.data.script_id);
                            NewGuideUtils.startNewGuideView(HelpCourseActivity.this, new NewGuideUtils.NewBieGuidePopupWindowFinishListener() {
                                @Override
                                public void onNewBieGuideFinish(String userControlString, PopupWindow mPopupWindow) {
                                    popupWindow = mPopupWindow;
                                    presenter.createRoom(
                                            userHelp.data.script_id, getString(R.string.room_default_name),
                                            true, 1, "", false, 0, 0, new NetworkFailureException());
                                }
                            }, userHelp.data.script_id);
                        }
                    });
                }
            }
        });

        // The rating entry runs the same download without waiting for userHelp, and hands the
        // outcome to a HelpCourseCallback built with this activity.
        analogRatingLayout.setOnClickListener(v -> requestGuideResource(new HelpCourseCallback(this)));

        MineViewHelper.hideVideoAndPicViews(findViewById(R.id.ll_root));
    }

}
