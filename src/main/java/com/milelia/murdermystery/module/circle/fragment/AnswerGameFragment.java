/*
 * Shows one quiz question of the answer game: its text, an optional picture that opens a
 * full-screen viewer, and a list of options. The host must call setQuestionData before
 * initDataFragment runs, because initDataFragment reads the stored question. While answerStatus is
 * 0, tapping an option keeps a single selection in the question's own options list and, after 700
 * ms, asks AnswerGameActivity for the next page. When status is 1 at init, or after
 * applyAnswerResult, the adapter switches to result mode and the analysis text is revealed.
 */
package com.milelia.murdermystery.module.circle.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.milelia.murdermystery.R;
import com.milelia.murdermystery.base.activity.BaseFragment;
import com.milelia.murdermystery.module.circle.activity.AnswerGameActivity;
import com.milelia.murdermystery.module.circle.adapter.AnswerListAdapter;
import com.milelia.murdermystery.module.circle.model.AnsQuestionBean;
import com.milelia.murdermystery.module.circle.model.ContentImg;
import com.milelia.murdermystery.module.circle.model.ReasoningAnswerModel;
import com.milelia.murdermystery.showpicture.ShowPictureActivity;
import com.milelia.murdermystery.support.log.LogUtil;
import com.milelia.murdermystery.support.image.ImageLoader;
import com.milelia.murdermystery.utils.CommonUtil;
import com.milelia.murdermystery.view.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class AnswerGameFragment extends BaseFragment {
    private AnsQuestionBean question;
    /**
     * Only the values 0 and 1 are acted on; any other value leaves option taps inert and the
     * analysis hidden.
     */
    private int answerStatus;

    private RecyclerView answerRecycler;

    private TextView questionTitle;
    private ImageView pictureView;
    private TextView analysisTitle;
    private TextView analysisText;

    private AnswerListAdapter adapter;
    /**
     * Holds the same list object as question.options, so isSelect flags set here are also seen
     * through question and the adapter built from it.
     */
    private List<AnsQuestionBean.OptionsBean> options;

    /**
     * Called from initFindViewById, so the layout manager exists before initDataFragment attaches
     * the adapter.
     */
    private void initRecyclerView(){
        LinearLayoutManager layoutManager = new LinearLayoutManager(getHostActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        answerRecycler.setLayoutManager(layoutManager);
    }

    public void setQuestionData(AnsQuestionBean question, int answerStatus){
        this.question = question;
        this.answerStatus = answerStatus;
    }

    @Override
    public void initDataFragment() {
        LogUtil.log("yunli", "initDataFragment");
        // With no question set, the inflated views keep their layout defaults and no adapter is
        // created.
        if(question != null){
            questionTitle.setText(question.question);
            // A null or empty picture URL hides the image view; otherwise the image is loaded and
            // made tappable.
            if(TextUtils.isEmpty(question.picture)){
                pictureView.setVisibility(View.GONE);
            }else{
                pictureView.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(getHostActivity(), question.picture, pictureView,
                        CommonUtil.dpToPx(160f), false);
                pictureView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the viewer with one image, using the same URL as both full and
                        // thumbnail, the view's current on-screen size, and start index 0.
                        openPictureViewer(1, question.picture, pictureView, pictureView.getWidth(), pictureView.getHeight(), 0);
                    }
                });
            }
            options = question.options;
            // The adapter and its listener are made only once. The listener reads the answerStatus
            // and options fields at tap time, so it always sees their latest values.
            if(adapter ==  null){
                adapter = new AnswerListAdapter(question);
                answerRecycler.setAdapter(adapter);
                answerRecycler.setHasFixedSize(true);
                adapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        LogUtil.log("answerListAdapter", " position = " + position);
                        // 0: not answered yet, options can still be selected
                        if(answerStatus == 0) {
                            // Finds the currently selected option; if several are flagged, the
                            // last one wins. Example: flags [false, true, false] and a tap on 2
                            // clears 1, sets 2, and refreshes both rows.
                            int lastSelectedPos = -1;
                            for(int i = 0; i < options.size(); ++i) {
                                if(options.get(i).isSelect) {
                                    lastSelectedPos = i;
                                }
                            }
                            // A repeat tap on the selected option returns early, so it neither
                            // redraws nor schedules another page change.
                            if(lastSelectedPos == position) {
                                return;
                            }
                            if(lastSelectedPos != -1) {
                                options.get(lastSelectedPos).isSelect = false;
                                adapter.notifyItemChanged(lastSelectedPos);
                            }
                            options.get(position).isSelect = true;
                            adapter.notifyItemChanged(position);
                            // The no-argument Handler posts to the looper of the thread handling
                            // the click. Each distinct tap schedules its own advance, and the cast
                            // requires the host to be AnswerGameActivity.
                            new Handler().postDelayed(new Runnable(){
                                public void run() {
                                    ((AnswerGameActivity)getHostActivity()).goNextPage();
                                }
                            }, 700);
                        }
                    }
                });
            }
            // 1: answers submitted, show result and analysis
            if(answerStatus == 1){
                // Result mode is applied to the existing adapter in place, and the question is
                // pushed again so rows can show correctness.
                adapter.setMode(answerStatus);
                adapter.updateQuestion(question);
                analysisTitle.setVisibility(View.VISIBLE);
                analysisText.setText(question.analysis);
                analysisText.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Builds imgCount entries that all point at the same URL; the only call here passes 1, giving
     * a one-item list.
     */
    private void openPictureViewer(int imgCount, String minImg, View view, int imgWidth, int imgHeight, int valueX) {
        ArrayList<ContentImg> imgDatas = new ArrayList<>();
        for(int i = 0; i < imgCount; ++i) {
            ContentImg imgData = new ContentImg();
            imgData.img_url = minImg;
            imgData.min_img_url = minImg;
            imgDatas.add(imgData);
        }
        Intent intent = new Intent(getHostActivity(), ShowPictureActivity.class);
        Bundle bundle = new Bundle();
        int[] location = new int[2];
        // The view's window position, sent as "x" and "y" with its width and height, tells
        // ShowPictureActivity where the thumbnail sits on screen.
        view.getLocationInWindow(location);
        int newx = location[0];
        int newy = location[1];
        bundle.putInt("x", newx);
        bundle.putInt("y", newy);
        bundle.putInt("width", imgWidth);
        // Extra keys are matched by exact string on the receiving side, so names such as "hight"
        // and "imgdatas" must stay as written.
        bundle.putInt("hight", imgHeight);
        bundle.putInt("firstpos", 0);
        bundle.putParcelableArrayList("imgdatas", imgDatas);
        bundle.putBoolean("isgridview", true);
        bundle.putInt("position", valueX);
        // Two columns for 2 or 4 images, three otherwise; with the single image passed here the
        // value is 3.
        if (imgCount == 2 || imgCount == 4) {
            bundle.putInt("column_num", 2);
        } else {
            bundle.putInt("column_num", 3);
        }
        bundle.putInt("horizontal_space", CommonUtil.dpToPx(2f));
        bundle.putInt("vertical_space", CommonUtil.dpToPx(2f));
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Views are looked up before initDataFragment uses them, and the recycler gets its layout
     * manager at the same time.
     */
    @Override
    protected void initFindViewById(View view) {
        answerRecycler = view.findViewById(R.id.recy_answer);
        analysisTitle  = view.findViewById(R.id.tv_answer_anyls_title);
        analysisText   = view.findViewById(R.id.tv_answer_anyls);
        questionTitle  = view.findViewById(R.id.tv_answer_title);
        pictureView    = view.findViewById(R.id.iv_icon);
        initRecyclerView();
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        // Inflating with a null root means the container's layout params are not applied to the
        // returned view.
        return inflater.inflate(R.layout.fragment_answer_game, null);
    }

    /**
     * Marks the question as answered and copies the server's correct flag and analysis into the
     * shared question object; question must already be set. If the adapter does not exist yet,
     * only the data changes, and a later initDataFragment shows the results because answerStatus
     * is now 1.
     */
    public void applyAnswerResult(ReasoningAnswerModel.DataBean.QuestionsBean questionsBean){
        answerStatus = 1;
        question.correct = questionsBean.correct;
        question.analysis = questionsBean.analysis;
        if(adapter != null){
            adapter.setMode(answerStatus);
            adapter.updateQuestion(question);
            analysisTitle.setVisibility(View.VISIBLE);
            analysisText.setText(question.analysis);
            analysisText.setVisibility(View.VISIBLE);
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
