/*
 * Declares the two sides of a photo pick and upload feature. The presenter handles activity
 * results, new intents, gallery or camera picks with or without cropping, and uploads of one path
 * or many. The view takes the picked paths and the upload outcome and gives its limit and the
 * photos it already holds.
 */
package cn.com.jalmevan.base;

import android.content.Intent;
import android.os.Bundle;

import cn.com.jalmevan.utils.ImageResult;
import cn.com.jalmevan.mvp.IBaseView;

import java.util.List;

public class IPhotoContract {
    public interface IPresenter {
        void handlerActivityResult(int requestCode, int resultCode, Intent data);

        void handlerNewIntent(Bundle bundle);

        void uploadSilence(List<String> urls);

        void uploadSilence(String url);

        void upload(List<String> urls);

        void upload(String url);

        void toPhoto();

        void toCamera();

        void toCameraWithCrop();

        void toPhotoWithCrop();

        IView getPhotoContractView();
    }

    public interface IView extends IBaseView {
        int MAX_PICS = 9;

        void onResultPhoto(List<String> list);

        /**
         * 上传成功，imageResults为null时，表示上传全部失败
         * 上传失败 urls为上传失败路径
         */
        void onUploadComplete(List<ImageResult> imageResults, List<String> urls, String msg);

        int getMax();

        List<String> getExistPhoto();
    }
}
