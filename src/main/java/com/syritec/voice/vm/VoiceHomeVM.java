/*
 * Builds the voice-room home screen: loadTabs fetches the category list once, fills fragments and
 * tabTitles in the same order and stores the models in VoiceRoomManager.tabItems, then
 * setupViewPager binds them to the pager, so a page index maps to both a fragment and its category
 * model. Selecting a page, directly or through the pager listener, makes that tab's fragment
 * refresh its list. The create and random buttons pass teen-mode and real-name checks from the app
 * provider, then a permission request, before opening the create dialog or creating a room at
 * once. Joining by number searches for the room and loads the first hit into the visible tab.
 */
package com.syritec.voice.vm;

import android.graphics.RectF;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.StringUtils;
import com.hjq.permissions.OnPermissionCallback;
import com.trello.rxlifecycle3.components.support.RxFragment;
import com.syritec.api.ProviderRouter;
import com.syritec.common.http.ResultSubscriber;
import com.syritec.common.providers.AppProviderIml;
import com.syritec.common.utils.PermissionHelper;
import com.syritec.common.utils.ScriptLog;
import com.syritec.common.widgets.dialog.CommonAlertDialog;
import com.syritec.general.base.BaseViewModel;
import com.syritec.general.click.ClickThrottler;
import com.syritec.general.utils.DimensionUtils;
import com.syritec.general.utils.KeyValueStore;
import com.syritec.general.utils.ScreenUtils;
import com.syritec.general.utils.ToastUtils;
import com.syritec.general.widgets.CustomViewPagerAdapter;
import com.syritec.general.widgets.PasswordEditText;
import com.syritec.general.widgets.guide.GuideOverlayManager;
import com.syritec.general.widgets.guide.SjGuideView;
import com.syritec.voice.R;
import com.syritec.voice.databinding.FragmentVoiceHomeBinding;
import com.syritec.voice.http.request.CreateVoiceRoom;
import com.syritec.voice.http.request.GetVoiceTabList;
import com.syritec.voice.http.request.SearchVoiceRoom;
import com.syritec.voice.model.VoiceRoomInfoModel;
import com.syritec.voice.model.VoiceRoomItemModel;
import com.syritec.voice.model.VoiceRoomModel;
import com.syritec.voice.model.VoiceTabItemModel;
import com.syritec.voice.model.req.CreateRoomModel;
import com.syritec.voice.support.VoiceRoomManager;
import com.syritec.voice.view.CertifyActivity;
import com.syritec.voice.view.VoiceRoomActivity;
import com.syritec.voice.view.fragment.VoiceHomeFragment;
import com.syritec.voice.view.fragment.VoiceTabItemFragment;
import com.syritec.voice.widget.dialog.CreateVoiceRoomDialog;

import java.util.ArrayList;
import java.util.List;

public class VoiceHomeVM extends BaseViewModel<FragmentVoiceHomeBinding> {

    /**
     * Filled only by loadTabs, and the adapter receives these same list objects; their indices
     * must stay aligned with VoiceRoomManager.tabItems because the page callbacks look up both by
     * position.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> tabTitles = new ArrayList<>();
    private CustomViewPagerAdapter viewPagerAdapter;
    private CreateVoiceRoomDialog createRoomDialog;
    private CommonAlertDialog passwordDialog;
    private PasswordEditText passwordEditText = null;
    /**
     * Key in KeyValueStore marking that the one-time guide on the category -1 tab has been shown.
     */
    private static final String CANCEL_COLLECT_TIPS_KEY = "cancel_collect_tips";
    /**
     * Last valid index passed to selectTab; loadTabs reuses it to refresh the same tab when the
     * tabs already exist.
     */
    private int currentTabIndex = 0;

    public VoiceHomeVM(Fragment fragment, FragmentVoiceHomeBinding binding) {
        super(fragment, binding);
    }

