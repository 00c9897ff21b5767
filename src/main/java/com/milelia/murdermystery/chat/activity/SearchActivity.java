/*
 * Entry screen for a search. start puts a search type in the intent, and onCreate reads it,
 * defaulting to 0, to choose the title: 0 for adding a friend, 1 for finding more authors. Tapping
 * the search bar opens SearchResultActivity with the same type.
 */
package com.milelia.murdermystery.chat.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.milelia.murdermystery.R;
import com.milelia.murdermystery.base.activity.BaseAppCompatActivity;
import com.milelia.murdermystery.utils.CommonUtil;
import com.milelia.murdermystery.view.TitleBar;

public class SearchActivity extends BaseAppCompatActivity {
    private TitleBar titleBar;
    private LinearLayout searchLayout;
    private int searchType;
    private static final String SEARCH_TYPE_KEY = "searchType";
    /**
     * Callers choose the screen's mode through searchType. No other state is passed.
     */
    public static void start(Context context, int searchType) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra(SEARCH_TYPE_KEY, searchType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        searchType = getIntent().getIntExtra(SEARCH_TYPE_KEY, 0);
        titleBar = findViewById(R.id.title_bar);
        // Values other than 0 and 1 leave the layout's default title unchanged.
        if (searchType == 0) {
            titleBar.setTitle(getString(R.string.apply_add_friend));
        } else if (searchType == 1) {
            titleBar.setTitle(getString(R.string.more_author));
        }
        titleBar.setLeftLayoutClickListener(view -> finish());
        titleBar.setTitleBackgroudColor(0xFF171824);

        searchLayout = findViewById(R.id.ll_search);
        searchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result screen is launched only when CommonUtil.isFastClick() returns false,
                // so a repeated tap within its window is ignored.
                if (!CommonUtil.isFastClick()) {
                    SearchResultActivity.start(SearchActivity.this, searchType);
                }
            }
        });
    }
}
