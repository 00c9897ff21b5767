/*
 * Keeps one process-wide list of blocked-user entries, matched by their black_user_id against
 * plain user id strings. Callers fill it through addBlackData or setBlackList, test membership
 * with isInBlackList and drop entries with removeBlack. clear both empties the list and discards
 * the shared instance, so the next getInstance builds a new one.
 */
package com.milelia.murdermystery.module.room.presenter;

import com.milelia.murdermystery.friend.model.BlackListModel;

import java.util.ArrayList;
import java.util.List;

public class BlackListPresenter {
    private static BlackListPresenter instance;

    private List<BlackListModel.DataBean> mBlackList = new ArrayList<>();

    public static BlackListPresenter getInstance() {
        synchronized(BlackListPresenter.class) {
            if (instance == null) {
                instance = new BlackListPresenter();
            }
            return instance;
        }
    }

    public void addBlackData(BlackListModel.DataBean dataBean) {
        mBlackList.add(dataBean);
    }


    public void clear() {
        instance = null;
        mBlackList.clear();
    }


    public List<BlackListModel.DataBean> getBlackList() {
        return mBlackList;
    }

    public boolean isInBlackList(String user_id) {
        if (mBlackList.size()>0) {
            for (int i = 0; i < mBlackList.size(); i++) {
                if (mBlackList.get(i).black_user_id.equals(user_id)) {
                    return true;
                }
            }
        }
        return false;
    }

    public void removeBlack(String user_id) {
        if (mBlackList.size()>0) {
            for (int i = 0; i < mBlackList.size(); i++) {
                if (mBlackList.get(i).black_user_id.equals(user_id)) {
                    // Stepping i back re-checks the entry that shifted into this slot, so adjacent
                    // duplicate entries are all removed.
                    mBlackList.remove(i--);
                }
            }
        }
    }

    public void setBlackList(List<BlackListModel.DataBean> mBlackList) {
        this.mBlackList = mBlackList;
    }
}
