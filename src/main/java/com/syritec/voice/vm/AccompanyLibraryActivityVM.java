/*
 * Holds the room's current accompaniment and an upload URL for the accompaniment library screen.
 * initData loads the room's music into accompanyLiveData. selectAccompany and clearAccompany ask
 * the server to play a track and, on result code 1000, publish the chosen model or null. Non-1000
 * replies and thrown errors go to errorMessage as the server message or the exception message.
 * Subscriptions from these calls share one CompositeDisposable that onCleared clears.
 */
package com.syritec.voice.vm;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;

import com.syritec.common.http.HttpResult;
import com.syritec.common.http.ResultSubscriber;
import com.syritec.general.base.BaseViewModel;
import com.syritec.general.click.RxBus;
import com.syritec.voice.databinding.ActivityAccompanyLibraryBindingImpl;
import com.syritec.voice.event.CountOrFlagHolder;
import com.syritec.voice.http.request.UploadAccompanyRequest;
import com.syritec.voice.http.request.PlayAccompany;
import com.syritec.voice.http.request.VoiceRoomMusicRequest;
import com.syritec.voice.model.AccompanyModel;
import com.syritec.voice.model.UploadUrlInfoModel;
import com.syritec.voice.model.VoiceRoomInfoModel;
import com.syritec.voice.model.VoiceRoomMusicModel;
import com.syritec.voice.support.VoiceRoomManager;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class AccompanyLibraryActivityVM extends BaseViewModel<ActivityAccompanyLibraryBindingImpl> {
    private final MutableLiveData<String> errorMessage = new MutableLiveData();
    public final MutableLiveData<AccompanyModel> accompanyLiveData = new MutableLiveData();
    public final MutableLiveData<UploadUrlInfoModel> uploadUrlLiveData = new MutableLiveData<>();
    CompositeDisposable disposables = new CompositeDisposable();

    public AccompanyLibraryActivityVM(AppCompatActivity activity, ActivityAccompanyLibraryBindingImpl binding) {
        super(activity, binding);
    }

    /**
     * Does nothing when no room is set in VoiceRoomManager. A null payload or a failure leaves
     * accompanyLiveData unchanged.
     */
    private void loadRoomMusic() {
        VoiceRoomInfoModel roomInfo = VoiceRoomManager.roomInfo;
        if (roomInfo != null) {
            new VoiceRoomMusicRequest(roomInfo.roomId)
                    .getNetFlowable()
                    .subscribe(new ResultSubscriber<VoiceRoomMusicModel>() {
                        @Override
                        public void onSuccess(VoiceRoomMusicModel data) {
                            if (data != null) {
                                // Wraps the room's music record so observers get the same type
                                // that selectAccompany posts.
                                accompanyLiveData.postValue(new AccompanyModel(data));
                            }
                        }

                        @Override
                        public void onFailure(int code, Throwable throwable) {

                        }
                    });
        }
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        loadRoomMusic();
    }

    public void clearAccompany() {
        // Requests play with music id 0. On code 1000 it posts null so observers show no track,
        // and posts CountOrFlagHolder(true) on RxBus for other listeners.
        Disposable disposable = new PlayAccompany(0).getNetFlowable().subscribe(it -> {
            if (it.code != 1000) {
                errorMessage.setValue(it.msg);
                return;
            }
            accompanyLiveData.postValue(null);
            RxBus.getInstance().post(new CountOrFlagHolder(true));
        }, throwable -> errorMessage.postValue(throwable.getMessage()));
        disposables.add(disposable);
    }

    public MutableLiveData<String> getErrorMessage() {
        return errorMessage;
    }

    /**
     * Returns the cached URL only when its expire value is below System.currentTimeMillis().
     * Otherwise, including when nothing is cached, it starts a request and returns an empty string
     * at once. The fetched model arrives later through uploadUrlLiveData, so callers must observe
     * that LiveData.
     */
    public String getUploadUrl() {
        UploadUrlInfoModel uploadUrl = uploadUrlLiveData.getValue();
        if (uploadUrl != null && uploadUrl.expire < System.currentTimeMillis()) {
            return uploadUrl.url;
        }
        Disposable disposable = new UploadAccompanyRequest()
                .getNetFlowable()
                .subscribe(new Consumer<HttpResult<UploadUrlInfoModel>>() {
                    @Override
                    public void accept(HttpResult<UploadUrlInfoModel> it) throws Exception {
                        if (it.code != 1000) {
                            errorMessage.setValue(it.msg);
                            return;
                        }
                        uploadUrlLiveData.postValue(it.data);
                    }
                }, throwable -> {
                    errorMessage.postValue(throwable.getMessage());
                });
        disposables.add(disposable);
        return "";
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // clear disposes the pending subscriptions but leaves the container usable, unlike
        // dispose.
        disposables.clear();
    }

    /**
     * model must be non-null, since musicId is read before the request. The same instance is
     * posted only after the server answers with code 1000.
     */
    public void selectAccompany(AccompanyModel model) {
        Disposable disposable = new PlayAccompany(model.musicId).getNetFlowable().subscribe(it -> {
            if (it.code != 1000) {
                errorMessage.setValue(it.msg);
                return;
            }
            accompanyLiveData.postValue(model);
        }, throwable -> errorMessage.postValue(throwable.getMessage()));
        disposables.add(disposable);
    }

}
