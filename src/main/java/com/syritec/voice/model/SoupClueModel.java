package com.syritec.voice.model;

/**
 * A clue of a soup round, read from "msg_res_clueUid": res 22 is "nearly the truth".
 */
public class SoupClueModel {
    private String msg;
    private int res;
    private int clueUid;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getRes() {
        return res;
    }

    public void setRes(int res) {
        this.res = res;
    }

    public int getClueUid() {
        return clueUid;
    }

    public void setClueUid(int clueUid) {
        this.clueUid = clueUid;
    }
}
