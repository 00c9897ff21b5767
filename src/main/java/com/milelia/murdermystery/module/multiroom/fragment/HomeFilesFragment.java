/*
 * Builds a profile's file tab as one flat list of typed HomeFileModel rows, merging two inputs
 * that arrive independently: the profile's base info from setBaseInfoModel, and the file data
 * fetched by the presenter each time the fragment becomes visible. Once file data has been
 * received, either input triggers bindViewData, so the rows come out the same whichever arrives
 * first. The last file data is kept in mDataBean for rebinding and for getDataBean. Each row
 * carries a type number, a payload, an optional title and an optional click handler, and the whole
 * list is replaced in the adapter on every bind.
 */
package com.milelia.murdermystery.module.multiroom.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.syritec.common.model.BaseModel;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.base.activity.BaseFragment;
import com.milelia.murdermystery.model.MyNewScriptModel;
import com.milelia.murdermystery.module.multiroom.activity.MyPlayedScriptActivity;
import com.milelia.murdermystery.module.multiroom.adapter.HomeFileAdapter;
import com.milelia.murdermystery.module.multiroom.client.MultiRoomPresenter;
import com.milelia.murdermystery.module.multiroom.model.GiftModel;
import com.milelia.murdermystery.module.multiroom.model.HomeFileModel;
import com.milelia.murdermystery.module.multiroom.model.HomeFileNetModel;
import com.milelia.murdermystery.module.multiroom.model.HomePageBaseInfoModel;
import com.milelia.murdermystery.module.script.activity.AuthorPublishScriptListActivity;
import com.milelia.murdermystery.module.script.activity.MyAuthorScriptListActivity;
import com.milelia.murdermystery.module.user.activity.AchieveMentWallActivity;
import com.milelia.murdermystery.module.user.activity.FlutterViewActivity;
import com.milelia.murdermystery.module.user.activity.PersonalityLabelActivity;
import com.milelia.murdermystery.utils.CommonUtil;
import com.milelia.murdermystery.view.SuccessListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HomeFilesFragment extends BaseFragment implements SuccessListener {

    private MultiRoomPresenter multiRoomPresenter;
    private HomePageBaseInfoModel.DataBean baseInfoModel;
    private HomeFileNetModel.DataBean mDataBean;
    private String userId;

    private RecyclerView rv;
    private HomeFileAdapter adapter;

    public static HomeFilesFragment newInstance(String userId) {
        Bundle bundle = new Bundle();
        bundle.putString("user_id", userId);
        HomeFilesFragment fragment = new HomeFilesFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void initDataFragment() {
        // userId is the profile being shown; it goes to the adapter and to the relation and
        // love-space screens.
        userId = getArguments().getString("user_id");
        multiRoomPresenter = new MultiRoomPresenter(this);
    }

    @Override
    protected void initFindViewById(View v) {
        rv = v.findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(getHostActivity()));
        adapter = new HomeFileAdapter();
        rv.setAdapter(adapter);
        // setHasFixedSize tells RecyclerView that content changes do not alter its own size; the
        // rows themselves are replaced on each bind.
        rv.setHasFixedSize(true);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_home_files, container, false);
    }

    @Override
    public void onVisible() {
        // Runs on every visible callback, so the file data is fetched and rebound each time, not
        // only once.
        multiRoomPresenter.getHomeFileInfo(userId);
    }


    @Override
    public void RequestSuccess(BaseModel mBaseModel) {
        if (mBaseModel.code==1000) {
            if (mBaseModel instanceof HomeFileNetModel) {
                HomeFileNetModel model = (HomeFileNetModel) mBaseModel;
                HomeFileNetModel.DataBean data = model.data;
                // model.data may be null here; bindViewData then stores null and shows only the
                // empty row after any base-info rows.
                bindViewData(data);

            }
        }
    }

    public HomeFileNetModel.DataBean getDataBean() {
        return mDataBean;
    }

    public void setBaseInfoModel(HomePageBaseInfoModel.DataBean baseInfoModel) {
        this.baseInfoModel = baseInfoModel;
        // With no file data yet, nothing is bound; the base info is used when the first file reply
        // arrives.
        if (mDataBean != null) {
            bindViewData(mDataBean);
        }
    }

    private void bindViewData(HomeFileNetModel.DataBean dataBean) {
        // Stored before building so that a later setBaseInfoModel can rebind with the same data.
        mDataBean = dataBean;
        List<HomeFileModel> list = new ArrayList<>();
        if (baseInfoModel != null) {
            // Author rows come first: two rows carrying the base info, then a type-2 row of the
            // author's scripts. Its click opens the owner's own script list when the signed-in
            // user is that author, and the public list otherwise.
            if (baseInfoModel.author) {
                list.add(new HomeFileModel(0, baseInfoModel, null, null));
                list.add(new HomeFileModel(1, baseInfoModel, null, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(getHostActivity(), PersonalityLabelActivity.class);
                        intent.putExtra("tags_list", (Serializable) baseInfoModel.scriptStyle);
                        startActivityAnim(intent);
                    }
                }));
                list.add(new HomeFileModel(2, baseInfoModel.scripts, StringUtils.getString(R.string.mine_zuopin), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String authorId = String.valueOf(baseInfoModel.userId);
                        if (TextUtils.equals(CommonUtil.getUserId(), authorId)) {
                            MyAuthorScriptListActivity.launch(getHostActivity(), authorId);
                        } else {
                            AuthorPublishScriptListActivity.launch(getHostActivity(), authorId);
                        }
                    }
                }));
            }
            //游戏战绩
            if (baseInfoModel.showGameRecord || CommonUtil.getUserId().equals(baseInfoModel.userId + "")) {
                // The game-record row is added when the profile allows it or when the signed-in
                // user id equals the profile's userId as text, so owners always see their own.
                list.add(new HomeFileModel(5, baseInfoModel, null, null));
            }
        }
        //记录
        if (dataBean != null) {
            //关系链
            if (dataBean.relations != null && dataBean.relations.size() > 0) {
                // The relations row needs a non-empty list; both this row and the love-space row
                // open Flutter screens for userId.
                list.add(new HomeFileModel(8, dataBean.relations, null, view -> FlutterViewActivity.launchRelationship(getHostActivity(), userId))
                );
            }
            //恋爱空间
            HomeFileNetModel.RelationShipBean cpBean = dataBean.getCpBean();
            if (cpBean != null) {
                // Writes the base info's avatar into the cp bean itself, or an empty string while
                // base info is not set; a rebind after setBaseInfoModel overwrites it.
                cpBean.cpAvatar = baseInfoModel != null ? baseInfoModel.userAvatar : "";
                list.add(new HomeFileModel(9, cpBean, null, view -> FlutterViewActivity.launchLoveSpace(getHostActivity(), userId)));
            }

            //师徒信息
            HomeFileNetModel.MentorBean mentor = dataBean.mentor;
            // A mentor whose identity is 0 gets no row, and the mentor row's click handler does
            // nothing.
            if (mentor != null && mentor.identity != 0) {
                list.add(new HomeFileModel(7, mentor, null, view -> {
                }));
            }
            //礼物
            List<GiftModel> giftList = dataBean.receiveGifts;
            if (giftList != null && giftList.size() > 0) {
                // The gift row's click handler is empty as well.
                list.add(new HomeFileModel(3, dataBean.receiveGifts, null, view -> {
                }));
            }
            //成就墙
            List<HomeFileNetModel.Achievement> achievementList = dataBean.userAchievements;
            if (achievementList != null && achievementList.size() > 0) {
                list.add(new HomeFileModel(4, dataBean.userAchievements, null, view -> {
                    Intent intent = new Intent(getHostActivity(), AchieveMentWallActivity.class);
                    getHostActivity().startActivity(intent);
                }));
            }
            //剧本
            List<MyNewScriptModel> myNewScriptModels = dataBean.playedScripts;
            if (myNewScriptModels != null && myNewScriptModels.size() > 0) {
                // Reuses type 2 with the played-scripts title, so an author who has played scripts
                // gets two type-2 rows with different payloads and titles.
                list.add(new HomeFileModel(2, dataBean.playedScripts, StringUtils.getString(R.string.my_played_script), view -> {
                    Intent intent = new Intent(getHostActivity(), MyPlayedScriptActivity.class);
                    getHostActivity().startActivity(intent);
                }));
            }
            //空页面
            List<GiftModel> giftModels = dataBean.receiveGifts;
            List<HomeFileNetModel.Achievement> userAchievements = dataBean.userAchievements;
            List<MyNewScriptModel> playedScripts = dataBean.playedScripts;
            // The empty row depends only on gifts, achievements and played scripts. For example, a
            // profile with relations and a mentor but none of these three lists still gets the
            // empty row after those rows.
            if ((giftModels == null || giftModels.size() == 0) && (userAchievements == null || userAchievements.size() == 0) && (playedScripts == null || playedScripts.size() == 0)) {
                list.add(new HomeFileModel(6, null, null, null));
            }
        } else {
            // With no file data, only the base-info rows, if any, and the empty row are shown.
            list.add(new HomeFileModel(6, null, null, null));
        }
        // Replaces the adapter's rows with the freshly built list.
        adapter.setList(list, userId);
    }
}
