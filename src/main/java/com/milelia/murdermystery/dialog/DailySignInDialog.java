/*
 * Shows a full-screen grid of daily sign-in entries and lets the user claim one. create() inflates
 * the layout, builds a four-column grid whose last item spans two columns, and starts a query
 * whose result replaces signInList and is pushed into the adapter. Tapping an entry with status 1
 * calls signIn(); on a success code that posts a user-info event, may show a reward popup, sets
 * the entry to status 2, redraws the grid and notifies the callback. Other statuses open a detail
 * dialog. getInstance() holds one shared dialog, and close() or onDismissCallback() releases it.
 */
package com.milelia.murdermystery.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.syritec.common.model.BaseModel;
import com.syritec.common.widgets.dialog.CancelableDialog;
import com.syritec.general.utils.DimensionUtils;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.YokaApplication;
import com.milelia.murdermystery.model.eventbus.user.UserInfoUpdateNotify;
import com.milelia.murdermystery.module.multiroom.client.MultiRoomClient;
import com.milelia.murdermystery.module.user.adapter.DialySignInFirstLineAdapter;
import com.milelia.murdermystery.module.user.client.UserApiClient;
import com.milelia.murdermystery.module.user.model.CheckInAwardModel;
import com.milelia.murdermystery.module.user.model.QuerySignInfoModel;
import com.milelia.murdermystery.module.user.model.RewardsBean;
import com.milelia.murdermystery.module.user.model.WeekSignModel;
import com.milelia.murdermystery.popup.CheckInAwardPopWindow;
import com.milelia.murdermystery.view.OnItemClickListener;
import com.milelia.murdermystery.view.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

public class DailySignInDialog extends CancelableDialog {
    /**
     * Shared instance returned by getInstance(). close() and onDismissCallback() set it back to
     * null, so the next getInstance() builds a dialog for the context passed then.
     */
    private static DailySignInDialog instance;

    private Context context;
    private RecyclerView recyclerView;
    private DialySignInFirstLineAdapter adapter;
    /**
     * Backing list for the grid. The adapter is built with this same list and is given it again
     * after every change. It is cleared by close(), by the dismiss listener and before each
     * successful load.
     */
    private List<QuerySignInfoModel.DataBean.SignInfoBean> signInList = new ArrayList<>();
    /**
     * Optional listener, run after a successful sign-in. It is skipped when null.
     */
    private SignInCallback callback;
    private boolean needRefresh = true;

    private ImageView cancelView;

    private void clearSignInList() {
        signInList.clear();
    }

    /**
     * Double-checked lazy creation. The outer null check avoids locking once an instance exists,
     * and the inner one stops two threads from each building one. The first caller's context is
     * kept until the instance is released; contexts passed later are ignored.
     */
    public static DailySignInDialog getInstance(Context context) {
        if (instance == null) {
            synchronized (DailySignInDialog.class) {
                if (instance == null) {
                    instance = new DailySignInDialog(context, R.style.baseDialog);
                }
            }
        }
        return instance;
    }

    public DailySignInDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    public void close() {
        // Closes through the base class, then empties the list and drops the static reference, so
        // getInstance() creates a new dialog next time.
        super.close();
        clearSignInList();
        instance = null;
    }

    /**
     * Holds the last clicked position, or after loading the last entry with status 1; it stays -1
     * until then.
     */
    private int selectedIndex = -1;

