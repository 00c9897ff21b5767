/*
 * Shows the user's achievement list and score on a pull-to-refresh screen. onCreate runs initCtrl,
 * initRecycleView and initData in that order. Views are looked up first, then the adapter is built
 * on the field list, and only after that is the presenter created and the first load started.
 * Every load goes through presenter.getAchievements. The presenter answers through RequestSuccess,
 * which ends the refresh animation and pushes the new list into the adapter.
 */
package com.milelia.murdermystery.module.user.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.syritec.common.model.BaseModel;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.base.activity.BaseRefreshActivity;
import com.milelia.murdermystery.module.multiroom.client.MultiRoomClient;
import com.milelia.murdermystery.module.multiroom.client.MultiRoomPresenter;
import com.milelia.murdermystery.module.user.adapter.AchieveWallAdapter;
import com.milelia.murdermystery.module.user.model.AchievementModel;
import com.milelia.murdermystery.view.SuccessListener;
import com.milelia.murdermystery.view.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class AchieveMentWallActivity extends BaseRefreshActivity implements SuccessListener{

    private RecyclerView recyclerView;

    /**
     * Starts empty so the adapter has a list to show before the first reply; later replies replace
     * the reference and pass the new list to the adapter.
     */
    private List<AchievementModel.DataBeanX.DataBean> achievements = new ArrayList<>();

    private AchieveWallAdapter adapter;

    private TextView scoreText;

    private MultiRoomPresenter presenter;
    @Override
    public int getLayoutId() {
        return R.layout.activity_achieve_wall;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initCtrl();
        initRecycleView();
        initData();
    }

    private void initCtrl() {
        titleBar.setTitle(getString(R.string.my_achieve));
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        recyclerView = findViewById(R.id.recyclerview);
        scoreText = findViewById(R.id.tv_score);

    }

    private void initData() {
        // Reassigns the field to a fresh list; the adapter keeps the list it was built with until
        // updateData gives it a new one.
        achievements = new ArrayList<>();
        presenter = new MultiRoomPresenter(this);
        // Needs the presenter from the line above. The pull-to-refresh listener set in
        // initRecycleView also calls refreshData and relies on this assignment.
        refreshData();
        //标记成就红点为已查看
        MultiRoomClient.getInstance().getMultiRoomApi().sawRedPoint()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseModel>bindToLifecycle())
                .subscribe(new Consumer<BaseModel>() {
                    // Both the result and any error are ignored. bindToLifecycle ties the request
                    // to this activity, so nothing is delivered after the screen is gone.
                    @Override
                    public void accept(BaseModel jsonObject) throws Exception {

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
    }
    private void initRecycleView(){
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        adapter = new AchieveWallAdapter(achievements);
        recyclerView.setAdapter(adapter);
        setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshData();
            }
        });
    }


    @Override
    public void RequestSuccess(BaseModel model) {
        // The refresh animation ends before the code is checked, so it also stops on errors.
        finishRefresh();
        if (model.code == 1000) {
            if(model instanceof AchievementModel){
                AchievementModel myModel = (AchievementModel)model;
                // A reply with no data or no list leaves the current list and score unchanged.
                if(myModel.data != null && myModel.data.myAchievementList != null){
                    scoreText.setText(String.valueOf(myModel.data.achieveNum));
                    achievements = myModel.data.myAchievementList;
                    adapter.updateData(achievements);
                }
            }
        } else {
            ToastUtil.showMessageToast(model.msg);
        }
    }

    @Override
    public void refreshData() {
        presenter.getAchievements();
    }
}
