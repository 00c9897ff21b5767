/*
 * Renders one filter group per row: a title from desc and a nested list of the group's options
 * handled by FilterItemAdapter, which also gets the group name and the shared change listener.
 */
package com.syritec.voice.adapter

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.StringUtils
import com.syritec.general.adapter.BaseAdapter
import com.syritec.general.adapter.BaseVh
import com.syritec.voice.R
import com.syritec.voice.model.ScriptConfigModel

class SoupScriptFilterAdapter(
    context: Context, items: List<ScriptConfigModel.Data>,
    private val listener: FilterItemAdapter.OnFilterChangeListener
) : BaseAdapter<ScriptConfigModel.Data>(context, R.layout.item_choose_pia_filter, items) {

    override fun convert(holder: BaseVh, position: Int, data: ScriptConfigModel.Data) {
        holder.setText(R.id.tv_title, data.desc)
        val rv = holder.getViews<RecyclerView>(R.id.rv_item)
        // Id of the option whose text equals the localized never_played string; if several match
        // the last wins, and if none match it stays empty.
        var playedId = ""
        data.options.forEach {
            if(StringUtils.getString(R.string.never_played) == it.text){
                playedId = it.id
            }
        }
        rv?.adapter =
            FilterItemAdapter(context, data.options, playedId, data.name, listener)
    }
}
