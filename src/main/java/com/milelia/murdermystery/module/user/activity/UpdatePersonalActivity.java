/*
 * Shows and edits the signed-in user's profile: avatar, cover, nickname, gender, birthday, city,
 * introduction, labels and three privacy switches. Preferences fill the views in onCreate.
 * onResume then requests the full profile, and its reply in RequestSuccess fills userInfo, which
 * most edit handlers need first. Edits go out through MultiRoomPresenter and come back to
 * RequestSuccess, where the model class and the shared changeType field decide the local updates
 * and which UserInfoUpdateNotify to post. Image edits run chooser, crop event, upload, then an
 * avatar or cover update, with isAvatarUpload carrying the choice across those asynchronous steps.
 */
package com.milelia.murdermystery.module.user.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.hjq.permissions.OnPermissionCallback;
import com.norvedor.album.Album;
import com.norvedor.album.Filter;
import com.norvedor.album.ImagePicker;
import com.norvedor.album.model.CropBitmapSaveSuccessEvent;
import com.syritec.common.utils.PermissionHelper;
import com.syritec.common.http.HttpResult;
import com.syritec.common.http.dress.UploadImageApi;
import com.syritec.common.model.BaseModel;
import com.syritec.common.model.PersonalDressModel;
import com.syritec.common.model.ScriptStyleBean;
import com.syritec.common.model.UploadImageModel;
import com.syritec.common.model.UserInfoAboutModel;
import com.syritec.common.widgets.dialog.CommonAlertDialog;
import com.syritec.general.utils.GlideImageLoader;
import com.syritec.general.utils.ToastUtils;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.YokaApplication;
import com.milelia.murdermystery.base.activity.BaseActivity;
import com.milelia.murdermystery.model.eventbus.user.AuthorLableNotify;
import com.milelia.murdermystery.model.eventbus.user.UserInfoUpdateNotify;
import com.milelia.murdermystery.module.multiroom.client.MultiRoomClient;
import com.milelia.murdermystery.module.multiroom.client.MultiRoomPresenter;
import com.milelia.murdermystery.module.multiroom.model.ModifyInfoModel;
import com.milelia.murdermystery.module.multiroom.model.Province;
import com.milelia.murdermystery.module.multiroom.model.UserInfoModel;
import com.milelia.murdermystery.module.multiroom.view.MultiBuyDialog;
import com.milelia.murdermystery.module.script.activity.MyAuthorScriptListActivity;
import com.milelia.murdermystery.module.shop.model.MyPackageModel;
import com.milelia.murdermystery.module.user.fragment.MineViewHelper;
import com.milelia.murdermystery.module.user.model.IsAutoPublishDynamicModel;
import com.milelia.murdermystery.module.user.model.IsCanAddFriendModel;
import com.milelia.murdermystery.module.user.model.IsShowGameRecordModel;
import com.milelia.murdermystery.module.user.model.PersonalGetDressModel;
import com.milelia.murdermystery.module.user.model.UpdateUserPicModel;
import com.milelia.murdermystery.user.presenter.SignInPresenter;
import com.milelia.murdermystery.support.image.ImageLoader;
import com.milelia.murdermystery.utils.CommonUtil;
import com.milelia.murdermystery.utils.NetworkUtil;
import com.milelia.murdermystery.utils.SoftInputUtils;
import com.milelia.murdermystery.utils.preferences.UserInfoPreferences;
import com.milelia.murdermystery.view.ItemPopWindow;
import com.milelia.murdermystery.view.OnItemClickListener;
import com.milelia.murdermystery.view.SuccessListener;
import com.milelia.murdermystery.view.TitleBar;
import com.milelia.murdermystery.view.ToastUtil;
import com.milelia.murdermystery.view.datepicker.DatePickerDialog;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Both presenters are constructed with this activity as their listener. Their replies are told
 * apart in RequestSuccess by model class and, for profile changes, by changeType.
 */
public class UpdatePersonalActivity extends BaseActivity implements View.OnClickListener, SuccessListener {
    /**
     * Extra key under which launch stores the optional MyPackageModel; onCreate reads it back as a
     * Parcelable.
     */
    private static final String PROP_KEY = "key_prop";

    private TitleBar titleBar;
    private RelativeLayout myCreationLayout;
    private RelativeLayout avatarLayout;
    private ImageView headImage;
    private TextView nameChangeTip;
    private TextView sexChangeTip;
    private RelativeLayout personalLayout;
    private RelativeLayout sexLayout;
    private RelativeLayout locationLayout;
    private ImageView coverImage;
    private TextView nicknameText;
    private TextView sexText;
    private TextView contentText;
    private TextView locationText;
    private RelativeLayout contentLayout;
    private LinearLayout coverLayout;
    private TextView creationNum;


