/*
 * Runs a chain of first-time tutorial steps for a game room. Popup steps show text over the window
 * and pair each page with an audio file in the cache's GUIDE folder. Highlight steps dim the
 * screen around a live view and point an animated hand at it. Every step checks isLocalGuideStart
 * for the script and returns if NewbieGuide already records its label, and most steps first mark
 * the previous step's label as shown, so reaching a later step closes the earlier ones. Popups
 * hand over to a highlight step from their finish callback, and highlights report back through
 * NewBieGuideFinishListener while sharing the static guideController.
 */
package com.milelia.murdermystery.module.room.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.listener.OnPageChangedListener;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.RelativeGuide;
import com.syritec.general.utils.StorageFileUtils;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.module.multiroom.utils.DoBestUtils;
import com.milelia.murdermystery.module.room.view.NewBieGuideRoleInfoView;
import com.milelia.murdermystery.module.room.view.NewBieGuideView;
import com.milelia.murdermystery.utils.preferences.AppConfigPreferences;
import com.milelia.murdermystery.utils.preferences.UserInfoPreferences;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * All guide steps are static; the two instance methods act on NewbieGuide.current rather than on
 * guideController, so they can remove or advance a guide that this class did not store.
 */
public class NewGuideUtils {

    /**
     * Only one controller is held at a time. Every highlight step removes the one it replaces
     * before storing the new one. setFirstLocalGuideEnd also removes it and then clears the field.
     */
    private static Controller guideController;

    /**
     * Counts removals of the clue-search highlight. The search popup's finish sets it to 0, and
     * each removal reads it to choose the event name before incrementing it. It is
     * package-private, so other classes in this package can also read or set it.
     */
    static int guideSearchClueIndex;

    /**
     * Callers append a bare file name such as xm003.mp3 directly, which works because the
     * separator is already added at the end.
     */
    @NotNull
    private static String getAudioFileDir(Activity context) {
        return StorageFileUtils.getSubCacheDir(context, "GUIDE").getPath() + File.separator;
    }

    /**
     * Every guide step calls this first and shows nothing when it is false for the script id.
     * Steps that mark an earlier label do that before this check, so the mark still happens when
     * the guide is gated off.
     */
    public static boolean isLocalGuideStart(Context context, int ScriptId) {
        return NewbieGuide.isLocalGuideStart(context, ScriptId);
    }

    /**
     * Passes true for this script id to NewbieGuide, the same store that isLocalGuideStart queries
     * with that id.
     */
    public static void startLocalGuideStart(Context context, int ScriptId) {
        NewbieGuide.setLocalGuideStart(context, true, ScriptId);
    }

    /**
     * 是否是新的引导还没完成
     */
    public static boolean isFirstLocalGuideNotEnd() {
        // The default of true means a user with no stored value counts as not finished; in this
        // class only setFirstLocalGuideEnd writes false under this key.
        return UserInfoPreferences.getInstance().getBoolean("is_game_over_show_dialog", true);
    }

    /**
     * Writes the flag first, then removes any held controller and drops the reference, so a
     * later step starts with none.
     */
    public static void setFirstLocalGuideEnd() {
        UserInfoPreferences.getInstance().putBoolean("is_game_over_show_dialog", false);
        if (guideController != null) {
            guideController.remove();
            guideController = null;
        }
    }

    public static void setServerGuided() {
        UserInfoPreferences.getInstance().putBoolean("is_guide", true);
    }

    /**
     * Reads the key that setServerGuided writes; the default of false keeps it false until
     * setServerGuided has run.
     */
    public static boolean isServerGuideEnd() {
        return UserInfoPreferences.getInstance().getBoolean("is_guide", false);
    }

    /**
     * The skip handler of the opening popup calls this after recording which page was skipped.
     */
    public static void setAllLabelAlreadyOpen(Context context) {
        NewbieGuide.setAllLabelShowed(context);
    }

    /**
     * Delegates entirely to NewbieGuide; the preference keys written by setFirstLocalGuideEnd and
     * setServerGuided are not touched by this method.
     */
    public static void resetGuide(Context context) {
        NewbieGuide.resetAll(context);
    }

    /**
     * 引导一
     */
    public static void startNewGuideView(Activity pActivity, final NewBieGuidePopupWindowFinishListener pGuideFinishListener, int ScriptId) {
        // The opening step marks no earlier label because it starts the chain; it still needs both
        // the gate and its own label to be clear.
        if (!isLocalGuideStart(pActivity, ScriptId)) {
            return;
        }

        if (NewbieGuide.hasShow(pActivity, "NEWBIE_GUIDE_PAGE_START")) {
            return;
        }

        // The wrapper forwards finish, together with the popup window, to the caller, and records
        // skip and next clicks according to the page the user is on.
        NewBieGuideView newBieGuideView = new NewBieGuideView(pActivity, false, new NewBieGuidePopupWindowFinishListener() {
            // Page counter starting at 1 and raised by each next(). Example: two next clicks
            // record newfirst_click and then newtwo_click, leaving index at 3, so a skip after
            // that records newthirdescape_click.
            int index = 1;

            @Override
            public void onNewBieGuideFinish(String pageId, PopupWindow pWindow) {
                pGuideFinishListener.onNewBieGuideFinish(pageId, pWindow);
            }

            @Override
            public void jump() {
                if (index == 1) {
                    DoBestUtils.newBieGuestRecord("newfirstescape_click", "玩家进入第1步时，点击跳过按钮");
                } else if (index == 2) {
                    DoBestUtils.newBieGuestRecord("newtwoescape_click", "玩家进入第2步时，点击跳过按钮");
                } else {
                    // Any index past 2 lands here, so the third page and anything after it share
                    // one event name.
                    DoBestUtils.newBieGuestRecord("newthirdescape_click", "玩家进入第3步时，点击跳过按钮");
                }
                // After the skip is recorded, NewbieGuide is told to mark every label as shown.
                setAllLabelAlreadyOpen(pActivity);
            }

            @Override
            public void next() {
                if (index == 1) {
                    DoBestUtils.newBieGuestRecord("newfirst_click", "玩家进入第1步时，点击下一步按钮");
                } else if (index == 2) {
                    DoBestUtils.newBieGuestRecord("newtwo_click", "玩家进入第2步时，点击下一步按钮");
                } else {
                    DoBestUtils.newBieGuestRecord("newthird_click", "玩家进入第3步时，点击下一步按钮");
                }
                // The increment comes after recording, so the event always names the page the
                // click came from.
                index++;
            }
        });

        // Three pages in display order, each a string resource paired with an audio path under the
        // guide cache folder.
        List<NewBieGuideView.GuideModel> models = new ArrayList<>();

        models.add(new NewBieGuideView.GuideModel(pActivity.getString(R.string.guide_start_newbie_1),
                getAudioFileDir(pActivity) + "xm003.mp3"));

        models.add(new NewBieGuideView.GuideModel(pActivity.getString(R.string.guide_start_newbie_2),
                getAudioFileDir(pActivity) + "xm004.mp3"));

        models.add(new NewBieGuideView.GuideModel(pActivity.getString(R.string.guide_start_newbie_3),
                getAudioFileDir(pActivity) + "xm005.mp3"));

        newBieGuideView.startNewbieGuide("NEWBIE_GUIDE_PAGE_START", models);
        newBieGuideView.setBackgroundColor(0xE6000000);
        // Attaching to the decor view lets the popup cover the whole window, not just the content
        // area.
        newBieGuideView.show(pActivity.getWindow().getDecorView());
    }

