/*
 * Wraps a single integer age value.
 */
package com.syritec.voice.model;

public class RealNameModel {
    public int realAge;//	交友声聊0-不用实名,非0-年龄
}
