/*
 * Describes a user's dress data as a response. The DataBean holds balances and a list of
 * DressesBean entries. Each entry keeps its transform parameters both as JSON strings and as
 * lazily parsed Live2dTransformModel objects. The getters parse each string once and cache the
 * result, while the setters replace the cache and rewrite the string, keeping the two in step.
 */
package com.syritec.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 个人形象框
 */
public class PersonalDressModel extends BaseModel {


    public DataBean data;

    public static class DataBean {

        public String avatar;
        public int coinLeft;
        /**
         * diamondLeft is a String while coinLeft is an int, so callers must parse it before doing
         * arithmetic on it.
         */
        public String diamondLeft;
        public List<DressesBean> dresses;
        public String nick;







        public static class DressesBean {

            private Live2dTransformModel fullLive2dTransformModel;

            private Live2dTransformModel halfLive2dTransformModel;
            /**
             * 动态数据
             */
            public static final int TYPE_PROP_DEDUCTION = 1;//购买折扣
            public static final int TYPE_PROP_DISCOUNT = 2;//双倍礼物值
            public static final int TYPE_PROP_EXP = 3;//双倍经验
            public static final int TYPE_PROP_CHARM = 4;//魅力值加成

            public static final int TYPE_PROP_PROFILE = 5;//个人主页挂件
            public static final int TYPE_PROP_SKIP = 6;//跳转挂件

            public String desc;
            /**
             * px : 0.06059178
             * py : -0.2346483
             * zoom : 1.12820506
             */

            public String fullCustomParameter;

            /**
             * Parses fullCustomParameter only on the first call. An empty or null-parsing string
             * gives the full preset of zoom 1.75 with no offset. Later calls return the same
             * cached object, so assigning fullCustomParameter directly afterwards has no effect.
             */
            public Live2dTransformModel getFullCustomParameterModel() {

                if (fullLive2dTransformModel == null) {
                    fullLive2dTransformModel = Live2dTransformModel.fromJsonString(this.fullCustomParameter, true);
                }

                return fullLive2dTransformModel;
            }


            /**
             * Uses the same caching as the full getter, but the empty-string fallback is zoom 1
             * with no offset, not the shop preset from setDefaultLive2dTransformModel.
             */
            public Live2dTransformModel getHalfCustomParameterModel() {

                if (halfLive2dTransformModel == null) {
                    halfLive2dTransformModel = Live2dTransformModel.fromJsonString(this.halfCustomParameter, false);
                }

                return halfLive2dTransformModel;
            }

            public int getType;
            /**
             * px : -0.2714086687
             * py : -0.35196644067764282
             * zoom : 1.748250127
             */

            public String halfCustomParameter;
            public boolean having;// 是否拥有
            public boolean is_cur_select = false;// 是否正在使用

            public int id;
            public String name;
            public int price;
            public int propType;
            public List<SkuBean> sku;
            public int type;
            public String url;// 挂件url
            public int validTime;
            public String zipUrl;// zip包

            /**
             * Passing null clears the cache but leaves fullCustomParameter unchanged, so the next
             * getter call parses the old string again.
             */
            public void setFullLive2dTransformModel(Live2dTransformModel fullLive2dTransformModel) {
                this.fullLive2dTransformModel = fullLive2dTransformModel;
                if (this.fullLive2dTransformModel != null) {
                    this.fullCustomParameter = fullLive2dTransformModel.toJsonString();
                }
            }


            /**
             * Mirrors the full setter: a non-null model is serialized back into
             * halfCustomParameter, while null only drops the cache.
             */
            public void setHalfLive2dTransformModel(Live2dTransformModel halfLive2dTransformModel) {
                this.halfLive2dTransformModel = halfLive2dTransformModel;
                if (this.halfLive2dTransformModel != null) {
                    this.halfCustomParameter = halfLive2dTransformModel.toJsonString();
                }
            }


            /**
             * One price option; the Parcelable methods let instances be written to and rebuilt
             * from a Parcel.
             */
            public static class SkuBean implements Parcelable {

                /**
                 * dateDesc : 7天
                 * dressId : 501
                 * diamondPrice : 2
                 * id : 2501
                 * price : 10
                 * validTime : 604800
                 */
                public String dateDesc;// 有效期

                public int dressId;//
                public int diamondPrice;// 钻石价格
                public int id;//
                public int price;// 金币价格
                public int validTime;// 有效时间  单位：秒

                public SkuBean() {
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    // The write order is id, dressId, validTime, dateDesc, price, diamondPrice. It
                    // must match the read order in the Parcel constructor exactly, or fields
                    // receive each other's values.
                    dest.writeInt(this.id);
                    dest.writeInt(this.dressId);
                    dest.writeInt(this.validTime);
                    dest.writeString(this.dateDesc);
                    dest.writeInt(this.price);
                    dest.writeInt(this.diamondPrice);
                }

                /**
                 * Reads the fields in the same order writeToParcel wrote them, so any field added
                 * to one method must be added at the same position in the other.
                 */
                protected SkuBean(Parcel in) {
                    this.id = in.readInt();
                    this.dressId = in.readInt();
                    this.validTime = in.readInt();
                    this.dateDesc = in.readString();
                    this.price = in.readInt();
                    this.diamondPrice = in.readInt();
                }

                /**
                 * Required by the Parcelable contract; it rebuilds SkuBean objects and arrays from
                 * a Parcel.
                 */
                public static final Parcelable.Creator<SkuBean> CREATOR = new Parcelable.Creator<SkuBean>() {
                    @Override
                    public SkuBean createFromParcel(Parcel source) {
                        return new SkuBean(source);
                    }

                    @Override
                    public SkuBean[] newArray(int size) {
                        return new SkuBean[size];
                    }
                };
            }
        }
    }
}
