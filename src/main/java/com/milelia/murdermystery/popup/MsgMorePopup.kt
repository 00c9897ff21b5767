/*
 * Builds a popup menu for a chat message with copy, delete and recall actions. onViewCreated binds
 * the views and hides recall. It shows copy only for message types other than image, video and
 * voice, then picks the arrow background and gravity relative to the anchor, and wires the clicks
 * last. Each click runs the matching optional callback and then closes the popup, so callers only
 * set the listener properties before the user taps.
 */
package com.milelia.murdermystery.popup

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.hyphenate.chat.EMMessage
import com.milelia.murdermystery.R
import com.milelia.murdermystery.utils.setDelayedClickListener
import razerdp.basepopup.BasePopupWindow

class MsgMorePopup(
    context: Context,
    private val isArrowDown: Boolean,
    private val msgType: EMMessage.Type,
) : BasePopupWindow(context) {

    private lateinit var tvCopy: TextView
    private lateinit var tvDelete: TextView
    private lateinit var tvRecall: TextView
    private lateinit var clRoot: ConstraintLayout

    /**
     * Read at click time, so they can be assigned after construction; a null listener still runs
     * dismiss().
     */
    var copyListener: (() -> Unit)? = null
    var deleteListener: (() -> Unit)? = null
    var recallListener: (() -> Unit)? = null

    init {
        setContentView(createPopupById(R.layout.popup_msg_more))
        setBackgroundColor(0)
    }

    private fun initClickListener() {
        tvCopy.setDelayedClickListener {
            copyListener?.invoke()
            dismiss()
        }

        tvDelete.setDelayedClickListener {
            deleteListener?.invoke()
            dismiss()
        }

        tvRecall.setDelayedClickListener {
            recallListener?.invoke()
            dismiss()
        }
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        tvCopy = contentView.findViewById(R.id.tvCopy)
        tvDelete = contentView.findViewById(R.id.tvDelete)
        tvRecall = contentView.findViewById(R.id.tvRecall)
        clRoot = contentView.findViewById(R.id.clRoot)
        // Recall starts hidden for every message type.
        tvRecall.visibility = View.GONE
        when (msgType) {
            EMMessage.Type.IMAGE -> tvCopy.visibility = View.GONE
            EMMessage.Type.VIDEO -> tvCopy.visibility = View.GONE
            EMMessage.Type.VOICE -> tvCopy.visibility = View.GONE
            else -> {
                tvCopy.visibility = View.VISIBLE
            }
        }

        // With isArrowDown true the popup sits above the anchor (TOP) and its arrow points down at
        // it; with false it sits below (BOTTOM) and the arrow points up.
        val gravity: Int
        if (isArrowDown) {
            gravity = Gravity.CENTER_HORIZONTAL or Gravity.TOP
            clRoot.setBackgroundResource(R.drawable.bg_msg_pop_arrow_down)
        } else {
            gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
            clRoot.setBackgroundResource(R.drawable.bg_msg_pop_arrow_up)
        }

        setPopupGravity(gravity)
        // Makes the gravity set above count relative to the anchor view rather than the window.
        setPopupGravityMode(BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR)

        // Runs after all lateinit views are assigned, since the click handlers attach to those
        // views.
        initClickListener()
    }

}
