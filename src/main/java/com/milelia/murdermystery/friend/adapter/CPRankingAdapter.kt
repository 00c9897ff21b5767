/*
 * Shows a ranked list of user pairs in a RecyclerView, with two avatars and shortened nicknames
 * per row, a score with one of two icons, and a padded rank. Callers pass rows in through
 * updateData, which refills the backing list and redraws. A tap on either avatar hands that side's
 * user to the callback stored by setClickCallBack. The Context is captured when the first row is
 * created and is then used for image loading during binding.
 */
package com.milelia.murdermystery.friend.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.milelia.murdermystery.R
import com.milelia.murdermystery.base.viewholder.BaseViewHolder
import com.milelia.murdermystery.module.user.model.CPRankModel
import com.milelia.murdermystery.support.image.ImageLoader
import java.text.DecimalFormat

class CPRankingAdapter(val list:MutableList<CPRankModel.RankListEntity> = mutableListOf()):RecyclerView.Adapter<CPRankingAdapter.ViewHolder>() {
    /**
     * Pads the rank to at least two digits, so rank 3 shows "03" and rank 12 shows "12".
     */
    private val decimalFormat = DecimalFormat("00")
    /**
     * This is set in onCreateViewHolder, which always runs before a holder is bound, so binding
     * sees a non-null value.
     */
    private var mContext:Context?= null
    private var clickCallBack:((CPRankModel.RankListEntity.CPRankUserInfoEntity)->Unit)? = null
    /**
     * With a limit of 3, "Alexander" shows as "Ale…", and a name of three characters or fewer is
     * left as it is.
     */
    private val maxNameLength = 3
    /**
     * This is read on each bind, so rows already on screen keep their old icon until they are
     * bound again.
     */
    var isShowCp = false

    inner class ViewHolder(view: View):BaseViewHolder(view) {
        val llContainer: LinearLayout =view.findViewById(R.id.ll_container)
        val tvIndex: TextView =view.findViewById(R.id.tv_index)
        val ivIconFrom: ImageView =view.findViewById(R.id.iv_icon_from)
        val ivIconTo: ImageView =view.findViewById(R.id.iv_icon_to)
        val tvNameFrom: TextView =view.findViewById(R.id.tv_name_from)
        val tvNameTo: TextView =view.findViewById(R.id.tv_name_to)
        val tvScore: TextView =view.findViewById(R.id.tv_score)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        mContext = parent.context
        return ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_cp_ranking_item, parent, false))
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = list[position]
        ImageLoader.loadImage(mContext,data.left?.userAvatar,holder.ivIconFrom)
        ImageLoader.loadImage(mContext,data.right?.userAvatar,holder.ivIconTo)
        // A missing side gives an empty name, and its avatar load receives a null URL.
        var fromName = data.left?.userNick ?: ""
        var toName = data.right?.userNick ?: ""
        if (fromName.length> maxNameLength){
            fromName = fromName.substring(0, maxNameLength)+"…"
        }
        holder.tvNameFrom.text = fromName
        if (toName.length> maxNameLength){
            toName = toName.substring(0, maxNameLength)+"…"
        }
        holder.tvNameTo.text = toName
        if (isShowCp){
            holder.tvScore.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_cp_score,0,0,0)
        }else{
            holder.tvScore.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_intimate,0,0,0)
        }
        holder.tvScore.text = data.num.toString()
        // A null rank leaves the index blank.
        holder.tvIndex.text = data.rank?.let { decimalFormat.format(it.toLong()) } ?: ""

        // Listeners are set again on every bind, so a recycled holder reports this row's users. A
        // tap does nothing if that side is null or no callback has been set.
        holder.ivIconFrom.setOnClickListener {
            data.left?.let {
                clickCallBack?.invoke(it)
            }
        }
        holder.ivIconTo.setOnClickListener {
            data.right?.let {
                clickCallBack?.invoke(it)
            }
        }
    }

    fun updateData(listData:List<CPRankModel.RankListEntity>){
        // This empties and refills, in place, the same list the constructor received; the
        // caller may pass that very list, so its items are copied first.
        val items = listData.toList()
        list.clear()
        list.addAll(items)
        notifyDataSetChanged()
    }
    /**
     * Only one callback is held, and a later call replaces the earlier one.
     */
    fun setClickCallBack(clickCallBack:(CPRankModel.RankListEntity.CPRankUserInfoEntity)->Unit){
        this.clickCallBack = clickCallBack
    }
}
