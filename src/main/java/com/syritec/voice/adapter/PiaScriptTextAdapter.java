/*
 * Renders a script as one list: a PiaScriptInfoModel header followed by Content lines. Before a
 * read-through starts, the header shows name, category, intro and roles, and each line is colored
 * by its seat index. Once updateFlow supplies a flow with a positive piaId, intro, roles and
 * divider are hidden. The line matching the flow's contentId is then highlighted, and lines of the
 * selected role get their own shades.
 */
package com.syritec.voice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syritec.general.adapter.BaseVh;
import com.syritec.voice.R;
import com.syritec.voice.model.PiaFlowModel;
import com.syritec.voice.model.PiaScriptInfoModel;

import java.util.Arrays;
import java.util.List;

public class PiaScriptTextAdapter extends RecyclerView.Adapter {

    public static final int TYPE_HEADER = 0x01;
    public static final int TYPE_CONTENT = 0x02;
    private Context context;
    private List<Object> items;
    /**
     * Nine colors indexed by a line's wheatIndex; any index outside 0 to 8 uses the fallback color
     * instead.
     */
    public List<Integer> wheatColors;
    private PiaFlowModel flowModel;
    private long selectedRoleId;

    public PiaScriptTextAdapter(Context context, List<Object> items) {
        this.context = context;
        this.items = items;
        Integer[] colors = new Integer[]{0xFFFFD944, 0xFFA2BBFF, 0xFFFF85A2, 0xFF31D3B2, 0xFFFF8E43, 0xFF32C5FF,
                0xFFC8DB5E, 0xFFFCBA89, 0xFFBCB2FF};
        wheatColors = Arrays.asList(colors);
    }

    /**
     * Replaces the flow and the selected role, then rebinds every row, because both the header
     * layout and every line color depend on them.
     */
    public void updateFlow(PiaFlowModel flowModel, long roleId) {
        this.flowModel = flowModel;
        this.selectedRoleId = roleId;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        Object item = items.get(position);
        if (item instanceof PiaScriptInfoModel) {
            return TYPE_HEADER;
        }
        if ((item instanceof PiaScriptInfoModel.Content)) {
            return TYPE_CONTENT;
        }
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_HEADER) {
            PiaScriptInfoModel piaScriptInfoModel = (PiaScriptInfoModel) items.get(position);
            ScriptInfoHeaderViewHolder infoHeaderViewHolder = (ScriptInfoHeaderViewHolder) holder;
            if (piaScriptInfoModel != null) {
                infoHeaderViewHolder.typeText.setText(piaScriptInfoModel.categoryName);
                infoHeaderViewHolder.nameText.setText(piaScriptInfoModel.scriptName);
                infoHeaderViewHolder.introText.setText(piaScriptInfoModel.scriptIntro);
                // No flow, or a piaId of 0 or less, counts as not started, so roles, intro and
                // divider are shown.
                if (flowModel == null || flowModel.piaId <= 0) {
                    List<PiaScriptInfoModel.Role> roles = piaScriptInfoModel.roles;
                    // With null roles the role list keeps whatever visibility it already had.
                    if (roles != null) {
                        // A new role adapter and layout manager are set on every bind of the
                        // header.
                        PiaRoleAdapter roleAdapter = new PiaRoleAdapter(context, roles);
                        infoHeaderViewHolder.roleRecycler.setLayoutManager(new LinearLayoutManager(context,
                                LinearLayoutManager.HORIZONTAL, false));
                        infoHeaderViewHolder.roleRecycler.setAdapter(roleAdapter);
                        infoHeaderViewHolder.roleRecycler.setVisibility(View.VISIBLE);
                    }
                    infoHeaderViewHolder.introText.setVisibility(View.VISIBLE);
                    infoHeaderViewHolder.lineView.setVisibility(View.VISIBLE);
                } else {
                    infoHeaderViewHolder.roleRecycler.setVisibility(View.GONE);
                    infoHeaderViewHolder.introText.setVisibility(View.GONE);
                    infoHeaderViewHolder.lineView.setVisibility(View.GONE);
                }
            }
        } else {
            PiaScriptInfoModel.Content content = (PiaScriptInfoModel.Content) items.get(position);
            BaseVh baseVh = (BaseVh) holder;
            if (content != null) {
                // A roleId of 0 or less marks narration, shown without a speaker. Other lines read
                // "roleName：content" with a full-width colon.
                if (content.roleId <= 0) {
                    //旁白
                    baseVh.setText(R.id.tv_value, content.content);
                } else {
                    baseVh.setText(R.id.tv_value, content.roleName + "：" + content.content);
                }
                TextView textView = baseVh.getTextView(R.id.tv_value);
                // With no flow every line gets one fixed color. With a flow not yet started, lines
                // are colored by seat: wheatIndex 2 takes the third color, while 9 or -1 falls
                // back. A started flow uses highlighting instead.
                if (flowModel != null) {
                    if (flowModel.piaId <= 0) {
                        if (content.wheatIndex >= 0&&content.wheatIndex<wheatColors.size()) {
                            textView.setTextColor(wheatColors.get(content.wheatIndex));
                        }else{
                            textView.setTextColor(0xFFFBE2B4);
                        }
                    } else {
                        //高亮
                        if (content.contentId == flowModel.contentId) {
                            textView.setTextColor(content.roleId == selectedRoleId ? 0xFF31D3B2 : 0xFFFFFFFF);
                        } else {
                            textView.setTextColor(content.roleId == selectedRoleId ? 0xFF54878A : 0xFF4B525F);
                        }
                    }
                } else {
                    textView.setTextColor(0xFF4B525F);
                }
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every view type other than the header gets the plain text row.
        if (viewType == TYPE_HEADER) {
            return new ScriptInfoHeaderViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_pia_script_info_header, parent, false));
        }
        return new BaseVh(LayoutInflater.from(this.context).inflate(R.layout.item_pia_script_text, parent, false));
    }


    public static class ScriptInfoHeaderViewHolder extends RecyclerView.ViewHolder {
        View lineView;
        RecyclerView roleRecycler;
        TextView nameText;
        TextView typeText;
        TextView introText;

        public ScriptInfoHeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            typeText = itemView.findViewById(R.id.tv_script_type);
            nameText = itemView.findViewById(R.id.tv_script_name);
            roleRecycler = itemView.findViewById(R.id.rv_role_info);
            introText = itemView.findViewById(R.id.tv_script_introduce);
            lineView = itemView.findViewById(R.id.view_line);
        }
    }
}
