package com.milelia.murdermystery.utils;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.g_2;

import java.security.MessageDigest;

/**
 * Equality, hash and digest all cover both keys.
 */
final class DataCacheKey implements g_2 {
    private final g_2 sourceKey;
    private final g_2 signature;

    DataCacheKey(g_2 sourceKey, g_2 signature) {
        this.sourceKey = sourceKey;
        this.signature = signature;
    }

    @Override
    public void b(@NonNull MessageDigest messageDigest) {
        sourceKey.b(messageDigest);
        signature.b(messageDigest);
    }

    g_2 getSourceKey() {
        return sourceKey;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof DataCacheKey) {
            DataCacheKey other = (DataCacheKey) o;
            return sourceKey.equals(other.sourceKey)
                    && signature.equals(other.signature);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, keeping the two consistent.
        int result = sourceKey.hashCode();
        result = 31 * result + signature.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "DataCacheKey{" + "sourceKey=" + sourceKey + ", signature="
                + signature + '}';
    }
}
