/*
 * Turns UI requests for dynamic lists, themes, reasoning quizzes and story chains into calls on
 * the circle API, and hands each returned request to the inherited bindSubScribe. The four
 * constructors take the supported activity and fragment bases; each one casts its host to
 * SuccessListener and ErrorListener and passes it to SubscriptionBinder. Most list loaders call
 * the same api.dynamicList and differ only in which filter keys they put in the parameter map.
 * submitAnswers is the one method that builds its own payload: it flattens the chosen options of a
 * question list into a JSON object.
 */
package com.milelia.murdermystery.circle.presenter;

import android.content.Context;

import com.google.gson.JsonObject;
import com.trello.rxlifecycle3.components.RxActivity;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;
import com.trello.rxlifecycle3.components.support.RxFragment;
import com.trello.rxlifecycle3.components.support.RxFragmentActivity;
import com.milelia.murdermystery.module.circle.client.CircleApiClient;
import com.milelia.murdermystery.module.circle.client.DiscoveryApi;
import com.milelia.murdermystery.module.circle.model.AnsQuestionBean;
import com.milelia.murdermystery.mvp.base.SubscriptionBinder;
import com.milelia.murdermystery.view.ErrorListener;
import com.milelia.murdermystery.view.SuccessListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DiscoveryPresenter extends SubscriptionBinder {
    private SuccessListener listener;
    private ErrorListener callback;
    private Context context;
    private DiscoveryApi api;


    /**
     * The host must implement both SuccessListener and ErrorListener, or these casts throw
     * ClassCastException before any field is set; every constructor below follows the same steps.
     */
    public DiscoveryPresenter(RxAppCompatActivity activity) {
        super(activity, (SuccessListener) activity, (ErrorListener) activity);
        this.listener = (SuccessListener) activity;
        this.callback = (ErrorListener) activity;
        context = activity;
        // The API handle is fetched once per presenter and reused by every load call below.
        api = CircleApiClient.getInstance().getCircleApi();
    }

    public DiscoveryPresenter(RxActivity activity) {
        super(activity, (SuccessListener) activity, (ErrorListener) activity);
        this.listener = (SuccessListener) activity;
        this.callback = (ErrorListener) activity;
        context = activity;
        api = CircleApiClient.getInstance().getCircleApi();
    }

    public DiscoveryPresenter(RxFragmentActivity activity) {
        super(activity, (SuccessListener) activity, (ErrorListener) activity);
        this.listener = (SuccessListener) activity;
        this.callback = (ErrorListener) activity;
        context = activity;
        api = CircleApiClient.getInstance().getCircleApi();
    }

    public DiscoveryPresenter(RxFragment fragment) {
        super(fragment, (SuccessListener) fragment, (ErrorListener) fragment);
        this.listener = (SuccessListener) fragment;
        this.callback = (ErrorListener) fragment;
        // getContext() returns null while the fragment is not attached, so the stored context can
        // be null if the presenter is built too early.
        context = fragment.getContext();
        api = CircleApiClient.getInstance().getCircleApi();
    }

    /**
     * Unfiltered page: the map holds only pageNum, e.g. pageNum 2 sends {pageNum=2}.
     */
    public void loadDynamicList(int pageNum) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", pageNum);
        bindSubScribe(api.dynamicList(params));
    }

    /**
     * Same endpoint as loadDynamicList, narrowed by an author id.
     */
    public void loadDynamicListByAuthor(int pageNum, int author) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", pageNum);
        params.put("author", author);
        bindSubScribe(api.dynamicList(params));
    }

    /**
     * Adds viewFocus on top of the author filter; all three keys go to dynamicList together.
     */
    public void loadDynamicListByFocus(int pageNum, int author, int viewFocus) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", pageNum);
        params.put("author", author);
        params.put("viewFocus", viewFocus);
        bindSubScribe(api.dynamicList(params));
    }

    public void loadDynamicDetail(String dynamicId) {
        bindSubScribe(api.getDynamicDetail(dynamicId));
    }

    public void loadDynamicComments(String dynamicId, int page) {
        bindSubScribe(api.getDynamicCommentList(dynamicId, page));
    }

    public void loadDynamicThemeData() {
        bindSubScribe(api.getDynamicThemeData());
    }

    /**
     * themeId is sent as a string and themeType as an int, next to the page number.
     */
    public void loadDynamicListByTheme(int pageNum, String themeId, int themeType) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", pageNum);
        params.put("themeId", themeId);
        params.put("themeType", themeType);
        bindSubScribe(api.dynamicList(params));
    }

    /**
     * Narrows the theme filter further by adding themePart.
     */
    public void loadDynamicListByThemePart(int pageNum, String themeId, int themeType, int themePart) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", pageNum);
        params.put("themeId", themeId);
        params.put("themeType", themeType);
        params.put("themePart", themePart);
        bindSubScribe(api.dynamicList(params));
    }

    public void loadExcellentDynamics(int pageNum, String themeId, int themeType) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", pageNum);
        params.put("themeId", themeId);
        params.put("themeType", themeType);
        // excellent is sent as the string "1", unlike the integer filters in the other loaders.
        params.put("excellent", "1");
        bindSubScribe(api.dynamicList(params));
    }

    public void loadDynamicThemeDetail(String themeId) {
        bindSubScribe(api.getDynamicThemeDetail(themeId));
    }

    /**
     * Asks for page 1 with pageSize 1000, so this call gets at most the first 1000 entries in a
     * single request.
     */
    public void loadReasoningMasters(){
        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", 1);
        params.put("pageSize", 1000);
        bindSubScribe(api.getReasoningMasterList(params));
    }

    /**
     * Calls the same endpoint as loadDynamicThemeDetail, with the same argument.
     */
    public void loadThemeDetail(String themeId) {
        bindSubScribe(api.getDynamicThemeDetail(themeId));
    }

    public void loadStoryChains() {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", 1);
        params.put("pageSize", 1000);
        bindSubScribe(api.getStoryChainList(params));
    }

    public void loadReasoningAnalysis(){
        bindSubScribe(api.reasoningAnalysis());
    }

    /**
     * Builds {"answer": {questionId: optionKey}}; e.g. question 3 with option "B" selected and
     * question 5 with nothing selected gives {"answer":{"3":"B","5":""}}, and an empty list gives
     * {"answer":{}}.
     */
    public void submitAnswers(List<AnsQuestionBean> answerBeanList){
        JsonObject params = new JsonObject();
        JsonObject answers = new JsonObject();
        for(int i = 0; i < answerBeanList.size(); i++) {
            boolean answered = false;
            // Each question's options list must be non-null, because its size is read with no null
            // check.
            for(int j = 0; j < answerBeanList.get(i).options.size(); j++) {
                AnsQuestionBean.OptionsBean optionsBean = answerBeanList.get(i).options.get(j);
                // Only the first selected option counts; the break skips any later selected
                // options of the same question.
                if(optionsBean.isSelect) {
                    // The question id, turned into a string, becomes the JSON key, so a question
                    // that repeats an id overwrites the earlier entry.
                    answers.addProperty(String.valueOf(answerBeanList.get(i).id), optionsBean.key);
                    answered = true;
                    break;
                }
            }
            // Unanswered questions are still sent, with an empty string, so every question id
            // appears in the payload.
            if(!answered) {
                answers.addProperty(String.valueOf(answerBeanList.get(i).id), "");
            }
        }
        params.add("answer", answers);
        bindSubScribe(api.reasoningAnswer(params));
    }

    public void loadReasoningRank(String reasoningId) {
        bindSubScribe(api.reasoningRank(reasoningId));
    }

    public void startReasoning() {
        bindSubScribe(api.reasoningStart());
    }

    public void deleteDynamic(String dynamicId) {
        bindSubScribe(api.deleteDynamic(dynamicId));
    }

    /**
     * The comment id is an int here, while the dynamic ids in the other methods are strings.
     */
    public void deleteDynamicComment(int commentId) {
        bindSubScribe(api.deleteDynamicComment(commentId));
    }
}