    /**
     * Must run only after fragments, tabTitles and VoiceRoomManager.tabItems are filled, since the
     * adapter is built from the lists and the listener indexes tabItems by page position.
     */
    private void setupViewPager() {
        viewPagerAdapter = new CustomViewPagerAdapter(mFragment.getChildFragmentManager(), fragments, tabTitles);
        mBinding.viewPager.setAdapter(viewPagerAdapter);
        mBinding.tabLayout.setViewPager(mBinding.viewPager);
        mBinding.viewPager.setOffscreenPageLimit(1);
        mBinding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            final KeyValueStore keyValueStore = new KeyValueStore();
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                //滚动到收藏标签
                if (-1 == VoiceRoomManager.tabItems.get(position).categoryId) {
                    // The guide shows only while the stored flag is false; the flag is set true
                    // right after attaching, so later selections of this tab skip it.
                    if (!keyValueStore.getBoolean(CANCEL_COLLECT_TIPS_KEY, false)) {
                        RectF rectF = new RectF();
                        // The highlight rect runs from 5dp right of the screen centre to 15dp
                        // short of the right edge (left plus half the width minus 20dp), starting
                        // 138dp below the status bar.
                        rectF.left = ScreenUtils.getScreenWidth(mActivity) / 2 + DimensionUtils.dpToPxInt(5);
                        rectF.top = com.gyf.immersionbar.ImmersionBar.getStatusBarHeight(mActivity) + DimensionUtils.dpToPxInt(95 + 43);
                        rectF.right = rectF.left + ScreenUtils.getScreenWidth(mActivity) / 2 - DimensionUtils.dpToPxInt(20);
                        // Height keeps a 74:85 ratio to width; a 425px wide rect gets 425 * 74 /
                        // 85 = 370px.
                        rectF.bottom = rectF.top + rectF.width() * 74 / 85;

                        // Offset that centres the tip drawable horizontally inside the rect: a
                        // 425px rect and a 225px drawable give dx = 100, so the image starts at
                        // rect.left + 100.
                        float dx = (rectF.width() - (mActivity.getResources().getDrawable(R.drawable.ic_cancel_collect_tip).getIntrinsicWidth())) / 2.0F;
                        GuideOverlayManager overlayManager = new GuideOverlayManager(mActivity);
                        SjGuideView guideView = new SjGuideView(mActivity);
                        guideView.showForRect(rectF, 3, 0, DimensionUtils.dpToPxInt(25));
                        guideView.addImageForRect(R.drawable.ic_voice_room_closed, rectF);
                        guideView.addImageBesideRect(R.drawable.ic_cancel_collect_tip, rectF,
                                (int) (rectF.left + dx), DimensionUtils.dpToPxInt(15), Gravity.BOTTOM);
                        overlayManager.attachGuide(guideView);
                        keyValueStore.putBoolean(CANCEL_COLLECT_TIPS_KEY, true);
                        // Tapping anywhere on the guide removes it from the overlay.
                        guideView.setOnClickListener(v -> overlayManager.removeGuide(guideView));
                    }
                }
                // Runs for every selected page, including the one that showed the guide, so each
                // newly selected tab refreshes its list.
                selectTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The tab whose categoryId is 0 opens first. setCurrentItem on the page that is already
        // current does not fire onPageSelected, so selectTab is called explicitly, posted to run
        // later on the main thread's queue.
        int defaultIndex = findDefaultTabIndex();
        mBinding.viewPager.setCurrentItem(defaultIndex);
        mBinding.viewPager.post(() -> selectTab(defaultIndex));
    }

    /**
     * Sends an empty CreateRoomModel; on success the shared VoiceRoomManager state is reset before
     * the returned room info is stored, and only then does the room screen open.
     */
    private void createRoom() {
        ScriptLog.getInstance().info(VoiceHomeFragment.class, "iiiii," + System.currentTimeMillis());
        CreateVoiceRoom createVoiceRoom = new CreateVoiceRoom(new CreateRoomModel());
        createVoiceRoom.getNetFlowable().subscribe(new ResultSubscriber<VoiceRoomInfoModel>() {
            @Override
            public void onSuccess(VoiceRoomInfoModel voiceRoomStatus) {
                ScriptLog.getInstance().info(VoiceHomeFragment.class, "iiiii," + System.currentTimeMillis());
                VoiceRoomManager.resetState();
                VoiceRoomManager.roomInfo = voiceRoomStatus;
                VoiceRoomActivity.launch(mActivity);
            }

            @Override
            public void onFailure(int code, Throwable throwable) {
                // Falls back to the join_room_failed string when the error has no message; a
                // failure code of 180003 also opens the real-name dialog.
                ToastUtils.showToast(TextUtils.isEmpty(throwable.getMessage()) ? mActivity.getString(R.string.join_room_failed) : throwable.getMessage());
                if (code == 180003) {
                    showRealNameDialog();
                }
            }
        });
    }

    /**
     * Returns the first index whose categoryId is 0, or 0 when none matches or the list is empty;
     * category ids [-1, 0, 5] give 1.
     */
    private int findDefaultTabIndex() {
        for (int i = 0; i < VoiceRoomManager.tabItems.size(); i++) {
            VoiceTabItemModel model = VoiceRoomManager.tabItems.get(i);
            if (model.categoryId == 0) {
                return i;
            }
        }
        return 0;
    }

    @Override
    protected void initData() {
    }

    /**
     * Out-of-range positions are ignored, so currentTabIndex only ever holds a valid index. The
     * cast relies on loadTabs filling the list only with VoiceTabItemFragment instances.
     */
    public void selectTab(int position) {
        if (fragments != null && !fragments.isEmpty() && position >= 0 && position < fragments.size()) {
            currentTabIndex = position;
            VoiceTabItemFragment fragment = (VoiceTabItemFragment) fragments.get(position);
            if (fragment != null) {
                fragment.refreshList();
            }
        }
    }

