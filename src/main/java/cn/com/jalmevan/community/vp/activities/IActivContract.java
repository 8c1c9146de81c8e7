/*
 * Contract between an activity detail presenter and its view. The presenter loads details, joins,
 * picks photos, uploads them to the activity album, and handles activity results and new intents.
 * The view receives updated details and success for joining and uploading, closes when loading
 * fails, and also takes part in the photo contract.
 */
package cn.com.jalmevan.community.vp.activities;

import android.content.Intent;
import android.os.Bundle;

import cn.com.jalmevan.base.IPhotoContract;
import cn.com.jalmevan.community.model.activities.ActivityInfoBean;
import cn.com.jalmevan.mvp.IBaseView;
import cn.com.jalmevan.utils.ImageResult;

import java.util.List;

public interface IActivContract {
    interface IPresenter{
        void handlerActivityResult(int requestCode, int resultCode, Intent data);

        void loadDetail(String activityId);

        void handlerNewIntent(Bundle extras);

        void joinActiv(String id);

        void selectPhoto();

        void uploadToAlbum(String activityId,List<ImageResult> imageResultList);

        void uploadPhoto(List<String> photoInfoBeanList);
    }

    interface IView extends IBaseView, IPhotoContract.IView{

        public void exitForGetDetailFail();
        public void joinSuccess();

        public void uploadSuccess();

        public void update(ActivityInfoBean activityInfoBean);
    }
}
