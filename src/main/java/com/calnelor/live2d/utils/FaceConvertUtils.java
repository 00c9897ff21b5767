/*
 * Turns landmark rows into points and derives geometry from them: midpoints, distances, region
 * heights and widths through FacePointOrder indices, and unit direction vectors. Values are
 * rounded to two decimals, either directly or as the mean of up to the last three values kept for
 * a string key. That history lives in a static map shared by all callers.
 */
package com.calnelor.live2d.utils;

import com.calnelor.live2d.constant.FacePointOrder;
import com.calnelor.live2d.model.FacePoint;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FaceConvertUtils {

    /**
     * 下标转为点
     */
    public static List<FacePoint> convertPoint(float[][] fromArrays) {
        // Null input gives null, and an empty array gives an empty list. Each row must hold at
        // least two entries, read as x then y.
        if (fromArrays == null) {
            return null;
        }
        List<FacePoint> faspointList = new ArrayList<>();
        for (int i = 0; i < fromArrays.length; i++) {
            FacePoint facePoint = new FacePoint();
            facePoint.x = fromArrays[i][0];
            facePoint.y = fromArrays[i][1];
            faspointList.add(facePoint);
        }
        return faspointList;
    }

    /**
     * 求中心点
     */
    public static FacePoint getCenterPoint(FacePoint left, FacePoint right) {
        FacePoint point = new FacePoint();
        // For example, (0,0) and (4,2) give (2,1).
        point.x = (left.x + right.x) / 2;
        point.y = (left.y + right.y) / 2;
        return point;
    }

    /**
     * 两点间距离 sqrt((x2-x1)^2 + (y2-y1)^2)
     */
    public static float getPointDistance(FacePoint pointA, FacePoint pointB) {
        float x = pointB.x - pointA.x;
        float y = pointB.y - pointA.y;
        // Computed in double, then cast to float. For example, (0,0) to (3,4) gives 5.
        float powRes = (float) Math.sqrt(Math.pow(x, 2) + Math.pow(y, 2));
        return powRes;
    }

    /**
     * 人脸点高
     */
    public static float getFacePointHeight(List<FacePoint> faslist, FacePointOrder order) {
        // Both indices must be below the list size, or get throws.
        float distance = getPointDistance(
                faslist.get(order.top),
                faslist.get(order.bottom));
        return distance;
    }

    /**
     * 脸点宽
     */
    public static float getFacePointWidth(List<FacePoint> faslist, FacePointOrder order) {
        float distance = getPointDistance(
                faslist.get(order.left),
                faslist.get(order.right));
        return distance;
    }

    /**
     * 根据目标位置和眼球位置,获取眼球的指向;输出一个归一化的向量;
     *
     * @param eyeBallPoint : 目标位置
     * @param eyePoint     : 眼球位置
     * @return : 归一化的眼球指向向量;
     */
    public static FacePoint lookAtPoint(FacePoint eyeBallPoint, FacePoint eyePoint) {
        FacePoint direction = new FacePoint();
        // The vector runs from eyePoint toward eyeBallPoint. For example, eyeBall (3,4) and eye
        // (0,0) give (0.6,0.8).
        float distanceX = eyeBallPoint.x - eyePoint.x;
        float distanceY = eyeBallPoint.y - eyePoint.y;
        //归一化向量
        float distance = (float) Math.sqrt(Math.pow(distanceX, 2) + Math.pow(distanceY, 2));

        // If both points coincide, distance is 0 and each component becomes NaN, since float 0/0
        // does not throw.
        direction.x = distanceX / distance;
        direction.y = distanceY / distance;
        return direction;
    }

    public static float getFloatValue(float value) {
        // new BigDecimal(float) takes the float's exact binary value before rounding half up to
        // two places. For example, 0.126f gives 0.13.
        return new BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    public static boolean isUserSmooth = false;

    public static float getFloatValue(String key, float value) {
        // When the flag is true, only the current value is rounded and the key's history is
        // neither read nor updated.
        if (isUserSmooth) {
            return getFloatValue(value);
        } else {
            // The first call for a key creates and stores an empty history, so later calls with
            // that key share it.
            ArrayList<BigDecimal> cacheValue = mCacheMap.get(key);
            if (cacheValue == null) {
                cacheValue = new ArrayList<>();
                mCacheMap.put(key, cacheValue);
            }
            return getFloatValue(cacheValue, value);
        }
    }

    /**
     * Lists are created and trimmed only through getFloatValue, which keeps each one at no more
     * than cacheLength entries.
     */
    private static final Map<String, ArrayList<BigDecimal>> mCacheMap = new HashMap<>();

    public final static int cacheLength = 3;

    public static float getFloatValue(ArrayList<BigDecimal> cacheValue, float value) {
        // The oldest entry is dropped only when the size equals cacheLength exactly, so a list
        // passed in already longer keeps growing.
        if (cacheValue.size() == cacheLength) {
            cacheValue.remove(0);
        }
        cacheValue.add(new BigDecimal(value));
        BigDecimal resValue = new BigDecimal(0);
        for (BigDecimal decimal : cacheValue) {
            resValue = resValue.add(decimal);
        }
        // The result is the mean of the window. For example, [1,2] plus 4 averages 7/3 to 2.33,
        // and a following 5 drops the 1 and gives 3.67.
        resValue = resValue.divide(BigDecimal.valueOf(cacheValue.size()), 2, BigDecimal.ROUND_HALF_UP);
        return resValue.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
    }

}