    /**
     * 等待房间引导
     */
    public static void startWaitRoomGuide(Activity activity, final NewBieGuidePopupWindowFinishListener pGuideFinishListener, int ScriptId) {
        // Marks the opening step shown before the gate check, so reaching the waiting room closes
        // the opening step even for a gated-off script.
        NewbieGuide.setShowed(activity, "NEWBIE_GUIDE_PAGE_START", true);
        if (!isLocalGuideStart(activity, ScriptId)) {
            return;
        }
        if (NewbieGuide.hasShow(activity, "NEWBIE_GUIDE_PAGE_WAIT_START")) {
            return;
        }

        NewBieGuideView newBieGuideView = new NewBieGuideView(activity, new NewBieGuidePopupWindowFinishListener() {
            int index = 1;

            @Override
            public void onNewBieGuideFinish(String pageId, PopupWindow pWindow) {
                pGuideFinishListener.onNewBieGuideFinish(pageId, pWindow);
            }

            // Left empty, so a skip on this step records no event.
            @Override
            public void jump() {

            }

            @Override
            public void next() {
                // Two pages: the first next click records newfour1_click, and every later one
                // records newfour2_click.
                if (index == 1) {
                    DoBestUtils.newBieGuestRecord("newfour1_click", "玩家进入第4步时，点击下一步按钮");
                } else {
                    DoBestUtils.newBieGuestRecord("newfour2_click", "玩家进入第4步时，点击下一步按钮");
                }
                index++;
            }
        });

        List<NewBieGuideView.GuideModel> models = new ArrayList<>();

        models.add(new NewBieGuideView.GuideModel(activity.getString(R.string.guide_game_select_role),
                getAudioFileDir(activity) + "xm006.mp3"));

        models.add(new NewBieGuideView.GuideModel(activity.getString(R.string.guide_select_role_start_game),
                getAudioFileDir(activity) + "xm007.mp3"));

        newBieGuideView.startNewbieGuide("NEWBIE_GUIDE_PAGE_WAIT_START", models);
        newBieGuideView.show(activity.getWindow().getDecorView());
    }

    /**
     * 引导二 选择等待页面
     */
    public static void startSelectRoleGuide(Activity activity, View headView, View flBottom, final NewBieGuideFinishListener pGuideFinishListener, int ScriptId) {
        // All three are needed to build the highlights; if any one is null, the method returns
        // before marking any label.
        if (activity == null || headView == null || flBottom == null) {
            return;
        }
        NewbieGuide.setShowed(activity, "NEWBIE_GUIDE_PAGE_WAIT_START", true);
        if (!isLocalGuideStart(activity, ScriptId)) {
            return;
        }
        if (NewbieGuide.hasShow(activity, "NEWBIE_GUIDE_PAGE_SELECT_ROLE")) {
            return;
        }

        // The first page highlights the head view. The RelativeGuide's last argument is half the
        // head height, read when the page is built; a view that has not been laid out yet reports
        // a height of 0.
        GuidePage topBuilder = GuidePage.newInstance()
                .addHighLight(headView, new RelativeGuide(R.layout.layout_guide_hand_text, 7, 6, 0, headView.getHeight() / 2) {
                    @Override
                    protected void onLayoutInflated(View view, Controller controller, RectF rectF) {
                        View handView = view.findViewById(R.id.iv_guide_hand);
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) handView.getLayoutParams();
                        // Places the hand's start 1.5 hand widths before the layout's end.
                        // Example: a 300 px layout and a 60 px hand give 300 - 30*3 = 210, leaving
                        // 30 px to the right. With an odd hand width, integer division drops the
                        // half pixel before the multiplication.
                        layoutParams.setMarginStart(view.getMeasuredWidth() - handView.getMeasuredWidth() / 2 * 3);
                        // A positive toY makes the hand bob downward by its own height and back.
                        Animation handAnimation = getHandAnimation(0, handView.getMeasuredHeight());
                        handView.startAnimation(handAnimation);
                    }
                }).setEverywhereCancelable(false).setLayoutRes(R.layout.guide_view_wait_ll_role);

