/*
 * Retrofit service that posts a list of multipart parts to an image-upload endpoint, where the
 * caller's url fills the middle path segment, and emits one ImageResultListData.
 */
package cn.zalbetix.base.middle.net.upload;

import io.reactivex.Single;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;

public interface UploadServer{

    /**
     * 多文件图片上传
     */
    @Multipart
    @POST("/img/upload/{uploadUrl}/multifile/multipart")
    Single<ImageResultListData> upload(@Path("uploadUrl") String url, @Part List<MultipartBody.Part> part);
}
