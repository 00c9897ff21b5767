/*
 * Carries out each CommonEngine request in the same pattern: build a small request body, take the
 * matching API object from a singleton holder, run the call on RxJava's io scheduler, and hand the
 * response or error to the caller's ResponseCallback on the Android main thread. A null callback
 * is allowed and skipped, and anything the callback throws is swallowed. No Disposable is kept, so
 * nothing here cancels a request once it has started.
 */
package com.milelia.murdermystery.client.engine.impl;

import com.google.gson.JsonObject;
import com.syritec.common.model.BaseModel;
import com.milelia.murdermystery.api.ApiManager;
import com.milelia.murdermystery.api.UserApiHolder;
import com.milelia.murdermystery.chat.http.ChatApi;
import com.milelia.murdermystery.chat.http.ChatApiManager;
import com.milelia.murdermystery.chat.model.ApplyAddFriendModel;
import com.milelia.murdermystery.client.engine.CommonEngine;
import com.milelia.murdermystery.client.engine.callback.ResponseCallback;
import com.milelia.murdermystery.model.OssSignModel;
import com.milelia.murdermystery.module.circle.model.TopicLikeModel;
import com.milelia.murdermystery.module.multiroom.client.MultiRoomApi;
import com.milelia.murdermystery.module.multiroom.client.MultiRoomClient;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class CommonEngineImpl implements CommonEngine {

    /**
     * Sends a body of {"blackUserId": id} through the multi-room API's addBlackList. For example,
     * addToBlackList("42", cb) sends {"blackUserId":"42"} and later calls cb.onResponse with the
     * server's BaseModel on the main thread.
     */
    @Override
    public void addToBlackList(String blackUserId, ResponseCallback<BaseModel> callback) {
        JsonObject jsonObject = new JsonObject();
        // Gson's addProperty stores a null id as a JSON null, so the key is present in the body
        // either way.
        jsonObject.addProperty("blackUserId", blackUserId);
        // subscribeOn(io) starts the request on an io thread instead of the calling thread, and
        // unsubscribeOn(io) moves disposal work there too. observeOn(mainThread) then delivers
        // results on the thread where views may be touched.
        MultiRoomClient.getInstance().getMultiRoomApi()
                .addBlackList(jsonObject)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseModel>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onNext(BaseModel baseModel) {
                        // The catch stops an exception from the listener here instead of letting
                        // it propagate into RxJava's main-thread delivery; it is dropped without
                        // logging.
                        try {
                            // With a null callback the request still runs to the end; only its
                            // result goes nowhere.
                            if (callback != null) {
                                callback.onResponse(baseModel);
                            }
                        } catch (Exception ignore) {
                        }
                    }

                    // Any upstream failure lands here instead of onNext, and the callback receives
                    // the Throwable unchanged.
                    @Override
                    public void onError(Throwable throwable) {
                        try {
                            if (callback != null) {
                                callback.onError(throwable);
                            }
                        } catch (Exception ignore) {
                        }
                    }

                    // Completion is not forwarded, so a stream that completed without emitting
                    // would never call the callback at all.
                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Uses the same body and flow as addToBlackList but sends through moveBlackList. For example,
     * removeFromBlackList("42", cb) sends {"blackUserId":"42"}.
     */
    @Override
    public void removeFromBlackList(String blackUserId, ResponseCallback<BaseModel> callback) {
        MultiRoomApi api = MultiRoomClient.getInstance().getMultiRoomApi();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("blackUserId", blackUserId);
        // The chain and observer below match addToBlackList's, so any change to callback handling
        // has to be repeated in every method of this class.
        api.moveBlackList(jsonObject)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseModel>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onNext(BaseModel baseModel) {
                        try {
                            if (callback != null) {
                                callback.onResponse(baseModel);
                            }
                        } catch (Exception ignore) {
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        try {
                            if (callback != null) {
                                callback.onError(throwable);
                            }
                        } catch (Exception ignore) {
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Requests an OssSignModel from the common API, passing type as the only entry of a string
     * map. For example, type "img" gives {type=img}.
     */
    @Override
    public void getOssSign2(String type, ResponseCallback<OssSignModel> callback) {
        // A HashMap accepts a null value, so a null type still produces a one-entry map.
        HashMap<String, String> map = new HashMap<>();
        map.put("type", type);
        // This call goes through ApiManager's common API, a different holder from the one the
        // blacklist calls use.
        ApiManager.getInstance().getCommonApi()
                .getOssSign(map)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<OssSignModel>() {

                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onNext(OssSignModel model) {
                        // The model reaches the callback exactly as received; none of its fields
                        // is checked first.
                        try {
                            if (callback != null) {
                                callback.onResponse(model);
                            }
                        } catch (Exception ignore) {
                        }

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        try {
                            if (callback != null) {
                                callback.onError(throwable);
                            }
                        } catch (Exception ignore) {
                        }
                    }

                    @Override
                    public void onComplete() {
                    }

                });
    }

    /**
     * Sends a friend application through the chat API with body {"fid": friendId}. For example,
     * friendId 1001 goes out as the JSON number 1001, because the long is boxed and matched to
     * addProperty's Number overload.
     */
    @Override
    public void applyAddFriend(long friendId, ResponseCallback<ApplyAddFriendModel> callback) {
        // The chat API comes from ChatApiManager, separate from the multi-room client used for
        // blacklisting.
        ChatApi chatApi = ChatApiManager.getInstance().getChatApi();
        JsonObject object = new JsonObject();
        object.addProperty("fid", friendId);
        // Uses the same io-then-main scheduling as the other methods, written on one line.
        chatApi.applyAddFriend(object).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ApplyAddFriendModel>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onNext(ApplyAddFriendModel model) {
                        // The response is an ApplyAddFriendModel; whether the application
                        // succeeded is left for the callback to read from it.
                        try {
                            if (callback != null) {
                                callback.onResponse(model);
                            }
                        } catch (Exception ignore) {
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        try {
                            if (callback != null) {
                                callback.onError(throwable);
                            }
                        } catch (Exception ignore) {
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Sends {"dynamicId": id} to circleTopicLike and passes the resulting TopicLikeModel to the
     * callback. For example, dynamicId "7" gives the body {"dynamicId":"7"}.
     */
    @Override
    public void likeTopic(String dynamicId, int type, ResponseCallback<TopicLikeModel> callback) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("dynamicId", dynamicId);
        // Like addToBlackList, this asks the MultiRoomClient singleton for its API on each call.
        MultiRoomClient.getInstance()
                .getMultiRoomApi()
                .circleTopicLike(jsonObject)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<TopicLikeModel>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onNext(TopicLikeModel model) {
                        try {
                            if (callback != null) {
                                callback.onResponse(model);
                            }
                        } catch (Exception ignore) {
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        try {
                            if (callback != null) {
                                callback.onError(throwable);
                            }
                        } catch (Exception ignore) {
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Reports an app share through the user API; no request body is built, so the callback is the
     * only argument.
     */
    @Override
    public void shareApp2(ResponseCallback<BaseModel> callback) {
        // UserApiHolder is the fourth API source used in this class.
        UserApiHolder.getInstance().getUserApi().shareApp()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseModel>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onNext(BaseModel model) {
                        try {
                            if (callback != null) {
                                callback.onResponse(model);
                            }
                        } catch (Exception ignore) {
                        }
                    }

                    // Errors also reach the callback on the main thread, because observeOn routes
                    // onError there as well.
                    @Override
                    public void onError(Throwable throwable) {
                        try {
                            if (callback != null) {
                                callback.onError(throwable);
                            }
                        } catch (Exception ignore) {
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
