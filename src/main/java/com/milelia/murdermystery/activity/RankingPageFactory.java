/*
 * Builds the pages for the ranking screen. createPages returns a one-element list holding a
 * ScriptRankListFragment that gets the caller's Bundle as its arguments. RANKING_TITLES loads its
 * tab titles from resources when the class loads.
 */
package com.milelia.murdermystery.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.StringUtils;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.fragment.ScriptRankListFragment;

import java.util.ArrayList;
import java.util.List;

class RankingPageFactory {
    public static final String[] RANKING_TITLES = StringUtils.getStringArray(R.array.ranking_list_jp);

    public static List<Fragment> createPages(Bundle args) {
        List<Fragment> pages = new ArrayList<>();
        ScriptRankListFragment scriptRankListFragment = new ScriptRankListFragment();
        scriptRankListFragment.setArguments(args);
        pages.add(scriptRankListFragment);
        return pages;
    }

}
