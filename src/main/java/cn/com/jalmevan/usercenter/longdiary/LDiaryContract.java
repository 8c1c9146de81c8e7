/*
 * Defines the presenter–view contract for the long-diary editor: IView supplies the title,
 * content, images, privacy and sync flags and length limits, and receives the post result;
 * IPresenter handles image insertion, posting and the routing of activity results and new intents.
 */
package cn.com.jalmevan.usercenter.longdiary;

import android.content.Intent;
import android.os.Bundle;

import cn.com.jalmevan.community.model.bbs.PostInfoBean;
import cn.com.jalmevan.mvp.IBaseDialogView;

import java.util.List;

public class LDiaryContract {
    interface IView extends IBaseDialogView {

        String getTitle();

        String getContent();

        String getNativeImgs();


        /**
         * The hidden and sync flags are passed as ints, not booleans.
         */
        int getHidden();

        int getSyncSpace();

        int getSyncFeed();

        void editorFocus();

        void onBackPress();


        void showWarningToast(String message);

        int getMaxTitle();

        int getMaxContent();

        int getMaxImg();


        void postSucess(PostInfoBean postInfoBean);

        void postFailure(String message);


    }

    interface IPresenter {
        /**
         * 插入图片
         */
        void toCamera();

        void toAlbum();

        void onClickPost(String title);

        void post(String title, List<String> nativeImgs, String content);


        void handlerActivityResult(int requestCode, int resultCode, Intent data);

        void handlerNewIntent(Bundle extras);

    }
}
