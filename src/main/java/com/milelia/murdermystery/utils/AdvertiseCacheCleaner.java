/*
 * Manages a folder of cached splash images, matched to adverts by file name alone.
 * clearUnusedCache collects the file name of each bean's front-page URL and deletes every cached
 * file whose name is not in that set. getCachedFileNames lists what is currently stored. Both go
 * through getCacheFiles, which creates the folder when it is absent.
 */
package com.milelia.murdermystery.utils;

import com.milelia.murdermystery.activity.AdvertiseActivity;
import com.milelia.murdermystery.model.AdvertiseBean;

import java.io.File;
import java.util.HashSet;
import java.util.List;
import com.blankj.utilcode.util.FileUtils;

public class AdvertiseCacheCleaner {
    /**
     * 将不再使用的缓存文件清理掉
     * @param advertiseBeans 当前有效的闪屏轮播图
     */
    public static void clearUnusedCache(List<AdvertiseBean> advertiseBeans) {
        // Because matching is by file name only, two URLs that end in the same name count as one
        // cached file.
        HashSet<String> usedCacheFileNames = new HashSet<>();
        // 当前使用的闪屏图片缓存
        for (AdvertiseBean bean : advertiseBeans) {
            usedCacheFileNames.add(FileUtils.getFileName(bean.getFrontPageUrl()));
        }
        File[] files = getCacheFiles();
        if (files != null) {
            for (File file : files) {
                if (!usedCacheFileNames.contains(FileUtils.getFileName(file))) {
                    // delete the cached file
                    FileUtils.delete(file);
                }
            }
        }
    }

    public static File[] getCacheFiles() {
        File file = new File(AdvertiseActivity.Companion.getAdvertiseCacheDir());
        if (!file.exists()) {
            file.mkdir();
        }
        // listFiles() gives null when the path cannot be listed, which is why both callers check
        // for null.
        return file.listFiles();
    }

    public static HashSet<String> getCachedFileNames() {
        File[] files = getCacheFiles();
        HashSet<String> result = new HashSet<>();
        if (files != null) {
            for (File file : files) {
                result.add(FileUtils.getFileName(file));
            }
        }
        return result;
    }
}
