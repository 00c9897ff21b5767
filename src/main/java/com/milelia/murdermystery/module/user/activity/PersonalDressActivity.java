/*
 * Activity that shows the user's dress-up items in four tabs (head frame, theme background,
 * virtual character, props), previews what is worn, and handles buying, gifting, wearing and using
 * items. The pager adapter creates one fragment per tab and records it in tabFragments. The
 * fragments report clicks, un-dressing and loaded data back through the DressSelectListener
 * callbacks, which update the preview panel and the bottom price bar. A purchase runs from the
 * price picker or multi-buy dialog through a pay confirmation to MultiRoomPresenter.getDress, and
 * RequestSuccess handles the returned model by refreshing the selected tab and showing follow-up
 * dialogs; gifts pick a friend and call the API directly. The virtual tab shows either a Live2D
 * scene or a static image, and its playback is paused and resumed with tab changes, the
 * full-screen dialog and the activity lifecycle.
 */
package com.milelia.murdermystery.module.user.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.transition.TransitionManager;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.syritec.common.callback.SimpleCallback;
import com.syritec.common.event.VirtualDressWearEvent;
import com.syritec.common.utils.DeviceInfo;
import com.syritec.common.http.HttpResult;
import com.syritec.common.http.ResultSubscriber;
import com.syritec.common.http.dress.WearDressApi;
import com.syritec.common.model.BaseModel;
import com.syritec.common.model.Live2dTransformModel;
import com.syritec.common.model.PersonalDressModel;
import com.syritec.common.model.WearDressModel;
import com.syritec.common.widgets.GridSpacingItemDecoration;
import com.syritec.common.widgets.dialog.CommonAlertDialog;
import com.syritec.common.widgets.dialog.CommonDialog;
import com.syritec.general.click.ClickThrottler;
import com.syritec.general.click.RxBus;
import com.syritec.general.utils.DimensionUtils;
import com.syritec.general.utils.GlideImageLoader;
import com.syritec.general.utils.ToastUtils;
import com.syritec.general.widgets.SJCustomRecyclerView;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.base.activity.BaseFragmentActivity;
import com.milelia.murdermystery.chat.model.MyFriendsModel;
import com.milelia.murdermystery.dialog.DiamondChargeDialog;
import com.milelia.murdermystery.dialog.FriendListDialog;
import com.milelia.murdermystery.dialog.FullScreenVirtualPeopleDialog;
import com.milelia.murdermystery.dialog.MCoinChargeDialog;
import com.milelia.murdermystery.popup.DressSelectListener;
import com.milelia.murdermystery.model.eventbus.user.UserInfoUpdateNotify;
import com.milelia.murdermystery.module.multiroom.activity.NewScriptRepositoryActivity;
import com.milelia.murdermystery.module.multiroom.client.MultiRoomClient;
import com.milelia.murdermystery.module.multiroom.client.MultiRoomPresenter;
import com.milelia.murdermystery.module.multiroom.view.MultiBuyDialog;
import com.milelia.murdermystery.module.shop.model.MyPackageModel;
import com.milelia.murdermystery.module.user.adapter.DressPriceInfoAdapter;
import com.milelia.murdermystery.module.user.fragment.HeadFrameFragment;
import com.milelia.murdermystery.module.user.fragment.PropFragment;
import com.milelia.murdermystery.module.user.fragment.ThemeBgFragment;
import com.milelia.murdermystery.module.user.fragment.VirtualFragment;
import com.milelia.murdermystery.module.user.model.PersonalGetDressModel;
import com.milelia.murdermystery.module.user.model.PersonalUpdateDressModel;
import com.milelia.murdermystery.scene.PersonalDressVirtualPeopleScene;
import com.milelia.murdermystery.support.image.ImageLoader;
import com.milelia.murdermystery.utils.CommonUtil;
import com.milelia.murdermystery.utils.SpannableTextUtils;
import com.milelia.murdermystery.utils.AppPrefs;
import com.milelia.murdermystery.utils.ResourceDownloader;
import com.milelia.murdermystery.view.TitleBar;
import com.milelia.murdermystery.view.ToastUtil;
import com.milelia.murdermystery.view.SuccessListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.greenrobot.eventbus.EventBus;

