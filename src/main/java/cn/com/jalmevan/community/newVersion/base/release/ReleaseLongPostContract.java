/*
 * Pairs the view and presenter interfaces for the long-post publishing screen, so each side
 * depends only on the other's methods.
 */
package cn.com.jalmevan.community.newVersion.base.release;

import android.content.Intent;
import android.os.Bundle;

import cn.com.jalmevan.community.newVersion.model.HotTagBean;
import cn.com.jalmevan.mvp.IBaseView;

import java.util.List;

public class ReleaseLongPostContract {

    /**
     * Both interfaces have package access, so only types in this package can implement or use
     * them.
     */
    interface IView extends IBaseView {

        void showHotTag(List<HotTagBean> hotTagList);

        void editorFocus();

        void postResult(boolean isSuccess);

        void publishSuccess();
    }

    interface IPresenter {

        void toCamera();

        void toAlbum();

        void handlerActivityResult(int requestCode, int resultCode, Intent data);

        void handlerNewIntent(Bundle bundle);

        void onClickPost(String title, String content, String images, int isopen, List<HotTagBean> tagBeanList);

        void post(String title, String content, List<String> imgs, String video, int isopen, List<HotTagBean> tagList);

        void loadHotTag();

    }
}
