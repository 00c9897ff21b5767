/*
 * Hosts a one-to-one chat with the user whose id comes in the "userId" extra. In debug builds the
 * id is given a "test" prefix before use. onCreate adds an EaseChatFragment with the intent's
 * extras and requests audio permission, closing the screen if it is denied. A DelFriendNotify for
 * the current peer also closes the screen. A new intent for another peer restarts the activity
 * with that intent.
 */
package com.milelia.murdermystery.easeui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.hjq.permissions.OnPermissionCallback;
import com.syritec.common.utils.ApiUrls;
import com.syritec.common.utils.PermissionHelper;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.base.activity.BaseAppCompatActivity;
import com.milelia.murdermystery.easeui.ui.EaseChatFragment;
import com.milelia.murdermystery.model.eventbus.chat.DelFriendNotify;
import com.milelia.murdermystery.view.ToastUtil;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ECChatActivity extends BaseAppCompatActivity {

    /**
     * Always sets the "userId" extra that onCreate reads.
     */
    public static void start(Activity context,String chatUserId) {
        Intent intent = new Intent(context, ECChatActivity.class);
        intent.putExtra("userId",chatUserId);
        context.startActivity(intent);
    }

    private EaseChatFragment chatFragment;
    private String chatUserId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ecchat);
        // getExtras must be non-null and contain "userId", which start guarantees.
        chatUserId = getIntent().getExtras().getString("userId");
        // In debug builds, "123" becomes "test123", while "test123" stays unchanged because it
        // already contains "test".
        if(ApiUrls.IS_DEBUG && !chatUserId.contains("test")){//测试环境
            chatUserId = "test"+chatUserId;
        }
        //new出EaseChatFragment或其子类的实例
        chatFragment = new EaseChatFragment();
        //传入参数
        chatFragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().add(R.id.container, chatFragment).commit();
        initData();
    }


    private  void  initData(){
        // If the recording permission is denied, the screen shows a toast and closes. Granting it
        // changes nothing here.
        PermissionHelper.requestPublishAudio(this, new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
            }

            @Override
            public void onDenied(List<String> permissions, boolean never) {
                ToastUtil.showMessageToastWithDuration("No permission for "+Manifest.permission.RECORD_AUDIO,0);
                finish();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(DelFriendNotify delFriendNotify){
        // Compared against the possibly prefixed id, so in debug builds delUserId must carry the
        // "test" prefix to match.
        if(delFriendNotify.delUserId.equals(chatUserId)) {
            finish();
        }
    }


    @Override
    protected void onNewIntent(Intent intent) {
        // This local variable shadows the field, is prefixed the same way, and is compared with
        // the current peer below.
        String chatUserId = intent.getStringExtra("userId");
        if(ApiUrls.IS_DEBUG && chatUserId != null && !chatUserId.contains("test")){//测试环境
            chatUserId = "test"+chatUserId;
        }

        initData();
        // The same peer keeps the current screen. A different or missing id finishes this screen
        // and starts a new one with the new intent.
        if(this.chatUserId.equals(chatUserId)){
            super.onNewIntent(intent);
        }else{
            finish();
            startActivity(intent);
        }
    }
}