    @Override
    public void create() {
        // Inflates with no parent, then sets the window width and height from
        // YokaApplication.screenWidth and screenHeight.
        view = LayoutInflater.from(context).inflate(R.layout.dialog_dialy_sign_in, null);
        setContentView(view);
        WindowManager.LayoutParams wlp = getWindow().getAttributes();
        wlp.width = YokaApplication.screenWidth;
        wlp.height = YokaApplication.screenHeight;
        getWindow().setAttributes(wlp);

        recyclerView = (RecyclerView) view.findViewById(R.id.recycle);
        cancelView = (ImageView) view.findViewById(R.id.iv_cancel);
        // The adapter wraps the still-empty signInList, so items appear only after the query below
        // fills it.
        adapter = new DialySignInFirstLineAdapter(signInList);
        // Four spans per row; with the span lookup below, the last item takes two. Example: 7
        // entries put 4 items on row one, then 2 single items and the double-width last one on row
        // two.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
        RecyclerView.ItemDecoration divider4 = new RecyclerView.ItemDecoration() {

            @Override
            public void getItemOffsets(@NonNull @NotNull Rect outRect, @NonNull @NotNull View view, @NonNull @NotNull RecyclerView parent, @NonNull @NotNull RecyclerView.State state) {
                // Every cell gets 5dp left and right and 7.5dp above and below, whatever its
                // column or position.
                int position = parent.getChildLayoutPosition(view);
                int bounds = position % 4;
                if (bounds == 0) {
                    outRect.left = DimensionUtils.dpToPxInt(5);
                } else {
                    outRect.left = DimensionUtils.dpToPxInt(5);
                }

                if (bounds == 3 || position == adapter.getItemCount() - 1) {
                    outRect.right = DimensionUtils.dpToPxInt(5);
                } else {
                    outRect.right = DimensionUtils.dpToPxInt(5);
                }

                outRect.top = DimensionUtils.dpToPxInt(7.5f);
                outRect.bottom = DimensionUtils.dpToPxInt(7.5f);

            }
        };

        // Reads the count from the RecyclerView's adapter at layout time, so it follows list
        // updates. With an empty list, no position matches.
        GridLayoutManager.SpanSizeLookup spanSizeLookup = new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // 最后一项占两列
                if (position == recyclerView.getAdapter().getItemCount() - 1) {
                    return 2;
                } else {
                    return 1;
                }
            }
        };

        recyclerView.addItemDecoration(divider4);
        gridLayoutManager.setSpanSizeLookup(spanSizeLookup);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);

        OnItemClickListener onItemClickListener = new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Positions outside signInList return without any request or dialog.
                needRefresh = true;
                selectedIndex = position;
                if (position < 0 || position >= signInList.size()) {
                    return;
                }
                QuerySignInfoModel.DataBean.SignInfoBean signInfoBean = signInList.get(position);
                // Status 1 is the only status that sends a sign-in request. Any other status opens
                // the detail dialog, and only when the context is a FragmentActivity, because that
                // dialog is shown through its support fragment manager.
                if (signInfoBean.signStatus == 1) {
                    signIn(signInfoBean.signDayId, position);
                } else {
                    if (context instanceof FragmentActivity) {
                        DailySignDetailDialog dailySignDetailDialog = new DailySignDetailDialog();
                        dailySignDetailDialog.setSignInfo(signInfoBean);
                        dailySignDetailDialog.show(((FragmentActivity) context).getSupportFragmentManager());
                    }
                }
            }
        };
        adapter.setClickCallBack(onItemClickListener);

        // Tapping the root layout closes the dialog, the same as the cancel icon below.
        findViewById(R.id.fl_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });

        // Loads entries on an IO thread and delivers them on the main thread, so the list and
        // adapter are only changed on the UI thread. Errors are ignored and the grid keeps its
        // current content.
        UserApiClient.getInstance().getMineApi().querySignInfo().subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<QuerySignInfoModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(QuerySignInfoModel model) {
                        // A response code of 1000 is treated as success. Any other code shows the
                        // server message as a toast.
                        if (model.code == 1000) {
                            List<QuerySignInfoModel.DataBean.SignInfoBean> signInfo = model.data.signInfo;
                            // A null or empty list leaves the earlier entries in place instead of
                            // clearing the grid.
                            if (signInfo != null && signInfo.size() > 0) {
                                clearSignInList();
                                signInList.addAll(model.data.signInfo);
                                // Example: statuses [2, 1, 0, 1] leave selectedIndex at 3.
                                for (int i = 0; i < signInList.size(); i++) {
                                    if (signInList.get(i).signStatus ==  1) {
                                        selectedIndex = i;
                                    }
                                }
                                adapter.updateData(signInList);
                            }

                        } else {
                            ToastUtil.showMessageToast(model.msg);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });

        // Runs on every dismissal, not only through close(), so the list is emptied and the
        // adapter released whichever way the dialog goes away.
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                clearSignInList();
                adapter.release();
            }
        });
    }

    public void setCallback(SignInCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onCancelCallback() {
        // Sends a cancel through close(), so the list and the static reference are cleared as
        // well.
        close();
    }

    @Override
    public void onDismissCallback() {
        // Drops only the static reference. On this path, clearing the list is left to the dismiss
        // listener.
        instance = null;
    }

    /**
     * Sends the day id as a JSON body. The position is the grid index the request was made for. It
     * is checked against signInList again when the response arrives, because close() or a reload
     * may have changed the list in the meantime.
     */
    private void signIn(int signDayId, final int position) {

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("signDayId", signDayId);
        UserApiClient.getInstance().getMineApi().weekSign(jsonObject).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WeekSignModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @SuppressLint("CheckResult")
                    @Override
                    public void onNext(WeekSignModel model) {
                        // Codes other than 1000, and network errors, end silently with the entry
                        // unchanged.
                        if (model.code == 1000) {
                            // If that position no longer exists, the whole response is dropped: no
                            // event, no popup, no status change and no callback.
                            if (signInList.size() <= position) {
                                return;
                            }
                            UserInfoUpdateNotify userInfoUpdateNotify = new UserInfoUpdateNotify("", 5);
                            EventBus.getDefault().post(userInfoUpdateNotify);
                            RewardsBean rewardsBean = null;
                            if (position >= 0 && position < signInList.size()) {
                                rewardsBean = signInList.get(position).rewards;
                            }
                            // The reward popup appears only when the entry has a rewards object. A
                            // positive validTime adds a formatted validity line; otherwise desc
                            // stays unset.
                            if (rewardsBean != null) {
                                CheckInAwardModel checkInAwardModel = new CheckInAwardModel();
                                checkInAwardModel.text = rewardsBean.showLabel;
                                checkInAwardModel.url = rewardsBean.rewardIcon;
                                if (rewardsBean.getValidTime() > 0) {
                                    checkInAwardModel.desc = context.getString(R.string.sign_validtime_tip, rewardsBean.getValidTime());
                                }
                                CheckInAwardPopWindow checkInAwardPopWindow = new CheckInAwardPopWindow(context);
                                checkInAwardPopWindow.showCheckInAward(checkInAwardModel);
                                // The popup is anchored to the grid view.
                                checkInAwardPopWindow.showAtLocation ( recyclerView, Gravity.CENTER_VERTICAL, 0, 0);
                            }
                            // Fire-and-forget call. Its result and any error are ignored and do
                            // not change the sign-in outcome.
                            MultiRoomClient.getInstance().getMultiRoomApi().intoHomePage(2).subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Consumer<BaseModel>() {
                                        @Override
                                        public void accept(BaseModel baseModel) {

                                        }
                                    }, new Consumer<Throwable>() {
                                        @Override
                                        public void accept(Throwable throwable) {

                                        }
                                    });
                            // Marks the entry signed (status 2) and redraws the grid. This is the
                            // position the request was sent for.
                            if (position >= 0 && position < signInList.size()) {
                                signInList.get(position).signStatus = 2;
                                adapter.updateData(signInList);
                            }

                            // The callback runs last, after the list and grid already show the new
                            // status.
                            if (callback != null) {
                                callback.onSignInSuccess();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Implemented by callers that need to react once a sign-in request succeeds.
     */
    public interface SignInCallback {
        void onSignInSuccess();
    }
}
