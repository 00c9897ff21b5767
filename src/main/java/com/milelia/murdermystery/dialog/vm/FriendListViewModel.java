/*
 * Loads the user's friends page by page from the chat API on an io thread and posts each result on
 * the main thread. A refresh posts to refreshList and a load-more posts to loadMoreList. pageNum
 * records the last page that returned friends, and it advances only on a non-empty page. Pending
 * requests are disposed in onCleared.
 */
package com.milelia.murdermystery.dialog.vm;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.milelia.murdermystery.chat.http.ChatApiManager;
import com.milelia.murdermystery.chat.model.MyFriendsModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of the user's friends for the friend picker: a refresh loads page 1, load-more the next
 * page. A failed or empty page posts an empty list.
 */
public class FriendListViewModel extends ViewModel {

    /**
     * Friends requested per page.
     */
    private static final int PAGE_SIZE = 20;

    private final MutableLiveData<List<MyFriendsModel.FriendModel>> refreshList = new MutableLiveData<>();
    private final MutableLiveData<List<MyFriendsModel.FriendModel>> loadMoreList = new MutableLiveData<>();
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * The last page that delivered at least one friend; refreshFriendList resets it to 1.
     */
    private int pageNum = 1;

    public LiveData<List<MyFriendsModel.FriendModel>> refreshListLiveData() {
        return refreshList;
    }

    public LiveData<List<MyFriendsModel.FriendModel>> loadMoreListLiveData() {
        return loadMoreList;
    }

    public void refreshFriendList() {
        // Reset before the request, so the next load-more asks for page 2 even if the refresh
        // comes back empty.
        pageNum = 1;
        load(1, refreshList);
    }

    public void loadMoreFriendList() {
        // Example: after pages 1 and 2 have loaded, pageNum is 2 and this requests page 3. If page
        // 3 is empty, pageNum stays 2 and the next call asks for page 3 again.
        load(pageNum + 1, loadMoreList);
    }

    private void load(int page, MutableLiveData<List<MyFriendsModel.FriendModel>> target) {
        disposables.add(ChatApiManager.getInstance().getChatApi().getMyFriendList(page, PAGE_SIZE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(model -> {
                    List<MyFriendsModel.FriendModel> list = new ArrayList<>();
                    // A code other than 1000, or missing data, yields an empty list, exactly as a
                    // failure does.
                    if (model != null && model.code == 1000 && model.data != null && model.data.list != null) {
                        list.addAll(model.data.list);
                        if (!list.isEmpty()) {
                            // Runs on the main thread because of observeOn, as do
                            // refreshFriendList and loadMoreFriendList, so pageNum is touched from
                            // one thread.
                            pageNum = page;
                        }
                    }
                    target.setValue(list);
                }, throwable -> target.setValue(new ArrayList<>())));
    }

    @Override
    protected void onCleared() {
        // Disposing pending requests keeps their results from being written into LiveData after
        // the ViewModel is gone.
        disposables.clear();
        super.onCleared();
    }
}
