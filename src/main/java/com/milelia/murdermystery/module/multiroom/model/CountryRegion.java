/*
 * A country or region entry with a dialing code, an id and Chinese and English names. It can be
 * passed through a Parcel and searched by the pinyin of its Chinese name. The Parcel read and
 * write order must match field for field, with a presence byte before the nullable id.
 */
package com.milelia.murdermystery.module.multiroom.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.hyphenate.util.HanziToPinyin;
import com.milelia.murdermystery.module.user.adapter.FuzzySearchBaseAdapter;

import java.util.ArrayList;

public class CountryRegion implements Parcelable, FuzzySearchBaseAdapter.FuzzySearchable {
    private String areaCode;
    private Integer id;
    private String region;
    private String regionEn;

    /**
     * Builds the default entry with code "+86" and id 1, the id that isChina checks for.
     */
    public static CountryRegion defaultCountryRegion() {
        CountryRegion dfCountry = new CountryRegion();
        dfCountry.setAreaCode("+86");
        dfCountry.setId(1);
        dfCountry.setRegion("中国");
        dfCountry.setRegionEn("China");
        return dfCountry;
    }
    public CountryRegion() { }

    /**
     * Reads in the same order writeToParcel writes: areaCode, presence byte, id only if present,
     * region, regionEn. Changing one side without the other misreads every later field.
     */
    protected CountryRegion(Parcel in) {
        this.areaCode = in.readString();
        // A presence byte of 0 means the id was null when written. Any other value is followed by
        // the int.
        if (in.readByte() == 0) {
            this.id = null;
        } else {
            this.id = in.readInt();
        }
        this.region = in.readString();
        this.regionEn = in.readString();
    }

    public static final Creator<CountryRegion> CREATOR = new Creator<CountryRegion>() {
        @Override
        public CountryRegion createFromParcel(Parcel source) {
            return new CountryRegion(source);
        }

        @Override
        public CountryRegion[] newArray(int size) {
            return new CountryRegion[size];
        }
    };

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getRegionEn() {
        return regionEn;
    }

    public void setRegionEn(String regionEn) {
        this.regionEn = regionEn;
    }

    public boolean isChina() {
        // Comparing the Integer id with 1 unboxes it, so id must be non-null here.
        return id == 1;
    }


    public String getShowAreaCode() {
        // Stores "" in place of a null areaCode, then appends " ▾". For example, "+86" gives "+86
        // ▾" and null gives " ▾".
        if (areaCode == null) {
            areaCode = "";
        }
        return areaCode + " ▾";
    }


    public String getRegionPinYin() {
        if (region == null) {
            return "";
        } else {
            // Joins each token's target with no separator. A null region gives "" without calling
            // the converter.
            ArrayList<HanziToPinyin.Token> pinyin = HanziToPinyin.getInstance().get(region);
            StringBuilder builder = new StringBuilder();
            for (HanziToPinyin.Token p: pinyin){
                builder.append(p.target);
            }
            return builder.toString();
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.areaCode);
        // Writes a presence byte of 0 for a null id, or 1 followed by the int. The constructor
        // relies on this to restore null.
        if (this.id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.id);
        }
        dest.writeString(this.region);
        dest.writeString(this.regionEn);
    }

    @Override
    public String getSourceKey() {
        // The raw Chinese region name is the display or source key. The pinyin tokens below are
        // what fuzzy matching uses.
        return region;
    }

    @Override
    public ArrayList<HanziToPinyin.Token> getFuzzyKey() {
        // A null region gives an empty token list rather than null.
        if (region == null) {
            return new ArrayList<>();
        } else {
            return HanziToPinyin.getInstance().get(region);
        }
    }
}
