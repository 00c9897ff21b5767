/*
 * Uploads one local image as multipart form data. getApiFlowable looks up the app provider to get
 * a token and compresses the image at imagePath into a file. It then builds a form holding the
 * token, the upload type and the image part, and passes the parts to uploadImage on CommonApi. The
 * provider lookup and the compression run synchronously inside getApiFlowable, before anything
 * subscribes to the returned Flowable.
 */
package com.syritec.common.http.dress;

import android.content.Context;

import com.syritec.api.ProviderRouter;
import com.syritec.common.http.CommonApi;
import com.syritec.common.http.HttpResult;
import com.syritec.common.http.NetRequest;
import com.syritec.common.model.UploadImageModel;
import com.syritec.common.providers.AppProviderIml;
import com.syritec.common.utils.ImageCompressor;
import com.syritec.common.utils.StringUtil;
import com.syritec.general.utils.StorageFileUtils;

import io.reactivex.Flowable;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Retrofit;

/**
 * 上传图片
 */
public class UploadImageApi extends NetRequest<HttpResult<UploadImageModel>> {

    /**
     * avatar-普通头像、cartoon-动漫头像、entChat-语聊背景、entLive-语音房背景、report-举报、serviceChat-客服回话、
     * serviceSelect - 客服选择、query - 问答、background - 首页背景、charm - 魅力值图、birthday - 爱心
     */

    private Context context;//上下文
    private String imagePath;//图片地址
    private String fileType;//上传类型

    public UploadImageApi(Context context, String imagePath, String fileType) {
        this.context = context;
        this.imagePath = imagePath;
        this.fileType = fileType;

    }

    @Override
    public Flowable<HttpResult<UploadImageModel>> getApiFlowable(Retrofit retrofit) {
        AppProviderIml appProvider = ProviderRouter.findProvider(AppProviderIml.class);
        // When no provider is registered, the token part is still sent, as an empty string, rather
        // than being left out.
        String token="";
        if (appProvider!=null){
            token=appProvider.getToken();
        }
        //图片压缩
        File file = ImageCompressor.compressImage(context, imagePath);
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("token", token)//上传用户token
                .addFormDataPart("type", fileType);
        //创建目标 RequestBody
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpg"), file);
        //添加传送的参数
        long time=System.currentTimeMillis();
        // The extension is taken from the compressed file's name rather than from imagePath, and
        // the dot is prepended here.
        String name="."+ StorageFileUtils.getFileExtension(file.getName());
        // The part's file name is StringUtil.encode of the file name followed by the current
        // milliseconds, with the extension appended. For example, a.jpg at time 1000 encodes
        // "a.jpg1000" and then adds ".jpg".
        builder.addFormDataPart("image", StringUtil.encode(file.getName() + time) + name, requestBody);
        // The body is built only to read out its parts, because uploadImage takes a list of parts;
        // the FORM type set on the builder is not part of that list.
        List<MultipartBody.Part> images = builder.build().parts();


        return retrofit.create(CommonApi.class).uploadImage(images);
    }

}
