/*
 * Data for one quiz question (id, text, picture, correct answer, analysis and a list of options),
 * made Parcelable so it can be packed into a Parcel. A question and its options are flattened
 * field by field. writeToParcel writes them in a fixed order, and the Parcel constructor reads
 * them back in exactly that order. OptionsBean is nested and goes through the same round trip
 * inside the question's typed list.
 */
package com.milelia.murdermystery.module.circle.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class AnsQuestionBean implements Parcelable {
    public int id;
    public String question;
    public String picture;
    public String correct;
    public String analysis;
    public List<AnsQuestionBean.OptionsBean> options;

    public AnsQuestionBean() {}

    /**
     * Reads must match writeToParcel's order (int, four strings, typed list); swapping any two
     * would shift every later field.
     */
    public AnsQuestionBean(Parcel in) {
        this.id = in.readInt();
        this.question = in.readString();
        this.picture = in.readString();
        this.correct = in.readString();
        this.analysis = in.readString();
        this.options = in.createTypedArrayList(AnsQuestionBean.OptionsBean.CREATOR);
    }

    public static final Creator<AnsQuestionBean> CREATOR = new Creator<AnsQuestionBean>() {
        public AnsQuestionBean createFromParcel(Parcel source) {
            return new AnsQuestionBean(source);
        }

        public AnsQuestionBean[] newArray(int size) {
            return new AnsQuestionBean[size];
        }
    };

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(question);
        dest.writeString(picture);
        dest.writeString(correct);
        dest.writeString(analysis);
        // A null options list is written as length -1 and comes back as null from
        // createTypedArrayList, not as an empty list.
        dest.writeTypedList(options);
    }
    public static class OptionsBean implements Parcelable {
        public String key;
        public String value;

        public boolean isSelect = false;

        public OptionsBean() {}

        protected OptionsBean(Parcel in) {
            this.key = in.readString();
            this.value = in.readString();
            // Any non-zero byte reads as true; writeToParcel only ever writes 1 for true and 0 for
            // false.
            this.isSelect = in.readByte() != 0;
        }

        public static final Creator<OptionsBean> CREATOR = new Creator<OptionsBean>() {
            public OptionsBean createFromParcel(Parcel source) {
                return new OptionsBean(source);
            }

            public OptionsBean[] newArray(int size) {
                return new OptionsBean[size];
            }
        };

        public int describeContents() {
            return 0;
        }

        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(key);
            dest.writeString(value);
            dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
        }
    }

}
