/*
 * Lists of discount and deduction props returned for a script pre-purchase. Each PropsEntity can
 * be passed between Android components as a Parcelable.
 */
package com.milelia.murdermystery.module.script.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.syritec.common.model.BaseModel;

import java.util.List;

/**
 * Description: 上报预购剧本的时的道具
 */

public class ReportPropModel extends BaseModel {

    public List<PropsEntity> discountProps;
    public List<PropsEntity> deductProps;

    public static class PropsEntity implements Parcelable {
        public String dateDesc;
        public int myPropId;
        public String propDesc;
        public int propId;
        public String propImg;
        public String propName;
        public int propValue;
        public int typeId;
        public int validTime;

        /**
         * Selection flag, carried through the parcel as one byte: 1 for true and 0 for false.
         */
        public boolean selected;

        /**
         * Reads the fields in exactly the order writeToParcel writes them. Adding or reordering a
         * field means changing both methods together, or values land in the wrong fields.
         */
        protected PropsEntity(Parcel in) {
            dateDesc = in.readString();
            myPropId = in.readInt();
            propDesc = in.readString();
            propId = in.readInt();
            propImg = in.readString();
            propName = in.readString();
            propValue = in.readInt();
            typeId = in.readInt();
            validTime = in.readInt();
            selected = in.readByte() != 0;
        }

        /**
         * Android uses CREATOR to rebuild PropsEntity objects and arrays when unparcelling.
         */
        public static final Creator<PropsEntity> CREATOR = new Creator<PropsEntity>() {
            @Override
            public PropsEntity createFromParcel(Parcel in) {
                return new PropsEntity(in);
            }

            @Override
            public PropsEntity[] newArray(int size) {
                return new PropsEntity[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(dateDesc);
            dest.writeInt(myPropId);
            dest.writeString(propDesc);
            dest.writeInt(propId);
            dest.writeString(propImg);
            dest.writeString(propName);
            dest.writeInt(propValue);
            dest.writeInt(typeId);
            dest.writeInt(validTime);
            dest.writeByte((byte) (selected ? 1 : 0));
        }
    }

}
