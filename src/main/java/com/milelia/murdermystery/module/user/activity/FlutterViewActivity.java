/*
 * Hosts a Flutter screen inside a FlutterFragment and picks the Flutter page from an int type set
 * by one of four static launch helpers. onCreate maps that type to a route name. It then packs the
 * stored user info, an optional string parameter and a set of HTTP headers into one JSON object,
 * base64-encodes it, and appends it with the API base URL to the initial route. The fragment runs
 * on its own new engine with texture rendering. While that engine exists, the back key pops
 * Flutter routes instead of closing the activity.
 */
package com.milelia.murdermystery.module.user.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.EncodeUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.igexin.sdk.PushManager;
import com.syritec.common.utils.ApiUrls;
import com.syritec.common.utils.DeviceInfo;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.YokaApplication;
import com.milelia.murdermystery.utils.CommonUtil;
import com.milelia.murdermystery.utils.preferences.UserInfoPreferences;

import io.flutter.embedding.android.FlutterFragment;
import io.flutter.embedding.android.RenderMode;
import io.flutter.embedding.engine.FlutterEngine;

import org.jetbrains.annotations.NotNull;

/**
 * 跳转到flutter页面
 */
public class FlutterViewActivity extends AppCompatActivity {

    /**
     * Intent extra keys shared by the launch helpers and onCreate.
     */
    private static final String EXTRA_PARAM_KEY = "KEY_PARAM_STRING";
    private static final String EXTRA_TYPE_KEY = "KEY_TYPE";

    /**
     * Values stored under EXTRA_TYPE_KEY; onCreate maps each one to a route name.
     */
    private static final int TYPE_MASTER_PAGE = 1;
    private static final int TYPE_LOVE_SPACE = 2;
    private static final int TYPE_LOVE_WALL = 3;
    private static final int TYPE_RELATIONSHIP = 4;
    /**
     * Assigned right after the fragment transaction is committed; onBackPressed uses it to reach
     * the Flutter engine.
     */
    FlutterViewFragment fragment;

    @NotNull
    private JSONObject buildHeaders() {
        String channel = CommonUtil.getMetaData(YokaApplication.appContext, "UMENG_CHANNEL");
        String deviceId = TextUtils.isEmpty(DeviceInfo.deviceId) ? DeviceInfo.getDeviceId(YokaApplication.appContext) : DeviceInfo.deviceId;
        String token = UserInfoPreferences.getInstance().getString("token", "");
        String phoneModel = Build.MANUFACTURER + " " + Build.MODEL;
        String clientId = PushManager.getInstance().getClientid(YokaApplication.appContext);

        JSONObject headers = new JSONObject();
        // A runtime failure here is only logged and leaves the headers added so far.
        try {
            headers.put("PHONE-MODEL", phoneModel);
            headers.put("DEVICE-ID", deviceId);
            headers.put("APP-VERSION", DeviceInfo.getAppVersion(YokaApplication.appContext));
            headers.put("APP-SYSTEM", "Android");
            headers.put("Authorization", token);
            headers.put("CHANNEL-KEY", channel);
            headers.put("CLIENT-ID", clientId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return headers;
    }


    /**
     * otherParam reaches Flutter as extras.otherParam; launchLoveWall and launchMasterPage set no
     * parameter, so it is null for them.
     */
    public static void launchLoveSpace(Context context, String otherParam) {
        Intent intent = new Intent(context, FlutterViewActivity.class);
        intent.putExtra(EXTRA_PARAM_KEY, otherParam);
        intent.putExtra(EXTRA_TYPE_KEY, TYPE_LOVE_SPACE);
        context.startActivity(intent);
    }

    public static void launchLoveWall(Context context) {
        Intent intent = new Intent(context, FlutterViewActivity.class);
        intent.putExtra(EXTRA_TYPE_KEY, TYPE_LOVE_WALL);
        context.startActivity(intent);
    }

    public static void launchRelationship(Context context, String cpUserId) {
        Intent intent = new Intent(context, FlutterViewActivity.class);
        intent.putExtra(EXTRA_TYPE_KEY, TYPE_RELATIONSHIP);
        intent.putExtra(EXTRA_PARAM_KEY, cpUserId);
        context.startActivity(intent);
    }

    public static void launchMasterPage(Context context) {
        Intent intent = new Intent(context, FlutterViewActivity.class);
        intent.putExtra(EXTRA_TYPE_KEY, TYPE_MASTER_PAGE);
        context.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // With a live engine, back becomes a Flutter route pop and the activity is not finished
        // here; with no fragment or no engine, the default back handling runs.
        if (fragment != null) {
            FlutterEngine flutterEngine = fragment.getFlutterEngine();
            if (flutterEngine == null) {
                super.onBackPressed();
            } else {
                flutterEngine.getNavigationChannel().popRoute();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flutter);
        RenderMode surfaceMode = RenderMode.surface;
        Intent intent = getIntent();
        // A missing type defaults to TYPE_MASTER_PAGE, and an unmatched value keeps the masterPage
        // route set before the switch.
        int type = intent.getIntExtra(EXTRA_TYPE_KEY, TYPE_MASTER_PAGE);
        String otherParam = intent.getStringExtra(EXTRA_PARAM_KEY);
        String page = "masterPage";
        switch (type) {
            case TYPE_MASTER_PAGE:
                page = "masterPage";
                break;
            case TYPE_LOVE_SPACE:
                page = "cpLoveSpace";
                break;
            case TYPE_LOVE_WALL:
                page = "cpLoveWall";
                break;
            case TYPE_RELATIONSHIP:
                page = "cpRelationship";
                break;
        }
        RenderMode textureMode = RenderMode.texture;
        JSONObject headerJson = this.buildHeaders();
        JSONObject extras = new JSONObject();
        try {
            // userInfo is parsed so it nests as a JSON value, while HttpHeader nests as a JSON
            // string.
            extras.put("userInfo", JSON.parse(UserInfoPreferences.getInstance().getString("USER_BEAN", "")));
            extras.put("otherParam", otherParam);
            extras.put("HttpHeader", headerJson.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Route format: page?apiUrl?encodedParams
        String initRoute = page + "?" + ApiUrls.API_URL + "?" + EncodeUtils.base64Encode2String(extras.toJSONString().getBytes());
        // For TYPE_LOVE_WALL the route is cpLoveWall, a question mark, the API base URL, another
        // question mark, then the base64 of the extras JSON; NewEngineFragmentBuilder gives the
        // fragment its own engine.
        FlutterViewFragment flutterFragment = (FlutterViewFragment) new FlutterFragment.NewEngineFragmentBuilder(FlutterViewFragment.class).renderMode(textureMode).initialRoute(initRoute).build();
        FragmentTransaction provider = getSupportFragmentManager().beginTransaction();
        provider.replace(R.id.fl_container, flutterFragment);
        // commit is asynchronous, so the fragment attaches later; the field is still set at once
        // so back presses can check it.
        provider.commit();
        fragment = flutterFragment;
        // Applies ImmersionBar's default system-bar styling to this activity.
        ImmersionBar.with(this).init();
    }
}
