/*
 * Builds one multipart part per path and sends them all in a single request through the upload
 * retrofit. It then turns the server's answer into a plain list, ties the call to the owner's
 * lifecycle where it has one, and subscribes the observer.
 */
package cn.zalbetix.base.middle.net.upload;

import cn.zalbetix.base.common.activity.ILifecycleProvider;
import cn.zalbetix.base.middle.init.BaseUrlAddress;
import cn.zalbetix.base.middle.net.RetrofitManager;
import cn.zalbetix.base.middle.net.observer.BaseUploadObserver;

import io.reactivex.Single;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Uploads pictures of the mall in one multipart request ("file" parts) to
 * /img/upload/myshop/multifile/multipart.
 */
public class UploadUtils {

    private static final String UPLOAD_TYPE = "myshop";

    /**
     * Sends the files; the observer gets the server's ImageResult per file. The call ends with
     * the owner when it is an ILifecycleProvider.
     */
    public static void upload(List<String> paths, Object owner, BaseUploadObserver observer) {
        // A null or empty path list still goes out as a request with no parts.
        List<MultipartBody.Part> parts = new ArrayList<>();
        if (paths != null) {
            for (String path : paths) {
                File file = new File(path);
                parts.add(MultipartBody.Part.createFormData("file", file.getName(),
                        RequestBody.create(MediaType.parse("image/*"), file)));
            }
        }
        Single<List<ImageResult>> single = RetrofitManager.getInstance()
                .getConverterRetrofit(BaseUrlAddress.getUploadUrl())
                .create(UploadServer.class)
                .upload(UPLOAD_TYPE, parts)
                .map(new Function<ImageResultListData, List<ImageResult>>() {
                    @Override
                    public List<ImageResult> apply(ImageResultListData data) {
                        // A missing list in the answer becomes an empty one, so the observer is
                        // never handed null from here.
                        return data.getList() == null ? new ArrayList<ImageResult>() : data.getList();
                    }
                });
        // Any other owner, null included, leaves the call unbound, so it runs until it ends.
        if (owner instanceof ILifecycleProvider) {
            single = single.compose(((ILifecycleProvider<?>) owner).<List<ImageResult>>toBindLifecycle());
        }
        single.subscribe(observer);
    }
}
