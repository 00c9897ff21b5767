/*
 * Lets the user pick up to three personality tags. The chosen list comes from the intent and holds
 * an add item with id -1 at index 0. While the list has fewer than four entries it also holds a
 * trailing placeholder with id 999, whose presence means another tag may be added. Toggling a
 * preset tag or tapping a chosen tag sends addTag or delTag through the presenter. The isAdding,
 * isRemoving and pending index fields then tell RequestSuccess and RequestError which list and
 * item to update. Custom tags come back from AddLableActivity as an AddAuthorLableNotify event,
 * and leaving the screen posts AuthorLableNotify.
 */
package com.milelia.murdermystery.module.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.syritec.common.model.BaseModel;
import com.syritec.common.model.ScriptStyleBean;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.base.activity.BaseActivity;
import com.milelia.murdermystery.model.eventbus.user.AddAuthorLableNotify;
import com.milelia.murdermystery.model.eventbus.user.AuthorLableNotify;
import com.milelia.murdermystery.module.multiroom.client.MultiRoomPresenter;
import com.milelia.murdermystery.module.multiroom.model.AddTagModel;
import com.milelia.murdermystery.module.multiroom.model.DelTagModel;
import com.milelia.murdermystery.module.user.adapter.LableChooseAdapter;
import com.milelia.murdermystery.module.user.adapter.LableListAdapter;
import com.milelia.murdermystery.utils.CommonUtil;
import com.milelia.murdermystery.view.SuccessListener;
import com.milelia.murdermystery.view.TitleBar;
import com.milelia.murdermystery.view.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 个性标签
 */

public class PersonalityLabelActivity extends BaseActivity implements SuccessListener {
    /**
     * The caller must put an ArrayList of ScriptStyleBean under this key; onCreate replaces
     * selectedTags with it.
     */
    public static final String TAGS_LIST_KEY = "tags_list";

    private RecyclerView chooseRecyclerView;
    private RecyclerView labelRecyclerView;
    private RelativeLayout customizeLayout;

    private LableChooseAdapter chooseAdapter;
    private LableListAdapter labelListAdapter;
    private TitleBar titleBar;

    private String[] tagNames = StringUtils.getStringArray(R.array.tags);
    private ArrayList<ScriptStyleBean> selectedTags = new ArrayList<>();
    private List<ScriptStyleBean> allTags = new ArrayList<>();

    private MultiRoomPresenter presenter;

    /**
     * 标志位，用于区分是添加还是删除标签
     */
    private boolean isAdding = false;
    /**
     * isAdding marks a toggle in the preset grid, either add or delete, and isRemoving marks a tap
     * in the chosen list; each request sets one and clears the other.
     */
    private boolean isRemoving = false;

    /**
     * 当前添加的标签的索引
     */
    private int pendingTagIndex;

    /**
     * 当前删除的标签的索引
     */
    private int removeIndex;

    /**
     * 当前添加的标签的名称
     */
    private String pendingTagName;


    /**
     * Four entries means the add item plus three tags, so the placeholder is appended only while
     * fewer than three tags are chosen. For example, [add, A, B] gains a placeholder and [add, A,
     * B, C] does not.
     */
    private void addPlaceholderIfNeeded(){
        if(selectedTags.size() < 4){
            ScriptStyleBean placeholder = new ScriptStyleBean();
            placeholder.id = 999;
            placeholder.tagName = "";
            selectedTags.add(placeholder);
        }
    }

    private int indexOfSelectedTag(long tagId){
        for(int i = 0; i< selectedTags.size(); i++){
            if(tagId == selectedTags.get(i).id){
                return i;
            }
        }
        // A missing id returns 0, the add item's index, so callers treat a result above 0 as the
        // tag being selected.
        return 0;
    }

    private int indexOfTag(long tagId){
        for(int i = 0; i< allTags.size(); i++){
            if(tagId == allTags.get(i).id){
                return i;
            }
        }
        // This also returns 0 when nothing matches, so callers compare ids before trusting the
        // index.
        return 0;
    }

    @Override
    public void RequestError(Throwable throwable) {
        super.RequestError(throwable);
        if(isAdding){
            // A failed preset toggle restores that item's style from the chosen list: highlighted
            // if its id is still there, plain otherwise.
            labelListAdapter.updateItemStyle(labelRecyclerView, pendingTagIndex, indexOfSelectedTag(allTags.get(pendingTagIndex).id) > 0 ? 1 : 0);
        }
        HideProgress();
    }

