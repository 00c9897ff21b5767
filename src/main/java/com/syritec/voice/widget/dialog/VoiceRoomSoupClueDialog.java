/*
 * Shows a full-screen dialog listing soup clues fetched through SoupClueListRequest. initView
 * finds the list and close controls and then starts the request. parseClue splits each returned
 * string into a message, a result code and a clue id, and showClues binds the clues to a
 * RecyclerView. A failure or a null body calls showClues with null, the same call that sets the
 * adapter's empty-list text. The request's Disposable is kept so onDestroyView can dispose of it.
 */
package com.syritec.voice.widget.dialog;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ScreenUtils;
import com.syritec.common.http.ResultSubscriber;
import com.syritec.general.adapter.BaseAdapter;
import com.syritec.general.adapter.BaseVh;
import com.syritec.general.base.NewBaseDialogFragment;
import com.syritec.general.click.ClickThrottler;
import com.syritec.voice.R;
import com.syritec.voice.http.request.SoupClueListRequest;
import com.syritec.voice.model.SoupClueModel;

import java.util.ArrayList;
import java.util.List;

import androidx.annotation.NonNull;

import io.reactivex.disposables.Disposable;

public class VoiceRoomSoupClueDialog extends NewBaseDialogFragment {

    private RecyclerView recyclerView;
    /** The clue list request, disposed with the view so its reply never reaches a closed dialog. */
    private Disposable clueRequest;

    public VoiceRoomSoupClueDialog() {
        // Screen width and height as read when the dialog object is constructed.
        setSize(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight());
    }

    /**
     * Parses a clue string of the form "msg_res_clueUid".
     */
    @NonNull
    private SoupClueModel parseClue(String clue) {
        SoupClueModel clueModel = new SoupClueModel();
        clueModel.setMsg(clue);

        // Any failure, such as fewer than two underscores or a non-numeric part, is caught. msg
        // then stays the whole input, and res or clueUid keep whatever was set before the failure;
        // for example, "a_b_22_x" keeps res 22 and msg "a_b_22_x".
        try {
            // The string is split from the right, so the message may itself contain underscores:
            // "a_b_22_105" gives clueUid 105, res 22 and msg "a_b".
            int fromIndex = clue.lastIndexOf("_");
            String clueUid = clue.substring(fromIndex + 1);

            clue = clue.substring(0, fromIndex);

            fromIndex = clue.lastIndexOf("_");
            String res = clue.substring(fromIndex + 1);
            String msg = clue.substring(0, fromIndex);

            clueModel.setRes(Integer.parseInt(res));
            clueModel.setClueUid(Integer.parseInt(clueUid));

            clueModel.setMsg(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return clueModel;
    }

    private void showClues(List<SoupClueModel> clues) {
        // A new layout manager and adapter are created on each call, replacing any earlier list.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        BaseAdapter<SoupClueModel> soupClueModelBaseAdapter = new BaseAdapter<SoupClueModel>(getContext(),
                R.layout.layout_item_soup_clue, clues) {

            @Override
            public void convert(BaseVh holder, int layoutPosition, SoupClueModel item) {
                super.convert(holder, layoutPosition, item);
                holder.getTextView(R.id.tv_soup_clue_content).setText(item.getMsg());

                // A result of 22 shows nearly_truth; every other value shows yes.
                if (item.getRes() == 22) {
                    holder.getTextView(R.id.tv_soup_answer_result).setText(R.string.nearly_truth);
                } else {
                    holder.getTextView(R.id.tv_soup_answer_result).setText(R.string.yes);
                }
            }
        };
        soupClueModelBaseAdapter.setEmptyText(getString(R.string.no_clue_now));
        recyclerView.setAdapter(soupClueModelBaseAdapter);
    }

    private void initData() {
        clueRequest = new SoupClueListRequest().getNetFlowable().subscribeWith(new ResultSubscriber<List<String>>() {

            @Override
            public void onFailure(int code, Throwable t) {
                // On failure, the list is still built, with null data and the empty text.
                showClues(null);
            }

            @Override
            public void onSuccess(List<String> response) {
                if (response == null) {
                    showClues(null);
                } else {
                    List<SoupClueModel> clues = new ArrayList<>();
                    // Clues are parsed in the order they arrive. A malformed entry still appears,
                    // with its raw string as the message.
                    for (String s : response) {
                        SoupClueModel t = parseClue(s);
                        clues.add(t);
                    }
                    showClues(clues);
                }
            }
        });
    }

    @Override
    protected Integer bindLayout() {
        return R.layout.dialog_voice_room_soup_clue;
    }

    @Override
    protected void initView(@NonNull View view) {
        recyclerView = view.findViewById(R.id.rv_soup_clue);
        // A tap anywhere on the root view closes the dialog; the close icon does the same through
        // a throttled click.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });
        ClickThrottler.setClickAction(view.findViewById(R.id.iv_soup_clue_close), new Runnable() {
            @Override
            public void run() {
                dismissDialog();
            }
        });
        // The request starts last, after recyclerView is assigned, because its callbacks reach
        // showClues, which uses recyclerView.
        initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clueRequest.dispose();
    }
}
