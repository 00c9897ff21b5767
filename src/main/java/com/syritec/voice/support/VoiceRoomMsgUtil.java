/*
 * Keeps a static, lazily created list of room chat messages and turns an incoming chat SDK
 * EMMessage into a VoiceRoomMsgModel. replaceCache swaps the whole content of the list, and
 * addToCache appends single models. parseMessage reads the text body, then copies each recognised
 * ext attribute into the matching model field and decodes nested JSON strings with Gson. Keys it
 * does not recognise are ignored, and missing keys leave the model's defaults in place.
 */
package com.syritec.voice.support;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.syritec.common.model.WheatItemModel;
import com.syritec.voice.model.DrawScoreVO;
import com.syritec.voice.model.DrawStageModel;
import com.syritec.voice.model.PiaFlowModel;
import com.syritec.voice.model.SoupFlowModel;
import com.syritec.voice.model.VoiceRoomMsgModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class VoiceRoomMsgUtil {
    /**
     * Null until the first replaceCache or addToCache call, so readers must check for null; it is
     * static, so every caller sees and changes the same list.
     */
    public static List<VoiceRoomMsgModel> messageCache;

    public static void replaceCache(List<VoiceRoomMsgModel> models) {
        if (null == messageCache) {
            messageCache = new ArrayList<>();
        }
        // Clears and refills the same list object rather than assigning a new one, so references
        // to messageCache taken earlier see the new content; a null models list throws
        // NullPointerException after the clear, leaving the cache empty.
        messageCache.clear();
        messageCache.addAll(models);
    }

    public static void addToCache(VoiceRoomMsgModel model) {
        // Null models are dropped so the cache holds only real messages.
        if (model == null) {
            return;
        }
        if (null == messageCache) {
            messageCache = new ArrayList<>();
        }
        messageCache.add(model);
    }

    /***
    * @Description: 将环信消息转换成VoiceRoomMsgModel
    */
    public static VoiceRoomMsgModel parseMessage(EMMessage message) {
        VoiceRoomMsgModel model = new VoiceRoomMsgModel();
        // The cast assumes a text message; any other body type throws ClassCastException, while a
        // null body only leaves msgContent unset.
        EMTextMessageBody textMessageBody = (EMTextMessageBody) message.getBody();
        Map<String, Object> ext = message.ext();

        if (textMessageBody != null) {
            // Set before the loop so a "msg" ext attribute, copied later, replaces it.
            model.msgContent = textMessageBody.getMessage();
        }
        model.fromUserId = message.getFrom();
        // Each entry is tested against every key with independent ifs, so an entry that matches
        // none of them is simply skipped.
        for (Map.Entry<String, Object> entry : ext.entrySet()) {
            if ("type".equals(entry.getKey())) {
                // Casting to Number accepts either Integer or Long, e.g. a stored 3L or 3 both
                // give type 3.
                model.type = ((Number) entry.getValue()).intValue();
            }
            if ("avatar".equals(entry.getKey())) {
                model.avatar = (String) entry.getValue();
            }
            if ("avatarFrame".equals(entry.getKey())) {
                model.avatarFrame = (String) entry.getValue();
            }
            if ("nick".equals(entry.getKey())) {
                model.nick = (String) entry.getValue();
            }
            if ("idx".equals(entry.getKey())) {
                // Here the value must be a Long; an Integer stored under idx throws
                // ClassCastException, unlike the Number-based keys.
                model.idx = ((Long) entry.getValue()).intValue();
            }
            if ("avatar".equals(entry.getKey())) {
                model.avatar = (String) entry.getValue();
            }
            if ("apply_res".equals(entry.getKey())) {
                model.apply_res = (String) entry.getValue();
            }
            if ("leave_msg".equals(entry.getKey())) {
                model.leave_msg = (String) entry.getValue();
            }
            if ("seat".equals(entry.getKey())) {
                // The seat value is a JSON string decoded with a fresh Gson; malformed JSON throws
                // Gson's JsonSyntaxException out of parseMessage.
                model.seat = new Gson().fromJson((String) entry.getValue(), WheatItemModel.class);
            }
            if ("uid".equals(entry.getKey())) {
                // uid and apply_ts are also cast straight to Long, so they need Long values in
                // ext.
                model.uid = (Long) entry.getValue();
            }
            if ("setting".equals(entry.getKey())) {
                model.setting = (Boolean) entry.getValue();
            }
            if ("room_id".equals(entry.getKey())) {
                model.room_id = ((Number) entry.getValue()).longValue();
            }

            if ("target_users".equals(entry.getKey())) {
                // The anonymous TypeToken subclass keeps the generic List<TargetUserModel> type,
                // which a plain List.class could not give Gson.
                model.target_users = new Gson().fromJson((String) entry.getValue(), new TypeToken<List<VoiceRoomMsgModel.TargetUserModel>>() {
                }.getType());
            }

            if ("gift_name".equals(entry.getKey())) {
                model.gift_name = (String) entry.getValue();
            }
            if ("gift_icon".equals(entry.getKey())) {
                model.gift_icon = (String) entry.getValue();
            }
            if ("gift_sound".equals(entry.getKey())) {
                model.gift_sound = (String) entry.getValue();
            }
            if ("gift_effect".equals(entry.getKey())) {
                model.gift_effect = (String) entry.getValue();
            }
            if ("gift_num".equals(entry.getKey())) {
                model.gift_num = ((Number) entry.getValue()).intValue();
            }
            if ("apply_ts".equals(entry.getKey())) {
                model.apply_ts = (Long) entry.getValue();
            }
            if ("background".equals(entry.getKey())) {
                model.background = (String) entry.getValue();
            }
            if ("owner_tips".equals(entry.getKey())) {
                // The owner_tips key fills the ower_tips field.
                model.ower_tips = (String) entry.getValue();
            }
            if ("user_tips".equals(entry.getKey())) {
                model.user_tips = (String) entry.getValue();
            }

            if ("setting_type".equals(entry.getKey())) {
                model.setting_type = (String) entry.getValue();
            }
            if ("stageVO".equals(entry.getKey())) {
                model.stageVO = new Gson().fromJson((String) entry.getValue(), DrawStageModel.class);
            }
            if ("msg".equals(entry.getKey())) {
                // Replaces the text taken from the message body when this key is present.
                model.msgContent = (String) entry.getValue();
            }
            if ("drawScoreVO".equals(entry.getKey())) {
                model.drawScoreVO = new Gson().fromJson((String) entry.getValue(), DrawScoreVO.class);
            }
            if ("rankDrawId".equals(entry.getKey())) {
                model.rankDrawId = ((Number) entry.getValue()).longValue();
            }
            if ("categoryId".equals(entry.getKey())) {
                model.categoryId = ((Number) entry.getValue()).longValue();
            }
            if ("categoryName".equals(entry.getKey())) {
                model.categoryName = (String) entry.getValue();
            }
            if ("gameType".equals(entry.getKey())) {
                model.gameType = (String) entry.getValue();
            }
            if ("emojiName".equals(entry.getKey())) {
                model.emojiName = (String) entry.getValue();
            }
            if ("emojiResult".equals(entry.getKey())) {
                model.emojiResult = ((Number) entry.getValue()).intValue();
            }

            if ("scriptId".equals(entry.getKey())) {
                model.scriptId = ((Number) entry.getValue()).longValue();
            }
            if ("piaVO".equals(entry.getKey())) {
                model.piaVO = new Gson().fromJson((String) entry.getValue(), PiaFlowModel.class);
            }
            if ("spId".equals(entry.getKey())) {
                model.spId = ((Number) entry.getValue()).longValue();
            }
            if ("spVO".equals(entry.getKey())) {
                model.spVO = new Gson().fromJson((String) entry.getValue(), SoupFlowModel.class);
            }
            if ("popup".equals(entry.getKey())) {
                model.popup = (String) entry.getValue();
            }
            if ("popup_host".equals(entry.getKey())) {
                model.popup_host = (String) entry.getValue();
            }
            if ("popup_audience".equals(entry.getKey())) {
                model.popup_audience = (String) entry.getValue();
            }
            if ("popup_seat".equals(entry.getKey())) {
                model.popup_seat = (String) entry.getValue();
            }
            if ("popup_user_id".equals(entry.getKey())) {
                // String concatenation accepts any value type, e.g. a Long 1001 gives "1001" and a
                // null value gives "null".
                model.popup_user_id = entry.getValue() + "";
            }
            if ("popup_user_msg".equals(entry.getKey())) {
                model.popup_user_msg = (String) entry.getValue();
            }

            if ("speak_type".equals(entry.getKey())) {
                // speak_type and res fill soupSpeakType and soupRes; the field names differ from
                // the keys.
                model.soupSpeakType = ((Number) entry.getValue()).intValue();
            }
            if ("res".equals(entry.getKey())) {
                model.soupRes = ((Number) entry.getValue()).intValue();
            }
            if ("truth".equals(entry.getKey())) {
                model.truth = (String) entry.getValue();
            }

            if ("start".equals(entry.getKey())) {
                model.soupStart = (Boolean) entry.getValue();
            }
            if ("thumb_up".equals(entry.getKey())) {
                model.thumb_up = ((Number) entry.getValue()).longValue();
            }
        }
        // Returns a model even when ext holds none of the keys, with only the body text and sender
        // id filled in.
        return model;
    }
}
