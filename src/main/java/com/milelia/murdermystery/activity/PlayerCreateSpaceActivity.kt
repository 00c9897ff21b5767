/*
 * Shows a "player creation space" screen: a vertical list of four entries, each opening an upload
 * web page or the current user's script works list. Each entry is a LocalMineItemModel holding a
 * label, an icon, an empty string and a click action. onCreate binds the views and hands mList to
 * MineAdapter. Only after that does initLocalList fill mList and notify the adapter, so the
 * adapter reads the same list instance.
 */
package com.milelia.murdermystery.activity

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.milelia.murdermystery.R
import com.milelia.murdermystery.base.activity.BaseFragmentActivity
import com.milelia.murdermystery.module.multiroom.activity.WebViewActivity
import com.milelia.murdermystery.module.script.activity.MyAuthorScriptListActivity
import com.milelia.murdermystery.module.user.adapter.MineAdapter
import com.milelia.murdermystery.module.user.model.LocalMineItemModel
import com.milelia.murdermystery.utils.CommonUtil
import com.milelia.murdermystery.utils.setDelayedClickListener

class PlayerCreateSpaceActivity : BaseFragmentActivity() {

    private lateinit var rvPlayerCreateSpace: RecyclerView
    private lateinit var ivLeft: ImageView
    private lateinit var tvTitle: TextView

    private lateinit var mAdapter: MineAdapter
    /**
     * Shared by reference with MineAdapter, so entries added here appear only after the adapter is
     * notified.
     */
    private val mList = mutableListOf<Any>()

    /**
     * Needs mAdapter to be assigned first; calling this before onCreate creates the adapter would
     * throw UninitializedPropertyAccessException on the lateinit field.
     */
    private fun initLocalList() {
        mList.add(
            LocalMineItemModel(
                getString(R.string.mine_item_pia_contribute),
                R.drawable.ic_mine_pia_contribute,
                "",
                { WebViewActivity.launchCreatePiaScript(this) }
            )
        )

        mList.add(
            LocalMineItemModel(
                getString(R.string.mine_item_draw_contribute),
                R.drawable.ic_mine_draw_contribute,
                "",
                { WebViewActivity.launchUploadPainting(this) }
            )
        )

        mList.add(
            LocalMineItemModel(
                getString(R.string.upload_haiguitang),
                R.drawable.ic_mine_haigui,
                "",
                { WebViewActivity.launchUploadHaiguitang(this) }
            )
        )

        // The lambda captures this activity and reads the user id when the entry is clicked, not
        // when the list is built.
        mList.add(
            LocalMineItemModel(
                getString(R.string.script_works),
                R.drawable.ic_mine_script_work,
                "",
                { MyAuthorScriptListActivity.launch(this, CommonUtil.getUserId()) }
            )
        )

        // A full refresh is used because all four items are added at once into an empty list.
        mAdapter.notifyDataSetChanged()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the value is already in place while the base onCreate runs.
        isUseTranslucent = true
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_player_create_space)

        rvPlayerCreateSpace = findViewById(R.id.rvPlayerCreateSpace)
        ivLeft = findViewById(R.id.iv_left)
        tvTitle = findViewById(R.id.title)

        ivLeft.setDelayedClickListener { finish() }
        tvTitle.text = getString(R.string.player_creation_space)

        rvPlayerCreateSpace.layoutManager = LinearLayoutManager(this)
        mAdapter = MineAdapter(this, mList)
        rvPlayerCreateSpace.adapter = mAdapter

        // Runs last because it depends on mAdapter, which is assigned just above.
        initLocalList()
    }
}