    private void populateAllTags(){
        // Preset beans get only a name; syncSelectedTags and successful adds fill in the server
        // id.
        for(int i = 0; i < tagNames.length; i++){
            ScriptStyleBean bean = new ScriptStyleBean();
            bean.tagName = tagNames[i];
            allTags.add(bean);
        }
    }

    /**
     * 打开自定义标签页面
     */
    private void openAddLabel(){
        Intent intent = new Intent(PersonalityLabelActivity.this, AddLableActivity.class);
        startActivityAnim(intent);
    }

    /**
     * 把选中的标签激活
     */
    private void syncSelectedTags(){
        // Matches chosen tags to presets by name, copies the chosen id into the preset and
        // highlights it, so later deletes from the grid send that id.
        for(int i = 0; i < selectedTags.size(); i++){
            String tagName = selectedTags.get(i).tagName;
            long id = selectedTags.get(i).id;
            for(int j = 0; j < allTags.size(); j++){
                if(tagName.equals(allTags.get(j).tagName)){
                    allTags.get(j).id = id;
                    labelListAdapter.updateItemStyle(labelRecyclerView, j,1);
                }
            }
        }
    }

    private boolean hasPlaceholder(){
        for(int i = 0; i < selectedTags.size(); i++){
            if(999 == selectedTags.get(i).id){
                return true;
            }
        }
        return false;
    }

    @Override
    public void RequestSuccess(BaseModel baseModel) {
        if (baseModel != null) {
            if(baseModel.code == 1000){
                if(baseModel instanceof AddTagModel){
                    AddTagModel addTagModel = (AddTagModel)baseModel;
                    //移除末尾的占位项
                    selectedTags.remove(selectedTags.size() - 1);
                    //添加标签
                    ScriptStyleBean bean = new ScriptStyleBean();
                    // The new tag takes the placeholder's slot, and a fresh placeholder is added
                    // only if there is still room.
                    bean.id = addTagModel.data.id;
                    bean.tagName = pendingTagName;
                    selectedTags.add(bean);
                    if(!hasPlaceholder()){
                        addPlaceholderIfNeeded();
                    }
                    chooseAdapter.notifyDataSetChanged();
                    // The preset entry takes the new server id, so deselecting it later deletes
                    // that tag.
                    allTags.get(pendingTagIndex).id = addTagModel.data.id;
                    labelListAdapter.updateItemStyle(labelRecyclerView, pendingTagIndex,1);
                }else if(baseModel instanceof DelTagModel){
                    if(isRemoving){
                        // A custom tag has no preset entry and indexOfTag falls back to 0, so the
                        // ids are compared before un-highlighting a preset.
                        int tagIndex = indexOfTag((selectedTags.get(removeIndex).id));
                        if(allTags.get(tagIndex).id == selectedTags.get(removeIndex).id){
                            labelListAdapter.updateItemStyle(labelRecyclerView, tagIndex,0);
                        }
                        selectedTags.remove(removeIndex);
                        if(!hasPlaceholder()){
                            // Removing a tag frees room: for example, [add, A, B, C] becomes [add,
                            // A, B] and gains the placeholder again.
                            addPlaceholderIfNeeded();
                        }
                        chooseAdapter.notifyDataSetChanged();
                    }else{
                        if(!hasPlaceholder()){
                            addPlaceholderIfNeeded();
                        }
                        // Deselecting from the grid removes the chosen entry whose id matches the
                        // preset's.
                        selectedTags.remove(indexOfSelectedTag(allTags.get(pendingTagIndex).id));
                        chooseAdapter.notifyDataSetChanged();
                        labelListAdapter.updateItemStyle(labelRecyclerView,pendingTagIndex,0);
                    }
                }
            }else{
                //添加失败，恢复状态
                if(baseModel instanceof AddTagModel){
                    // A rejected add clears the highlight and a rejected grid delete restores it;
                    // a rejected chosen-list delete changed nothing locally.
                    labelListAdapter.updateItemStyle(labelRecyclerView, pendingTagIndex, 0);
                }else if(baseModel instanceof DelTagModel && !isRemoving){
                    labelListAdapter.updateItemStyle(labelRecyclerView, pendingTagIndex, 1);
                }
                ToastUtil.showMessageToastWithDuration(baseModel.msg, Toast.LENGTH_SHORT);
            }
            HideProgress();
        }
    }

