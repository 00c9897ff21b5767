/*
 * Holds one mutable route request owned by a Navigator: the URI, intent flags, request code,
 * transition animations and a Bundle of extras. Each with method writes one entry into the bundle
 * or sets one field, then returns this so calls can be chained. Navigator reads the getters when
 * it builds the Intent, and navigate hands control back to that Navigator. Writing the same key
 * twice keeps only the later value, because Bundle puts overwrite.
 */
package com.syritec.api.route;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.SparseArray;

import java.io.Serializable;
import java.util.ArrayList;

public class RouteParams {
    private Navigator navigator;
    private Uri uri;
    private int flags;
    private Bundle bundle;
    /**
     * A value of -1 means no custom transition; Navigator applies animations only when both values
     * are greater than 0.
     */
    private int enterAnim = -1;
    private int exitAnim = -1;
    private static final String TAG = Navigator.class.getName();
    private static final int NO_VALUE = -1;
    /**
     * Defaults to 0, which makes Navigator call startActivity rather than startActivityForResult.
     */
    private int requestCode;

    public RouteParams(Navigator navigator) {
        this.navigator = navigator;
        this.bundle = new Bundle();
    }

    /**
     * 添加FLags的int值
     */
    public RouteParams addFlags(int flags) {
        // Flags accumulate by bitwise OR, so adding 0x10000000 and then 0x04000000 gives
        // 0x14000000.
        this.flags = this.flags | flags;
        return this;
    }

    /**
     * 获取持有的Bundle对象
     */
    public Bundle getBundle() {
        // Returns the live bundle rather than a copy; Navigator.buildIntent adds decoded query
        // values to it, and navigate copies it into the Intent.
        return bundle;
    }

    /**
     * The value is boxed, so passing null throws when it is unboxed for putBoolean.
     */
    public RouteParams withBoolean(String key, Boolean value) {
        bundle.putBoolean(key, value);
        return this;
    }

    public RouteParams withBooleanArray(String key, boolean[] value) {
        bundle.putBooleanArray(key, value);
        return this;
    }

    /**
     * Stores a nested Bundle under the key, not a merge of its entries into this one.
     */
    public RouteParams withBundle(String key, Bundle value) {
        bundle.putBundle(key, value);
        return this;
    }

    public RouteParams withByte(String key, byte value) {
        bundle.putByte(key, value);
        return this;
    }

    public RouteParams withByteArray(String key, byte[] value) {
        bundle.putByteArray(key, value);
        return this;
    }

    public RouteParams withChar(String key, char value) {
        bundle.putChar(key, value);
        return this;
    }

    public RouteParams withCharArray(String key, char[] value) {
        bundle.putCharArray(key, value);
        return this;
    }

    public RouteParams withCharSequence(String key, CharSequence value) {
        bundle.putCharSequence(key, value);
        return this;
    }

    public RouteParams withCharSequenceArray(String key, CharSequence[] value) {
        bundle.putCharSequenceArray(key, value);
        return this;
    }

    public RouteParams withCharSequenceArrayList(String key, ArrayList<CharSequence> value) {
        bundle.putCharSequenceArrayList(key, value);
        return this;
    }

    public RouteParams withDouble(String key, double value) {
        bundle.putDouble(key, value);
        return this;
    }

    public RouteParams withDoubleArray(String key, double[] value) {
        bundle.putDoubleArray(key, value);
        return this;
    }

    public RouteParams withFloat(String key, float value) {
        bundle.putFloat(key, value);
        return this;
    }

    public RouteParams withFloatArray(String key, float[] value) {
        bundle.putFloatArray(key, value);
        return this;
    }

    public RouteParams withInt(String key, int value) {
        bundle.putInt(key, value);
        return this;
    }

    public RouteParams withIntArray(String key, int[] value) {
        bundle.putIntArray(key, value);
        return this;
    }

    public RouteParams withIntegerArrayList(String key, ArrayList<Integer> value) {
        bundle.putIntegerArrayList(key, value);
        return this;
    }

    public RouteParams withLong(String key, long value) {
        bundle.putLong(key, value);
        return this;
    }

    public RouteParams withLongArray(String key, long[] value) {
        bundle.putLongArray(key, value);
        return this;
    }

    /**
     * Parcelable and Serializable values travel in the Intent extras, so the target activity must
     * be able to load their classes.
     */
    public RouteParams withParcelable(String key, Parcelable value) {
        bundle.putParcelable(key, value);
        return this;
    }

    public RouteParams withParcelableArray(String key, Parcelable[] value) {
        bundle.putParcelableArray(key, value);
        return this;
    }

    public RouteParams withParcelableArrayList(String key, ArrayList<? extends Parcelable> value) {
        bundle.putParcelableArrayList(key, value);
        return this;
    }

    public RouteParams withSerializable(String key, Serializable value) {
        bundle.putSerializable(key, value);
        return this;
    }

    /**
     * Like withBoolean, this takes a boxed value, and a null Short throws on unboxing.
     */
    public RouteParams withShort(String key, Short value) {
        bundle.putShort(key, value);
        return this;
    }

    public RouteParams withShortArray(String key, short[] value) {
        bundle.putShortArray(key, value);
        return this;
    }

    public RouteParams withSparseParcelableArray(String key, SparseArray<? extends Parcelable> value) {
        bundle.putSparseParcelableArray(key, value);
        return this;
    }

    public RouteParams withString(String key, String value) {
        bundle.putString(key, value);
        return this;
    }

    public RouteParams withStringArray(String key, String[] value) {
        bundle.putStringArray(key, value);
        return this;
    }

    public RouteParams withStringArrayList(String key, ArrayList<String> value) {
        bundle.putStringArrayList(key, value);
        return this;
    }

    public int getEnterAnim() {
        return enterAnim;
    }

    public int getExitAnim() {
        return exitAnim;
    }

    public int getFlags() {
        return flags;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public Uri getUri() {
        return uri;
    }

    /**
     * Both values must be positive animation resources for the transition to take effect.
     */
    public RouteParams withTransition(int enterAnim, int exitAnim) {
        this.enterAnim = enterAnim;
        this.exitAnim = exitAnim;
        return this;
    }

    public RouteParams withFlags(int flags) {
        // Replaces every flag collected so far by addFlags, unlike the OR in addFlags.
        this.flags = flags;
        return this;
    }

    public RouteParams withDefaultRequestCode() {
        this.requestCode = requestCode;
        return this;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    /**
     * Skips the null and empty check that Navigator.withUri applies.
     */
    public void setUriString(String uriString) {
        setUri(Uri.parse(uriString));
    }

    public void navigate() {
        // Uses the URI and extras stored on this object, because the Navigator reads its request
        // directly.
        this.navigator.navigate();
    }
}
