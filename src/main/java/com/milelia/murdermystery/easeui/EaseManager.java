/*
 * Holds the process-wide chat SDK setup and app-wide hooks as a lazily created singleton. init2
 * runs once, and only in the main process. It initialises EMClient with the given or default
 * options, creates the Notifier, and registers a listener that passes incoming messages to
 * MessageReceiveHelper and command messages to CmdMessageHelper. Providers, the current user and
 * the message policy are set through setters. addActivity and removeActivity keep a list of
 * activities with the newest first.
 */
package com.milelia.murdermystery.easeui;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.util.Log;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMOptions;
import com.milelia.murdermystery.easeui.domain.CurrentUser;
import com.milelia.murdermystery.easeui.domain.EaseUser;
import com.milelia.murdermystery.easeui.domain.UserInfo;
import com.milelia.murdermystery.easeui.helper.CmdMessageHelper;
import com.milelia.murdermystery.easeui.helper.MessageReceiveHelper;
import com.milelia.murdermystery.easeui.helper.Notifier;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class EaseManager {
    private static final String TAG = "b";
    private static EaseManager instance;

    private Context appContext = null;

    /**
     * Becomes true only after a successful main-process init, so later calls to init2 return
     * early.
     */
    private boolean initialized = false;
    private Notifier notifier = null;

    private EaseUserProvider easeUserProvider;
    private UserInfoProvider userInfoProvider;
    private CurrentUser currentUser;
    private MessagePolicy messagePolicy;

    /**
     * Index 0 is the most recently added activity.
     */
    private List<Activity> activityStack = new ArrayList<Activity>();

    private EaseManager(){

    }

    public static synchronized EaseManager getInstance(){
        if(instance == null){
            instance = new EaseManager();
        }
        return instance;
    }


    /**
     * Registered once per process because of the initialized guard in init2. Read, delivered,
     * recalled and changed events are ignored.
     */
    private void registerMessageListener() {
        EMClient.getInstance().chatManager().addMessageListener(new EMMessageListener() {
            @Override
            public void onMessageReceived(List<EMMessage> messages) {
               MessageReceiveHelper.getInstance().onMessagesReceived(messages);
            }

            @Override
            public void onCmdMessageReceived(List<EMMessage> messages) {
                // Command messages are passed to the helper one at a time.
                for(EMMessage message : messages) {
                    CmdMessageHelper.getInstance().onCmdMessageReceived(message);
                }

            }

            @Override
            public void onMessageRead(List<EMMessage> messages) {
            }

            @Override
            public void onMessageDelivered(List<EMMessage> messages) {

            }
            @Override
            public void onMessageRecalled(List<EMMessage> messages) {

            }
            @Override
            public void onMessageChanged(EMMessage message, Object change) {

            }
        });
    }

    public CurrentUser getCurrentUser() {
        return currentUser;
    }

    public Context getAppContext() {
        return appContext;
    }

    public UserInfoProvider getUserInfoProvider() {
        return userInfoProvider;
    }

    public Notifier getNotifier() {
        return notifier;
    }

    public MessagePolicy getMessagePolicy() {
        return messagePolicy;
    }

    /**
     * Throws on an empty list, so callers should check hasActivities first.
     */
    public Activity getTopActivity(){
        return activityStack.get(0);
    }

    public EaseUserProvider getEaseUserProvider() {
        return easeUserProvider;
    }

    public boolean hasActivities() {
        return activityStack.size() != 0;
    }




    /**
     * A repeated call returns true without doing anything. A call outside the main process returns
     * false after storing appContext and leaves the manager uninitialised.
     */
    public synchronized boolean init2(Context context, EMOptions options) {
        if(initialized){
            return true;
        }
        //init data
        appContext = context;

        if (!isMainProcess(context)) {
            Log.e(TAG, "enter the service process!");
            return false;
        }

        // A null options argument uses createDefaultOptions.
        if(options == null){
            EMClient.getInstance().init(context, createDefaultOptions());
        }else{
            EMClient.getInstance().init(context, options);
        }

        initNotifier();

        registerMessageListener();

        // Keeps any policy already set through setMessagePolicy. Otherwise every check answers
        // true.
        if(messagePolicy == null) {
            messagePolicy = new DefaultMessagePolicy();
        }

        initialized = true;

        return true;
    }



    /**
     * Builds the options used when init2 receives null.
     */
    protected EMOptions createDefaultOptions(){
        Log.d(TAG, "init HuanXin Options");

        EMOptions options = new EMOptions();

        // set if accept the invitation automatically
        options.setAcceptInvitationAlways(false);
        // set if require read ack
        options.setRequireAck(true);
        // set if require delivery ack
        options.setRequireDeliveryAck(false);
        // Logs in automatically and deletes local messages when leaving a group.
        options.setAutoLogin(true);
        options.setDeleteMessagesAsExitGroup(true);

        return options;
    }


    void initNotifier(){
        notifier = new Notifier(appContext);
    }





    /**
     * Finds the running process with this pid and checks that its name equals the package name. If
     * no entry matches, it returns false.
     */
    public boolean isMainProcess(Context context){
        int pid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager) context
            .getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo appProcess : activityManager
            .getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                return context.getApplicationInfo().packageName.equals(appProcess.processName);
            }
        }
        return false;
    }


    /**
     * Asked per message about notification behaviour, plus whether to show the unread badge.
     */
    public static interface MessagePolicy{
        boolean shouldShowNotification(EMMessage emMessage);
        boolean shouldPlaySound(EMMessage emMessage);
        boolean shouldVibrate(EMMessage emMessage);
        boolean shouldShowUnreadBadge();
    }

    public static interface EaseUserProvider{
        EaseUser getUser(String userId);
    }

    public static interface UserInfoProvider {
         Map<String, Object>  getUserInfoMap();
         UserInfo getUserInfo(String username);
    }

    /**
     * Enables the notification, sound, vibration and badge for every message.
     */
    protected class DefaultMessagePolicy implements MessagePolicy {

        @Override
        public boolean shouldShowNotification(EMMessage emMessage) {
            return true;
        }

        @Override
        public boolean shouldPlaySound(EMMessage emMessage) {
            return true;
        }

        @Override
        public boolean shouldVibrate(EMMessage emMessage) {
            return true;
        }

        @Override
        public boolean shouldShowUnreadBadge() {
            return true;
        }
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * Ignores an activity already in the list. New entries go to the front, so getTopActivity
     * returns the most recently added one.
     */
    public void addActivity(Activity activity){
        if(!activityStack.contains(activity)){
            activityStack.add(0, activity);
        }
    }

    public void setCurrentUser(CurrentUser user) {
        this.currentUser = user;
    }

    public void setUserInfoProvider(UserInfoProvider userInfoProvider) {
        this.userInfoProvider = userInfoProvider;
    }

    public void setMessagePolicy(MessagePolicy messagePolicy) {
        this.messagePolicy = messagePolicy;
    }

    public void setEaseUserProvider(EaseUserProvider easeUserProvider) {
        this.easeUserProvider = easeUserProvider;
    }

}