    private ItemPopWindow sexPicker;
    private ItemPopWindow photoDialog;
    private OptionsPickerView pickerView;
    // 1: 修改性别, 2: 修改生日
    private int changeType;
    /**
     * Gender code used throughout: 0 unset (shows the choose prompt), 1 male, 2 female.
     * showSexDialog sets it before sending, and RequestSuccess reads it once the change is
     * confirmed.
     */
    private int sex;
    private String[] avatarOptions;
    private String[] sexOptions;
    private UserInfoModel userInfo;
    private SignInPresenter shopPresenter;
    private MultiRoomPresenter presenter;
    /**
     * Birthday as a year-month-day string. It starts from preferences and is overwritten by the
     * date picker before the request. It is saved back to preferences only when RequestSuccess
     * sees the change confirmed.
     */
    private String birthday;
    private TextView birthdayText;
    /**
     * Server path of the last uploaded avatar. uploadAvatar sets it before asking the presenter to
     * apply it, and RequestSuccess reads it when the UpdateUserPicModel reply arrives, returning
     * early while it is still empty.
     */
    private String uploadedAvatarPath;
    private Switch canAddFriendSwitch;
    private Switch autoPublishSwitch;
    private Switch showRecordSwitch;
    private RelativeLayout labelLayout;
    private LinearLayout labelContainer;
    private LinearLayout authorLayout;
    /**
     * Style labels shown in labelContainer. They are replaced by the server list on each profile
     * load and passed to PersonalityLabelActivity as an extra.
     */
    private List<ScriptStyleBean> styleList = new ArrayList<>();
    // true: 裁剪后的图片用作头像, false: 用作封面
    private boolean isAvatarUpload;
    private boolean isAuthor;
    private OptionsPickerBuilder pickerBuilder;
    /**
     * Second picker column: cityList.get(i) holds the cities of provinces.get(i). Both lists must
     * stay index-aligned for the picker and for the city lookup in RequestSuccess.
     */
    private ArrayList<ArrayList<Province.CityBean>> cityList = new ArrayList<>();
    private ArrayList<Province> provinces;
    /**
     * City chosen on the picker wheels. Only the picker's select callback sets it, and the finish
     * button then sends it in the modify request.
     */
    private String selectedCity;

    /**
     * Change card passed in by launch; may be null. Its id goes with nickname and gender edits. It
     * is cleared after a confirmed profile change, or when the loaded nickname differs from the
     * displayed one, after which checkPropThenEdit fetches a card from the server instead.
     */
    private MyPackageModel prop;

