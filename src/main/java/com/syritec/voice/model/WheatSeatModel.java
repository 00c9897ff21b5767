/*
 * Holds a list of WheatItemModel entries plus separate cpSeat and hostSeat entries, a free flag, a
 * cp flag and a message text.
 */
package com.syritec.voice.model;

import com.syritec.common.model.WheatItemModel;

import java.util.List;

public class WheatSeatModel {
    public boolean free;
    public boolean cp;//true--申请cp麦  false-申请的普通麦
    public List<WheatItemModel> seats;
    public WheatItemModel cpSeat;
    public WheatItemModel hostSeat;
    public String leaveMsg;//提示语的内容
}
