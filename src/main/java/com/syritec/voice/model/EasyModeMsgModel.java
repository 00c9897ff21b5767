/*
 * Keeps only a message text and a map of extra fields; toString prints both, with ext first.
 */
package com.syritec.voice.model;

import java.util.HashMap;

/**
 * <p>
 * 只保存简单模式下需要的数据
 */
public class EasyModeMsgModel {

    public String msg;
    public HashMap<String, Object> ext;

    @Override
    public String toString() {
        return "EasyModeMsgModel{" +
                "ext=" + ext +
                ", msg='" + msg + '\'' +
                '}';
    }
}
