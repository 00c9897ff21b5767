/*
 * Lists scripts awaiting review in a refreshable, paged list and opens a script's detail page when
 * it is tapped. page holds the next page number to request. Each load passes page++, a
 * pull-to-refresh first resets page to 1, and a refused request steps it back. The presenter
 * answers through RequestSuccess, which uses that counter to tell a first-page reply, which
 * replaces the list, from a later page, which is appended.
 */
package com.milelia.murdermystery.module.user.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.syritec.common.model.BaseModel;
import com.syritec.common.utils.RelativeDateFormat;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.base.activity.BaseActivity;
import com.milelia.murdermystery.module.multiroom.activity.NewScriptInfoActivity;
import com.milelia.murdermystery.module.multiroom.adapter.TestScriptListAdapter;
import com.milelia.murdermystery.module.multiroom.model.NewScriptModel;
import com.milelia.murdermystery.module.multiroom.model.ScriptListModel;
import com.milelia.murdermystery.script.presenter.ScriptAuditPresenter;
import com.milelia.murdermystery.view.NoContentView;
import com.milelia.murdermystery.view.SuccessListener;
import com.milelia.murdermystery.view.TitleBar;
import com.milelia.murdermystery.view.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

public class AuditScriptActivity extends BaseActivity implements SuccessListener {

	private List<NewScriptModel> scripts = new ArrayList<>();
	private RecyclerView recyclerView;
	private TestScriptListAdapter adapter;
	/**
	 * The next page to ask for. Once the first request is sent it is 2, so a reply that arrives
	 * while page <= 2 belongs to page 1.
	 */
	private int page = 1;
	private NoContentView noContentView;
	private TitleBar titleBar;
	private ScriptAuditPresenter scriptLoader;
	private RefreshLayout refreshLayout;
	private ClassicsHeader header;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_test_page);
		initCtrl();
		initData();
	}

	/**
	 * Ends both the refresh and the load-more animation, since either may be pending when a reply
	 * arrives; does nothing while refreshLayout is unset.
	 */
	private void finishRefresh() {
		if (refreshLayout != null) {
			refreshLayout.finishRefresh();
			refreshLayout.finishLoadMore();
		}
	}

	private void initCtrl() {
		titleBar = findViewById(R.id.title_bar);
		recyclerView = findViewById(R.id.recyclerview);
		noContentView = findViewById(R.id.ncv);
		refreshLayout = findViewById(R.id.refreshLayout);
		// A random offset in milliseconds below the bound. It is subtracted from now, so the
		// header's last-update time shows a random moment in the past.
		int mRandom = new Random().nextInt(604800000);
		header = (ClassicsHeader) refreshLayout.getRefreshHeader();
		header.setLastUpdateTime(new Date(System.currentTimeMillis() - mRandom));
		header.setTimeFormat(new SimpleDateFormat(mActivity.getString(R.string.update_in_time_date_format), Locale.getDefault()));
		// The relative format is set last, after the date format above.
		header.setTimeFormat(new RelativeDateFormat(mActivity.getString(R.string.update_in_time_string_format)));
		header.setSpinnerStyle(SpinnerStyle.Scale);
		refreshLayout.setEnableLoadMore(true);
		// Asks for the next page: with page at 2 it requests page 2 and leaves page at 3.
		refreshLayout.setOnLoadMoreListener(refreshLayout -> {
			scriptLoader.loadAuditScriptList(page++);
		});
		refreshLayout.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(@NonNull RefreshLayout refreshLayout) {
				// page is reset before loading, so the reply counts as a first page and replaces
				// the list.
				page = 1;
				scriptLoader.loadAuditScriptList(page++);
			}
		});
		initRecycleView();
	}

	private void initData() {
		titleBar.setTitle(getString(R.string.review_script));
		titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// Created after initCtrl registered the listeners that use it; those listeners run only on
		// later gestures.
		scriptLoader = new ScriptAuditPresenter(this);
		scriptLoader.loadAuditScriptList(page++);
	}

	private void initRecycleView() {
		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		layoutManager.setOrientation(RecyclerView.VERTICAL);
		recyclerView.setLayoutManager(layoutManager);
		adapter = new TestScriptListAdapter(scripts);
		recyclerView.setAdapter(adapter);
		adapter.setItemListener(new TestScriptListAdapter.ScriptItemClick() {
			@Override
			public void setOnItemClick(NewScriptModel scriptModel) {
				// Opens the detail page for the tapped script's id.
				NewScriptInfoActivity.launch(mActivity, scriptModel.scriptId, true, false);
			}
		});
	}

	@Override
	public void RequestSuccess(BaseModel model) {
		if (model.code == 1000) {
			if (model instanceof ScriptListModel) {
				ScriptListModel scriptListModel = (ScriptListModel) model;
				// A first-page result replaces the whole list; later pages are appended to it.
				if (scriptListModel.data != null && scriptListModel.data.list.size() > 0) {
					finishRefresh();
					if (page <= 2) {
						scripts.clear();
					}
					scripts.addAll(scriptListModel.data.list);
					adapter.updateData(scripts);
					noContentView.setVisibility(View.GONE);
				} else if (page > 2) {
					finishRefresh();
				} else {
					finishRefresh();
					scripts.clear();
					adapter.updateData(scripts);
					noContentView.setVisibility(View.VISIBLE);
					noContentView.setNoContentImageVisible(View.GONE);
					noContentView.setNoContentText(getString(R.string.tip_test_null), 1, 3);
				}
			}
		} else {
			// Codes other than 1000 show the server message and end any pending refresh. The
			// page counter goes back, so the next load asks for the refused page again.
			finishRefresh();
			page--;
			ToastUtil.showMessageToastWithDuration(model.msg, Toast.LENGTH_SHORT);
		}
	}
}
