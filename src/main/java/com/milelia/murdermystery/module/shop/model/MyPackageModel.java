/*
 * Holds an item's display data, ownership and wear flags and its sku list, so it can travel
 * between Android components as a Parcelable and be turned into a PersonalDressModel dress entry.
 * A Parcel is read back by position, so writeToParcel and the Parcel constructor must handle the
 * same fields in the same order. CREATOR is how Android rebuilds instances.
 */
package com.milelia.murdermystery.module.shop.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.syritec.common.model.BaseModel;
import com.syritec.common.model.PersonalDressModel;

import java.util.List;

public class MyPackageModel extends BaseModel implements Parcelable {

    public String desc;
    public String name;
    public String url;
    public List<PersonalDressModel.DataBean.DressesBean.SkuBean> sku;
    public int activityType;
    public int propType;
    public int getType;
    public long id;
    public int type;
    public boolean having;
    public boolean wear;
    public boolean showStatus;

    /**
     * Android calls this to rebuild single instances from a Parcel and to size arrays of them;
     * each rebuild goes through the protected Parcel constructor.
     */
    public static final Creator<MyPackageModel> CREATOR = new Creator<MyPackageModel>() {
        @Override
        public MyPackageModel createFromParcel(Parcel in) {
            return new MyPackageModel(in);
        }

        @Override
        public MyPackageModel[] newArray(int size) {
            return new MyPackageModel[size];
        }
    };

    /**
     * Reads values in exactly the order writeToParcel writes them, so a new field must go at the
     * same position in both or every later value lands in the wrong field. sku is not in the
     * parcel, so a rebuilt copy has a null sku.
     */
    protected MyPackageModel(Parcel in) {
        activityType = in.readInt();
        desc = in.readString();
        getType = in.readInt();
        // Booleans travel as a single byte, 1 for true and 0 for false.
        having = in.readByte() != 0;
        id = in.readLong();
        name = in.readString();
        propType = in.readInt();
        redirect = in.readString();
        type = in.readInt();
        url = in.readString();
        validTime = in.readInt();
        wear = in.readByte() != 0;
        showStatus = in.readByte() != 0;
        circleUrl = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Copies the fields the dress entry shares; wear becomes is_cur_select, while activityType,
     * propType, redirect, showStatus and circleUrl are not carried over.
     */
    public  PersonalDressModel.DataBean.DressesBean toDressesBean() {
        PersonalDressModel.DataBean.DressesBean mDressesBean = new PersonalDressModel.DataBean.DressesBean();
        mDressesBean.having = having;
        mDressesBean.is_cur_select = wear;
        mDressesBean.getType = getType;
        mDressesBean.id = (int) id;
        mDressesBean.type = type;
        mDressesBean.validTime = validTime;
        mDressesBean.sku = sku;
        mDressesBean.name = name;
        mDressesBean.url = url;
        mDressesBean.desc = desc;

        // The price comes from the first sku's diamondPrice. With a null or empty sku list, such
        // as after a parcel round trip, price is left as the new bean has it.
        if(sku != null && !sku.isEmpty()) {
            mDressesBean.price = sku.get(0).diamondPrice;
        }
        return mDressesBean;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(activityType);
        dest.writeString(desc);
        dest.writeInt(getType);
        dest.writeByte((byte) (having ? 1 : 0));
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeInt(propType);
        dest.writeString(redirect);
        dest.writeInt(type);
        dest.writeString(url);
        dest.writeInt(validTime);
        dest.writeByte((byte) (wear ? 1 : 0));
        dest.writeByte((byte) (showStatus ? 1 : 0));
        dest.writeString(circleUrl);
    }


    public int validTime;



    public String redirect;

    private String circleUrl;
}
