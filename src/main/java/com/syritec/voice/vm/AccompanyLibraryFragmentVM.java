/*
 * Pages an accompaniment list for one fragment, appending each page to accompanyList and reporting
 * failures through errorMessage. search, refresh and initData all go through loadAccompanies,
 * which owns pageNum and the last keyword. toggleFocus flips the focus status of matching items
 * only after the server confirms. All subscriptions go into disposables, which onCleared disposes.
 */
package com.syritec.voice.vm;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;

import com.syritec.common.http.HttpResult;
import com.syritec.general.base.BaseViewModel;
import com.syritec.voice.databinding.FragmentAccompanyLibraryBinding;
import com.syritec.voice.http.request.AccompanyListRequest;
import com.syritec.voice.http.request.CollectAccompanyRequest;
import com.syritec.voice.model.AccompanyModel;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class AccompanyLibraryFragmentVM extends BaseViewModel<FragmentAccompanyLibraryBinding> {
    public static final int TYPE_ALL = 0;
    public static final int TYPE_LOADING_MORE = -1;
    public static final int TYPE_FIRST_PAGE = 1;
    public static final int TYPE_FOCUSED = 2;

    private int listType;
    private String keyword;
    /**
     * The last page requested. It starts at 0, so the first load asks for page 1.
     */
    private int pageNum;
    private MutableLiveData<List<AccompanyModel>> accompanyList;
    private final MutableLiveData<String> errorMessage = new MutableLiveData();

    CompositeDisposable disposables = new CompositeDisposable();

    private final AccompanyListRequest request;

    public AccompanyLibraryFragmentVM(Fragment fragment, FragmentAccompanyLibraryBinding binding, int listType) {
        super(fragment, binding);
        this.listType = listType;
        request = new AccompanyListRequest();
        pageNum = 0;
    }

    @Override
    protected void initView() {

    }

    private void loadAccompanies(String keyword, int listType, boolean isFirst) {
        // A changed keyword or isFirst resets the counter before the increment. Example:
        // search("a", true) asks for page 1, then search("a", false) asks for page 2. After that,
        // search("b", false) asks for page 1 again, but because isFirst is false its results are
        // appended to the list already shown.
        if (!TextUtils.equals(keyword, this.keyword)) {
            pageNum = 0;
        }
        if (isFirst) {
            pageNum = 0;
        }
        ++pageNum;
        this.keyword = keyword;

        Disposable disposable = request.fetchAccompanyList(keyword, pageNum, listType)
                .subscribe(it -> {
                    if (it.code != 1000) {
                        // A failed later page steps the counter back, so the next load retries the
                        // same page number. A failed first page leaves the counter at 1.
                        if (!isFirst) --pageNum;
                        getErrorMessage().postValue(it.msg);
                        return;
                    }
                    // A null payload empties a first page; a later one keeps the list shown.
                    if (it.data == null) {
                        if (isFirst || getAccompanyList().getValue() == null) {
                            postEmptyList();
                        } else {
                            // Reposts the unchanged list so observers still get a callback for
                            // this load.
                            getAccompanyList().postValue(getAccompanyList().getValue());
                        }
                        return;
                    }
                    List<AccompanyModel> list = getAccompanyList().getValue();
                    // Later pages are added to the same list instance the LiveData already holds,
                    // mutating it before postValue. A first page always starts a new list.
                    if (list == null || isFirst) {
                        list = new ArrayList<>();
                    }
                    // The raw Collection cast accepts the payload as-is; its elements are assumed
                    // to be AccompanyModel.
                    list.addAll((Collection) it.data);
                    getAccompanyList().postValue(list);
                }, throwable -> {
                    if (!isFirst) --pageNum;
                    getErrorMessage().postValue(throwable.getMessage());
                });
        disposables.add(disposable);
    }

    private void postEmptyList() {
        getAccompanyList().postValue(new ArrayList<>());
    }

    @Override
    protected void initData() {
        // Loads the first page with an empty keyword and the list type given to the constructor.
        search("", true);
    }

    public void search(String name, boolean isFirst) {
        loadAccompanies(name, listType, isFirst);
    }

    /**
     * Matches items by musicId, so every listed item with that id flips. The same list is then
     * reposted. If no list is loaded yet, the server call still happens but nothing is posted.
     */
    public void toggleFocus(AccompanyModel accompany) {
        Disposable disposable = new CollectAccompanyRequest(accompany)
                .getNetFlowable()
                .subscribe(new Consumer<HttpResult<HttpResult.Placeholder>>() {
                    @Override
                    public void accept(HttpResult<HttpResult.Placeholder> it) throws Exception {
                        if (it.code != 1000) {
                            getErrorMessage().postValue(it.msg);
                            return;
                        }
                        List<AccompanyModel> list = getAccompanyList().getValue();
                        if (list == null) return;
                        for (AccompanyModel model : list) {
                            if (model.musicId == accompany.musicId) {
                                model.focusStatus = model.changFocusStatus();
                            }
                        }
                        getAccompanyList().postValue(list);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getErrorMessage().postValue(throwable.getMessage());
                    }
                });
        disposables.add(disposable);
    }

    /**
     * Created lazily, so every caller shares one instance after the first call.
     */
    public MutableLiveData<List<AccompanyModel>> getAccompanyList() {
        if (accompanyList == null) {
            accompanyList = new MutableLiveData<>();
        }
        return accompanyList;
    }

    public MutableLiveData<String> getErrorMessage() {
        return errorMessage;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // dispose, unlike clear, leaves the container disposed, and any subscription added to it
        // afterwards is disposed at once.
        disposables.dispose();
    }

    /**
     * Ignores the constructor's listType and always loads TYPE_FOCUSED with an empty keyword. If
     * the previous keyword was not empty, this also resets the page counter.
     */
    public void refresh(boolean isFirst) {
        loadAccompanies("", TYPE_FOCUSED, isFirst);
    }
}
