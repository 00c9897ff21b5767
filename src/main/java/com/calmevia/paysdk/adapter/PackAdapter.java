/*
 * Lists game gift packs and lets the user claim one from its row. getView shows the code of a pack
 * that already has one, and a receive button for a pack that does not. The button calls receive,
 * which posts the user, game and gift ids to the receive-gift URL. On success it stores the
 * returned code on the pack and asks the list to redraw, so the row switches from button to code.
 * Results and errors reach the user as toasts on the given activity.
 */
package com.calmevia.paysdk.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.calmevia.paysdk.utils.ErrorMessages;
import com.calmevia.paysdk.utils.ResourceUtils;

import app.http.lib.exception.HttpError;
import app.http.lib.request.HttpResponse;
import app.http.lib.request.callback.ResponseCallback;
import app.model.ChannelGameInfo;
import app.model.SessionManager;
import app.pay.core.ToastHelper;
import app.url.UrlConfig;
import game.payment.model.GamePackInfo;
import sdk.media.image.ImageLoader;

import net.rentarex.ParamUtil;
import net.rentarex.PostRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * One row per gift pack: picture, name, description and its code once received. A pack not yet
 * received has a button that receives it; the code then shows in the row.
 */
public class PackAdapter extends BaseAdapter {
    /**
     * The context inflates rows and resolves resource ids, while the activity is only the target
     * of toasts.
     */
    private final Context context;
    private final Activity activity;
    private final List<GamePackInfo> packs;
    private final ImageLoader imageLoader;
    /**
     * Used only to run notifyDataSetChanged after a successful claim, so the list refresh happens
     * on this handler's thread.
     */
    private final Handler handler;

    public PackAdapter(Context context, Activity activity, List<GamePackInfo> packs, ImageLoader imageLoader,
                       Handler handler) {
        this.context = context;
        this.activity = activity;
        this.packs = packs;
        this.imageLoader = imageLoader;
        this.handler = handler;
    }

    @Override
    public int getCount() {
        return packs.size();
    }

    @Override
    public Object getItem(int position) {
        return packs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    ResourceUtils.getLayoutId(context, "item_ykhw_pack"), parent, false);
        }
        // final so that the click listener below captures the pack of this position.
        final GamePackInfo pack = packs.get(position);
        imageLoader.displayImage(pack.getPackImageUrl(),
                (ImageView) convertView.findViewById(ResourceUtils.getId(context, "iv_mch_pack_icon")));
        ((TextView) convertView.findViewById(ResourceUtils.getId(context, "txt_mch_pack_name"))).setText(pack.getPackName());
        ((TextView) convertView.findViewById(ResourceUtils.getId(context, "txt_mch_pack_desc"))).setText(pack.getPackDesc());
        TextView codeText = (TextView) convertView.findViewById(ResourceUtils.getId(context, "txt_mch_pack_code"));
        Button receiveButton = (Button) convertView.findViewById(ResourceUtils.getId(context, "btn_mch_pack_receive"));
        // A pack counts as received exactly when its code is non-empty, so both visibilities below
        // follow from this one test.
        boolean received = !TextUtils.isEmpty(pack.getPackCode());
        // The text is cleared even when hidden, so a recycled row never keeps the code of another
        // pack.
        codeText.setText(received ? pack.getPackCode() : "");
        codeText.setVisibility(received ? View.VISIBLE : View.GONE);
        receiveButton.setVisibility(received ? View.GONE : View.VISIBLE);
        // The listener is replaced on every bind, because the same row view can be reused for a
        // different pack.
        receiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                receive(pack);
            }
        });
        return convertView;
    }

    /**
     * The request carries the current session's user id, the channel's game id and this pack's
     * gift id.
     */
    private void receive(final GamePackInfo pack) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", SessionManager.getInstance().getUserId());
        params.put("game_id", ChannelGameInfo.getInstance().getGameId());
        params.put("gift_id", pack.getGiftId());
        new PostRequest().post(0, UrlConfig.getInstance().getReceiveGiftUrl(), params, new ResponseCallback<String>() {
            @Override
            public void onSuccess(HttpResponse<String> response) {
                try {
                    JSONObject json = new JSONObject(ParamUtil.parseResponse(response));
                    int status = json.optInt("status");
                    // Either 200 or 1 is taken as success. Any other status shows return_msg, or
                    // the SDK text for the status when return_msg is empty.
                    if (status == 200 || status == 1) {
                        // This changes the pack object inside the adapter's list, so the next
                        // getView for it sees a non-empty code and hides the button.
                        pack.setPackCode(json.optString("novice"));
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                notifyDataSetChanged();
                            }
                        });
                        // Reads the code just stored, so the toast shows the code the server
                        // returned.
                        ToastHelper.showMessageOnUi(activity, "领取成功：" + pack.getPackCode());
                    } else {
                        String msg = json.optString("return_msg");
                        ToastHelper.showMessageOnUi(activity, msg.isEmpty() ? ErrorMessages.getMessage(status) : msg);
                    }
                } catch (Exception e) {
                    // Any exception while parsing, including a reply that is not JSON, is reported
                    // with the text for status -1.
                    ToastHelper.showMessageOnUi(activity, ErrorMessages.getMessage(-1));
                }
            }

            @Override
            public void onFailure(HttpError error, String msg) {
                // Transport failures map the error's exception code through the same status texts.
                ToastHelper.showMessageOnUi(activity, ErrorMessages.getMessage(error.getExceptionCode()));
            }
        });
    }
}
