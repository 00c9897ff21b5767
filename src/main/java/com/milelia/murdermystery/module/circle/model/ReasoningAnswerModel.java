/*
 * Holds the server's reply for a submitted quiz in data. DataBean and its QuestionsBean are
 * Parcelable, so the whole result, question list included, can travel in an Intent or Bundle. A
 * Parcel stores values by position only, with no field names, so adding a field means adding it in
 * the same place in both writeToParcel and the Parcel constructor. Otherwise every later field is
 * read from the wrong bytes.
 */
package com.milelia.murdermystery.module.circle.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.syritec.common.model.BaseModel;

import java.util.List;

/**
 * Result of a submitted mystery-master quiz: the score, the time taken, the trophies won and
 * each question's correct answer with its analysis.
 */
public class ReasoningAnswerModel extends BaseModel {
    public DataBean data;

    /**
     * Parcelable so the result screen receives it in its intent; the Parcel constructor reads the
     * fields in the order writeToParcel writes them.
     */
    public static class DataBean implements Parcelable {
        public int correctNum;
        public int wrongNum;
        /** Seconds. */
        public int usedTime;
        public int trophyNum;
        /**
         * writeTypedList writes a null list as null, and createTypedArrayList reads it back as
         * null. An empty list comes back as an empty list.
         */
        public List<QuestionsBean> questionAnalysis;

        /**
         * Creates an empty result outside the Parcel path, for callers that fill the fields
         * themselves.
         */
        public DataBean() {
        }

        protected DataBean(Parcel in) {
            correctNum = in.readInt();
            wrongNum = in.readInt();
            usedTime = in.readInt();
            trophyNum = in.readInt();
            questionAnalysis = in.createTypedArrayList(QuestionsBean.CREATOR);
        }

        /**
         * Parcelable requires a static field named CREATOR; the framework finds it by name when
         * reading a DataBean.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        @Override
        public int describeContents() {
            // 0 means the parcel carries no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(correctNum);
            dest.writeInt(wrongNum);
            dest.writeInt(usedTime);
            dest.writeInt(trophyNum);
            dest.writeTypedList(questionAnalysis);
        }

        /** One question's correct option key and the analysis of it. */
        public static class QuestionsBean implements Parcelable {
            public int id;
            /**
             * Stored as a string key, not an index into the options.
             */
            public String correct;
            public String analysis;

            public QuestionsBean() {
            }

            protected QuestionsBean(Parcel in) {
                id = in.readInt();
                // writeString and readString keep a null value as null.
                correct = in.readString();
                analysis = in.readString();
            }

            /**
             * Used by createTypedArrayList when the DataBean constructor reads questionAnalysis.
             */
            public static final Creator<QuestionsBean> CREATOR = new Creator<QuestionsBean>() {
                @Override
                public QuestionsBean createFromParcel(Parcel source) {
                    return new QuestionsBean(source);
                }

                @Override
                public QuestionsBean[] newArray(int size) {
                    return new QuestionsBean[size];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(id);
                dest.writeString(correct);
                dest.writeString(analysis);
            }
        }
    }
}
