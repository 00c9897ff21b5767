/*
 * Backs the screen for choosing a soup script in a voice room. getSoupConfigList loads the filter
 * options, fills filterMap with a default option for each filter, and then refreshes the list.
 * loadSoupList pages through scripts with filterMap as the request body. chooseSoupScript submits
 * the selected script and relays the AI messages from the server into the room's chat. filterMap
 * and page are shared by every list request, and results and errors go out through LiveData. Every
 * subscription is added to mCompositeDisposable and cleared in onCleared.
 */
package com.syritec.voice.vm

import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ObjectUtils
import com.syritec.general.base.BaseViewModel
import com.syritec.voice.R
import com.syritec.voice.databinding.ActivityChooseSoupScriptBinding
import com.syritec.voice.event.SoupScriptHolder
import com.syritec.voice.http.request.ScriptConfigRequest
import com.syritec.voice.http.request.SoupScriptChooseRequest
import com.syritec.voice.http.request.SoupScriptListRequest
import com.syritec.voice.model.RoomChatModel
import com.syritec.voice.model.ScriptConfigModel
import com.syritec.voice.model.SoupScriptListModel
import com.syritec.voice.support.VoiceRoomManager
import io.reactivex.disposables.CompositeDisposable
import org.greenrobot.eventbus.EventBus

class ChooseSoupScriptVM(activity: AppCompatActivity, binding: ActivityChooseSoupScriptBinding) :
    BaseViewModel<ActivityChooseSoupScriptBinding>(activity, binding) {

    /**
     * refreshSoupList sets this to 0 and loadSoupList pre-increments it, so the first request
     * sends pageNum 1.
     */
    private var page = 1

    /**
     * Maps each config name to the chosen option id, plus "pageNum". The entries persist across
     * requests until they are overwritten.
     */
    private val filterMap = HashMap<String, Any>()

    var selectSoup: SoupScriptListModel.SoupScript? = null//选择的汤本 点立即开始时传递给网络请求

    override fun initData() {
    }

    override fun initView() {
    }

    //点立即开始
    fun chooseSoupScript() {
        if (selectSoup == null) {
            return
        }
        mCompositeDisposable.add(
            SoupScriptChooseRequest(selectSoup!!.spId).netFlowable.subscribe({ result ->
                    if (VoiceRoomManager.roomInfo !=null){
                        var resultModel: RoomChatModel = result.data
                        if (resultModel.easeModMsgVoList!=null&&resultModel.easeModMsgVoList.size>0){
                            //房间内为开始后创建，此处为开始后为房间发送 主持人服务器生成的AI消息
                            for (aiMsg in resultModel.easeModMsgVoList){
                                // Each AI message is sent in list order to the current room's chat
                                // room id.
                                VoiceRoomManager.sendTextMessage(VoiceRoomManager.roomInfo!!.chatRoomId, aiMsg.msg, aiMsg.ext);
                            }
                            // Posted as sticky, so a subscriber that registers later still
                            // receives the chosen script.
                            EventBus.getDefault().postSticky(SoupScriptHolder(selectSoup))
                            mActivity.finish()//关闭汤本界面
                            return@subscribe
                        }
                    }
                    errorInfoLiveDate.postValue(result.msg);
                }, { throwable ->
                    errorInfoLiveDate.postValue(throwable.message);
                })
        )
    }

    val listSoupsLiveData = MutableLiveData<List<SoupScriptListModel.SoupScript>>()
    val listSoupConfigLiveData = MutableLiveData<List<ScriptConfigModel.Data>>()
    val errorInfoLiveDate = MutableLiveData<String>()

    //请求汤本配置
    fun getSoupConfigList() {
        mCompositeDisposable.add(
            ScriptConfigRequest(2).netFlowable.subscribe({ result ->
                var configModel = result.data as ScriptConfigModel
                for (config in configModel.configs) {
                    // Configs with empty options get no key in filterMap.
                    if (ObjectUtils.isNotEmpty(config.options)) {
                        // Prefers the option whose text equals the never_played string. If several
                        // match, the last one wins; with none, the first option is used. For
                        // example, options [A, never_played] select the second option's id.
                        var preSelectId = ""
                        config.options.forEach {
                            if (it.text == StringUtils.getString(R.string.never_played)) {
                                preSelectId = it.id
                            }
                        }
                        if (TextUtils.isEmpty(preSelectId)) {
                            filterMap[config.name] = config.options[0].id //默认选择第一项
                        } else {
                                filterMap[config.name] = preSelectId
                        }
                    }
                }
                // Posted only after filterMap holds the defaults, so the following refresh already
                // filters by them.
                listSoupConfigLiveData.postValue((result.data as ScriptConfigModel).configs)//更新界面
                refreshSoupList() //刷新汤本列表
            }, { throwable ->
                errorInfoLiveDate.postValue(throwable.message);
            })
        )
    }

    //请求汤本列表 下拉加载 加page
    fun loadSoupList() {
        // The page is bumped before the request and stepped back if it fails.
        filterMap.put("pageNum", ++page)
        mCompositeDisposable.add(
            SoupScriptListRequest(filterMap).netFlowable.subscribe({ result ->
                if (result.code == 1000) {
                    // With null data, a first page clears the list and a later page keeps the
                    // current one; page is not rolled back here.
                    if (result.data == null) {
                        listSoupsLiveData.postValue(if (page <= 1) emptyList() else listSoupsLiveData.value ?: emptyList())
                        return@subscribe
                    }

                    var listOld: List<SoupScriptListModel.SoupScript> = emptyList()
                    // A first page replaces the list, while a later page appends to it; for
                    // example, 10 new items after 20 give 30.
                    if (page > 1) { //追加加载需要展示之前的 刷新不需要展示之前的
                        listOld = listSoupsLiveData.value ?: emptyList()
                    }
                    listSoupsLiveData.postValue((listOld + (result.data as SoupScriptListModel).list))
                } else {
                    page--
                    errorInfoLiveDate.postValue(result.msg);
                }
            }, { throwable ->
                page--
                errorInfoLiveDate.postValue(throwable.message);
            })
        )
    }

    //刷新汤本列表  page重置0
    fun refreshSoupList() {
        // Set to 0 so that the pre-increment in loadSoupList requests page 1.
        page = 0
        loadSoupList()
    }

    //更新筛选配置
    fun updateFilterMap(name: String, value: String) {
        // Sends no request by itself; the new value takes effect on the next load or refresh.
        filterMap.put(name, value)
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing pending requests stops their callbacks from posting after the ViewModel is
        // cleared.
        mCompositeDisposable.clear()
    }

    private val mCompositeDisposable = CompositeDisposable()

}
