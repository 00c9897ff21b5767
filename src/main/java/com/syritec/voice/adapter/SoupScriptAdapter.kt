/*
 * Binds soup-script rows with a name, question, icon and an optional provider credit, and keeps at
 * most one row expanded as the selection. Tapping a row toggles selectPosition, refreshes the old
 * and new rows through notifyItemChanged so convert redraws them, and reports the chosen script,
 * or null on deselect, to changeListener.
 */
package com.syritec.voice.adapter

import android.content.Context
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.StringUtils
import com.syritec.general.adapter.BaseAdapter
import com.syritec.general.adapter.BaseVh
import com.syritec.general.utils.GlideImageLoader
import com.syritec.voice.R
import com.syritec.voice.model.SoupScriptListModel.SoupScript

class SoupScriptAdapter(
    context: Context, items: MutableList<SoupScript>,
    private val changeListener: (SoupScript?) -> Unit
) : BaseAdapter<SoupScript>(context, R.layout.item_soup_script, items) {

    /**
     * Index of the expanded, selected row; -1 means none.
     */
    var selectPosition = -1

    override fun convert(holder: BaseVh, position: Int, data: SoupScript) {
        holder.setText(R.id.tv_script_name, data.storyName)
        holder.setText(R.id.tv_content, data.storyQuestion)
        val stageImage = holder.getImageView<ImageView>(R.id.iv_stage)
        GlideImageLoader.loadUrl(stageImage.context, stageImage, data.showIcon, R.mipmap.tran, R.mipmap.tran)
        // The credit needs both userId and nick; otherwise it is blanked so a reused row view
        // drops stale text.
        if (TextUtils.isEmpty(data.userId) || TextUtils.isEmpty(data.nick)) {
            holder.setText(R.id.tv_user_name, "")
        } else {
            holder.setText(R.id.tv_user_name, StringUtils.getString(R.string.format_provide_by, data.nick))
        }

        val tv = holder.getTextView<TextView>(R.id.tv_content)
        tv.tag = holder.getAdapterPosition()
        if (tv.tag as Int == holder.getAdapterPosition()) {
            // The selected row shows the whole question and is marked selected; every other row is
            // clipped to two lines with an end ellipsis.
            if (selectPosition == position) {
                tv.maxLines = Integer.MAX_VALUE
                tv.ellipsize = null
                holder.itemView.isSelected = true
            } else {
                tv.maxLines = 2
                tv.ellipsize = TextUtils.TruncateAt.END
                holder.itemView.isSelected = false
            }
        }
        holder.itemView.setOnClickListener {
            // Example: with row 2 selected, tapping row 5 refreshes row 2, selects 5 and reports
            // its script; tapping 5 again resets to -1 and reports null. Row 5 is refreshed either
            // way.
            val pre = selectPosition
            if (selectPosition == position) {
                selectPosition = -1
                changeListener.invoke(null)
            } else {
                if (pre >= 0 && pre < items.size) {
                    notifyItemChanged(pre)
                }
                selectPosition = position
                changeListener.invoke(data)
            }
            notifyItemChanged(position)
        }
    }
}
