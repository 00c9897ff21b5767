package com.milelia.murdermystery.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ImageUtils;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.syritec.general.utils.GlideImageLoader;

import java.io.File;

import sdk.platform.api.PlatformApiFactory;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;

/**
 * 提供分享图片的工具方法
 * 主要用于简化 Facebook、LINE、Twitter 等平台的图片分享功能
 */
public class ImageShareUtils {

    /**
     * 分享图片到 Facebook
     *
     * @param title    分享标题
     * @param desc     分享描述内容
     * @param imgPath  图片 URL 地址
     * @param shareUrl 分享链接
     */
    public static void shareImageToFacebook(String title, String desc, String imgPath, String shareUrl) {
        // The callback captures this activity and uses it for the cache directory after the image
        // loads.
        Activity activity = ActivityUtils.getTopActivity();

        // 异步加载图片为 Drawable
        GlideImageLoader.loadDrawable(activity, imgPath, new CustomTarget<Drawable>() {
            // Only a successful load leads to sharing; a load that never succeeds shares nothing.
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                // 将 Drawable 转换为 Bitmap
                Bitmap bitmap = ImageUtils.drawable2Bitmap(resource);

                // 获取缓存目录
                String cachePath = CacheDirUtils.getCacheDirPath(activity);

                // 提取图片文件名
                String fileName = FileUtils.getFileName(imgPath);

                // 拼接完整本地图片路径
                String fullPicPath = cachePath + File.separator + fileName;

                // 保存到本地
                // The bitmap stays the image cache's: recycled, a later share of the same picture would save nothing.
                ImageUtils.save(bitmap, fullPicPath, Bitmap.CompressFormat.JPEG, false);

                // 调用第三方平台分享
                shareToPlatform(title, desc, fullPicPath, shareUrl, activity, "facebook");
            }

            // The drawable is not kept anywhere, so there is nothing to release.
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
                // 不处理加载清除
            }
        });
    }

    /**
     * 分享图片到 LINE
     *
     * @param title    分享标题
     * @param desc     分享描述
     * @param imgPath  图片 URL
     * @param shareUrl 分享链接
     */
    public static void shareImageToLine(String title, String desc, String imgPath, String shareUrl) {
        Activity activity = ActivityUtils.getTopActivity();

        // The load is asynchronous. This method returns before the image is saved or shared.
        GlideImageLoader.loadDrawable(activity, imgPath, new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                Bitmap bitmap = ImageUtils.drawable2Bitmap(resource);
                String cachePath = CacheDirUtils.getCacheDirPath(activity);
                String fileName = FileUtils.getFileName(imgPath);
                // The file name comes from the image URL, so two images with the same name
                // overwrite one cached file.
                String fullPicPath = cachePath + File.separator + fileName;
                ImageUtils.save(bitmap, fullPicPath, Bitmap.CompressFormat.JPEG, false);

                // 调用第三方平台分享
                shareToPlatform(title, desc, fullPicPath, shareUrl, ActivityUtils.getTopActivity(), "line");
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
                // 不处理加载清除
            }
        });
    }

    /**
     * 分享图片到 Twitter
     *
     * @param title    分享标题
     * @param desc     分享描述
     * @param imgPath  图片 URL
     * @param shareUrl 分享链接
     */
    public static void shareImageToTwitter(String title, String desc, String imgPath, String shareUrl) {
        Activity activity = ActivityUtils.getTopActivity();

        // Follows the same load, save and share steps as the Facebook and LINE variants, with only
        // the platform name changed.
        GlideImageLoader.loadDrawable(activity, imgPath, new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                Bitmap bitmap = ImageUtils.drawable2Bitmap(resource);
                String cachePath = CacheDirUtils.getCacheDirPath(activity);
                String fileName = FileUtils.getFileName(imgPath);
                String fullPicPath = cachePath + File.separator + fileName;
                ImageUtils.save(bitmap, fullPicPath, Bitmap.CompressFormat.JPEG, false);

                // 调用第三方平台分享
                shareToPlatform(title, desc, fullPicPath, shareUrl, ActivityUtils.getTopActivity(), "twitter");
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
                // 不处理加载清除
            }
        });
    }

    /**
     * 分享图片到指定平台
     *
     * @param title                  分享标题
     * @param desc                   分享描述
     * @param imagePath              本地图片路径
     * @param shareUrl               分享链接
     * @param activity               当前 Activity 上下文
     * @param platform               平台名称：facebook/line/twitter
     */
    public static void shareToPlatform(String title, String desc, String imagePath, String shareUrl,
                                         Activity activity, String platform) {
        // The platform name is passed through unchanged ("facebook", "line" or "twitter"). The
        // result is only logged and never returned to the caller.
        PlatformApiFactory.getInstance().shareToPlatform(activity, platform, title, desc, imagePath, shareUrl, result -> {
            // 输出分享结果日志
            LogUtils.e("share", "share " + result.value);
        });
    }

}
