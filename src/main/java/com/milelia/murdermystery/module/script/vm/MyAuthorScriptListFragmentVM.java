/*
 * Loads one author's scripts page by page from the multi-room API and exposes them as LiveData for
 * a fragment to observe. Each loadScripts call advances a page counter and sends the page number
 * and author id. On a success code it replaces the list when refreshing, or appends to it
 * otherwise. Any other result goes to errorMessage instead. initData starts with a refresh, so the
 * first request is always page 1.
 */
package com.milelia.murdermystery.module.script.vm;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;

import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;
import com.syritec.general.base.BaseViewModel;
import com.milelia.murdermystery.databinding.FragmentAuthorScriptListLayoutBinding;
import com.milelia.murdermystery.module.multiroom.client.MultiRoomClient;
import com.milelia.murdermystery.module.multiroom.model.NewScriptModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyAuthorScriptListFragmentVM extends BaseViewModel<FragmentAuthorScriptListLayoutBinding> {
    /**
     * Fixed at construction and sent with every page request.
     */
    private final String authorUserId;
    private int pageNum = 0;
    /**
     * Collects the subscription of every request made by loadScripts.
     */
    CompositeDisposable disposables = new CompositeDisposable();
    public MutableLiveData<List<NewScriptModel>> scripts = new MutableLiveData<>();
    public MutableLiveData<String> errorMessage = new MutableLiveData<>();

    public MyAuthorScriptListFragmentVM(Fragment mFragment, FragmentAuthorScriptListLayoutBinding mBinding, String authorUserId) {
        super(mFragment, mBinding);
        this.authorUserId = authorUserId;
    }

    /**
     * With refresh true, loading restarts at page 1 and a success replaces the list; with false,
     * the next page is requested and appended. Example: after pages 1 and 2 have loaded,
     * loadScripts(false) requests page 3.
     */
    public void loadScripts(boolean refresh) {
        if (refresh) {
            pageNum = 0;
        }
        // Pages start at 1. The counter moves on before the request; a later page the server
        // refuses moves it back, so the next call asks for that page again.
        pageNum++;
        HashMap<String,Object> params = new HashMap<>();
        params.put("pageNum",String.valueOf(pageNum));
        params.put("authorUserId", authorUserId);
        // The request runs on the io scheduler, delivers on the main thread and is tied to the
        // host activity's lifecycle, which needs mActivity to be an RxAppCompatActivity.
        Disposable subscribe = MultiRoomClient.getInstance().getMultiRoomApi().getAuthorScriptList(params)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(((RxAppCompatActivity) mActivity).bindToLifecycle()).subscribe(
                        model -> {
                            if (model.code == 1000) {
                                List<NewScriptModel> value = this.scripts.getValue();
                                // A refresh drops the items already shown; the refresh flag used
                                // here is the one captured when this call was made.
                                if (value == null || refresh) {
                                    value = new ArrayList<>();
                                }
                                value.addAll(model.data.list);
                                this.scripts.postValue(value);
                            } else {
                                this.errorMessage.postValue(model.msg);
                                if (pageNum > 1) {
                                    pageNum--;
                                }
                            }
                        }, throwable -> {
                            // Network or parsing errors only report their message.
                            this.errorMessage.postValue(throwable.getMessage());
                        });
        disposables.add(subscribe);
    }

    @Override
    protected void initData() {
        loadScripts(true);
    }

    @Override
    protected void initView() {

    }
}
