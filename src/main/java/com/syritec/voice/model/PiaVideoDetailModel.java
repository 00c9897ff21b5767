/*
 * Describes a recorded script video: audio, background, start time, total duration, batches of
 * recorded Live2D data and per-role subtitle segments. Each RoleInfoModel covers one time span and
 * gathers the parameter frames appended to it across batches.
 */
package com.syritec.voice.model;

import com.calnelor.live2d.model.Live2dParamModel;
import com.syritec.common.model.Live2dTransformModel;

import java.util.ArrayList;
import java.util.List;

public class PiaVideoDetailModel {
    public String scriptName;      //剧本名称   string
    public long scriptId;      //剧本id   long
    public String audioUrl;  //    string
    public String realBackground;  //    真实的背景   string
    public long startTimestamp;    //开始时间戳   long
    public int duration;     //录制总时长
    public List<PiaVirtualModel> data;      //录制数据分批次返回给客户端，Array
    public List<RoleInfoModel> contents;      //角色信息数据，Array

    public static class PiaVirtualModel {
        public Live2dTransformModel live2dTransformModel;

        public String imgUrl;      //  背景图   string
        public String zipUrl;  //模型zip包  string
        public long startTimestamp;     //开始时间戳  long
        public String data;     //录制数据 编码过
        public List<Live2dParamModel> virtualList;


    }
    public static class RoleInfoModel {
        public String roleName;//  角色名字
        public String content;//  字幕
        public long startTimestamp;//  开始时间戳  long
        public long endTimestamp;//  结束时间戳
        public String imgUrl;//  背景图  string
        public String zipUrl;//  模型zip包  string
        public Live2dTransformModel live2dTransformModel;

        /**
         * Kept private and created lazily by getDataLive2d, so the accessor never returns null.
         */
        private List<Live2dParamModel> dataLive2d;
        /**
         * Appends to the lazily created list, so frames from several batches add up in call order.
         * Passing a null list throws NullPointerException from addAll.
         */
        public void addDateLive2d(List<Live2dParamModel> mDataLive2d){
            getDataLive2d().addAll(mDataLive2d);
        }
        public List<Live2dParamModel> getDataLive2d() {
            if (dataLive2d==null){
                dataLive2d = new ArrayList<>();
            }
            return dataLive2d;
        }

        /**
         * Gives the span in the timestamps' own unit: start 1000 and end 3500 give 2500. If
         * endTimestamp is left at 0, the result is negative.
         */
        public long getMilliDuration(){
            return endTimestamp-startTimestamp;
        }

    }
}