    /**
     * Only when every requested permission is granted does REFRESH_TYPE open the create dialog and
     * LOAD_MORE_TYPE create a room at once; a partial grant or any other type does nothing, and a
     * denial shows a toast.
     */
    public void requestRoomAction(int type) {
        PermissionHelper.requestCreateRoom(mActivity, new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean allGranted) {
                if (allGranted) {
                    if (type == VoiceHomeFragment.REFRESH_TYPE) {
                        showCreateRoomDialog();
                    } else if (type == VoiceHomeFragment.LOAD_MORE_TYPE) {
                        createRoom();
                    }
                }
            }

            @Override
            public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                ToastUtils.showToast(mActivity.getString(R.string.permission_no_camera_audio_create_room));
            }
        });
    }

    public void joinRoomByNumber(String number) {
        SearchVoiceRoom searchVoiceRoom = new SearchVoiceRoom(number);
        // The request is bound to the fragment's lifecycle, so the cast requires the hosting
        // fragment to be an RxFragment.
        searchVoiceRoom.bind((RxFragment) mFragment).getNetFlowable().subscribe(new ResultSubscriber<VoiceRoomModel>() {
            @Override
            public void onSuccess(VoiceRoomModel voiceRoomModel) {
                List<VoiceRoomItemModel> list = voiceRoomModel.voiceRooms;
                // A null or empty result does nothing; only the first room is loaded into the
                // current tab.
                if (list != null && list.size() > 0) {
                    VoiceRoomItemModel model = list.get(0);
                    updateCurrentTabRoom(model.roomId);
                }
            }

            @Override
            public void onFailure(int code, Throwable throwable) {
                ToastUtils.showToast(throwable.getMessage());
            }
        });
    }

    public void showRealNameDialog() {
        // Two-button dialog where cancel dismisses and confirm opens the certification screen; a
        // blank 28dp-high view is set as its custom content.
        CommonAlertDialog alertDialog = new CommonAlertDialog.AlertBuilder(mActivity)
                .setTitleVisible(true)
                .setTitle(StringUtils.getString(R.string.real_name_certification))
                .setMessage(mActivity.getString(R.string.voice_room_real_name_certification_tip))
                .setButtonMode(CommonAlertDialog.DOUBLE_BTN)
                .setCustomView(new View(mActivity), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, DimensionUtils.dpToPxInt(28)))
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setNegativeText2(StringUtils.getString(R.string.cancel))
                .setNegativeClickListener((dialog, which) -> dialog.dismiss())
                .setPositiveText2(mActivity.getString(R.string.goto_certificate))
                .setPositiveClickListener((dialog, which) -> CertifyActivity.start(mActivity, true))
                .create();
        alertDialog.show();
    }

    /**
     * The dialog is created once and reused. When its listener reports a result, the create entry
     * is hidden both in the fragment and in the binding, and the flag goes to the app provider
     * when one is found.
     */
    public void showCreateRoomDialog() {
        if (createRoomDialog == null) {
            createRoomDialog = new CreateVoiceRoomDialog();
            createRoomDialog.setCreateResultListener(b -> {
                ((VoiceHomeFragment) mFragment).updateCreateEntry(false);
                mBinding.llCreate.setVisibility(View.GONE);
                AppProviderIml appProviderIml = ProviderRouter.findProvider(AppProviderIml.class);
                if (appProviderIml != null) {
                    appProviderIml.setCreatedVoiceRoomFlag(b);
                }
            });
        }
        createRoomDialog.show(mActivity.getSupportFragmentManager());
    }

    public void showJoinRoomDialog() {
        // The dialog and its six-character input are built on the first call only; later calls
        // reuse both.
        if (passwordDialog == null) {
            passwordEditText = new PasswordEditText(mActivity);
            passwordEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
            passwordEditText.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.color_E6E6E6));
            passwordEditText.setBorderColor(ContextCompat.getColor(mActivity, R.color.color_E6E6E6));
            passwordEditText.setBorderRadius(DimensionUtils.dpToPxInt(4));
            passwordEditText.setItemMargin(DimensionUtils.dpToPxInt(5));
            passwordEditText.setTextColor(ContextCompat.getColor(mActivity, R.color.color_23272C));
            passwordEditText.setEditTextStyle(2);
            passwordEditText.setInputMode(4);
            passwordEditText.setInputType(2);
            // The input is the screen width minus 140dp wide, and its height is a quarter of that
            // width after three 20dp gaps; 800px wide at 3px per dp gives (800 - 180) / 4 = 155px.
            int width = ScreenUtils.getScreenWidth(mActivity) - DimensionUtils.dpToPxInt(80) - DimensionUtils.dpToPxInt(60);
            int height = (width - DimensionUtils.dpToPxInt(20) * 3) / 4;
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
            params.gravity = Gravity.CENTER_HORIZONTAL;
            passwordDialog = new CommonAlertDialog.AlertBuilder(mActivity)
                    .setTitleVisible(true)
                    .setEditable(true)
                    .setTitle(mActivity.getString(R.string.please_input_room_number))
                    .setCustomView(passwordEditText, params)
                    .setButtonMode(CommonAlertDialog.DOUBLE_BTN)
                    .setNegativeText2(StringUtils.getString(R.string.cancel))
                    .setNegativeClickListener((dialog, which) -> dialog.dismiss())
                    .setPositiveText2(mActivity.getString(R.string.sure))
                    .setPositiveClickListener((dialog, which) -> {
                        //房间号需输满6位
                        if (!TextUtils.isEmpty(passwordEditText.getText()) && passwordEditText.getText().length() >= 6) {
                            joinRoomByNumber(passwordEditText.getText().toString().trim());
                            return;
                        }
                        ToastUtils.showToast(mActivity.getString(R.string.please_input_entire_room_number));
                    })
                    .create();
        }
        // A dialog already on screen keeps its input; otherwise the previous entry is cleared
        // before showing.
        if (!passwordDialog.isShowing()) {
            if (passwordEditText != null) {
                passwordEditText.clearInput();
            }
            passwordDialog.show();
        }
    }

    @Override
    protected void initView() {
        // Does nothing when no app provider is found. Teen mode blocks creation; certified users
        // go on to the permission request and others get the real-name dialog.
        ClickThrottler.setClickListener(mBinding.llCreate, view -> {
            AppProviderIml appProviderIml = ProviderRouter.findProvider(AppProviderIml.class);
            if (appProviderIml != null) {
                if (appProviderIml.teenagerMode()) {
                    ToastUtils.showToast(StringUtils.getString(R.string.teen_mode_cannot_create_voice_room));
                    return;
                }
                if (appProviderIml.isRealNameCertify()) {
                    //请求摄像头权限
                    requestRoomAction(VoiceHomeFragment.REFRESH_TYPE);
                } else {
                    showRealNameDialog();
                }
            }
        });

        ClickThrottler.setClickListener(mBinding.llRandom, (view) -> {
            AppProviderIml appProviderIml = ProviderRouter.findProvider(AppProviderIml.class);
            // Unlike the create button, a missing provider does not stop this path; only teen mode
            // does.
            if (appProviderIml != null) {
                if (appProviderIml.teenagerMode()) {
                    ToastUtils.showToast(StringUtils.getString(R.string.teen_mode_cannot_join_voice_room));
                    return;
                }
            }
            //请求摄像头权限
            requestRoomAction(VoiceHomeFragment.LOAD_MORE_TYPE);
        });
    }

    /**
     * Loads the room into the fragment the pager currently shows, read from the pager rather than
     * from currentTabIndex.
     */
    public void updateCurrentTabRoom(int roomId) {
        if (fragments != null && !fragments.isEmpty()) {
            int currentIndex = mBinding.viewPager.getCurrentItem();
            VoiceTabItemFragment voiceTabItemFragment = (VoiceTabItemFragment) fragments.get(currentIndex);
            voiceTabItemFragment.loadPage(roomId);
        }
    }

    public void loadTabs() {
        // Tabs are fetched only while the fragment list is empty; once built, later calls just
        // refresh the tab last selected.
        if (fragments == null || fragments.isEmpty()) {
            GetVoiceTabList getVoiceTabList = new GetVoiceTabList();
            getVoiceTabList.bind((RxFragment) mFragment).getNetFlowable().subscribe(new ResultSubscriber<List<VoiceTabItemModel>>() {
                @Override
                public void onSuccess(List<VoiceTabItemModel> models) {
                    // A null or empty list leaves the pager without an adapter. Otherwise titles
                    // and fragments are rebuilt in the order of models, and tabItems is replaced
                    // before setupViewPager reads it.
                    if (models != null && !models.isEmpty()) {
                        tabTitles.clear();
                        fragments.clear();
                        for (VoiceTabItemModel model : models) {
                            tabTitles.add(model.categoryName);
                            fragments.add(VoiceTabItemFragment.newInstance(model.categoryId));
                        }
                        VoiceRoomManager.tabItems = models;
                        setupViewPager();
                    }
                }

                @Override
                public void onFailure(int code, Throwable throwable) {
                    ToastUtils.showToast(throwable.getMessage());
                }
            });
        } else {
            selectTab(currentTabIndex);
        }
    }
}