public class PersonalDressActivity extends BaseFragmentActivity implements DressSelectListener,
    SuccessListener {
    /**
     * Intent extra naming the tab to open. onCreate only honours values 0 to 3, and the value is
     * also kept in scrollTo, where 3 changes what "go to use" does after a prop purchase.
     */
    public static final String KEY_SCROLL_TO = "KEY_scroll_to";
    /**
     * Tab indices are both the ViewPager positions and the indices into tabFragments; getDressType
     * maps them to the server dress types 1, 2, 5 and 6.
     */
    public static final int TAB_HEAD_FRAME = 0, TAB_THEME_BG = 1, TAB_VIRTUAL = 2, TAB_PROP = 3;

    private TitleBar titleBar;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private String[] tabTitles;
    /**
     * Filled by the pager adapter's getItem, so an entry stays null until its fragment is created;
     * every read in this class checks for null first.
     */
    private Fragment[] tabFragments;
    private ImageView headFrameImage;
    private ImageView headerImage;
    private TextView coinCountText;
    private TextView nicknameText;
    private TextView detailText;
    private LinearLayout bottomButtonLayout;
    private TextView buyButton;
    private ImageView themeBgImage;
    private LinearLayout contentLayout;
    private TextView diamondCountText;
    private ImageView buyDiamondIcon;
    /**
     * Price picker dialog built by showSkuPicker; kept in a field so dismissSkuDialog can close it
     * and drop the reference.
     */
    private CommonAlertDialog skuDialog;

    private PersonalDressVirtualPeopleScene virtualScene;
    private FrameLayout virtualPeopleFrame;
    private TextView virtualNameText;
    private TextView virtualDescText;
    private ImageView fullScreenIcon;
    private ImageView virtualImage;
    private ImageView virtualBgImage;
    private RelativeLayout userInfoLayout;
    private ConstraintLayout virtualPeopleLayout;
    /**
     * Virtual-tab dress currently in the preview. It is only set by updateDressPreview for type 2
     * when the dress is worn, and the full-screen button and onResume need it to be non-null.
     */
    private PersonalDressModel.DataBean.DressesBean selectedDress = null;

    /**
     * Kept so onResume can skip reloading the inline scene while the full-screen view is up, and
     * so onDestroy can dismiss it and unhook its listener.
     */
    FullScreenVirtualPeopleDialog fullScreenDialog;
    private MultiRoomPresenter multiRoomPresenter;
    private CommonDialog confirmDialog;
    /**
     * Tab requested by the launching intent, or -1 when absent; a value of 3 makes the "go to use"
     * button after a prop purchase return RESULT_OK and finish instead of using the prop.
     */
    private int scrollTo;

    private void showRemovePropDialog(MyPackageModel myPackageModel) {
        // Confirmation for prop type 6. The message is formatted from CommonUtil.getEscapeNum()
        // and the prop name, only the positive button uses the prop (through usePropById), and
        // cancelling or touching outside just closes the dialog.
        CommonAlertDialog dialog = new CommonAlertDialog.AlertBuilder(mActivity)
            .setTitle(myPackageModel.name)
            .setButtonMode(CommonAlertDialog.DOUBLE_BTN)
            .setMessage(StringUtils.getString(R.string.format_user_prop_remove_escape, CommonUtil.getEscapeNum(), myPackageModel.name))
            .setPositiveText2(StringUtils.getString(R.string.keep_using))
            .setCancelable(true)
            .setCanceledOnTouchOutside(true)
            .setPositiveClickListener((dialog12, which) -> {
                usePropById(myPackageModel.id);
                dialog12.dismiss();
            })
            .create();
        dialog.show();
    }

    private void showVirtualPeopleView(){
        // Swaps the user info panel for the virtual-character panel and resumes the scene if one
        // exists; showNormalInfo below does the reverse and pauses it, so the animation only runs
        // while it is visible.
        virtualPeopleLayout.setVisibility(View.VISIBLE);
        userInfoLayout.setVisibility(View.GONE);
        if (virtualScene != null) {
            virtualScene.resumePlayback();
        }
    }

    private void showNormalInfo() {
        virtualPeopleLayout.setVisibility(View.GONE);
        userInfoLayout.setVisibility(View.VISIBLE);
        if (virtualScene != null) {
            virtualScene.pausePlayback();
        }
    }

    public static void start(Context context) {
        // Launches without KEY_SCROLL_TO, so scrollTo becomes -1 and the first tab is shown.
        Intent intent = new Intent(context, PersonalDressActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initCtrl must run before initData, because initData writes to views such as
        // diamondCountText and buyDiamondIcon that initCtrl binds; the adapter set in initData
        // must exist before setCurrentItem.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_address);
        initCtrl();
        initData();
        // Example: an extra of 2 opens the virtual tab and fires onPageSelected, while an absent
        // extra (-1) or a value of 5 leaves the pager on the head frame tab.
        scrollTo = getIntent().getIntExtra(KEY_SCROLL_TO, -1);
        if(scrollTo >= 0 && scrollTo <= 3){
            viewPager.setCurrentItem(scrollTo);
        }
    }

    @Override
    protected void onDestroy() {
        // The dismiss listener is cleared here; otherwise a later dismissal would call
        // showVirtualScene on a destroyed activity.
        super.onDestroy();
        if (fullScreenDialog != null) {
            if (fullScreenDialog.isShowing()) {
                fullScreenDialog.dismissDialog();
            }
            fullScreenDialog.setOnDismissListener(null);
            fullScreenDialog = null;
        }
    }


    private void initCtrl() {
        titleBar = findViewById(R.id.titlebar);
        titleBar.setTitle(getString(R.string.mine_item_personal_dress));
        // The right title button opens the bag screen at position 0.
        titleBar.setLeftLayoutClickListener(view -> finish());
        titleBar.setRightTextResource(mActivity.getString(R.string.my_bag));
        titleBar.setRightLayoutClickListener(v -> MyPackageActivity.start(mActivity, 0));
        titleBar.setRightTextColor(ContextCompat.getColor(mActivity, R.color.color_969BA1));
        headFrameImage = findViewById(R.id.iv_head_frame);
        headerImage = findViewById(R.id.iv_header);
        coinCountText = findViewById(R.id.tv_m_count);
        nicknameText = findViewById(R.id.tv_name);
        detailText = findViewById(R.id.tv_detail);
        bottomButtonLayout = findViewById(R.id.ll_bottom);
        buyButton = findViewById(R.id.tv_buy);
        themeBgImage = findViewById(R.id.iv_theme);
        contentLayout = findViewById(R.id.ll_layout);
        diamondCountText = findViewById(R.id.tv_diamond_count);
        buyDiamondIcon = findViewById(R.id.iv_buy_diamond);
        virtualPeopleFrame = findViewById(R.id.flVirtualPeople);
        virtualNameText = findViewById(R.id.tvVirtualPeopleName);
        virtualDescText = findViewById(R.id.tvVirtualPeopleDesc);
        fullScreenIcon = findViewById(R.id.ivFullScreenWatch);
        virtualImage = findViewById(R.id.ivVirtual);
        virtualBgImage = findViewById(R.id.ivVirtualBg);
        userInfoLayout = findViewById(R.id.rlUserInfo);
        virtualPeopleLayout = findViewById(R.id.clVirtualPeople);
    }

    private void initData() {
        multiRoomPresenter = new MultiRoomPresenter(this);
        diamondCountText.setText(String.valueOf(CommonUtil.getDiamond()));

        // The string array decides the tab count; the fragment array and the adapter's getCount
        // both follow its length.
        tabTitles = getResources().getStringArray(R.array.personal_address);
        tabFragments = new Fragment[tabTitles.length];

        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(new PersonalDressPagerAdapter(getSupportFragmentManager()));
        // The offscreen limit equals the tab count, so every page stays alive once created and
        // onTabSelected can always ask a created fragment for its selection.
        viewPager.setOffscreenPageLimit(tabTitles.length);
        tabLayout.setupWithViewPager(viewPager);

        // Each tab's default view is replaced with the custom layout from getTabView; getTabAt is
        // called only within the tab count.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab mTab = tabLayout.getTabAt(i);
            mTab.setCustomView(getTabView(i));
        }

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only page selection matters here; scroll callbacks are left empty.
                onTabSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The diamond icon opens the wallet at position 0.
        buyDiamondIcon.setOnClickListener(v->{
            MyWalletActivity.launchWithPosition(mActivity, 0);
        });

        fullScreenIcon.setOnClickListener(v -> {
            // Fast repeat taps are ignored, and nothing opens until a virtual dress has been
            // previewed.
            if (CommonUtil.isFastClick()) {
                return;
            }
            if (selectedDress == null) {
                return;
            }
            // The inline scene is paused while the full-screen dialog plays the same dress, and
            // the dismiss listener reloads it through showVirtualScene when the dialog closes.
            if (virtualScene != null) {
                virtualScene.pausePlayback();
            }
            fullScreenDialog = new FullScreenVirtualPeopleDialog();
            fullScreenDialog.setDress(selectedDress);
            fullScreenDialog.setOnDismissListener(dialog -> {
                showVirtualScene(selectedDress);
            });
            fullScreenDialog.show(getSupportFragmentManager());
        });
    }


    /**
     * Routes the newly shown tab's current selection through onDressClick so the price bar and
     * preview match the tab, then picks the panel: virtual shows the character view, the others
     * the user info view. Any position other than 0 to 2 is treated as the prop tab. If that tab's
     * fragment has not been created yet, nothing changes, including which panel is visible.
     */
    private void onTabSelected(int tab) {
        if (tab == TAB_HEAD_FRAME) {
            if (tabFragments[TAB_HEAD_FRAME] != null) {
                onDressClick(((HeadFrameFragment) tabFragments[TAB_HEAD_FRAME]).getSelectedDress(),TAB_HEAD_FRAME);
                showNormalInfo();
            }
        } else if (tab == TAB_THEME_BG) {
            if (tabFragments[TAB_THEME_BG] != null) {
                onDressClick(((ThemeBgFragment) tabFragments[TAB_THEME_BG]).getSelectedDress(),TAB_THEME_BG);
                showNormalInfo();
            }
        } else if (tab == TAB_VIRTUAL) {
            if (tabFragments[TAB_VIRTUAL] != null) {
                onDressClick(((VirtualFragment) tabFragments[TAB_VIRTUAL]).getSelectedDress(), TAB_VIRTUAL);
                showVirtualPeopleView();
            }
        } else {
            if (tabFragments[TAB_PROP] != null) {
                onDressClick(((PropFragment) tabFragments[TAB_PROP]).getSelectedDress(),TAB_PROP);
                showNormalInfo();
            }
        }
    }

    @Override
    public void onDressClick(PersonalDressModel.DataBean.DressesBean dress, int type) {
        // A null dress means nothing is selected in the tab, so the price bar is hidden.
        if (dress == null) {
            bottomButtonLayout.setVisibility(View.GONE);
            return;
        }
        bottomButtonLayout.setVisibility(View.VISIBLE);
        // The buy action is only attached for getType 1 or 3; for other values no click action is
        // set here.
        if (dress.getType == 1 || dress.getType == 3) {
            ClickThrottler.setClickAction(buyButton, () -> {
                // Type 3 is the prop tab. It opens the multi-buy dialog with the prop fragment's
                // selection at tap time, while the other tabs open the price picker for the dress
                // captured now.
                if (type == 3) {
                    showMultiBuyDialog(((PropFragment) tabFragments[type]).getSelectedDress());
                } else {
                    showSkuPicker(dress,type);
                }
            });
        }
        // Virtual-tab descriptions go to virtualDescText in updateDressPreview, so detailText is
        // left as it was.
        if (type != TAB_VIRTUAL) {
            detailText.setText(dress.desc);
        }
        updateDressPreview(dress, type);
    }

    private void updateDressPreview(PersonalDressModel.DataBean.DressesBean dress, int type) {
        // Only worn items (is_cur_select) are previewed. An unworn head frame or theme shows the
        // transparent drawable, an unworn virtual dress leaves the previous preview in place, and
        // type 3 (props) has no preview.
        if (type == 0) {
            if (dress.is_cur_select) {
                Glide.with(headFrameImage).load(dress.url).into(headFrameImage);
            } else {
                headFrameImage.setImageResource(R.drawable.tran);
            }
        } else if (type == 1) {
            if (dress.is_cur_select) {
                ImageLoader.loadImage(this, dress.url, themeBgImage);
            } else {
                themeBgImage.setImageResource(R.drawable.tran);
            }
        } else if (type == 2) {
            if (dress.is_cur_select) {
                // Storing the dress here is what later enables the full-screen button and the
                // reload in onResume.
                selectedDress = dress;
                virtualNameText.setText(dress.name);
                virtualDescText.setText(dress.desc);
                showVirtualScene(dress);
            }
        }
    }

    @Override
    public void onDressSelected(PersonalDressModel.DataBean.DressesBean dress, int type) {
        // Called when a fragment reports a selection change: the preview is redrawn from the
        // dress's flags, the price bar is hidden, detailText is reset to the default text and the
        // un_dress_success toast is shown.
        updateDressPreview(dress,type);
        bottomButtonLayout.setVisibility(View.GONE);
        detailText.setText(getString(R.string.default_personal_text));
        ToastUtil.showToastWithDuration(R.string.un_dress_success, Toast.LENGTH_SHORT);
    }

    @Override
    public void onDressDataLoaded(PersonalDressModel personalDressModel, int type) {
        // Balances are refreshed from every loaded list, whichever tab sent it.
        coinCountText.setText(String.valueOf(personalDressModel.data.coinLeft));
        diamondCountText.setText(String.valueOf(personalDressModel.data.diamondLeft));
        PersonalDressModel.DataBean.DressesBean currentSelectedDress = null;
        // Finds the first dress marked as worn. If there is one, it goes through the same path as
        // a click, so the price bar and preview show it, and its description is written to
        // detailText even for the virtual tab. Avatar and nickname are updated in every case.
        for (int i = 0; i < personalDressModel.data.dresses.size(); i++) {
            if (personalDressModel.data.dresses.get(i).is_cur_select) {
                currentSelectedDress = personalDressModel.data.dresses.get(i);
                break;
            }
        }
        if (currentSelectedDress != null) {
            onDressClick(currentSelectedDress,type);
            updateDressPreview(currentSelectedDress,type);
            detailText.setText(currentSelectedDress.desc);
        }
        ImageLoader.loadAvatar(this, personalDressModel.data.avatar, headerImage);
        nicknameText.setText(personalDressModel.data.nick);
    }

    private View getTabView(int position) {
        // Inflated against tabLayout without attaching, so the layout params come from the parent
        // while TabLayout itself places the view.
        View mTabView = LayoutInflater.from(this).inflate(R.layout.layout_mine_fragment_tab_left, tabLayout, false);
        TextView tabName = mTabView.findViewById(R.id.tv_fragment_tab_left);
        tabName.setText(tabTitles[position]);
        return mTabView;
    }

    private void refreshTab(int type){
        // Reloads the list of one tab. The head frame fragment uses requestDressList and the
        // others use loadDressList; any type other than 0 to 2 reloads the prop tab.
        if(type == TAB_HEAD_FRAME){
            if(tabFragments[TAB_HEAD_FRAME] != null){
                ((HeadFrameFragment)tabFragments[TAB_HEAD_FRAME]).requestDressList();
            }
        }else if(type == TAB_THEME_BG){
            if(tabFragments[TAB_THEME_BG] != null){
                ((ThemeBgFragment)tabFragments[TAB_THEME_BG]).loadDressList();
            }
        } else if (type == TAB_VIRTUAL) {
            if(tabFragments[TAB_VIRTUAL] != null){
                ((VirtualFragment)tabFragments[TAB_VIRTUAL]).loadDressList();
            }
        }else{
            if(tabFragments[TAB_PROP] != null){
                ((PropFragment)tabFragments[TAB_PROP]).loadDressList();
            }
        }
    }

    private void handleGetDressSuccess(int type, PersonalGetDressModel dressModel){
        // After a successful purchase the tab is reloaded first. Props then get the "use it now"
        // dialog, which itself ignores null data, while other items only show the buy-success
        // dialog when the response carries data.
        refreshTab(type);
        if (type == TAB_PROP) {
            showUseAfterBuyDialog(dressModel.data);
            return;
        }
        if(dressModel.data != null){
            showBuySuccessDialog(dressModel.data);
        }
    }

    private void refreshTabModel(int type, PersonalUpdateDressModel dressModel){
        // Passes an update result to the fragment of the given tab; the prop tab has no branch, so
        // updates for it only reach the event posts in RequestSuccess.
        if(type == TAB_HEAD_FRAME){
            if(tabFragments[TAB_HEAD_FRAME] != null){
                ((HeadFrameFragment)tabFragments[TAB_HEAD_FRAME]).onDressUpdated(dressModel);
            }
        }else if(type == TAB_THEME_BG){
            if(tabFragments[TAB_THEME_BG] != null){
                ((ThemeBgFragment)tabFragments[TAB_THEME_BG]).onDressUpdated(dressModel);
            }
        } else if (type == TAB_VIRTUAL) {
            if(tabFragments[TAB_VIRTUAL] != null){
                ((VirtualFragment)tabFragments[TAB_VIRTUAL]).onDressUpdated(dressModel);
            }
        }
    }

    private void postUpdateEvent(PersonalUpdateDressModel dressModel){
        // The update model is posted on the default EventBus so other subscribers can react to the
        // change.
        EventBus.getDefault().post(dressModel);
    }

    private void handleRequestError(BaseModel baseModel){
        // Failures are handled by the model's runtime class. A failed update with code 10020
        // reloads the currently selected tab, and any other failed update shows nothing.
        if(baseModel instanceof PersonalUpdateDressModel){
            if (baseModel.code == 10020) {
                refreshTab(tabLayout.getSelectedTabPosition());
            }
        }else if(baseModel instanceof PersonalGetDressModel){
            // For a failed purchase, code 100000 calls showRechargeDialog(2), which opens the M
            // coin charge dialog, and 100001 calls showRechargeDialog(1), which opens the diamond
            // charge dialog; any other code shows the server message.
            if (baseModel.code == 100000) {
                showRechargeDialog(2);
            } else if (baseModel.code == 100001) {
                showRechargeDialog(1);
            } else {
                ToastUtil.showMessageToastWithDuration(baseModel.msg, Toast.LENGTH_SHORT);
            }
        }else{
            ToastUtil.showMessageToastWithDuration(baseModel.msg, Toast.LENGTH_SHORT);
        }
    }

    private void showVirtualScene(PersonalDressModel.DataBean.DressesBean dress) {
        // A static image is used on low-memory devices or in low energy mode; otherwise the Live2D
        // model is downloaded and played in virtualPeopleFrame.
        if (shouldUseStaticImage()) {
            virtualPeopleFrame.setVisibility(View.GONE);
            virtualImage.setVisibility(View.VISIBLE);
            // The static path loads dress.url centred inside the image view, with no scene
            // involved.
            Glide.with(virtualImage).load(dress.url).centerInside().into(virtualImage);
        } else {
            virtualPeopleFrame.setVisibility(View.VISIBLE);
            virtualImage.setVisibility(View.GONE);
            // The running scene is paused before the new download so it does not keep playing the
            // previous dress while the new one loads.
            if (virtualScene != null) {
                virtualScene.pausePlayback();
            }
            // The Live2D model is loaded once its zip resource is available
            ResourceDownloader.download(new SimpleCallback() {
                @Override
                public void onSuccess(String path) {
                    // The model name is the last path segment of zipUrl without ".zip"; for
                    // example ".../models/abc.zip" gives "abc".
                    String zipName = dress.zipUrl.substring(dress.zipUrl.lastIndexOf(File.separatorChar) + 1);
                    zipName = zipName.replace(".zip","");
                    // The scene is created on the first successful download only, then resumed,
                    // given a transform of offset 0,0 and scale 1.6f, and asked to load the model
                    // by name with dress.url.
                    initVirtualScene(true);
                    Live2dTransformModel transformModel = new Live2dTransformModel(0, 0, 1.6f);
                    virtualScene.resumePlayback();
                    virtualScene.setTransformModel(transformModel);
                    virtualScene.loadModel(false, true, zipName, dress.url, null);
                }

                // On a failed download nothing is reported, and the scene stays paused.
                @Override
                public void onFailed(String errorMsg) {
                }
            }, dress.zipUrl);
        }
        // The selected background, the full-screen button and the info group are shown on both the
        // static and the Live2D path.
        virtualBgImage.setImageResource(R.drawable.bg_virtual_selected);
        fullScreenIcon.setVisibility(View.VISIBLE);
        findViewById(R.id.groupVirtualInfo).setVisibility(View.VISIBLE);
    }

    private void initVirtualScene(boolean resume) {
        // Creates the scene only once, bound to virtualPeopleFrame and the scene layout.
        // TransitionManager.go with a null transition enters it immediately, without animation.
        if (virtualScene == null) {
            virtualScene = PersonalDressVirtualPeopleScene.obtain(virtualPeopleFrame, R.layout.scene_personal_dress_virtual_people, mActivity);
            TransitionManager.go(virtualScene, null);
            if (resume) {
                virtualScene.resumePlayback();
            }
        }
    }

    private boolean shouldUseStaticImage() {
        // With enough memory the low energy preference decides; without enough memory the static
        // image is always used.
        boolean sufficientMemory = DeviceInfo.hasEnoughMemory(this);
        if (sufficientMemory) {
            return AppPrefs.isLowEnergyModeOn();
        } else {
            return true;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Playback stops whenever the activity leaves the foreground, even if the virtual tab is
        // showing.
        if (virtualScene != null) {
            virtualScene.pausePlayback();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the scene only when one exists, a virtual dress has been previewed, the virtual
        // tab is current and the full-screen dialog is not showing; in that last case the dialog's
        // dismiss listener reloads it instead.
        if (virtualScene != null && selectedDress != null) {
            if (viewPager.getCurrentItem() == TAB_VIRTUAL) {
                if (fullScreenDialog == null || !fullScreenDialog.isShowing()) {
                    showVirtualScene(selectedDress);
                }
            }
        }
    }

    private void showRechargeDialog(int isDiamond) {
        // Only 1 opens the diamond charge dialog; any other value opens the M coin charge dialog.
        if(isDiamond == 1){
            new DiamondChargeDialog().show(getSupportFragmentManager());
        }else {
            new MCoinChargeDialog().show(getSupportFragmentManager());
        }
    }

    private void usePropById(long propId) {
        // Sends {"myPropId": id} on the io scheduler and handles the result on the main thread.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("myPropId", propId);
        MultiRoomClient.getInstance().getMultiRoomApi().propUse(jsonObject)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer<HttpResult<HttpResult.Placeholder>>() {
                @Override
                public void accept(HttpResult<HttpResult.Placeholder> placeholderHttpResult) throws Exception {
                    // Success needs code 1000 and non-null data. It shows the success toast and
                    // posts UserInfoUpdateNotify("", 5); any other response shows its message, and
                    // a thrown error shows the network error toast.
                    if (placeholderHttpResult != null && placeholderHttpResult.code == 1000 && placeholderHttpResult.data != null) {
                        ToastUtil.showToast(R.string.user_prop_success);
                        EventBus.getDefault().post(new UserInfoUpdateNotify("", 5));
                    } else {
                        ToastUtil.showMessageToast(placeholderHttpResult.msg);
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    ToastUtil.showNetError();
                }
            });
    }

    private void useProp(MyPackageModel myPackageModel) {
        // Dispatches on propType: 1 and 2 open the script repository with resource_from
        // "MulRepository", 3 and 4 are used directly, 5 opens UpdatePersonalActivity with the
        // item, 6 asks for confirmation first, and any other value does nothing.
        switch (myPackageModel.propType) {
            case 1:
            case 2: {
                Intent intent = new Intent(this, NewScriptRepositoryActivity.class);
                intent.putExtra("resource_from", "MulRepository");
                startActivity(intent);
                break;
            }
            case 3:
            case 4: {
                usePropById(myPackageModel.id);
                break;
            }
            case 5: {
                UpdatePersonalActivity.launch(this, myPackageModel);
                break;
            }
            case 6: {
                showRemovePropDialog(myPackageModel);
                break;
            }
            default:
                break;
        }
    }

    private void showUseAfterBuyDialog(MyPackageModel myPackageModel) {
        // Shown after a prop purchase; a response without a package item shows nothing.
        if (myPackageModel == null) {
            return;
        }
        CommonDialog dialog = new CommonDialog(mActivity);
        dialog.showTwoButtons(
            mActivity.getString(R.string.dialog_title_hint), mActivity.getString(R.string.buy_success),
            mActivity.getString(R.string.do_no_use), mActivity.getString(R.string.go_to_use));

        dialog.setListener(new CommonDialog.OnButtonClickListener() {
            @Override
            public void onClickNegative() {
                dialog.dismiss();
            }

            @Override
            public void onClickPositive() {
                // When the screen was opened on the prop tab (scrollTo 3), "go to use" returns
                // RESULT_OK and closes this screen instead of using the prop here.
                if (scrollTo == 3) {
                    setResult(Activity.RESULT_OK);
                    dialog.dismiss();
                    finish();
                    return;
                }
                dialog.dismiss();
                useProp(myPackageModel);
            }
        });
        dialog.show();
    }

    private void showBuySuccessDialog(MyPackageModel myPackageModel){
        // Shown after buying a non-prop item; the positive button wears it straight away through
        // wearDress.
        CommonDialog dialog = new CommonDialog(mActivity);
        dialog.showTwoButtons(
                mActivity.getString(R.string.prompt), mActivity.getString(R.string.buy_success),
                mActivity.getString(R.string.do_no_use), mActivity.getString(R.string.go_to_use));

        dialog.setListener(new CommonDialog.OnButtonClickListener() {
            @Override
            public void onClickNegative() {
                dialog.dismiss();
            }

            @Override
            public void onClickPositive() {
                wearDress(myPackageModel);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void wearDress(MyPackageModel myPackageModel){
        // The wear flag sent is the opposite of the item's current wear value, and the id is cast
        // to int for the API. On success, type 5 (virtual character) also posts
        // VirtualDressWearEvent on RxBus; a failure shows the throwable's message.
        new WearDressApi((int) myPackageModel.id, myPackageModel.type, !myPackageModel.wear).getNetFlowable()
                .subscribe(new ResultSubscriber<WearDressModel>() {
                    @Override
                    public void onFailure(int errorCode, Throwable t) {
                        ToastUtils.showMessage(t.getMessage());
                    }

                    @Override
                    public void onSuccess(WearDressModel model) {
                        if(model != null && model.type == 5){
                            RxBus.getInstance().post(new VirtualDressWearEvent());
                        }
                        ToastUtil.showToast(R.string.user_prop_success);
                    }
                });
    }


    /**
     * Creates each tab's fragment on demand, records it in tabFragments at its position and
     * registers this activity as its listener; the head frame fragment is wired through
     * setDressPresenter, the others through setDressListener.
     */
    class PersonalDressPagerAdapter extends FragmentPagerAdapter {

        public PersonalDressPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            if (position == TAB_HEAD_FRAME) {
                tabFragments[TAB_HEAD_FRAME] = new HeadFrameFragment();
                ((HeadFrameFragment)tabFragments[TAB_HEAD_FRAME]).setDressPresenter(PersonalDressActivity.this);
            } else if (position == TAB_THEME_BG) {
                tabFragments[TAB_THEME_BG] = new ThemeBgFragment();
                ((ThemeBgFragment)tabFragments[TAB_THEME_BG]).setDressListener(PersonalDressActivity.this);
            } else if (position == TAB_VIRTUAL) {
                tabFragments[TAB_VIRTUAL] = new VirtualFragment();
                ((VirtualFragment)tabFragments[TAB_VIRTUAL]).setDressListener(PersonalDressActivity.this);
            }else if (position == TAB_PROP) {
                tabFragments[TAB_PROP] = new PropFragment();
                ((PropFragment)tabFragments[TAB_PROP]).setDressListener(PersonalDressActivity.this);
            }
            return tabFragments[position];
        }

        @Override
        public int getCount() {
            // The page count follows the tab title array, matching the size of tabFragments.
            return tabTitles.length;
        }

    }
    private void closeDialog() {
        // Closes the pay confirmation and drops the reference so a new one can be built.
        if (confirmDialog != null) {
            confirmDialog.close();
            confirmDialog = null;
        }
    }

    private void showPayConfirm(boolean isHave, PersonalDressModel.DataBean.DressesBean.SkuBean skuBean, int type) {
        // The confirmation text is built from whether the user already owns the item and from both
        // prices of the chosen SKU.
        String text = SpannableTextUtils.buildBuyConfirmText(isHave, skuBean.diamondPrice, skuBean.price);
        confirmDialog = new CommonDialog(mActivity);
        confirmDialog.showTwoButtons(
                mActivity.getString(R.string.dialog_title_hint), text,
                getString(R.string.cancel),
                getString(R.string.sure_pay));

        confirmDialog.setListener(new CommonDialog.OnButtonClickListener() {
            @Override
            public void onClickNegative() {
                confirmDialog.dismiss();
            }

            @Override
            public void onClickPositive() {
                confirmDialog.close();
                // A positive diamond price means get type 3, otherwise 1 (M coins). For example, a
                // theme SKU with diamondPrice 20 calls getDress(id, 3, 2).
                if (skuBean.diamondPrice > 0) {
                    multiRoomPresenter.getDress(skuBean.id, 3, getDressType(type));
                } else {
                    multiRoomPresenter.getDress(skuBean.id, 1, getDressType(type));
                }
            }
        });
        confirmDialog.show();
    }

    /**
     * Maps a tab index to the server dress type: head frame 1, theme 2, virtual 5, prop 6, and any
     * other value 0.
     */
    private int getDressType(int type){
        if(type == TAB_HEAD_FRAME){
            return 1;
        }else if(type == TAB_THEME_BG){
            return 2;
        } else if (type == TAB_VIRTUAL) {
            return 5;
        }else if(type == TAB_PROP){
            return 6;
        }
        return 0;
    }

    private void giveDressToFriend(PersonalDressModel.DataBean.DressesBean dressesBean, PersonalDressModel.DataBean.DressesBean.SkuBean skuBean,
                                   MyFriendsModel.FriendModel friendModel, int type, int num){
        CommonDialog dialog = new CommonDialog(this);
        // The gift is paid in diamonds when the SKU has a diamond price, otherwise in M coins. For
        // example, 3 items at diamondPrice 50 give totalMoney 150, shown as diamonds.
        boolean buyByDiamond = skuBean.diamondPrice > 0;
        int price = skuBean.diamondPrice > 0 ? skuBean.diamondPrice : skuBean.price;
        long totalMoney = num * price;
        SpannableStringBuilder s = SpannableTextUtils.buildGiftPropText(dressesBean.name, totalMoney, friendModel.nickName, buyByDiamond);
        dialog.setTitle(getString(R.string.dialog_title_hint));
        dialog.showTwoButtons(getString(R.string.dialog_title_hint), s, getString(R.string.cancel), getString(R.string.dialog_ok));
        dialog.setListener(new CommonDialog.OnButtonClickListener() {
            @Override
            public void onClickNegative() {
                dialog.dismiss();
            }

            @Override
            @SuppressLint("CheckResult")
            public void onClickPositive() {
                dialog.dismiss();
                // The request body carries the SKU id, get type (3 for diamonds, 1 for M coins),
                // quantity, the server dress type passed in by the caller and the friend's user
                // id.
                int getType = skuBean.diamondPrice > 0 ? 3 : 1;
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("dressSkuId", skuBean.id);
                jsonObject.addProperty("getType", getType);
                jsonObject.addProperty("num", num);
                jsonObject.addProperty("type", type);
                jsonObject.addProperty("targetUserId", friendModel.userId);
                MultiRoomClient.getInstance().getMultiRoomApi().getDress(jsonObject)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(PersonalDressActivity.this.bindToLifecycle())
                    .subscribe(new Consumer<BaseModel>() {
                        @Override
                        public void accept(BaseModel baseModel) throws Exception {
                            // On code 1000 the tab selected when the response arrives is reloaded
                            // and the server message shown; other codes go through
                            // handleRequestError.
                            if(baseModel.code == 1000){
                                int type = tabLayout.getSelectedTabPosition();
                                refreshTab(type);
                                ToastUtils.showMessage(baseModel.msg);
                            }else{
                                handleRequestError(baseModel);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        // Network errors on a gift show the network error message.
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            ToastUtil.showNetError();
                        }
                    });
            }
        });
        dialog.show();
    }

    private void showFriendList(PersonalDressModel.DataBean.DressesBean dressesBean, PersonalDressModel.DataBean.DressesBean.SkuBean skuBean,
                                int type, int num){
        FriendListDialog dialog = new FriendListDialog();
        // The friend picker takes a Kotlin Function1; choosing a friend opens the gift
        // confirmation, and returning null satisfies the Unit return type.
        dialog.setItemClickListener(new Function1<MyFriendsModel.FriendModel, Unit>() {
            @Override
            public Unit invoke(MyFriendsModel.FriendModel friendModel) {
                giveDressToFriend(dressesBean, skuBean, friendModel, type,num);
                return null;
            }
        });
        dialog.show(getSupportFragmentManager());
    }

    private void showMultiBuyDialog(PersonalDressModel.DataBean.DressesBean dressesBean) {
        // Only opens when the dress has at least one SKU, and only the first SKU is offered.
        if (dressesBean != null && dressesBean.sku != null && !dressesBean.sku.isEmpty()) {
            MultiBuyDialog buyDialog = new MultiBuyDialog(mActivity, dressesBean, dressesBean.sku.get(0));
            buyDialog.setClickListener(new MultiBuyDialog.OnClickListener() {
                @Override
                public void onGiveAwayClick(int num) {
                    PersonalDressModel.DataBean.DressesBean.SkuBean bean;
                    try {
                        // The first SKU is read again at tap time; if the list no longer has one,
                        // the goods_removed toast is shown and nothing is sent.
                        bean = dressesBean.sku.get(0);
                    } catch (Exception e) {
                        ToastUtils.showMessageRes(R.string.goods_removed);
                        e.printStackTrace();
                        return;
                    }
                    // Multi-buy gifts always use server type 6 (prop) with the quantity chosen in
                    // the dialog.
                    showFriendList(dressesBean,bean,6,num);
                }

                @Override
                public void onBuyClick(int num) {
                    buyDialog.close();

                    PersonalDressModel.DataBean.DressesBean.SkuBean bean;
                    try {
                        bean = dressesBean.sku.get(0);
                    } catch (Exception e) {
                        ToastUtils.showMessageRes(R.string.goods_removed);
                        e.printStackTrace();
                        return;
                    }
                    // Same currency rule as the pay confirmation: a positive diamond price buys
                    // with get type 3, otherwise 1, here with the chosen quantity and the prop
                    // server type.
                    if (bean.diamondPrice > 0) {
                        multiRoomPresenter.getDress(bean.id, 3, num, getDressType(TAB_PROP));
                    } else {
                        multiRoomPresenter.getDress(bean.id, 1, num, getDressType(TAB_PROP));
                    }
                }

                @Override
                public void onCancelClick() {

                }
            });
            buyDialog.show();
        }
    }

    // A SKU priced in both M coins and diamonds is split into one entry per currency
    private List<PersonalDressModel.DataBean.DressesBean.SkuBean> splitSkuPrices(List<PersonalDressModel.DataBean.DressesBean.SkuBean> skuBeanList){
        // The result is a new list, and the input entries themselves are never modified.
        List<PersonalDressModel.DataBean.DressesBean.SkuBean> resultList = new ArrayList<>();
        if(skuBeanList.size() > 0){
            for(int i = 0; i < skuBeanList.size(); i++){
                // An entry with either price at 0 is kept as it is. When both prices are positive,
                // the entry becomes two copies with the same id, dressId, dateDesc and validTime:
                // one keeps price with diamondPrice 0, the other keeps diamondPrice with price 0.
                // For example, price 100 and diamond 10 yield [100 M coins, 10 diamonds]. The two
                // copies differ only in currency, and the purchase call tells them apart through
                // get type 3 or 1.
                if(skuBeanList.get(i).diamondPrice == 0 || skuBeanList.get(i).price == 0){
                    resultList.add(skuBeanList.get(i));
                }else if(skuBeanList.get(i).diamondPrice > 0 && skuBeanList.get(i).price > 0){
                    PersonalDressModel.DataBean.DressesBean.SkuBean priceSku = new PersonalDressModel.DataBean.DressesBean.SkuBean();
                    priceSku.price = skuBeanList.get(i).price;
                    priceSku.diamondPrice = 0;
                    priceSku.dateDesc = skuBeanList.get(i).dateDesc;
                    priceSku.dressId = skuBeanList.get(i).dressId;
                    priceSku.validTime = skuBeanList.get(i).validTime;
                    priceSku.id = skuBeanList.get(i).id;
                    resultList.add(priceSku);
                    PersonalDressModel.DataBean.DressesBean.SkuBean diamondSku = new PersonalDressModel.DataBean.DressesBean.SkuBean();
                    diamondSku.diamondPrice = skuBeanList.get(i).diamondPrice;
                    diamondSku.price = 0;
                    diamondSku.dateDesc = skuBeanList.get(i).dateDesc;
                    diamondSku.dressId = skuBeanList.get(i).dressId;
                    diamondSku.validTime = skuBeanList.get(i).validTime;
                    diamondSku.id = skuBeanList.get(i).id;
                    resultList.add(diamondSku);
                }
            }
        }
        return resultList;
    }

    private void dismissSkuDialog() {
        // Dismisses the price picker, if any, and clears the field.
        if (skuDialog != null) {
            skuDialog.dismiss();
            skuDialog = null;
        }
    }

    private void addSkuButton(boolean isHave, PersonalDressModel.DataBean.DressesBean dressesBean, PersonalDressModel.DataBean.DressesBean.SkuBean skuBean, int type){
        // Builds one price button in the bottom bar. The period label is put into its selected
        // state only when dateDesc equals the "forever" string, and it is hidden when dateDesc is
        // empty.
        LayoutInflater inflater = LayoutInflater.from(PersonalDressActivity.this);
        View skuButton = inflater.inflate(R.layout.personal_dress_sku_bottom_button, bottomButtonLayout, false);
        ImageView ivGetBy = skuButton.findViewById(R.id.iv_get_by);
        TextView periodText = skuButton.findViewById(R.id.tv_period);
        periodText.setText(skuBean.dateDesc);
        if(TextUtils.equals(mActivity.getString(R.string.forever), skuBean.dateDesc)){
            periodText.setSelected(true);
        }else{
            periodText.setSelected(false);
        }
        TextView tvPrice = skuButton.findViewById(R.id.tv_price);
        // Diamond SKUs show the diamond icon and price; everything else shows the M coin icon and
        // the coin price.
        if (skuBean.diamondPrice > 0) {
            ivGetBy.setImageResource(R.drawable.ic_diamond_small);
            tvPrice.setText(String.valueOf(skuBean.diamondPrice));
        } else {
            ivGetBy.setImageResource(R.drawable.ic_m_bi);
            tvPrice.setText(String.valueOf(skuBean.price));
        }
        periodText.setVisibility(TextUtils.isEmpty(skuBean.dateDesc) ? View.GONE : View.VISIBLE);
        bottomButtonLayout.addView(skuButton);
        skuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fast repeat taps are ignored. The prop tab opens the multi-buy dialog, and the
                // other tabs go straight to the pay confirmation.
                if(CommonUtil.isFastClick()) {
                    return;
                }
                if (type == TAB_PROP) {
                    showMultiBuyDialog(dressesBean);
                } else {
                    showPayConfirm(isHave, skuBean, type);
                }
            }
        });
    }

    private void showSkuPicker(PersonalDressModel.DataBean.DressesBean dress, int type) {
        // Builds the price picker: the item image, a grid of the split SKUs and buy and give-away
        // buttons.
        if (dress == null) {
            return;
        }

        View view = LayoutInflater.from(mActivity).inflate(R.layout.view_package_item_price, null);
        ImageView ivHead = view.findViewById(R.id.iv_head);
        GlideImageLoader.loadUrl(mActivity, ivHead, dress.url,
                R.mipmap.ic_rect_img_small_default,
                R.mipmap.ic_rect_img_small_default);
        SJCustomRecyclerView rlPackage = view.findViewById(R.id.rv_price);

        List<PersonalDressModel.DataBean.DressesBean.SkuBean> skuBeans = splitSkuPrices(dress.sku);

        // One column per price entry so all of them sit in one row; for example, 3 entries give 3
        // columns with 12dp spacing, and an empty list falls back to 1 column.
        int spanCount = 1;
        if(skuBeans != null && !skuBeans.isEmpty()){
            spanCount = skuBeans.size();
        }
        DressPriceInfoAdapter priceInfoAdapter = new DressPriceInfoAdapter(mActivity, skuBeans);
        rlPackage.setLayoutManager(new GridLayoutManager(mActivity, spanCount));
        rlPackage.addItemDecoration(new GridSpacingItemDecoration(spanCount, DimensionUtils.dpToPxInt(12), false));
        rlPackage.setAdapter(priceInfoAdapter);

        // setDismissOnClick(false) keeps the picker open when no price is selected; the buy path
        // dismisses it explicitly once the selection is valid.
        skuDialog = new CommonAlertDialog.AlertBuilder(mActivity).setTitle(dress.name).setCustomView(view)
                .setButtonMode(CommonAlertDialog.DOUBLE_BTN)
                .setMessageVisible(false)
                .setPositiveText2(mActivity.getString(R.string.buy))
                .setNegativeText2(mActivity.getString(R.string.give_away))
                .setNegativeBackground(R.drawable.shape_fbe2b4_22r_bg)
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setDismissOnClick(false)
                .setNegativeClickListener((dialog, which) -> {
                    // The selection must be a valid index into the split list; otherwise a hint is
                    // shown and the picker stays open.
                    if (priceInfoAdapter.getSelectPosition() < 0 || priceInfoAdapter.getSelectPosition() >= skuBeans.size()) {
                        ToastUtils.showMessage(mActivity.getString(R.string.buy_dress_select_hint));
                        return;
                    }
                    PersonalDressModel.DataBean.DressesBean.SkuBean bean = skuBeans.get(priceInfoAdapter.getSelectPosition());
                    // Gifts from the picker always send a quantity of 1 and pass the server dress
                    // type for the tab as the type.
                    showFriendList(dress, bean, getDressType(type), 1);
                }).setPositiveClickListener((dialog, which) -> {
                    // Buying checks the selection against the adapter's item count, then closes
                    // the picker and asks for payment confirmation, passing whether the dress is
                    // already owned.
                    if (priceInfoAdapter.getSelectPosition() < 0 || priceInfoAdapter.getSelectPosition() >= priceInfoAdapter.getItemCount()) {
                        ToastUtils.showMessage(mActivity.getString(R.string.buy_dress_select_hint));
                        return;
                    }

                    dialog.dismiss();
                    PersonalDressModel.DataBean.DressesBean.SkuBean bean = skuBeans.get(priceInfoAdapter.getSelectPosition());
                    if (bean == null) {
                        return;
                    }
                    showPayConfirm(dress.having, bean, type);
                }).create();
        skuDialog.show();
    }

    @Override
    public void RequestSuccess(BaseModel baseModel) {
        // Code 1000 is success. A purchase result is handled for the tab selected when the
        // response arrives. An update result is passed to that tab's fragment, posted on EventBus
        // and followed by UserInfoUpdateNotify("", 5), and any other success model is ignored.
        // Every failure goes through handleRequestError.
        if(baseModel.code == 1000){
            if(baseModel instanceof PersonalGetDressModel){
                int type = tabLayout.getSelectedTabPosition();
                handleGetDressSuccess(type, (PersonalGetDressModel) baseModel);
            }else if(baseModel instanceof PersonalUpdateDressModel){
                int type = tabLayout.getSelectedTabPosition();
                refreshTabModel(type, (PersonalUpdateDressModel)baseModel);
                postUpdateEvent((PersonalUpdateDressModel) baseModel);
                UserInfoUpdateNotify userInfoUpdateNotify = new UserInfoUpdateNotify("", 5);
                EventBus.getDefault().post(userInfoUpdateNotify);
            }
        }else{
            handleRequestError(baseModel);
        }
    }
}
