/*
 * Lists accompaniment tracks in a pull-to-refresh list. mode controls whether the "my" toggle is
 * shown and is passed to both the adapter and the view model. loadData chooses between the user's
 * own list and an empty-query search, depending on the toggle. Results and errors come back
 * through LiveData observers, which update the empty view and the adapter and stop both spinners.
 * Row clicks go to the supplied listener, while collect clicks reach onItemClick through
 * AccompanyItemListener.
 */
package com.syritec.voice.view.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.syritec.common.utils.RelativeDateFormat;
import com.syritec.general.base.BaseFragment;
import com.syritec.general.callback.ItemListener;
import com.syritec.general.utils.ToastUtils;
import com.syritec.voice.R;
import com.syritec.voice.adapter.AccompanyLibraryAdapter;
import com.syritec.voice.databinding.FragmentAccompanyLibraryBinding;
import com.syritec.voice.model.AccompanyModel;
import com.syritec.voice.vm.AccompanyLibraryFragmentVM;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

/**
 * 音乐库
 */
public class AccompanyLibraryFragment extends BaseFragment<FragmentAccompanyLibraryBinding, AccompanyLibraryFragmentVM> {
    private AccompanyLibraryAdapter adapter;
    /**
     * Set only by the two-argument constructor. The no-argument constructor, which Android uses
     * when restoring a fragment, leaves mode 0 and the listener null.
     */
    private int mode;
    private ItemListener<AccompanyModel> itemClickListener;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_accompany_library;
    }

    public AccompanyLibraryFragment() {
    }

    public AccompanyLibraryFragment(int mode, ItemListener<AccompanyModel> itemClickListener) {
        this.mode = mode;
        this.itemClickListener = itemClickListener;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initRefreshHeader();
        initRecyclerView();
        // The toggle exists only in mode 0.
        binding.btAccompanyMy.setVisibility(mode == 0 ? View.VISIBLE : View.GONE);
        binding.btAccompanyMy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flipping the selection and reloading from the start makes loadData switch to the
                // other data source.
                boolean select = binding.btAccompanyMy.isSelected();
                binding.btAccompanyMy.setSelected(!select);
                loadData(true);
            }
        });
        viewModel.getAccompanyList().observe(this, new Observer<List<AccompanyModel>>() {
            @Override
            public void onChanged(List<AccompanyModel> accompanies) {
                // An empty list shows the placeholder. Both finish calls run because the observer
                // cannot tell whether a refresh or a load-more started the request.
                if (accompanies.isEmpty()) {
                    binding.viewEmpty.setVisibility(View.VISIBLE);
                } else {
                    binding.viewEmpty.setVisibility(View.GONE);
                }
                adapter.setItems(accompanies);
                adapter.notifyDataSetChanged();
                binding.smartRefresh.finishRefresh();
                binding.smartRefresh.finishLoadMore();
            }
        });
        // Errors also stop both spinners, so neither the header nor the footer keeps spinning
        // after a failed load.
        viewModel.getErrorMessage().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                binding.smartRefresh.finishRefresh();
                binding.smartRefresh.finishLoadMore();
                ToastUtils.show(s);
            }
        });
    }

    private void initRecyclerView() {
        binding.rvList.setLayoutManager(new LinearLayoutManager(activity));
        // The adapter is reused when one already exists, as when the view is rebuilt but the
        // fragment instance is kept.
        if (adapter == null) {
            adapter = new AccompanyLibraryAdapter(activity, mode);
        }
        binding.rvList.setAdapter(adapter);
        binding.smartRefresh.setEnableLoadMore(true);
        // Pull-down reloads from the start (true); reaching the bottom appends (false).
        binding.smartRefresh.setOnRefreshListener(refreshLayout -> loadData(true));
        binding.smartRefresh.setOnLoadMoreListener(refreshLayout -> loadData(false));
        adapter.setCollectClickListener(new AccompanyItemListener(this));
        adapter.setItemClickListener(itemClickListener);
    }

    /**
     * 初始化刷新头部
     */
    private void initRefreshHeader() {
        // Picks a fake last-update time within the past week. Example: random = 86400000 ms puts
        // the time one day ago.
        int random = new Random().nextInt(604800000);// 7*24*60*60*1000，7天内
        ClassicsHeader header = (ClassicsHeader) binding.smartRefresh.getRefreshHeader();
        header.setLastUpdateTime(new Date(System.currentTimeMillis() - random));
        header.setTimeFormat(new SimpleDateFormat(activity.getString(R.string.update_in_time_date_format), Locale.getDefault()));
        header.setTimeFormat(new RelativeDateFormat(activity.getString(R.string.update_in_time_string_format)));
        header.setSpinnerStyle(com.scwang.smartrefresh.layout.constant.SpinnerStyle.Translate);
    }

    @Override
    protected AccompanyLibraryFragmentVM createViewModel() {
        return new AccompanyLibraryFragmentVM(this, binding, mode);
    }

    /**
     * Null items are ignored; otherwise the view model toggles the item's focus state.
     */
    public void onItemClick(AccompanyModel item, int position) {
        if (item != null) {
            viewModel.toggleFocus(item);
        }
    }

    public void loadData(boolean isRefresh) {
        // Before the view exists there is no binding to read the toggle from, so the call does
        // nothing.
        if (null == binding) return;
        if (binding.btAccompanyMy.isSelected()) {
            viewModel.refresh(isRefresh);
        } else {
            // An empty query string is passed to the search.
            viewModel.search("", isRefresh);
        }
    }

    public void deleteAccompany(AccompanyModel item) {
        // Does nothing before initRecyclerView has created the adapter.
        if (adapter == null) return;
        adapter.setPlayingMusic(item);
    }
}