    @Override
    public void onBackPressed() {
        // Both back paths post AuthorLableNotify before finishing.
        EventBus.getDefault().post(new AuthorLableNotify());
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personality_lable);
        titleBar = findViewById(R.id.title_bar);
        titleBar.setTitle(R.string.personality_label);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new AuthorLableNotify());
                finish();
            }
        });
        presenter = new MultiRoomPresenter(this);

        labelRecyclerView = (RecyclerView) findViewById(R.id.label_recyclerview);
        chooseRecyclerView = (RecyclerView) findViewById(R.id.choose_recyclerview);
        customizeLayout = (RelativeLayout) findViewById(R.id.rl_customize_lable);

        selectedTags = (ArrayList<ScriptStyleBean>) getIntent().getSerializableExtra(TAGS_LIST_KEY);
        ScriptStyleBean addTagImage = new ScriptStyleBean();
        addTagImage.id = -1;
        addTagImage.tagName = "";
        // The add item goes first, so real tags start at index 1.
        selectedTags.add(0, addTagImage);
        addPlaceholderIfNeeded();

        populateAllTags();

        LinearLayoutManager layoutManager = new GridLayoutManager(PersonalityLabelActivity.this, 4);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        labelRecyclerView.setLayoutManager(layoutManager);
        labelListAdapter = new LableListAdapter(allTags);
        labelListAdapter.setOnLabelSelectListener(new LableListAdapter.LabelSelectListener() {
            @Override
            public void onLabelSelected(int position, boolean isSelected) {
                // Both selecting and deselecting a preset are refused once the placeholder is
                // gone, that is, when three tags are chosen.
                if(hasPlaceholder()){
                    showProgress();
                    isAdding = true;
                    isRemoving = false;
                    pendingTagIndex = position;
                    ScriptStyleBean selectedTag = allTags.get(position);
                    // isSelected is the new state: true adds by name, which is kept for the
                    // success handler, and false deletes by the preset's stored id.
                    if(isSelected){
                        pendingTagName = selectedTag.tagName;
                        presenter.addTag(selectedTag.tagName);
                    }else{
                        presenter.delTag(selectedTag.id);
                    }
                }else{
                    ToastUtil.showMessageToastWithDuration(getString(R.string.only_can_add_three_lable), Toast.LENGTH_SHORT);
                }
            }
        });
        labelRecyclerView.setAdapter(labelListAdapter);

        LinearLayoutManager layoutManager1 = new GridLayoutManager(PersonalityLabelActivity.this, 2);
        layoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        chooseRecyclerView.setLayoutManager(layoutManager1);

        chooseAdapter = new LableChooseAdapter(selectedTags);
        chooseRecyclerView.setAdapter(chooseAdapter);

        chooseAdapter.setOnLabelClickListener(new LableChooseAdapter.LabelClickListener() {
            @Override
            public void onLabelClick(int position) {
                if (!CommonUtil.isFastClick()) {
                    isAdding = false;
                    isRemoving =true;
                    removeIndex = position;
                    // Deletes by the chosen entry's id; removeIndex tells RequestSuccess which
                    // entry to drop.
                    presenter.delTag(selectedTags.get(position).id);
                }
            }
        });

        // Highlighting runs 200 ms after onCreate rather than immediately, through updateItemStyle
        // on the attached RecyclerView.
        new Handler().postDelayed(new Runnable(){

            @Override
            public void run() {
                //延迟激活已选标签
                syncSelectedTags();
            }
        },200);


        customizeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The custom tag page opens only while there is room for another tag.
                if(hasPlaceholder()){
                    openAddLabel();
                }else{
                    ToastUtil.showMessageToastWithDuration(getString(R.string.only_can_add_three_lable), Toast.LENGTH_SHORT);
                }
            }
        });
    }

    /**
     * 自定义标签添加成功后更新已选标签
     * @param n
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AddAuthorLableNotify n) {
        // Drops the trailing placeholder, then appends the custom tag with its id parsed from the
        // event and re-adds a placeholder if room remains; Long.parseLong throws on a non-numeric
        // id.
        selectedTags.remove(selectedTags.size() - 1);
        if(!hasPlaceholder()){
            //添加标签
            ScriptStyleBean bean = new ScriptStyleBean();
            bean.id = Long.parseLong(n.getLableId());
            bean.tagName =  n.getLableName();
            selectedTags.add(bean);
            addPlaceholderIfNeeded();
            chooseAdapter.notifyDataSetChanged();
        }
    }

}
