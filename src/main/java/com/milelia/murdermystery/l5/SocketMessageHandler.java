package com.milelia.murdermystery.l5;

import com.google.gson.Gson;
import com.im.websocket.websocketlib.d;
import com.im.websocket.websocketlib.m.e_2;
import com.im.websocket.websocketlib.o.b;
import com.im.websocket.websocketlib.o.f_2;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.support.packet.Packet;
import com.blankj.utilcode.util.StringUtils;

/**
 * Parses raw socket text into Packet objects and routes failures through c with a code-specific
 * string resource.
 */
public class SocketMessageHandler extends d {

    /**
     * 数据解析失败
     */
    public static final int CODE_JSON_ERROR = 11;
    /**
     * 数据格式有问题
     */
    public static final int CODE_FORMAT_ERROR = 12;

    /**
     * Each code picks one string resource, and unlisted codes fall to the generic one. The
     * listener is notified after the switch for every code.
     */
    @Override
    public void c(b sendResult, e_2 listener) {
        int code = sendResult.c();
        switch (code) {
            case 0:
                sendResult.j(StringUtils.getString(R.string.network_socket_error));
                break;
            case 2:
                sendResult.j(StringUtils.getString(R.string.network_socket_no_init));
                break;
            case CODE_JSON_ERROR:
                sendResult.j(StringUtils.getString(R.string.network_socket_json_error));
                break;
            case CODE_FORMAT_ERROR:
                sendResult.j(StringUtils.getString(R.string.network_socket_code_error));
                break;
            default:
                sendResult.j(StringUtils.getString(R.string.network_socket_unknown_error));
                break;
        }
        listener.onSendDataError(sendResult);
    }

    @Override
    public void d(String message, e_2 listener) {
        try {
            // Only ops in [1000, 2000) reach onMessage, so 999 and 2000 are both reported as
            // CODE_FORMAT_ERROR. Gson returns null for an empty message, and then packet.op
            // throws.
            Packet packet = new Gson().fromJson(message, Packet.class);
            // 数据格式错误
            if (packet.op < 1000 || packet.op >= 2000) {
                b sendResult = f_2.b();
                sendResult.k(CODE_FORMAT_ERROR);
                com.im.websocket.websocketlib.o.e_2<String> result = f_2.e();
                result.a(message);
                sendResult.n(result);
                sendResult.m(packet);
                c(sendResult, listener);
            } else {
                listener.onMessage(message, packet);
            }
        } catch (Exception e) {
            b sendResult = f_2.b();
            com.im.websocket.websocketlib.o.e_2<String> result = f_2.e();
            result.a(message);
            sendResult.n(result);
            sendResult.k(CODE_JSON_ERROR);
            sendResult.i(e);
            c(sendResult, listener);
        }
    }
}