    /**
     * Starts the screen. A null prop is allowed; card-based edits then look up a card over the
     * network.
     */
    public static void launch(Context context, MyPackageModel prop) {
        Intent intent = new Intent(context, UpdatePersonalActivity.class);
        intent.putExtra(PROP_KEY, prop);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // A missing extra leaves prop null.
        prop = intent.getParcelableExtra(PROP_KEY);
        setContentView(R.layout.activity_update_personal);
        titleBar = (TitleBar) findViewById(R.id.title_bar);
        myCreationLayout = (RelativeLayout) findViewById(R.id.rl_my_creation);
        avatarLayout = (RelativeLayout) findViewById(R.id.rl_update_layout_img);
        headImage = (ImageView) findViewById(R.id.iv_update_img);
        personalLayout = (RelativeLayout) findViewById(R.id.rl_update_personal);
        sexLayout = (RelativeLayout) findViewById(R.id.rl_update_layout_sex);
        locationLayout = (RelativeLayout) findViewById(R.id.rl_update_layout_geographic_location);
        contentLayout = (RelativeLayout) findViewById(R.id.rl_update_layout_content);
        sexText = (TextView) findViewById(R.id.tv_update_text_sex);
        contentText = (TextView) findViewById(R.id.tv_update_edit_content);
        nicknameText = (TextView) findViewById(R.id.tv_update_edit_nickname);
        locationText = (TextView) findViewById(R.id.tv_update_location);
        birthdayText = findViewById(R.id.tv_update_birthday);
        canAddFriendSwitch = (Switch) findViewById(R.id.switch_is_can_apply_friendship);
        autoPublishSwitch = (Switch) findViewById(R.id.switch_creation_auto_publish_circle);
        showRecordSwitch = (Switch) findViewById(R.id.switch_show_game_data);
        labelLayout = (RelativeLayout) findViewById(R.id.rl_update_personality_label);

        authorLayout = (LinearLayout) findViewById(R.id.ll_author);
        labelContainer = (LinearLayout) findViewById(R.id.ll_lables);
        coverLayout = (LinearLayout) findViewById(R.id.ll_cover);
        coverImage = (ImageView) findViewById(R.id.iv_cover);
        nameChangeTip = findViewById(R.id.tv_name_change_tip);
        sexChangeTip = findViewById(R.id.tv_sex_change_tip);

        // Cover tap: needs the loaded profile and refuses while an earlier cover waits for review.
        // It then sets the crop frame and opens the source chooser. Setting isAvatarUpload to
        // false routes the later crop event to uploadBackground.
        coverLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (userInfo == null || userInfo.data == null) {
                    return;
                }
                // Blocked only when the last cover was not issued at once and its status is 0,
                // which is the state updateBackground leaves after a submission that went to
                // review.
                if (!userInfo.data.bgIssueFirst && userInfo.data.bgStatus == 0) {
                    ToastUtil.showToast(R.string.cover_review);
                    return;
                }
                isAvatarUpload = false;
                // Cover crop height is the screen width divided by 1.3. For a 1080 px wide screen
                // that is (int) 830.77 = 830 px.
                int heightPx = (int) (YokaApplication.screenWidth / 1.3);
                ImagePicker.getInstance().setFocusWidth(YokaApplication.screenWidth, 1200);
                ImagePicker.getInstance().setFocusHeight(heightPx, 923);
                showPhotoDialog();
            }
        });
        creationNum = (TextView) findViewById(R.id.tv_creation_num);
        titleBar.setTitle(getString(R.string.personal_information));
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        avatarLayout.setOnClickListener(this);
        personalLayout.setOnClickListener(this);
        sexLayout.setOnClickListener(this);
        locationLayout.setOnClickListener(this);
        contentLayout.setOnClickListener(this);
        birthdayText.setOnClickListener(this);
        labelLayout.setOnClickListener(this);
        labelContainer.setOnClickListener(this);
        myCreationLayout.setOnClickListener(this);
        shopPresenter = new SignInPresenter(this);
        presenter = new MultiRoomPresenter(this);
        UserInfoPreferences.getInstance().getString("img_url", "");
        String content = UserInfoPreferences.getInstance().getString("content", "");
        // Shown values come from preferences first, so the screen is filled before the network
        // profile arrives.
        sex = UserInfoPreferences.getInstance().getInt("sex", 0);
        String nickname = UserInfoPreferences.getInstance().getString("nickname", "");
        birthday = UserInfoPreferences.getInstance().getString("birthday", "");

        avatarOptions = getResources().getStringArray(R.array.avatar_person);
        sexOptions = getResources().getStringArray(R.array.sex_person);

        contentText.setText(content);
        // Any code other than 0, 1 or 2 leaves the sex text as laid out.
        if (sex == 0) {
            sexText.setText(getString(R.string.please_choose));
        } else if (sex == 1) {
            sexText.setText(getString(R.string.male));
        } else if (sex == 2) {
            sexText.setText(getString(R.string.female));
        }
        nicknameText.setText(nickname);
        if (!TextUtils.isEmpty(birthday)) {
            birthdayText.setText(birthday);
        } else {
            birthdayText.setText(getString(R.string.please_choose));
        }
        // 作者标签
        isAuthor = UserInfoPreferences.getInstance().getBoolean("is_author", false);
        // The author block is shown or hidden once, here. isAuthor also gates the profile reload
        // on AuthorLableNotify.
        if (isAuthor) {
            authorLayout.setVisibility(View.VISIBLE);
        } else {
            authorLayout.setVisibility(View.GONE);
        }

        // The three switches share one pattern. Without a connection the toggle is reverted and a
        // toast is shown. Otherwise modifySwitch gets 1 for on or 0 for off, plus a second
        // argument naming the switch as wired here: 2 friend requests, 1 auto-publishing, 3 game
        // records. A failed reply flips the switch back in RequestSuccess.
        canAddFriendSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (!NetworkUtil.isConnected(mActivity)) {
                    canAddFriendSwitch.setChecked(!b);
                    ToastUtil.showToastWithDuration(R.string.net_not_connect, 0);
                    return;
                }
                if (b) {
                    presenter.modifySwitch(1, 2);
                } else {
                    presenter.modifySwitch(0, 2);
                }
            }
        });

        autoPublishSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (!NetworkUtil.isConnected(mActivity)) {
                    autoPublishSwitch.setChecked(!b);
                    ToastUtil.showToastWithDuration(R.string.net_not_connect, 0);
                    return;
                }
                if (b) {
                    presenter.modifySwitch(1, 1);
                } else {
                    presenter.modifySwitch(0, 1);
                }
            }
        });
        showRecordSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (!NetworkUtil.isConnected(mActivity)) {
                    showRecordSwitch.setChecked(!b);
                    ToastUtil.showToastWithDuration(R.string.net_not_connect, 0);
                    return;
                }
                if (b) {
                    presenter.modifySwitch(1, 3);
                } else {
                    presenter.modifySwitch(0, 3);
                }
            }
        });
        // Parsing starts after all views are bound, because its result builds the location picker
        // on the main thread.
        loadCityData();

    }

    /**
     * Parses the city asset on the io scheduler and delivers to the main thread; bindToLifecycle
     * ties the subscription to this activity's lifecycle. The picker is built only when a non-null
     * list is emitted, so the location row has no click handler until parsing succeeds.
     */
    @SuppressLint("CheckResult")
    private void loadCityData() {
        Observable.create(emitter -> {
            parseCityData(emitter);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(o -> {
                    if (o != null) {
                        showLocationPicker();
                    }
                });
    }

    /**
     * Fills provinces and the parallel cityList from city.json, then emits cityList, or signals an
     * error when either list is empty. It runs on the io thread, so it only writes fields and
     * leaves all view work to the subscriber.
     */
    private void parseCityData(ObservableEmitter<Object> emitter) {
        String jsonData = CommonUtil.readAssetFile(this, "city.json");
        provinces = new Gson().fromJson(jsonData, new TypeToken<List<Province>>() {
        }.getType());
        // One city list is appended per province, in order, which keeps cityList.get(i) aligned
        // with provinces.get(i).
        for (int i = 0; i < provinces.size(); i++) {
            cityList.add(provinces.get(i).getCity());
        }
        if (cityList.isEmpty() || provinces.isEmpty()) {
            emitter.onError(null);
        } else {
            emitter.onNext(cityList);
        }
        emitter.onComplete();
    }

    /**
     * Sets the nickname and gender hint texts from two preference flags, both defaulting to true.
     * True shows the card-required hint and false the free-change hint. onClick checks the same
     * keys with the same defaults to decide whether a card is needed, so the two must stay in
     * step.
     */
    private void refreshModifyHints() {
        boolean isModifyNickname = UserInfoPreferences.getInstance().getBoolean("is_modify_nickname", true);
        boolean isModifyGender = UserInfoPreferences.getInstance().getBoolean("IS_MODIFY_GENDER", true);

        if (isModifyNickname) {
            nameChangeTip.setText(R.string.change_info_with_card);
        } else {
            nameChangeTip.setText(R.string.free_change_user_info);
        }

        if (isModifyGender) {
            sexChangeTip.setText(R.string.change_info_with_card);
        } else {
            sexChangeTip.setText(R.string.free_change_user_info);
        }

        View root = findViewById(R.id.ll_mainLayout);
        MineViewHelper.hideChangeTipViews(root);
    }

    /**
     * Rebuilds the label row from styleList: it clears existing children, then inflates one
     * lable_item per bean showing its tagName. It runs after every profile load, so labels never
     * pile up across reloads.
     */
    private void refreshLabels() {
        if (styleList == null) {
            return;
        }
        if (labelContainer.getChildCount() > 0) {
            labelContainer.removeAllViews();
        }
        for (int i = 0; i < styleList.size(); i++) {
            ScriptStyleBean bean = styleList.get(i);
            View view = LayoutInflater.from(UpdatePersonalActivity.this).inflate(R.layout.lable_item, null);
            TextView label = (TextView) view.findViewById(R.id.tv_label);
            labelContainer.addView(view);
            label.setText(bean.tagName);
        }
    }

    /**
     * Returns at once when CommonUtil.isFastClick() reports a fast click. Nickname and gender are
     * edited directly when their preference flag is false. Otherwise a change card is required and
     * checkPropThenEdit runs first. The nickname editor also opens directly when
     * MineViewHelper.isFeatureOpen() is true.
     */
    @Override
    public void onClick(View view) {
        if (CommonUtil.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.rl_update_personal:
                if (!UserInfoPreferences.getInstance().getBoolean("is_modify_nickname", true) || MineViewHelper.isFeatureOpen()) {
                    goChangeName();
                } else {
                    checkPropThenEdit(true);
                }
                break;
            case R.id.rl_update_layout_sex:
                if (!UserInfoPreferences.getInstance().getBoolean("IS_MODIFY_GENDER", true)) {
                    showSexDialog();
                } else {
                    checkPropThenEdit(false);
                }
                break;
            case R.id.rl_update_layout_img:
                if (userInfo == null) {
                    return;
                }
                // Same review guard as the cover: an avatar that was not issued at once and has
                // status 0 blocks another upload until a profile reload replaces the status.
                if (!userInfo.data.avatarIssueFirst && userInfo.data.avatarStatus == 0) {
                    ToastUtil.showToast(R.string.avatar_reviewing);
                    return;
                }
                isAvatarUpload = true;
                // The avatar uses a fixed square crop frame, unlike the width-based cover frame.
                // isAvatarUpload set to true sends the crop result to uploadAvatar.
                ImagePicker.getInstance().setFocusWidth(680, 800);
                ImagePicker.getInstance().setFocusHeight(680, 800);
                showPhotoDialog();
                break;
            case R.id.rl_update_layout_content:
                goChangeContent();
                break;
            case R.id.rl_update_personality_label:
            case R.id.ll_lables:
                goPersonalityLabel();
                break;
            case R.id.tv_update_birthday:
                showBirthdayPicker();
                break;
            case R.id.rl_my_creation:
                goMyCreation();
                break;
            default:
                break;
        }
    }

    private void goMyCreation() {
        // 我的创作
        MyAuthorScriptListActivity.launch(this, CommonUtil.getUserId());

    }

    /**
     * Opens the label editor with the current labels. Edited labels are shown again when onResume
     * reloads the profile.
     */
    private void goPersonalityLabel() {
        Intent intent = new Intent(UpdatePersonalActivity.this, PersonalityLabelActivity.class);
        intent.putExtra("tags_list", (Serializable) styleList);
        startActivityAnim(intent);
    }

    //跳入修改昵称页面
    private void goChangeName() {
        // Sends the launch card id, or 0 when there is none, along with the loaded profile.
        long propId = 0;
        if (prop != null) {
            propId = prop.id;
        }
        ChangeNameActivity.start(this, userInfo, propId);
    }

    /**
     * Opens the introduction editor the same way, with the card id or 0. onClick applies no card
     * check to introduction edits.
     */
    private void goChangeContent() {
        long propId = 0;
        if (prop != null) {
            propId = prop.id;
        }
        ChangeContentActivity.start(this, userInfo, propId);
    }

    /**
     * Applies profile changes posted on EventBus on the main thread, including those this activity
     * posts itself. Info types: 0 avatar URL, 1 nickname, 2 introduction, 3 gender text, 4
     * birthday. Other types, such as the 5 posted by updateBackground, change nothing here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserInfoUpdateNotify notify) {
        switch (notify.getInfoType()) {
            case 0:
                ImageLoader.loadImage(this, notify.getImg_url(), headImage);
                break;
            case 1:
                nicknameText.setText(notify.getNickname());
                break;
            case 2:
                contentText.setText(notify.getContent());
                break;
            case 3:
                sexText.setText(notify.getSex());
                break;
            case 4:
                birthdayText.setText(notify.getBirthday());
            default:
                break;
        }
    }

    /**
     * Applies an uploaded cover path with a direct API call instead of the presenter, so its reply
     * is handled in the consumers below and not in RequestSuccess. The path goes under the avatar
     * key, with resourceType 1.
     */
    private void updateBackground(UploadImageModel uploadImageModel) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("avatar", uploadImageModel.path);
        jsonObject.addProperty("resourceType", 1);
        MultiRoomClient.getInstance()
                .getMultiRoomApi()
                .updateUserInfoAvatar(jsonObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<UpdateUserPicModel>() {
                    @Override
                    public void accept(UpdateUserPicModel model) throws Exception {
                        // issueFirst is copied into userInfo once the code is checked. When
                        // true, the new cover is live and shown at once. When false, it awaits
                        // review, and bgStatus 0 makes the cover click refuse further uploads.
                        if (model.code == 1000) {
                            boolean isBgIssusFirst = userInfo.data.bgIssueFirst = model.data.issueFirst;
                            if (isBgIssusFirst) {
                                ToastUtil.showMessageToast(getString(R.string.background_edit_success));
                                GlideImageLoader.loadUrl(mActivity, coverImage, uploadImageModel.path, R.mipmap.ic_img_default, R.mipmap.ic_img_default);
                                // Type 5 announces the cover change; this class's own handler
                                // ignores it.
                                UserInfoUpdateNotify notify = new UserInfoUpdateNotify("", 5);
                                EventBus.getDefault().post(notify);
                            } else {
                                ToastUtil.showMessageToast(getString(R.string.background_review));
                                userInfo.data.bgStatus = 0;
                            }
                        } else {
                            // On a refused update, the local preview shown by uploadBackground is
                            // replaced by the last known cover and the server message is shown.
                            GlideImageLoader.loadUrl(mActivity, coverImage, userInfo.data.background, R.mipmap.ic_img_default, R.mipmap.ic_img_default);
                            ToastUtil.showMessageToast(model.msg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A network failure also restores the previous cover, since
                        // uploadBackground already displayed the local file.
                        GlideImageLoader.loadUrl(mActivity, coverImage, userInfo.data.background, R.mipmap.ic_img_default, R.mipmap.ic_img_default);
                        ToastUtil.showNetError();
                    }
                });
    }

    public void startLoginActivity() {
        Intent intent = new Intent(getApplicationContext(), ChooseLoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /**
     * Reply handler for the presenters. Null replies are ignored. Code 1000 is treated as success
     * and dispatched by model class; any other code reverts a matching switch and shows the server
     * message.
     */
    @Override
    public void RequestSuccess(BaseModel result) {
        if (result == null) {
            return;
        }

        if (result.code == 1000) {
            if (result instanceof ModifyInfoModel) {
                // A confirmed modify clears the launch card and reloads the profile, and
                // changeType decides which local fields follow. Location edits use changeType 0
                // and only get the reload.
                prop = null;
                presenter.getMineInfo();
                // Gender change: posts type 3 with the gender text and saves sex to preferences
                // and userInfo. Example: picking the second sheet item set sex to 2, so the notify
                // carries the female string.
                if (changeType == 1) {
                    String male = getString(R.string.male);
                    String female = getString(R.string.female);
                    UserInfoUpdateNotify notify = new UserInfoUpdateNotify(sex == 1 ? male : female, 3);
                    EventBus.getDefault().post(notify);
                    UserInfoPreferences.getInstance().setInt("sex", sex);
                    if (sex == 1) {
                        sexText.setText(male);
                    } else if (sex == 2) {
                        sexText.setText(female);
                    }
                    userInfo.data.sex = sex;
                } else if (changeType == 2) {
                    // Birthday change: the birthday field, already set by the date picker, is
                    // posted as type 4, saved to preferences and copied into userInfo.
                    UserInfoUpdateNotify notify = new UserInfoUpdateNotify(birthday, 4);
                    EventBus.getDefault().post(notify);
                    UserInfoPreferences.getInstance().setString("birthday", birthday);
                    birthdayText.setText(birthday);
                    ToastUtil.showToast(R.string.change_birthday_success);
                    userInfo.data.birthday = birthday;
                }
            } else if (result instanceof UpdateUserPicModel) {
                // Reply to presenter.updateUserInfoAvatar from uploadAvatar. issueFirst is stored
                // on userInfo. When it is true, the new avatar is shown, saved to preferences and
                // posted as type 0. Otherwise avatarStatus 0 makes the avatar row refuse further
                // uploads.
                if (TextUtils.isEmpty(uploadedAvatarPath)) {
                    return;
                }
                UpdateUserPicModel model = (UpdateUserPicModel) result;
                boolean isFirst = userInfo.data.avatarIssueFirst = model.data.issueFirst;
                if (isFirst) {
                    ImageLoader.loadImage(this, uploadedAvatarPath, headImage);
                    ToastUtil.showToast(R.string.edit_avatar_success);
                    UserInfoPreferences.getInstance().setString("img_url", uploadedAvatarPath);
                    UserInfoUpdateNotify notify = new UserInfoUpdateNotify(uploadedAvatarPath, 0);
                    EventBus.getDefault().post(notify);
                } else {
                    ToastUtil.showToast(R.string.submit_avatar_reviewing);
                    userInfo.data.avatarStatus = 0;
                }

            } else if (result instanceof IsCanAddFriendModel) {
                // 开关修改成功时无需处理
            } else if (result instanceof IsAutoPublishDynamicModel) {

            } else if (result instanceof IsShowGameRecordModel) {

            } else if (result instanceof UserInfoModel) {
                // Full profile load, requested from onResume, after a confirmed modify, or on
                // AuthorLableNotify for authors. It replaces userInfo, which also replaces any
                // review flags set locally, and refreshes the views from it, including the three
                // switches.
                userInfo = (UserInfoModel) result;
                if (TextUtils.isEmpty(userInfo.data.userAvatar)) {
                    headImage.setImageResource(R.drawable.ic_default_head);
                } else {
                    ImageLoader.loadImage(this, userInfo.data.userAvatar, headImage);
                }
                GlideImageLoader.loadUrl(mActivity, coverImage, userInfo.data.background, R.mipmap.ic_img_default, R.mipmap.ic_img_default);

                int index = 0;
                int secIndex = 0;
                if (userInfo.data != null) {
                    // Finds the province and city indexes of the saved city so the picker opens on
                    // it. The break ends only the inner loop, so the scan continues through the
                    // remaining provinces. If city data has not loaded yet, cityList is empty and
                    // both indexes stay 0.
                    for (int i = 0; i < cityList.size(); i++) {
                        for (int j = 0; j < cityList.get(i).size(); j++) {
                            if (userInfo.data.city.equals(cityList.get(i).get(j).getName())) {
                                index = i;
                                secIndex = j;
                                break;
                            }
                        }
                    }
                    // pickerBuilder exists only after showLocationPicker has run, that is, after
                    // city parsing emitted.
                    if (pickerBuilder != null) {
                        pickerBuilder.setSelectOptions(index, secIndex);
                    }
                }

                // The script count is shown as the number followed by the unit string; for
                // example, 12 becomes "12" plus R.string.unit.
                creationNum.setText(userInfo.data.scriptNum + getString(R.string.unit));
                canAddFriendSwitch.setChecked(userInfo.data.canAddFd);
                autoPublishSwitch.setChecked(userInfo.data.autoPublish);
                showRecordSwitch.setChecked(userInfo.data.showGameRecord);
                locationText.setText(userInfo.data.city);
                styleList = userInfo.data.scriptStyle;
                refreshLabels();

                // When the server nickname differs from the one on screen, the launch card is
                // dropped, so a later edit fetches a card again.
                if (!nicknameText.getText().equals(userInfo.data.userNick)) {
                    prop = null;
                }
                // Only the gender flag is refreshed from the server here; the nickname flag keeps
                // whatever preferences hold. refreshModifyHints then updates both hint texts.
                UserInfoPreferences.getInstance().putBoolean("IS_MODIFY_GENDER", userInfo.data.hasModifyGender);
                nicknameText.setText(userInfo.data.userNick);
                refreshModifyHints();
            } else if (result instanceof PersonalGetDressModel) {
                ToastUtil.showMessageToast(getString((R.string.buy_success)));
            }
        } else {
            // A failed switch request flips that switch back to its previous position. For every
            // failed reply the server message is shown.
            if (result instanceof IsCanAddFriendModel) {
                canAddFriendSwitch.setChecked(!canAddFriendSwitch.isChecked());
            } else if (result instanceof IsAutoPublishDynamicModel) {
                autoPublishSwitch.setChecked(!autoPublishSwitch.isChecked());
            } else if (result instanceof IsShowGameRecordModel) {
                showRecordSwitch.setChecked(!showRecordSwitch.isChecked());
            }
            ToastUtil.showMessageToastWithDuration(result.msg, 0);
        }
    }

    /**
     * 地点选择器
     */
    public void showLocationPicker() {
        // Builds the city picker once city data is ready and wires it to the location row. The
        // select callback checks both indexes against provinces and cityList before reading, so
        // out-of-range wheel positions do nothing.
        pickerBuilder = new OptionsPickerBuilder(this, (option1, option2, option3, v) -> {
            if (provinces == null || provinces.size() <= 0 || option1 < 0 || option1 >= provinces.size()) {
                return;
            }

            if (cityList == null || cityList.size() <= 0 || option1 >= cityList.size() || option2 < 0 || option2 >= cityList.get(option1).size()) {
                return;
            }
            locationText.setText(cityList.get(option1).get(option2).getName());
            selectedCity = cityList.get(option1).get(option2).getName();
        });

        // Custom toolbar: the top bar swallows taps, and the finish button commits the choice.
        pickerBuilder.setLayoutRes(R.layout.layout_picker_toolbar, v -> {
            TextView mTvFinish = (TextView) v.findViewById(R.id.tv_finish);
            View topBar = v.findViewById(R.id.rv_topbar);
            //拦截toolbar空白区域的点击事件
            topBar.setOnClickListener(v1 -> {

            });

            mTvFinish.setOnClickListener(v12 -> {
                if (userInfo == null || userInfo.data == null) {
                    return;
                }
                // returnData pushes the current wheel positions into the select callback above,
                // which sets selectedCity. It must run before modify reads that field.
                pickerView.returnData();
                pickerView.dismiss();
                // changeType 0 tells RequestSuccess this was neither a gender nor a birthday
                // change. The other profile fields are resent unchanged from userInfo, and no card
                // id is sent.
                changeType = 0;
                presenter.modify(userInfo.data.birthday, selectedCity, userInfo.data.introduction, userInfo.data.userNick, userInfo.data.sex, 0);
                locationText.setText(selectedCity);
            });
        });
        pickerBuilder.setBgColor(Color.WHITE);
        pickerBuilder.setTextColorCenter(getResources().getColor(R.color.black));
        pickerBuilder.setDividerColor(getResources().getColor(R.color.black));
        pickerView = pickerBuilder.build();
        pickerView.setPicker(provinces, cityList);

        // The location row becomes clickable only here. hideSoftInput closes an open keyboard,
        // with creationNum as the view argument.
        findViewById(R.id.rl_update_location).setOnClickListener(view ->
        {
            pickerView.show();
            SoftInputUtils.hideSoftInput(this, creationNum);
        });
    }

    /**
     * Shows the card and asks to use it. A card with id 0 or less and a non-null sku counts as not
     * owned and leads to the purchase prompt. Otherwise confirming continues to the nickname
     * editor or the gender sheet. The layout's buy link is hidden.
     */
    private void showUsePropDialog(boolean isChangeNicknameProp, MyPackageModel prop) {
        if (prop == null) {
            return;
        }
        View propDetailView = LayoutInflater.from(mActivity).inflate(R.layout.view_package_item_info, null);
        ImageView mIvHead = propDetailView.findViewById(R.id.iv_head);
        GlideImageLoader.loadUrl(mActivity, mIvHead, prop.url, R.mipmap.ic_rect_img_small_default, R.mipmap.ic_rect_img_small_default);
        TextView mTvTime = propDetailView.findViewById(R.id.tv_time);
        TextView mTvBuy = propDetailView.findViewById(R.id.tv_buy);
        mTvBuy.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mTvBuy.setVisibility(View.GONE);
        new CommonAlertDialog.AlertBuilder(mActivity)
                .setTitle(getString(R.string.sure_use_edit_card))
                .setCustomView(propDetailView)
                .setButtonMode(CommonAlertDialog.DOUBLE_BTN)
                .setMessageVisible(false)
                .setCanceledOnTouchOutside(false)
                .setCancelable(true)
                .setPositiveTextColor(Color.WHITE)
                .setPositiveText2(mActivity.getString(R.string.use))
                .setPositiveBackground(R.drawable.selector_dialog_sure_btn)
                .setPositiveClickListener((dialog1, which) -> {
                    if (prop.id <= 0 && prop.sku != null) {
                        showNoChangeCardDialog(prop);
                    } else {
                        if (isChangeNicknameProp) {
                            goChangeName();
                        } else {
                            showSexDialog();
                        }
                    }
                })
                .create()
                .show();
    }

    /**
     * Tells the user that no change card is owned and offers the purchase dialog for the same
     * item.
     */
    private void showNoChangeCardDialog(MyPackageModel item) {
        new CommonAlertDialog.AlertBuilder(mActivity)
                .setTitle(mActivity.getString(R.string.dialog_title_hint))
                .setMessage(mActivity.getString(R.string.has_no_change_info_prop_tip))
                .setMessageGravity(Gravity.START)
                .setButtonMode(CommonAlertDialog.DOUBLE_BTN)
                .setNegativeText2(mActivity.getString(R.string.i_know_it))
                .setPositiveText2(mActivity.getString(R.string.go_to_buy))
                .setPositiveClickListener((dialog12, which) -> showBuyPropDialog(item))
                .create()
                .show();
    }

    /**
     * Bottom sheet for gender: item 0 maps to sex 1 and item 1 to sex 2, and the text updates at
     * once. changeType 1 marks the request so that RequestSuccess saves and broadcasts it. The
     * request needs the loaded profile, resends its other fields, and carries the launch card id
     * or 0.
     */
    private void showSexDialog() {
        sexPicker = new ItemPopWindow(mActivity, sexOptions, item -> {
            String sexString;
            changeType = 1;
            switch (item) {
                case 0:
                    sexString = getString(R.string.male);
                    sexText.setText(sexString);
                    sex = 1;
                    break;
                case 1:
                    sexString = getString(R.string.female);
                    sexText.setText(sexString);
                    sex = 2;
                    break;
                default:
                    break;
            }
            if (userInfo != null && userInfo.data != null) {
                UserInfoAboutModel data = userInfo.data;
                presenter.modify(data.birthday, data.city, data.introduction, data.userNick, sex, prop != null ? prop.id : 0);
            }

        });
        sexPicker.showAtLocation(sexLayout, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Uploads the cropped avatar file. On success it stores the returned path and asks the
     * presenter to apply it, and that reply reaches RequestSuccess as UpdateUserPicModel. An empty
     * returned path stops the flow silently; errors only show a message.
     */
    @SuppressLint("CheckResult")
    private void uploadAvatar(String picPath) {
        new UploadImageApi(mActivity, picPath, "avatar").getNetFlowable()
                .subscribe(result -> {
                    if (result.code == 1000) {
                        if (!TextUtils.isEmpty(result.data.path)) {
                            uploadedAvatarPath = result.data.path;
                            presenter.updateUserInfoAvatar(uploadedAvatarPath);
                        }

                    } else {
                        ToastUtils.showMessage(result.msg);
                    }
                }, e -> ToastUtils.showMessage(e.getMessage()));
    }

    @SuppressLint("CheckResult")
    private void uploadBackground(String picPath) {
        // The local file is shown as the cover at once; updateBackground restores the server cover
        // if applying it fails.
        GlideImageLoader.loadUrl(mActivity, coverImage, picPath, R.mipmap.ic_img_default, R.mipmap.ic_img_default);
        new UploadImageApi(mActivity, picPath, "background").getNetFlowable()
                .subscribe(result -> {
                    if (result.code == 1000) {
                        updateBackground(result.data);
                    } else {
                        ToastUtils.showMessage(result.msg);
                    }
                }, e -> ToastUtils.showMessage(e.getMessage()));
    }

    /**
     * Source chooser for both avatar and cover. Item 0 asks for camera permission, then starts the
     * camera with cropping. Item 1 asks for picture-read permission, then opens the album. The
     * saved crop arrives as CropBitmapSaveSuccessEvent, handled at the end of this class.
     */
    private void showPhotoDialog() {
        photoDialog = new ItemPopWindow(mActivity, avatarOptions, new OnItemClickListener() {
            @Override
            public void onItemClick(int id) {
                switch (id) {
                    case 0:
                        PermissionHelper.requestCamera(UpdatePersonalActivity.this, new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> list, boolean b) {
                                startCamera();
                            }
                        });
                        break;
                    case 1:
                        PermissionHelper.requestReadPicture(UpdatePersonalActivity.this, new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> list, boolean b) {
                                openAlbum();
                            }
                        });
                        break;
                }
            }
        });
        photoDialog.showAtLocation((View) findViewById(R.id.ll_mainLayout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private void startCamera() {
        Album.camera(this)
                .image()
                .cropImage(true)
                .start();
    }

    /**
     * Single-image album with three columns and no camera tile. The size filter matches files over
     * 1024 * 1024 * 20 = 20,971,520 bytes, and afterFilterVisibility(false) is set for the
     * filtered items.
     */
    private void openAlbum() {
        Album.image(this)
                .singleChoice()
                .columnCount(3)
                .camera(false)
                .filterSize(new Filter<Long>() {
                    @Override
                    public boolean filter(Long attributes) {
                        return attributes > 1024 * 1024 * 20;
                    }
                })
                .afterFilterVisibility(false)
                .start();
    }

    /**
     * Parses a decimal int and returns the default on failure. For example, "05" gives 5, while
     * "", null or "5a" gives the default.
     */
    public int parseIntOrDefault(String intString, int defaultInt) {
        try {
            int i = Integer.parseInt(intString);
            return i;
        } catch (NumberFormatException e) {
        }
        return defaultInt;

    }

    /**
     * 出生日期选择器
     */
    private void showBirthdayPicker() {
        // Needs the loaded profile. The wheels start from the stored birthday when it splits on
        // '-' into exactly three parts, and from 1990-1-1 otherwise. Each part falls back on its
        // own, so "1990-ab-07" opens on 1990-1-7.
        if (userInfo == null || userInfo.data == null) {
            return;
        }
        DatePickerDialog datePickerDialog = new DatePickerDialog(this);
        datePickerDialog.setCancelable(true);
        datePickerDialog.setCanceledOnTouchOutside(true);
        datePickerDialog.setItemSpacing(CommonUtil.dpToPx(10));
        datePickerDialog.setDefaultDate(2017, 1, 1);
        int year = 1990;
        int month = 1;
        int day = 1;
        if (userInfo.data.birthday.contains("-")) {
            String birthdayTemp[] = userInfo.data.birthday.split("-");
            if (birthdayTemp.length == 3) {
                year = parseIntOrDefault(birthdayTemp[0], 1990);
                month = parseIntOrDefault(birthdayTemp[1], 1);
                day = parseIntOrDefault(birthdayTemp[2], 1);

            }

        }
        // Captured for the listener, so the request resends the profile fields as they were when
        // the dialog opened.
        UserInfoAboutModel finalInfo = userInfo.data;
        datePickerDialog.setStartDate(1900, 1, 1);
        datePickerDialog.setSelectedDate(year, month, day);
        datePickerDialog.setShowTime(false);
        datePickerDialog.setOnDateSelectListener(new DatePickerDialog.OnDateSelectListener() {
            @Override
            public void onDateSelected(String year, String month, String day) {
                // The new birthday is built from the dialog's strings and shown before the server
                // answers. changeType 2 makes RequestSuccess save and broadcast it. No card id is
                // sent.
                birthday = year + "-" + month + "-" + day;
                birthdayText.setText(birthday);
                changeType = 2;//表示修改的生日
                presenter.modify(birthday, finalInfo.city, finalInfo.introduction, finalInfo.userNick, finalInfo.sex, 0);
            }
        });
        // While the wheels move, the header text is rebuilt from the changed part plus the
        // dialog's current other two parts.
        datePickerDialog.setOnWheelChangeListener(new DatePickerDialog.OnWheelChangeListener() {
            @Override
            public void onYearSelected(int index, String year) {
                datePickerDialog.setDisplayText(year + "-" + datePickerDialog.getMonth() + "-" + datePickerDialog.getDay());

            }


            @Override
            public void onMonthSelected(int index, String month) {
                datePickerDialog.setDisplayText(datePickerDialog.getYear() + "-" + month + "-" + datePickerDialog.getDay());

            }


            @Override
            public void onDaySelected(int index, String day) {
                datePickerDialog.setDisplayText(datePickerDialog.getYear() + "-" + datePickerDialog.getMonth() + "-" + day);
            }
        });
        datePickerDialog.show();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Each return to the screen refreshes the hint texts from preferences and reloads the
        // profile, which also picks up edits made in the screens opened from here.
        refreshModifyHints();
        if (presenter != null) {
            presenter.getMineInfo();
        }
    }

    /**
     * Purchase dialog for the item's first SKU; nothing shows when the item has no SKUs. On buy,
     * getDress gets 3 as its second argument when the SKU's diamond price is above 0, and 1
     * otherwise. A successful reply reaches RequestSuccess as PersonalGetDressModel and only shows
     * a toast.
     */
    private void showBuyPropDialog(MyPackageModel prop) {
        if (prop == null) {
            return;
        }
        if (prop.sku == null || prop.sku.isEmpty()) {
            return;
        }

        MultiBuyDialog dialog = new MultiBuyDialog(mActivity, prop, prop.sku.get(0));
        dialog.setClickListener(new MultiBuyDialog.OnClickListener() {
            @Override
            public void onBuyClick(int count) {
                dialog.close();
                // The SKU is read again inside a try; any exception shows the removed-goods toast
                // and cancels the purchase.
                PersonalDressModel.DataBean.DressesBean.SkuBean skuBean = null;
                try {
                    skuBean = prop.sku.get(0);
                } catch (Exception e) {
                    ToastUtils.showToast(R.string.goods_removed);
                    e.printStackTrace();
                    return;
                }
                if (skuBean.diamondPrice > 0) {
                    presenter.getDress(skuBean.id, 3, count,6);
                } else {
                    presenter.getDress(skuBean.id, 1, count,6);
                }
            }

            @Override
            public void onCancelClick() {
                dialog.dismiss();
            }

            @Override
            public void onGiveAwayClick(int num) {
                // Gifts are sent from the dress screen; here the give button only closes the dialog.
            }
        });
        dialog.show();
    }

    /**
     * Uses the launch card when there is one. Otherwise it asks the server for the profile card
     * and continues with it when the reply has code 1000 and data; else it shows the reply
     * message. Network errors show the generic error.
     */
    private void checkPropThenEdit(boolean isChangeName) {
        if (prop != null) {
            showUsePropDialog(isChangeName, prop);
        } else {
            MultiRoomClient.getInstance()
                    .getMultiRoomApi()
                    .getProfileProp()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<HttpResult<MyPackageModel>>() {
                        @Override
                        public void accept(HttpResult<MyPackageModel> result) throws Exception {
                            if (result != null && result.code == 1000 && result.data != null) {
                                showUsePropDialog(isChangeName, result.data);
                            } else {
                                ToastUtil.showMessageToast(result.msg);
                            }

                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            ToastUtil.showNetError();
                        }
                    });
        }
    }

    /**
     * Label changes reload the profile only for authors, using the flag read in onCreate.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AuthorLableNotify notify) {
        if (isAuthor) {
            presenter.getMineInfo();
        }
    }

    /**
     * End of the image flow: a non-empty cropped file is uploaded as avatar or cover according to
     * isAvatarUpload, which the avatar row and the cover tap set just before opening the chooser.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CropBitmapSaveSuccessEvent event) {
        if (!TextUtils.isEmpty(event.getPicPath())) {
            if (isAvatarUpload) {
                uploadAvatar(event.getPicPath());
            } else {
                uploadBackground(event.getPicPath());
            }
        }
    }
}
