/*
 * RecyclerView adapter that shows one settlement row per player: avatar, MVP badge, role name,
 * outcome label, experience gains, score and vote text, plus two nested lists, one of tasks and
 * one of other users' scores. Each bind builds fresh nested adapters and wires like and add-friend
 * taps from the score list out to this adapter's two callbacks. The expand arrow's tag ("yes" or
 * "no") holds a per-holder expand state, which tapping the task header flips to show or hide the
 * task list.
 */
package com.milelia.murdermystery.module.multiroom.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.milelia.murdermystery.R
import com.milelia.murdermystery.module.multiroom.model.SettlementResultModel
import com.milelia.murdermystery.support.image.ImageLoader
import com.milelia.murdermystery.utils.DmScriptChecker
import com.milelia.murdermystery.utils.setDelayedClickListener

class SettleAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Row order follows this list; onBindViewHolder indexes it directly by position and
     * getItemCount reports its size.
     */
    var dataList: MutableList<SettlementResultModel.SettlementResultBean> = mutableListOf()
    var likeClickListener: ((userId: Long) -> Unit)? = null
    /**
     * The position is passed on unchanged from the nested score list, so it indexes that list, not
     * dataList.
     */
    var addFriendListener: ((userId: Long, position: Int) -> Unit)? = null
    /**
     * Narrowed with toInt() before reaching the nested score adapter, so only values within Int
     * range pass through unchanged.
     */
    var scriptId: Long = 0


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders of any other type are left unbound.
        val viewHolder = holder as? SettleViewHolder ?: return

        val model = dataList[position]
        val context = viewHolder.itemView.context
        ImageLoader.loadImage(context, model.avatar, viewHolder.iv_head)

        viewHolder.iv_mvp.isVisible = model.mvp
        viewHolder.tv_name.text = model.roleName

        // completed wins over isJumped: a completed row always reads success in color_FFE7B6, and
        // only incomplete rows choose between jump_car and fail, both in white.
        if (model.completed) {
            viewHolder.tv_result.text = context.getString(R.string.success)
            viewHolder.tv_result.setTextColor(
                context.resources.getColor(
                    R.color.color_FFE7B6
                )
            )
        } else {
            if (model.isJumped) {
                viewHolder.tv_result.text = context.getString(R.string.jump_car)
            } else {
                viewHolder.tv_result.text = context.getString(R.string.fail)
            }
            viewHolder.tv_result.setTextColor(context.resources.getColor(R.color.white))
        }

        // A negative value hides the label, while zero is still shown, as "x0".
        if (model.experience < 0) {
            viewHolder.tv_exp.isGone = true
        } else {
            viewHolder.tv_exp.isVisible = true
            viewHolder.tv_exp.text = "x" + model.experience
        }

        // The text is assigned even when the label is hidden, so an empty value still leaves a "+"
        // string behind an invisible view.
        viewHolder.tv_teach.isVisible = !TextUtils.isEmpty(model.masterExpInc)
        viewHolder.tv_teach.text = "+" + model.masterExpInc

        viewHolder.tv_exp_inc.isVisible = !TextUtils.isEmpty(model.propExpInc)
        viewHolder.tv_exp_inc.text = "+" + model.propExpInc

        viewHolder.tv_score.text = model.score.toString()
        if (!TextUtils.isEmpty(model.content)) {
            viewHolder.tv_vote_desc.isVisible = true
            viewHolder.tv_vote_desc.text = model.content
        } else {
            viewHolder.tv_vote_desc.isGone = true
        }


        // taskList
        val taskAdapter =
            NewGameSettleResultListAdapter(model.taskList, model.played)
        viewHolder.recycler_task.layoutManager = LinearLayoutManager(context)
        viewHolder.recycler_task.adapter = taskAdapter

        // 结果描述剧本归类
        val descAdapter = NewGameResultDetailAdapter(model.otherUserScore, scriptId.toInt(), true)
        viewHolder.recycler_desc.layoutManager = LinearLayoutManager(context)
        viewHolder.recycler_desc.adapter = descAdapter
        // Relays taps from the nested list to this adapter's own callbacks; either callback may be
        // unset, in which case the tap does nothing.
        descAdapter.setResultClickListener(object :
            NewGameResultDetailAdapter.ResultClickListener {
            override fun onLikeClick(user_id: Long) {
                likeClickListener?.invoke(user_id)
            }

            override fun addFriend(user_id: Long, position: Int) {
                addFriendListener?.invoke(user_id, position)
            }
        })


        // For a local DM user only the score list is hidden; the arrow and task list keep whatever
        // state this holder had before.
        if (!DmScriptChecker.isLocalUserDm()) {
            if (!model.otherUserScore.isNullOrEmpty()) {
                viewHolder.recycler_desc.isVisible = true
                // A holder whose arrow is hidden or never set starts expanded; otherwise the
                // user's expand state is kept across rebinds.
                if (viewHolder.iv_expand.isGone || viewHolder.iv_expand.tag == null) {
                    viewHolder.iv_expand.isVisible = true
                    viewHolder.recycler_task.isVisible = true
                    viewHolder.iv_expand.setImageResource(R.drawable.ic_result_down_new)
                    viewHolder.iv_expand.tag = "yes"
                }
            } else {
                // Hiding the arrow here also marks the holder for reset, so a later bind with
                // scores starts expanded again.
                viewHolder.recycler_desc.isGone = true
                viewHolder.iv_expand.isGone = true
                viewHolder.recycler_task.isVisible = true
            }
        } else {
            viewHolder.recycler_desc.isGone = true
        }


        // Reinstalled on every bind so the closure captures this row's model and not one from an
        // earlier bind of the recycled holder.
        viewHolder.rl_task_top.setDelayedClickListener {

            // Rows without other users' scores ignore taps, leaving the task list visible as set
            // above.
            if (model.otherUserScore.isNullOrEmpty() != true) {
                if (viewHolder.iv_expand.tag as String == "yes") {
                    viewHolder.recycler_task.isGone = true
                    viewHolder.iv_expand.setImageResource(R.drawable.ic_result_up_new)
                    viewHolder.iv_expand.tag = "no"
                } else {
                    viewHolder.recycler_task.isVisible = true
                    viewHolder.iv_expand.setImageResource(R.drawable.ic_result_down_new)
                    viewHolder.iv_expand.tag = "yes"
                }
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        return SettleViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_settlement_item, parent, false)
        )
    }


    override fun getItemCount(): Int {
        return dataList.size
    }


    /**
     * Looks up each child view once per inflated row so binds reuse the references.
     */
    class SettleViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val iv_head = view.findViewById<ImageView>(R.id.iv_head)
        val tv_name = view.findViewById<TextView>(R.id.tv_name)
        val tv_result = view.findViewById<TextView>(R.id.tv_result)
        val tv_score = view.findViewById<TextView>(R.id.tv_score)
        val tv_vote_desc = view.findViewById<TextView>(R.id.tv_vote_desc)
        val tv_exp = view.findViewById<TextView>(R.id.tv_exp)
        val tv_exp_inc = view.findViewById<TextView>(R.id.tv_exp_inc)
        val tv_teach = view.findViewById<TextView>(R.id.tv_teach)
        val iv_expand = view.findViewById<ImageView>(R.id.iv_expand)
        val iv_mvp = view.findViewById<ImageView>(R.id.iv_mvp)
        val rl_task_top = view.findViewById<View>(R.id.rl_task_top)
        val recycler_task = view.findViewById<RecyclerView>(R.id.recycler_task)
        val recycler_desc: RecyclerView = view.findViewById<RecyclerView>(R.id.recycler_desc)
    }


}
