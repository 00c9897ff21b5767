/*
 * Shows a splash advertisement behind a four-second countdown, then sends the user to the main
 * screen or the login screen. initData starts the timer and may pick one advertisement at random
 * from the list passed in the intent. It loads that advertisement's image from the local cache
 * folder by file name. When the timer finishes, it clicks the countdown view itself, so an
 * automatic exit and a manual skip run the same code. Tapping the image goes to MainActivity and
 * passes the chosen advertisement along. Every navigation path and onDestroy cancel the timer, and
 * each navigation finishes this activity.
 */
package com.milelia.murdermystery.activity

import android.content.Intent
import android.os.CountDownTimer
import android.text.TextUtils
import com.bumptech.glide.Glide
import com.milelia.murdermystery.R
import com.milelia.murdermystery.YokaApplication
import com.milelia.murdermystery.activity.vm.AdvertiseViewModel
import com.milelia.murdermystery.base.activity.NewBaseActivity
import com.milelia.murdermystery.databinding.ActivityAdvertiseBinding
import com.milelia.murdermystery.model.AdvertiseBean
import com.milelia.murdermystery.module.user.activity.ChooseLoginActivity
import com.milelia.murdermystery.utils.CommonUtil
import com.milelia.murdermystery.utils.preferences.UserInfoPreferences
import com.milelia.murdermystery.utils.setDelayedClickListener
import java.io.File
import kotlin.random.Random
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.FileUtils

class AdvertiseActivity : NewBaseActivity<AdvertiseViewModel, ActivityAdvertiseBinding>(ActivityAdvertiseBinding::inflate) {

    /**
     * The timer is created in initData, and the click handlers and onDestroy use it, so initData
     * must run before any of them.
     */
    private lateinit var countDownUtil: CountDownTimer
    /**
     * Stays null when no cached files exist or the list is empty; gotoMainWithParam then passes a
     * null extra.
     */
    private var showData: AdvertiseBean? = null

    companion object {
        val advertiseCacheDir = YokaApplication.getInstance().cacheDir.absolutePath + "/advertise"
        val advertiseDataKey = "ADVERTISE_DATA"
        val advertiseDataListKey = "ADVERTISE_DATA_LIST"
    }


    override fun initViewListeners() {
        super.initViewListeners()

        // The timer's onFinish also reaches this handler through callOnClick, so cancelling here
        // covers both the skip and the timeout.
        viewBinding.tvCountdown.setDelayedClickListener {
            countDownUtil.cancel()
            if (isUserLogin()) {
                gotoMain()
            } else {
                gotoLogin()
            }
        }
        viewBinding.ivMoreDetail.setDelayedClickListener {
            countDownUtil.cancel()
            if (isUserLogin()) {
                gotoMainWithParam()
            } else {
                gotoLogin()
            }
        }
    }

    /**
     * Returns true only when the user id is non-empty and "isFirstEaseVersion" has been stored as
     * false; a missing key falls back to true and counts as logged out.
     */
    fun isUserLogin(): Boolean {
        var userToken = CommonUtil.getUserId()
        var bLogout = UserInfoPreferences.getInstance().getBoolean("isFirstEaseVersion", true)
        // 未登录
        return !(bLogout || TextUtils.isEmpty(userToken))
    }

    private fun gotoLogin() {
        val homeIntent = Intent(this@AdvertiseActivity, ChooseLoginActivity::class.java)
        startActivity(homeIntent)
        finish()
    }

    private fun gotoMain() {
        val homeIntent = Intent(this@AdvertiseActivity, MainActivity::class.java)
        startActivity(homeIntent)
        finish()
    }

    private fun gotoMainWithParam() {
        val homeIntent = Intent(this@AdvertiseActivity, MainActivity::class.java)
        homeIntent.putExtra(advertiseDataKey, showData)
        startActivity(homeIntent)
        finish()
    }

    override fun initData() {
        // Runs for 4000 ms and ticks every 1000 ms. The +1 rounds the shown seconds up, so 3998 ms
        // shows 4 and 999 ms shows 1.
        countDownUtil = object : CountDownTimer(4000, 1000) {
            override fun onFinish() {
                viewBinding.tvCountdown.callOnClick()
            }

            override fun onTick(millisUntilFinished: Long) {
                viewBinding.tvCountdown.text = StringUtils.getString(
                    R.string.format_jump_with_count_down,
                    millisUntilFinished / 1000 + 1
                )
            }
        }
        countDownUtil.start();

        var file = File(advertiseCacheDir)
        // Expects the caller to put an ArrayList of AdvertiseBean under advertiseDataListKey.
        var listData = intent.getSerializableExtra(advertiseDataListKey) as ArrayList<AdvertiseBean>
        var cacheFiles = file.listFiles()
        // The time-seeded Random gives an index from 0 to size-1; with three entries it picks 0, 1
        // or 2.
        if (cacheFiles != null && cacheFiles.isNotEmpty() && listData.isNotEmpty()) {
            showData = listData[Random(System.currentTimeMillis()).nextInt(listData.size)]
            // Only the last path segment of frontPageUrl is used, so a URL ending in "/a.jpg" maps
            // to advertiseCacheDir/a.jpg.
            var file = File(advertiseCacheDir + File.separator + FileUtils.getFileName(showData?.frontPageUrl))
            Glide.with(viewBinding.ivAdvertise).load(file).into(viewBinding.ivAdvertise)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops further ticks from writing to views after the activity is destroyed.
        countDownUtil.cancel()
    }

    override fun getViewModelClass(): Class<AdvertiseViewModel> {
        return AdvertiseViewModel::class.java
    }
}
