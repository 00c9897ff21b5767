/*
 * Shows a searchable list of countries or regions fetched from the server and returns the one the
 * user taps to the screen that started it. onCreate first finds the views and then starts the
 * request, so the list and empty view already exist when the reply arrives on the main thread.
 * When the reply comes, showCountries builds a FuzzySearchBaseAdapter over the data, and each
 * change to the search box text is passed to that adapter's filter. Tapping a row adds the chosen
 * CountryRegion to the launching intent under EXTRA_SELECTED_COUNTRY and finishes the screen with
 * RESULT_OK.
 */
package com.milelia.murdermystery.module.user.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syritec.common.http.HttpResult;
import com.syritec.common.widgets.CustomEmptyView;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.base.activity.BaseAppCompatActivity;
import com.milelia.murdermystery.module.multiroom.client.MultiRoomClient;
import com.milelia.murdermystery.module.multiroom.model.CountryRegion;
import com.milelia.murdermystery.module.user.adapter.FuzzySearchBaseAdapter;
import com.milelia.murdermystery.view.ClearEditText;
import com.milelia.murdermystery.view.TitleBar;

import org.jetbrains.annotations.NotNull;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.observers.BlockingBaseObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class ChooseCountryActivity extends BaseAppCompatActivity {
    public static int REQUEST_CODE = 10088;
    /**
     * Key of the CountryRegion extra in the result intent set when a row is tapped.
     */
    public static String EXTRA_SELECTED_COUNTRY = "KEY_SELECTED_COUNTRY";

    CustomEmptyView emptyView;
    RecyclerView countryList;

    /**
     * Null until the server list arrives; showCountries replaces it with a new adapter each time
     * it runs.
     */
    FuzzySearchBaseAdapter<CountryRegion, CountryViewHolder> adapter;

    private void initView() {
        TitleBar titleBar = (TitleBar) findViewById(R.id.title_bar);
        titleBar.setTitle(getString(R.string.choose_country));
        titleBar.setLeftLayoutClickListener(v -> finish());

        emptyView = findViewById(R.id.view_empty);
        // This text belongs to the empty view, which the adapter shows through onEmptyChanged when
        // nothing matches.
        emptyView.setDescText(getString(R.string.nothing_search));

        countryList = findViewById(R.id.rv_country);

        // 输入框内容变化监听器
        ClearEditText editText = findViewById(R.id.et_search);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Text typed before the list has loaded finds no adapter, so that keystroke is not
                // filtered.
                if (adapter != null) {
                    // The whole current text is passed on each change, so the filter always sees
                    // the full query, not just the added characters.
                    adapter.getFilter().filter(s);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    private void initData() {
        // The request runs on the io scheduler and its result is delivered on the main thread,
        // because showCountries touches views.
        MultiRoomClient.getInstance()
                .getMultiRoomApi()
                .getCountryRegion()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BlockingBaseObserver<HttpResult<List<CountryRegion>>>() {
                    @Override
                    public void onNext(@NotNull HttpResult<List<CountryRegion>> object) {
                        showCountries(object.data);
                    }

                    @Override
                    public void onError(@NotNull Throwable e) {

                    }
                });
    }

    /**
     * Holds the name and code text views of one row so binding does not look them up again.
     */
    static class CountryViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;
        TextView codeText;

        CountryViewHolder(View itemView) {
            super(itemView);

            nameText = itemView.findViewById(R.id.tv_country_name);
            codeText = itemView.findViewById(R.id.tv_country_code);
        }
    }

    private void showCountries(final List<CountryRegion> regions) {
        adapter = new FuzzySearchBaseAdapter<CountryRegion, CountryViewHolder>(regions) {

            @Override
            public void onEmptyChanged(boolean empty) {
                // Shows the "nothing found" view when the adapter reports it has no rows and hides
                // it otherwise.
                emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onBindViewHolder(@NotNull CountryViewHolder holder,
                                         int position) {
                // data is the adapter's own list, and position indexes into it.
                CountryRegion region = data.get(position);
                holder.nameText.setText(region.getRegion());
                holder.codeText.setText(region.getAreaCode());
                holder.itemView.setOnClickListener(v -> {
                    // The result reuses the intent that started this screen, so any extras the
                    // caller sent come back along with the selection.
                    Intent intent = getIntent().putExtra(EXTRA_SELECTED_COUNTRY, region);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                });
            }

            @NotNull
            @Override
            public CountryViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
                // attachToRoot is false because RecyclerView attaches each row itself; the parent
                // is passed only so the row's layout params are resolved.
                return new CountryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_country_code, parent, false));
            }
        };

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        countryList.setLayoutManager(linearLayoutManager);
        // Setting the adapter here shows the full list until the user types.
        countryList.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_choose_country);

        // initView must run before initData so that countryList and emptyView are set when
        // showCountries runs.
        initView();
        initData();
    }
}