        // The second page highlights the bottom container with a corner radius of half its height,
        // so a bar-shaped view gets fully rounded ends. The offset is negative half height, where
        // the first page used positive half height.
        GuidePage bottomBuilder = GuidePage.newInstance()
                .addRoundRectHighLight(flBottom, flBottom.getHeight() / 2, new RelativeGuide(R.layout.layout_guide_text_hand, 14, 8, 0, -flBottom.getHeight() / 2) {
                    @Override
                    protected void onLayoutInflated(View view, Controller controller, RectF rectF) {
                        View handView = view.findViewById(R.id.iv_guide_hand);
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) handView.getLayoutParams();
                        // Centres the hand: a 300 px layout and a 60 px hand give 150 - 30 = 120,
                        // so the hand spans 120 to 180 around the 150 px midpoint.
                        layoutParams.setMarginStart(view.getMeasuredWidth() / 2 - handView.getMeasuredWidth() / 2);
                        // A negative toY makes the hand rise by its height and return, pointing up
                        // at the highlighted bar.
                        Animation handAnimation = getHandAnimation(0, -handView.getMeasuredHeight());
                        handView.startAnimation(handAnimation);
                    }
                })
                .setEverywhereCancelable(false).setLayoutRes(R.layout.guide_view_wait_ll_role);
        // Remove any controller from an earlier step before replacing it.
        if (guideController != null) {
            guideController.remove();
        }
        // Both pages belong to one controller and are shown in the order they were added;
        // onPageRemoved receives 0 for the head page and 1 for the bottom page.
        guideController = NewbieGuide.with(activity).setLabel("NEWBIE_GUIDE_PAGE_SELECT_ROLE")
                .setOnPageChangedListener(new OnPageChangedListener() {
                    @Override
                    public void onPageRemoved(int pageIndex) {
                        // The page index is appended to the label, so the caller receives
                        // NEWBIE_GUIDE_PAGE_SELECT_ROLE0 and then NEWBIE_GUIDE_PAGE_SELECT_ROLE1.
                        pGuideFinishListener.onNewBieGuideFinish("NEWBIE_GUIDE_PAGE_SELECT_ROLE" + pageIndex);
                        // Any index other than 0 is recorded as the start-game click.
                        if (pageIndex == 0) {
                            DoBestUtils.newBieGuestRecord("newfour3_click", "玩家进入第4步时，点击选择角色按钮");
                        } else {
                            DoBestUtils.newBieGuestRecord("newfour4_click", "玩家进入第4步时，点击立即开始按钮");
                        }
                    }
                }).addGuidePage(topBuilder).addGuidePage(bottomBuilder).show(false);

    }

    /**
     * 引导三  角色简介
     */
    public static void startGameRoleInfoAndManageNotesGuide(Activity pActivity, View view, final NewBieGuideFinishListener guideFinishListener, int ScriptId) {
        // Marks the read step shown first, which closes it even when the gate below is off.
        NewbieGuide.setShowed(pActivity, "NEWBIE_GUIDE_PAGE_GAME_READ", true);
        if (!isLocalGuideStart(pActivity, ScriptId)) {
            return;
        }
        // If the role introduction was already shown, this goes straight on to the note step with
        // the same arguments instead of returning.
        if (NewbieGuide.hasShow(pActivity, "NEWBIE_GUIDE_PAGE_GAME_INTRODUCE")) {
            startGameNoteGuide(pActivity, view, guideFinishListener, ScriptId);
            return;
        }
        // On finish, the role popup calls the note step instead of the caller's listener. The
        // caller only hears back when the note highlight is removed.
        NewBieGuideRoleInfoView newBieGuideView = new NewBieGuideRoleInfoView(pActivity, new NewBieGuidePopupWindowFinishListener() {
            // Counts next clicks over the three role pages: 1, 2, and any later value choose the
            // first, second and third role event.
            int index = 1;

            @Override
            public void onNewBieGuideFinish(String pageId, PopupWindow pWindow) {
                startGameNoteGuide(pActivity, view, guideFinishListener, ScriptId);
            }

            @Override
            public void jump() {

            }

            @Override
            public void next() {
                if (index == 1) {
                    DoBestUtils.newBieGuestRecord("newsix1_click", "玩家进入第6步时，点击页面（张导游介绍时）");
                } else if (index == 2) {
                    DoBestUtils.newBieGuestRecord("newsix2_click", "玩家进入第6步时，点击页面（郝保安介绍时）");
                } else {
                    DoBestUtils.newBieGuestRecord("newsix3_click", "玩家进入第6步时，点击页面（刘司机介绍时）");
                }
                index++;
            }
        });

        List<NewBieGuideRoleInfoView.GuideRoleModel> models = new ArrayList<>();
        // Read once and reused for all three role pages; each page also carries a portrait
        // drawable.
        String audioFileDir = getAudioFileDir(pActivity);
        models.add(new NewBieGuideRoleInfoView.GuideRoleModel(pActivity.getString(R.string.guide_role_info_zdy),
                audioFileDir + "xm024.mp3", R.mipmap.role_new_guid_zdy));

        models.add(new NewBieGuideRoleInfoView.GuideRoleModel(pActivity.getString(R.string.guide_role_info_hba),
                audioFileDir + "xm026.mp3", R.mipmap.role_new_guid_hba));

        models.add(new NewBieGuideRoleInfoView.GuideRoleModel(pActivity.getString(R.string.guide_role_info_lsj),
                audioFileDir + "xm025.mp3", R.mipmap.role_new_guid_lsj));

        newBieGuideView.startRoleInfoGuide("NEWBIE_GUIDE_PAGE_GAME_INTRODUCE", models);
        newBieGuideView.show(pActivity.getWindow().getDecorView());
    }

    /**
     * 引导四  笔记介绍
     */
    public static void startGameNoteGuide(Activity pActivity, View heightLightView, final NewBieGuideFinishListener pGuideFinishListener, int ScriptId) {
        // Both values are needed for the highlight that follows the popup; if either is null, the
        // method returns before marking the introduction label.
        if (pActivity == null || heightLightView == null) {
            return;
        }
        // Marks the role introduction shown. This also covers the path where this method is called
        // from the role popup's finish.
        NewbieGuide.setShowed(pActivity, "NEWBIE_GUIDE_PAGE_GAME_INTRODUCE", true);
        if (!isLocalGuideStart(pActivity, ScriptId)) {
            return;
        }
        if (NewbieGuide.hasShow(pActivity, "NEWBIE_GUIDE_PAGE_GAME_NOTE_LIBRARY")) {
            return;
        }
        NewBieGuideView newBieGuideView = new NewBieGuideView(pActivity, new NewBieGuidePopupWindowFinishListener() {

            @Override
            public void onNewBieGuideFinish(String pageId, PopupWindow pWindow) {
                // The highlight step runs first, and the next-click event is recorded after it
                // returns.
                endGameNoteGuide(pActivity, heightLightView, pGuideFinishListener, ScriptId);
                DoBestUtils.newBieGuestRecord("newsix4_click", "玩家进入第6步时，点击下一步按钮");
            }

            @Override
            public void jump() {

            }

            @Override
            public void next() {

            }
        });

        List<NewBieGuideView.GuideModel> models = new ArrayList<>();

        models.add(new NewBieGuideView.GuideModel(pActivity.getString(R.string.guide_note_tip),
                getAudioFileDir(pActivity) + "xm009.mp3"));

        newBieGuideView.startNewbieGuide("NEWBIE_GUIDE_PAGE_GAME_NOTE_LIBRARY", models);
        newBieGuideView.show(pActivity.getWindow().getDecorView());
    }

    /**
     * 引导四_2 引导点击笔记按钮
     */
    private static void endGameNoteGuide(Activity pActivity, View heightLightView, final NewBieGuideFinishListener pGuideFinishListener, int pScriptId) {
        // Checks the gate and the same label that the popup used. If that label is recorded as
        // shown by the time the popup finishes, no highlight appears and the caller's listener is
        // not called.
        if (!isLocalGuideStart(pActivity, pScriptId)) {
            return;
        }
        if (NewbieGuide.hasShow(pActivity, "NEWBIE_GUIDE_PAGE_GAME_NOTE_LIBRARY")) {
            return;
        }

        // Rounded highlight with a radius of half the view's height, and the hint laid out above
        // the view using a negative half-height offset.
        GuidePage topBuilder = GuidePage.newInstance()
                .addRoundRectHighLight(heightLightView, heightLightView.getHeight() / 2, new RelativeGuide(R.layout.layout_guide_text_hand, 14, 8, 0, -heightLightView.getHeight() / 2) {
                    @Override
                    protected void onLayoutInflated(View view, Controller controller, RectF rectF) {
                        View handView = view.findViewById(R.id.iv_guide_hand);
                        TextView textView = view.findViewById(R.id.tv_guide_text);
                        textView.setText(R.string.guide_click_note);
                        // measure(0, 0) measures with unspecified width and height, so the layout
                        // reports its natural size after the new text was set; the centring margin
                        // below depends on that width.
                        view.measure(0, 0);
                        Animation handAnimation = getHandAnimation(0, -handView.getMeasuredHeight());
                        handView.startAnimation(handAnimation);
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) handView.getLayoutParams();
                        layoutParams.setMarginStart(view.getMeasuredWidth() / 2 - handView.getMeasuredWidth() / 2);
                    }
                }).setEverywhereCancelable(false).setLayoutRes(R.layout.guide_view_wait_ll_role);
        if (guideController != null) {
            guideController.remove();
        }
        // Replaces the held controller with a one-page guide under the note label. Removing the
        // page calls the caller once with the bare label.
        guideController = NewbieGuide.with(pActivity).setLabel("NEWBIE_GUIDE_PAGE_GAME_NOTE_LIBRARY")
                .setOnPageChangedListener(new OnPageChangedListener() {
                    @Override
                    public void onPageRemoved(int pageIndex) {
                        pGuideFinishListener.onNewBieGuideFinish("NEWBIE_GUIDE_PAGE_GAME_NOTE_LIBRARY");
                        DoBestUtils.newBieGuestRecord("newsix5_click", "玩家进入第6步时，点击笔记按钮");
                    }
                }).addGuidePage(topBuilder).show(false);
    }

    /**
     * 引导关闭笔记
     */
    public static void startGameCloseNotesGuide(Activity pActivity, View heightLightView, final NewBieGuideFinishListener pGuideFinishListener, int ScriptId) {
        // Uses the note label for its gate, so once that label is recorded as shown, this
        // close-note hint is skipped as well.
        if (!isLocalGuideStart(pActivity, ScriptId)) {
            return;
        }
        if (NewbieGuide.hasShow(pActivity, "NEWBIE_GUIDE_PAGE_GAME_NOTE_LIBRARY")) {
            return;
        }

        // A hand-on-the-left layout with no offset; its hand slides right by its own width and
        // back instead of bobbing up and down.
        GuidePage topBuilder = GuidePage.newInstance().setBackgroundColor(1)
                .addRoundRectHighLight(heightLightView, heightLightView.getHeight() / 2, new RelativeGuide(R.layout.layout_guide_left_hand_text, 5, 6, 0, 0) {
                    @Override
                    protected void onLayoutInflated(View view, Controller controller, RectF rectF) {
                        View handView = view.findViewById(R.id.iv_guide_hand);
                        TextView textView = view.findViewById(R.id.tv_guide_text);
                        textView.setText(R.string.guide_close_note);
                        Animation handAnimation = getHandAnimation(handView.getMeasuredWidth(), 0);
                        handView.startAnimation(handAnimation);
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) handView.getLayoutParams();
                        // The start margin is half the hand's width, so a 60 px hand starts 30 px
                        // in.
                        layoutParams.setMarginStart(handView.getMeasuredWidth() / 2);
                    }
                }).setEverywhereCancelable(false).setLayoutRes(R.layout.guide_view_wait_ll_role);
        if (guideController != null) {
            guideController.remove();
        }
        guideController = NewbieGuide.with(pActivity).setLabel("NEWBIE_GUIDE_PAGE_GAME_NOTE_LIBRARY")
                .setOnPageChangedListener(new OnPageChangedListener() {
                    @Override
                    public void onPageRemoved(int pageIndex) {
                        pGuideFinishListener.onNewBieGuideFinish("NEWBIE_GUIDE_PAGE_GAME_NOTE_LIBRARY");
                        // Recorded after the caller has been told, under its own close-note event
                        // name.
                        DoBestUtils.newBieGuestRecord("newsix6_click", "玩家进入第6步时，点击关闭笔记按钮");
                    }
                }).addGuidePage(topBuilder).show(false);
    }

    /**
     * 阅读阶段引导
     */
    public static void startGameReadStageGuide(Activity pActivity, View heightLightView, final NewBieGuideFinishListener pGuideFinishListener, int ScriptId) {
        if (pActivity == null || heightLightView == null) {
            return;
        }
        // Marks the select-role step shown before the gate check, which closes it once the read
        // stage is reached.
        NewbieGuide.setShowed(pActivity, "NEWBIE_GUIDE_PAGE_SELECT_ROLE", true);
        if (!isLocalGuideStart(pActivity, ScriptId)) {
            return;
        }
        if (NewbieGuide.hasShow(pActivity, "NEWBIE_GUIDE_PAGE_GAME_READ")) {
            return;
        }
        // Two pages; on finish it calls endGameReadStageGuide, which highlights the given view.
        NewBieGuideView newBieGuideView = new NewBieGuideView(pActivity, new NewBieGuidePopupWindowFinishListener() {

            // Page counter: 1 records newfive1_click, and any later value records newfive2_click.
            int index = 1;

            @Override
            public void onNewBieGuideFinish(String pageId, PopupWindow pWindow) {
                endGameReadStageGuide(pActivity, heightLightView, pGuideFinishListener, ScriptId);
            }

            @Override
            public void jump() {

            }

            @Override
            public void next() {
                if (index == 1) {
                    DoBestUtils.newBieGuestRecord("newfive1_click", "玩家进入第5步时，点击下一步按钮");
                } else {
                    DoBestUtils.newBieGuestRecord("newfive2_click", "玩家进入第5步时，点击下一步按钮");
                }
                index++;
            }
        });

        List<NewBieGuideView.GuideModel> models = new ArrayList<>();

        models.add(new NewBieGuideView.GuideModel(pActivity.getString(R.string.guide_read_role_info),
                getAudioFileDir(pActivity) + "xm008.mp3"));

        models.add(new NewBieGuideView.GuideModel(pActivity.getString(R.string.guide_read_role_info_end),
                getAudioFileDir(pActivity) + "xm010.mp3"));

        newBieGuideView.startNewbieGuide("NEWBIE_GUIDE_PAGE_GAME_READ", models);
        newBieGuideView.show(pActivity.getWindow().getDecorView());
    }

    /**
     * 阅读阶段结束，引导点击准备按钮
     */
    public static void endGameReadStageGuide(Activity pActivity, View heightLightView, final NewBieGuideFinishListener pGuideFinishListener, int ScriptId) {

        // Public, but it uses the read label as its gate just as the popup does, so it shows
        // nothing once that label is recorded.
        if (!isLocalGuideStart(pActivity, ScriptId)) {
            return;
        }

        if (NewbieGuide.hasShow(pActivity, "NEWBIE_GUIDE_PAGE_GAME_READ")) {
            return;
        }
        GuidePage topBuilder = GuidePage.newInstance().setBackgroundColor(1)
                .addRoundRectHighLight(heightLightView, heightLightView.getHeight() / 2, new RelativeGuide(R.layout.layout_guide_text_hand, 7, 8, 0, -heightLightView.getHeight() / 2) {
                    @Override
                    protected void onLayoutInflated(View view, Controller controller, RectF rectF) {
                        View handView = view.findViewById(R.id.iv_guide_hand);
                        TextView textView = view.findViewById(R.id.tv_guide_text);
                        textView.setText(R.string.guide_end_read);
                        // Only this hint gives the text a dark rounded background. It is set
                        // before measure so the measurement runs with the final background.
                        textView.setBackgroundResource(R.drawable.bg_4radius_black);
                        view.measure(0, 0);
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) handView.getLayoutParams();
                        // Puts the hand's centre half the highlight's width in from the layout's
                        // end. Example: a 400 px layout, a 200 px highlight and a 60 px hand give
                        // 400 - 100 - 30 = 270, so the hand spans 270 to 330 with its centre 100
                        // px from the end. The float result is truncated to int.
                        layoutParams.setMarginStart((int) (view.getMeasuredWidth() - rectF.width() / 2 - handView.getMeasuredWidth() / 2));
                        Animation handAnimation = getHandAnimation(0, -handView.getMeasuredHeight());
                        handView.startAnimation(handAnimation);
                    }
                }).setEverywhereCancelable(false).setLayoutRes(R.layout.guide_view_wait_ll_role);
        if (guideController != null) {
            guideController.remove();
        }
        guideController = NewbieGuide.with(pActivity).setLabel("NEWBIE_GUIDE_PAGE_GAME_READ")
                .setOnPageChangedListener(new OnPageChangedListener() {
                    @Override
                    public void onPageRemoved(int pageIndex) {
                        // The caller is told before the ready-click event is recorded.
                        pGuideFinishListener.onNewBieGuideFinish("NEWBIE_GUIDE_PAGE_GAME_READ");
                        DoBestUtils.newBieGuestRecord("newfive3_click", "玩家进入第5步时，点击准备按钮");
                    }
                }).addGuidePage(topBuilder).show(false);
    }

    /**
     * 玩家简介引导
     */
    public static void startGameUserRoleInfoGuide(Activity pActivity, View heightLightView, final NewBieGuideFinishListener pGuideFinishListener, int ScriptId) {
        // Marks the note step shown before the gate check, so reaching the player introduction
        // closes the note hints.
        NewbieGuide.setShowed(pActivity, "NEWBIE_GUIDE_PAGE_GAME_NOTE_LIBRARY", true);
        if (!isLocalGuideStart(pActivity, ScriptId)) {
            return;
        }
        if (NewbieGuide.hasShow(pActivity, "NEWBIE_GUIDE_PAGE_GAME_USER_INTRODUCE")) {
            return;
        }

        NewBieGuideView newBieGuideView = new NewBieGuideView(pActivity, new NewBieGuidePopupWindowFinishListener() {

            @Override
            public void onNewBieGuideFinish(String pageId, PopupWindow pWindow) {
                // Here the click is recorded before moving on to the highlight, the opposite order
                // to the note popup.
                DoBestUtils.newBieGuestRecord("newsix7_click", "玩家进入第6步时，点击下一步按钮");
                endGameRoleInfoGuide(pActivity, heightLightView, pGuideFinishListener, ScriptId);
            }

            @Override
            public void jump() {

            }

            @Override
            public void next() {

            }
        });
        List<NewBieGuideView.GuideModel> models = new ArrayList<>();
        models.add(new NewBieGuideView.GuideModel(pActivity.getString(R.string.guide_user_role_info),
                getAudioFileDir(pActivity) + "xm011.mp3"));

        newBieGuideView.startNewbieGuide("NEWBIE_GUIDE_PAGE_GAME_USER_INTRODUCE", models);
        newBieGuideView.show(pActivity.getWindow().getDecorView());
    }

    /**
     * 引导点击完成介绍按钮
     */
    private static void endGameRoleInfoGuide(Activity pActivity, View heightLightView, final NewBieGuideFinishListener pGuideFinishListener, int ScriptId) {
        if (!isLocalGuideStart(pActivity, ScriptId)) {
            return;
        }
        // Uses the same label as the popup for its gate, so a label already recorded as shown
        // stops the highlight and the caller is never told.
        if (NewbieGuide.hasShow(pActivity, "NEWBIE_GUIDE_PAGE_GAME_USER_INTRODUCE")) {
            return;
        }
        GuidePage topBuilder = GuidePage.newInstance()
                .addRoundRectHighLight(heightLightView, heightLightView.getHeight() / 2, new RelativeGuide(R.layout.layout_guide_text_hand, 7, 8, 0, -heightLightView.getHeight() / 2) {
                    @Override
                    protected void onLayoutInflated(View view, Controller controller, RectF rectF) {
                        View handView = view.findViewById(R.id.iv_guide_hand);
                        TextView textView = view.findViewById(R.id.tv_guide_text);
                        textView.setText(R.string.guide_end_role_info);
                        view.measure(0, 0);
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) handView.getLayoutParams();
                        // Uses the same end-anchored formula as the read-stage hint, centring the
                        // hand half the highlight's width from the layout's end.
                        layoutParams.setMarginStart((int) (view.getMeasuredWidth() - rectF.width() / 2 - handView.getMeasuredWidth() / 2));
                        Animation handAnimation = getHandAnimation(0, -handView.getMeasuredHeight());
                        handView.startAnimation(handAnimation);

                    }
                }).setEverywhereCancelable(false).setLayoutRes(R.layout.guide_view_wait_ll_role);
        if (guideController != null) {
            guideController.remove();
        }
        guideController = NewbieGuide.with(pActivity).setLabel("NEWBIE_GUIDE_PAGE_GAME_USER_INTRODUCE")
                .setOnPageChangedListener(new OnPageChangedListener() {
                    @Override
                    public void onPageRemoved(int pageIndex) {
                        // The event is recorded before the caller is told, the reverse of the
                        // order in the note highlight.
                        DoBestUtils.newBieGuestRecord("newsix8_click", "玩家进入第6步时，点击完成介绍按钮");
                        pGuideFinishListener.onNewBieGuideFinish("NEWBIE_GUIDE_PAGE_GAME_USER_INTRODUCE");
                    }
                }).addGuidePage(topBuilder).show(false);
    }

    /**
     * 引导七 新人介绍线索
     */
    public static void startGameSearchClue(Activity pActivity, View heightLightView, final NewBieGuideFinishListener pGuideFinishListener, int ScriptId) {
        // Marks the player introduction shown before the gate check.
        NewbieGuide.setShowed(pActivity, "NEWBIE_GUIDE_PAGE_GAME_USER_INTRODUCE", true);
        if (!isLocalGuideStart(pActivity, ScriptId)) {
            return;
        }
        if (NewbieGuide.hasShow(pActivity, "NEWBIE_GUIDE_PAGE_GAME_SEARCH_CLUE")) {
            return;
        }

        NewBieGuideView newBieGuideView = new NewBieGuideView(pActivity, new NewBieGuidePopupWindowFinishListener() {
            // Counts next clicks over two pages; values past 2 record nothing.
            int index = 1;

            @Override
            public void onNewBieGuideFinish(String pageId, PopupWindow pWindow) {
                // Resets the counter before the first search highlight, so the first removal
                // records the first-click event.
                guideSearchClueIndex = 0;
                startGameSearchClueInMap(pActivity, heightLightView, pGuideFinishListener, ScriptId);
            }

            @Override
            public void jump() {

            }

            @Override
            public void next() {
                if (index == 1) {
                    DoBestUtils.newBieGuestRecord("newseven1_click", "玩家进入第7步时，点击下一步按钮");
                } else if (index == 2) {
                    DoBestUtils.newBieGuestRecord("newseven2_click", "玩家进入第7步时，点击下一步按钮");
                }
                index++;
            }
        });

        List<NewBieGuideView.GuideModel> models = new ArrayList();
        models.add(new NewBieGuideView.GuideModel(pActivity.getString(R.string.guide_search_cule), getAudioFileDir(pActivity) + "xm012.mp3"));
        models.add(new NewBieGuideView.GuideModel(pActivity.getString(R.string.guide_search_clue_tip), getAudioFileDir(pActivity) + "xm013.mp3"));

        newBieGuideView.startNewbieGuide("NEWBIE_GUIDE_PAGE_GAME_SEARCH_CLUE", models);
        newBieGuideView.show(pActivity.getWindow().getDecorView());
    }

    /**
     * 引导七_2 搜索地图中线索
     */
    public static void startGameSearchClueInMap(Activity pActivity, View heightLightView, final NewBieGuideFinishListener pGuideFinishListener, int ScriptId) {
        // Public, so it can be called again for later searches after the popup has started it.
        // Each call replaces the held controller with a new one-page guide on the given view.
        if (!isLocalGuideStart(pActivity, ScriptId)) {
            return;
        }
        if (NewbieGuide.hasShow(pActivity, "NEWBIE_GUIDE_PAGE_GAME_SEARCH_CLUE")) {
            return;
        }
        // Offset of 70% of the view's height, truncated. Example: a 100 px view gives 70, a 45 px
        // view gives 31.
        int yOffset = (int) (heightLightView.getHeight() * 0.7);

        // Oval highlight around the clue view, with the hint placed below it using the 70% offset
        // and a horizontal offset of 40.
        GuidePage topBuilder = GuidePage.newInstance()
                .addOvalHighLight(heightLightView, heightLightView.getHeight() / 2, new RelativeGuide(R.layout.layout_guide_hand_text, 14, 6, 40, yOffset) {
                    @Override
                    protected void onLayoutInflated(View view, Controller controller, RectF rectF) {
                        View handView = view.findViewById(R.id.iv_guide_hand);
                        TextView textView = view.findViewById(R.id.tv_guide_text);
                        textView.setText(R.string.guide_click_clues);
                        view.measure(0, 0);
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) handView.getLayoutParams();
                        layoutParams.setMarginStart(view.getMeasuredWidth() / 2 - handView.getMeasuredWidth() / 2);
                        Animation handAnimation = getHandAnimation(0, handView.getMeasuredHeight());
                        handView.startAnimation(handAnimation);
                    }
                }).setEverywhereCancelable(false).setLayoutRes(R.layout.guide_view_wait_ll_role);
        if (guideController != null) {
            guideController.remove();
        }
        guideController = NewbieGuide.with(pActivity).setLabel("NEWBIE_GUIDE_PAGE_GAME_SEARCH_CLUE")
                .setOnPageChangedListener(new OnPageChangedListener() {
                    @Override
                    public void onPageRemoved(int pageIndex) {
                        // 0 records the first search click, 1 the second, and any other value the
                        // third. The third branch also resets the counter before the increment
                        // below runs.
                        if (guideSearchClueIndex == 0) {
                            DoBestUtils.newBieGuestRecord("newseven3_click", "玩家进入第7步时，点击第1个搜证按钮");
                        } else if (guideSearchClueIndex == 1) {
                            DoBestUtils.newBieGuestRecord("newseven4_click", "玩家进入第7步时，点击第2个搜证按钮");
                        } else {
                            DoBestUtils.newBieGuestRecord("newseven5_click", "玩家进入第7步时，点击第3个搜证按钮");
                            guideSearchClueIndex = 0;
                        }
                        guideSearchClueIndex++;
                        // The caller gets the bare label after the counter has moved, which may
                        // lead it to call this method again for the next clue.
                        pGuideFinishListener.onNewBieGuideFinish("NEWBIE_GUIDE_PAGE_GAME_SEARCH_CLUE");
                    }
                }).addGuidePage(topBuilder).show(false);
    }

    /**
     * 线索库介绍
     */
    public static void startGameClueLibraryGuide(Activity pActivity, View heightLightView, final NewBieGuideFinishListener pGuideListener, int pScriptId) {
        // Marks the search label shown; this is the label startGameSearchClueInMap checks before
        // it shows another highlight.
        NewbieGuide.setShowed(pActivity, "NEWBIE_GUIDE_PAGE_GAME_SEARCH_CLUE", true);
        if (!isLocalGuideStart(pActivity, pScriptId)) {
            return;
        }
        if (NewbieGuide.hasShow(pActivity, "NEWBIE_GUIDE_PAGE_GAME_CLUE_LIBRARY")) {
            return;
        }

        NewBieGuideView newBieGuideView = new NewBieGuideView(pActivity, new NewBieGuidePopupWindowFinishListener() {
            @Override
            public void onNewBieGuideFinish(String pageId, PopupWindow pWindow) {
                // The next click is recorded before the highlight step is started.
                DoBestUtils.newBieGuestRecord("newseven6_click", "玩家进入第7步时，点击下一步按钮");
                endGameClueLibraryGuide(pActivity, heightLightView, pGuideListener, pScriptId);
            }

            @Override
            public void jump() {

            }

            @Override
            public void next() {

            }
        });

        List<NewBieGuideView.GuideModel> models = new ArrayList<>();
        models.add(new NewBieGuideView.GuideModel(pActivity.getString(R.string.guide_clue_manage), getAudioFileDir(pActivity) + "xm014.mp3"));

        newBieGuideView.startNewbieGuide("NEWBIE_GUIDE_PAGE_GAME_CLUE_LIBRARY", models);
        newBieGuideView.show(pActivity.getWindow().getDecorView());
    }

    /**
     * 引导七_3 引导点击线索按钮
     */
    private static void endGameClueLibraryGuide(Activity pActivity, View heightLightView, NewBieGuideFinishListener pGuideFinishListener, int pScriptId) {
        if (!isLocalGuideStart(pActivity, pScriptId)) {
            return;
        }
        if (NewbieGuide.hasShow(pActivity, "NEWBIE_GUIDE_PAGE_GAME_CLUE_LIBRARY")) {
            // The clue-library label is shared by four methods here, so recording it as shown
            // stops all of them.
            return;
        }

        GuidePage topBuilder = GuidePage.newInstance()
                .addOvalHighLight(heightLightView, heightLightView.getHeight() / 2, new RelativeGuide(R.layout.layout_guide_text_hand, 5, 8, 0, -heightLightView.getHeight() / 2) {
                    @Override
                    protected void onLayoutInflated(View view, Controller controller, RectF rectF) {
                        View handView = view.findViewById(R.id.iv_guide_hand);
                        TextView textView = view.findViewById(R.id.tv_guide_text);
                        textView.setText(R.string.guide_clue_list_tip);
                        view.measure(0, 0);
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) handView.getLayoutParams();
                        // Centres the hand half the highlight's width from the layout's start.
                        // Example: a 120 px highlight and a 40 px hand give 60 - 20 = 40.
                        layoutParams.setMarginStart((int) (rectF.width() / 2 - handView.getMeasuredWidth() / 2));
                        Animation handAnimation = getHandAnimation(0, -handView.getMeasuredHeight());
                        handView.startAnimation(handAnimation);
                    }
                }).setEverywhereCancelable(false).setLayoutRes(R.layout.guide_view_wait_ll_role);

        if (guideController != null) {
            guideController.remove();
        }
        guideController = NewbieGuide.with(pActivity).setLabel("NEWBIE_GUIDE_PAGE_GAME_CLUE_LIBRARY")
                .setOnPageChangedListener(new OnPageChangedListener() {
                    @Override
                    public void onPageRemoved(int pageIndex) {
                        DoBestUtils.newBieGuestRecord("newseven7_click", "玩家进入第7步时，点击线索按钮");
                        // The event is recorded first and then the caller is told with the bare
                        // label.
                        pGuideFinishListener.onNewBieGuideFinish("NEWBIE_GUIDE_PAGE_GAME_CLUE_LIBRARY");
                    }
                }).addGuidePage(topBuilder).show(false);
    }

    /**
     * 引导七_4 引导点击公开按钮
     */
    private static void endManageClueInfoGuide(Activity pActivity, View pHeightLightView, NewBieGuideFinishListener pGuideFinishListener, int pScriptId) {
        // Reached only from the finish of startManageClueInfoGuide, and uses the shared
        // clue-library label for its gate.
        if (!isLocalGuideStart(pActivity, pScriptId)) {
            return;
        }
        if (NewbieGuide.hasShow(pActivity, "NEWBIE_GUIDE_PAGE_GAME_CLUE_LIBRARY")) {
            return;
        }

        // Square-cornered highlight with offsets read when the page is built. Example: a 200 by 80
        // px view gives an x offset of 100 - 20 = 80 and a y offset of 40.
        GuidePage topBuilder = GuidePage.newInstance()
                .addRoundRectHighLight(pHeightLightView, 0, new RelativeGuide(R.layout.layout_guide_hand_text, 5, 6, pHeightLightView.getWidth() / 2 - 20, pHeightLightView.getHeight() / 2) {
                    @Override
                    protected void onLayoutInflated(View view, Controller controller, RectF rectF) {
                        View handView = view.findViewById(R.id.iv_guide_hand);
                        TextView textView = view.findViewById(R.id.tv_guide_text);
                        textView.setText(R.string.guide_open_clue_tip);
                        // No margin is set, so the hand keeps the position it has in the layout
                        // and only the downward bob is added.
                        view.measure(0, 0);
                        Animation handAnimation = getHandAnimation(0, handView.getMeasuredHeight());
                        handView.startAnimation(handAnimation);

                    }
                }).setEverywhereCancelable(false).setLayoutRes(R.layout.guide_view_wait_ll_role);
        if (guideController != null) {
            guideController.remove();
        }
        guideController = NewbieGuide.with(pActivity).setLabel("NEWBIE_GUIDE_PAGE_GAME_CLUE_LIBRARY")
                .setOnPageChangedListener(new OnPageChangedListener() {
                    @Override
                    public void onPageRemoved(int pageIndex) {
                        DoBestUtils.newBieGuestRecord("newseven9_click", "玩家进入第7步时，点击公开按钮");
                        pGuideFinishListener.onNewBieGuideFinish("NEWBIE_GUIDE_PAGE_GAME_CLUE_LIBRARY");
                    }
                }).addGuidePage(topBuilder).show(false);
    }

    /**
     * 引导七_5 线索库管理帮助
     */
    public static void startManageClueInfoGuide(Activity pActivity, View pHeightLightView, final NewBieGuideFinishListener pGuideFinishListener, int pScriptId) {
        // Entry point for the clue-help popup. No earlier label is marked here; on finish it
        // records the next click and calls endManageClueInfoGuide.
        if (!isLocalGuideStart(pActivity, pScriptId)) {
            return;
        }
        if (NewbieGuide.hasShow(pActivity, "NEWBIE_GUIDE_PAGE_GAME_CLUE_LIBRARY")) {
            return;
        }

        NewBieGuideView newBieGuideView = new NewBieGuideView(pActivity, new NewBieGuidePopupWindowFinishListener() {
            @Override
            public void onNewBieGuideFinish(String pageId, PopupWindow pWindow) {
                DoBestUtils.newBieGuestRecord("newseven8_click", "玩家进入第7步时，点击下一步按钮");
                endManageClueInfoGuide(pActivity, pHeightLightView, pGuideFinishListener, pScriptId);
            }

            @Override
            public void jump() {

            }

            @Override
            public void next() {

            }
        });

        List<NewBieGuideView.GuideModel> models = new ArrayList<>();
        models.add(new NewBieGuideView.GuideModel(pActivity.getString(R.string.guide_clue_help), getAudioFileDir(pActivity) + "xm015.mp3"));

        newBieGuideView.startNewbieGuide("NEWBIE_GUIDE_PAGE_GAME_CLUE_LIBRARY", models);
        newBieGuideView.show(pActivity.getWindow().getDecorView());
    }

    /**
     * 线索流程结束，引导点击准备按钮
     */
    public static void startEndClueFlowGuide(Activity pActivity, View heightLightView, final NewBieGuideFinishListener pGuideFinishListener, int ScriptId) {
        // Marks the clue-library label shown, which closes the four steps that share it before the
        // ready hint appears.
        NewbieGuide.setShowed(pActivity, "NEWBIE_GUIDE_PAGE_GAME_CLUE_LIBRARY", true);
        if (!isLocalGuideStart(pActivity, ScriptId)) {
            return;
        }
        if (NewbieGuide.hasShow(pActivity, "NEWBIE_GUIDE_PAGE_GAME_END_CLUE")) {
            return;
        }
        GuidePage topBuilder = GuidePage.newInstance()
                .addRoundRectHighLight(heightLightView, heightLightView.getHeight() / 2, new RelativeGuide(R.layout.layout_guide_text_hand, 7, 8, 0, -heightLightView.getHeight() / 2) {
                    @Override
                    protected void onLayoutInflated(View view, Controller controller, RectF rectF) {
                        View handView = view.findViewById(R.id.iv_guide_hand);
                        TextView textView = view.findViewById(R.id.tv_guide_text);
                        textView.setText(R.string.guide_end_clue);
                        view.measure(0, 0);
                        Animation handAnimation = getHandAnimation(0, -handView.getMeasuredHeight());
                        handView.startAnimation(handAnimation);
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) handView.getLayoutParams();
                        // Uses the same end-anchored formula as the other ready-button hints; the
                        // margin is set after the animation has started.
                        layoutParams.setMarginStart((int) (view.getMeasuredWidth() - rectF.width() / 2 - handView.getMeasuredWidth() / 2));
                    }
                }).setEverywhereCancelable(false).setLayoutRes(R.layout.guide_view_wait_ll_role);
        if (guideController != null) {
            guideController.remove();
        }
        // Its own label, NEWBIE_GUIDE_PAGE_GAME_END_CLUE, is marked shown by the next step,
        // startGameChooseMurdererGuide.
        guideController = NewbieGuide.with(pActivity).setLabel("NEWBIE_GUIDE_PAGE_GAME_END_CLUE")
                .setOnPageChangedListener(new OnPageChangedListener() {
                    @Override
                    public void onPageRemoved(int pageIndex) {
                        DoBestUtils.newBieGuestRecord("newseven11_click", "玩家进入第7步时，点击准备按钮");
                        pGuideFinishListener.onNewBieGuideFinish("NEWBIE_GUIDE_PAGE_GAME_END_CLUE");
                    }
                }).addGuidePage(topBuilder).show(false);
    }


    /**
     * 引导八 选择凶手
     */
    public static void startGameChooseMurdererGuide(Activity pActivity, final NewBieGuidePopupWindowFinishListener pGuideFinishListener, int ScriptId) {
        // Marks the end-clue step shown before the gate check.
        NewbieGuide.setShowed(pActivity, "NEWBIE_GUIDE_PAGE_GAME_END_CLUE", true);
        if (!isLocalGuideStart(pActivity, ScriptId)) {
            return;
        }
        if (NewbieGuide.hasShow(pActivity, "NEWBIE_GUIDE_PAGE_GAME_CHOOSE_MURDERER")) {
            return;
        }
        // Single page; the finish handler records the event, tells the caller and only then marks
        // this step's own label shown, so this step closes itself.
        NewBieGuideView newBieGuideView = new NewBieGuideView(pActivity, new NewBieGuidePopupWindowFinishListener() {
            @Override
            public void onNewBieGuideFinish(String pageId, PopupWindow pWindow) {
                DoBestUtils.newBieGuestRecord("neweight1_click", "玩家进入第8步时，点击下一步按钮");
                pGuideFinishListener.onNewBieGuideFinish(pageId, pWindow);
                NewbieGuide.setShowed(pActivity, "NEWBIE_GUIDE_PAGE_GAME_CHOOSE_MURDERER", true);
            }

            @Override
            public void jump() {

            }

            @Override
            public void next() {

            }
        });

        List<NewBieGuideView.GuideModel> models = new ArrayList<>();
        models.add(new NewBieGuideView.GuideModel(pActivity.getString(R.string.guide_choose_murderer), getAudioFileDir(pActivity) + "xm016.mp3"));

        newBieGuideView.startNewbieGuide("NEWBIE_GUIDE_PAGE_GAME_CHOOSE_MURDERER", models);
        newBieGuideView.show(pActivity.getWindow().getDecorView());
    }

    /**
     * 引导九  游戏结束，解开真相
     */
    public static void startGameTruthGuide(Activity pActivity, final NewBieGuidePopupWindowFinishListener pGuideFinishListener, int ScriptId) {
        // No earlier label is marked here; in this class the truth label is set only in this
        // step's own finish callback.
        if (!isLocalGuideStart(pActivity, ScriptId)) {
            return;
        }
        if (NewbieGuide.hasShow(pActivity, "NEWBIE_GUIDE_PAGE_GAME_TRUTH")) {
            return;
        }
        NewBieGuideView newBieGuideView = new NewBieGuideView(pActivity, new NewBieGuidePopupWindowFinishListener() {
            @Override
            public void onNewBieGuideFinish(String pageId, PopupWindow pWindow) {
                // The caller is told first, then the event is recorded, and then the label is
                // marked shown.
                pGuideFinishListener.onNewBieGuideFinish(pageId, pWindow);
                DoBestUtils.newBieGuestRecord("newnine1_click", "玩家进入第9步时，点击下一步按钮");
                NewbieGuide.setShowed(pActivity, "NEWBIE_GUIDE_PAGE_GAME_TRUTH", true);
            }

            @Override
            public void jump() {

            }

            @Override
            public void next() {

            }
        });

        List<NewBieGuideView.GuideModel> models = new ArrayList<>();
        models.add(new NewBieGuideView.GuideModel(pActivity.getString(R.string.guide_game_end), getAudioFileDir(pActivity) + "xm017.mp3"));

        newBieGuideView.startNewbieGuide("NEWBIE_GUIDE_PAGE_GAME_TRUTH", models);
        newBieGuideView.show(pActivity.getWindow().getDecorView());
    }

    /**
     * 引导手势的往返动画
     */
    private static Animation getHandAnimation(float toX, float toY) {
        // Moves the view from its own position to (toX, toY) pixels. Example: toY = -48 lifts the
        // hand 48 px over 618 ms.
        TranslateAnimation animation = new TranslateAnimation(0f, toX, 0, toY);
        animation.setDuration(618);
        // INFINITE with REVERSE makes the hand travel back over the next 618 ms instead of jumping
        // back, and repeat until the animation is cleared.
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.REVERSE);
        return animation;
    }

    /**
     * Removes the guide on screen (NewbieGuide.current) when there is one, then clears it, so a
     * second call does nothing.
     */
    public void clearBuilder() {
        if (NewbieGuide.current != null) {
            NewbieGuide.current.remove();
            NewbieGuide.current = null;
        }
    }

    /**
     * Unlike clearBuilder, this keeps NewbieGuide.current set after moving it to its next page.
     */
    public void removeCurrentGuidePage() {
        if (NewbieGuide.current != null) {
            NewbieGuide.current.nextPage();
        }
    }

    /**
     * Highlight steps call this with their label; the select-role step calls it with the label
     * plus the page index.
     */
    public interface NewBieGuideFinishListener {
        void onNewBieGuideFinish(String pageId);
    }

    /**
     * Popup steps pass this to the custom views. The wrappers in the opening, waiting-room,
     * choose-murderer and truth steps hand the PopupWindow on to their callers unchanged.
     */
    public interface NewBieGuidePopupWindowFinishListener {
        void onNewBieGuideFinish(String pageId, PopupWindow pWindow);

        /**
         * Steps that record no skip may leave this out.
         */
        default void jump() {
        }

        /**
         * Steps that count no next click may leave this out.
         */
        default void next() {
        }
    }


    /**
     * 虚拟人物缩放、移动操作提示
     */
    public static void startVirtualPeopleTransformGuide(final Activity pContext) {
        // Gated by an app-config flag stored under the same name as the guide label, not by
        // isLocalGuideStart; true means the tips were already dismissed once.
        boolean vptGuideShowed = AppConfigPreferences.getInstance().getBoolean("VIRTUAL_PEOPLE_TRANSFORM_TIPS", false);
        if (vptGuideShowed) return;
        // Both pages highlight a zero-size rectangle at the origin, so the dimmed layer has no
        // visible opening, and a tap anywhere dismisses the page.
        GuidePage zoomController = GuidePage.newInstance()
                .addHighLight(new RectF(0, 0, 0, 0))
                .setEverywhereCancelable(true)
                .setBackgroundColor(0xDD000000)
                .setLayoutRes(R.layout.guide_virtual_people_zoom);

        // -0x23000000 is the same int as 0xDD000000, so both pages have the same background.
        GuidePage moveController = GuidePage.newInstance()
                .addHighLight(new RectF(0, 0, 0, 0))
                .setEverywhereCancelable(true)
                .setBackgroundColor(-0x23000000)
                .setLayoutRes(R.layout.guide_virtual_people_move);

        // One-element arrays let the anonymous listener store the animations it creates, because
        // captured locals must be effectively final. onPageChanged fills these slots and
        // onPageRemoved cancels whatever they hold.
        final ScaleAnimation[] mTipAnimationOfScale = new ScaleAnimation[1];
        final TranslateAnimation[] mTipAnimationOfTranslate = new TranslateAnimation[1];

        NewbieGuide.with(pContext)
                .setLabel("VIRTUAL_PEOPLE_TRANSFORM_TIPS")
                .setOnPageChangedListener(new OnPageChangedListener() {
                    @Override
                    public void onPageChanged(int page) {
                        super.onPageChanged(page);
                        // Looks up each tip image in the activity's view tree. The animation is
                        // only created when the view is found, so a page whose layout lacks one
                        // image leaves that slot unchanged.
                        ImageView zoomTipIV = pContext.findViewById(R.id.iv_virtual_people_guide_scale_tip);
                        if (zoomTipIV != null) {
                            // Shrinks the image to 70% and back around the pixel point (75, 75),
                            // taking 2 s each way.
                            mTipAnimationOfScale[0] = new ScaleAnimation(1f, 0.7f, 1f, 0.7f, 75, 75);
                            mTipAnimationOfScale[0].setDuration(2000);
                            mTipAnimationOfScale[0].setRepeatMode(Animation.REVERSE);
                            mTipAnimationOfScale[0].setRepeatCount(Animation.INFINITE);
                            zoomTipIV.startAnimation(mTipAnimationOfScale[0]);
                        }
                        ImageView moveTipIV = pContext.findViewById(R.id.iv_virtual_people_guide_move_tip);
                        if (moveTipIV != null) {
                            // Slides from 100 px left of the image's place to 100 px right and
                            // back, taking 2 s each way.
                            mTipAnimationOfTranslate[0] = new TranslateAnimation(-100, 100, 0, 0);
                            mTipAnimationOfTranslate[0].setDuration(2000);
                            mTipAnimationOfTranslate[0].setRepeatMode(Animation.REVERSE);
                            mTipAnimationOfTranslate[0].setRepeatCount(Animation.INFINITE);
                            moveTipIV.startAnimation(mTipAnimationOfTranslate[0]);
                        }
                    }

                    @Override
                    public void onPageRemoved(int page) {
                        super.onPageRemoved(page);
                        // Cancels the last stored animations. The slots are not cleared, so a
                        // later removal cancels the same objects again.
                        if (mTipAnimationOfScale[0] != null) {
                            mTipAnimationOfScale[0].cancel();
                        }
                        if (mTipAnimationOfTranslate[0] != null) {
                            mTipAnimationOfTranslate[0].cancel();
                        }
                    }
                })
                .setOnGuideChangedListener(new OnGuideChangedListener() {
                    @Override
                    public void onShowed(Controller controller) {

                    }

                    @Override
                    public void onRemoved(Controller controller) {
                        // The flag is written when the guide as a whole is removed, not on each
                        // page change, so the early return at the top applies only after this
                        // callback has run.
                        AppConfigPreferences.getInstance().putBoolean("VIRTUAL_PEOPLE_TRANSFORM_TIPS", true);
                    }
                }).addGuidePage(zoomController).addGuidePage(moveController).show(false);

    }

}
