/*
 * Pairs the home screen's view and presenter contracts. IView adds relation-list, ad-dialog and
 * navigation display to the banner and photo-selection views, and IPresenter lists the calls the
 * screen makes: header and relation requests, following, photo-selection callbacks and the pending
 * pre-login user id.
 */
package cn.com.jalmevan.home311.mvp;

import android.content.Intent;
import android.os.Bundle;

import cn.com.jalmevan.banner.IBannerConstact;
import cn.com.jalmevan.base.IPhotoSelelctView;
import cn.com.jalmevan.community.model.merge.FeedBean;
import cn.com.jalmevan.model.banner.BannerBean;
import cn.com.jalmevan.model.home.HomeNavigation;

import java.util.List;

public class IHomeContact {
    /**
     * Because it extends the banner view, the same object can be passed to BannerPresenter.
     */
    public interface IView extends IBannerConstact.IView, IPhotoSelelctView {
        void showRlation(FeedBean feedBean);

        /**
         * Called by the presenter before any refresh; position is the row index in the relation
         * list.
         */
        void removeOneRlationUser(int position);

        void showAdDialog(BannerBean bean);

        /**
         * 配置信息
         *
         * @param list
         */
        void showBuyHomeBean(List<HomeNavigation> list);

    }

    public interface IPresenter {


        /**
         * 请求头部数据
         */
        void requestHeaderData();

        /**
         * 请求关注列表的数据
         */
        void requestRelation();

        /**
         * 未登录请求关注信息
         *
         * @param longitude
         * @param latitude
         */
        void requestRelationNoLogin(String longitude, String latitude);

        /**
         * 删除某个关注列表的 选中的 用户，还得删除
         *
         * @param position     删除的 position
         * @param needRefresh false是直接删除不用重新刷新，否则刷新
         */
        void removeOneRlationUser(int position, boolean needRefresh);

        /**
         * 关注用户
         *
         * @param position     理论上是点击的position
         * @param attUserId
         * @param needRefresh
         */
        void followUser(final int position, String attUserId, final boolean needRefresh);

        /**
         * 选择相册
         */
        void selectPhoto();

        void onActivityResult(int requestCode, int resultCode, Intent data);

        void onNewIntent(Bundle savedInstanceState);

        void requestAppHomeNavigation();

        /**
         * set, get and clear share one stored id: the user picked before login, which is cleared
         * after login or when the login prompt closes.
         */
        void setNoLoginAddUser(String addUser);

        String getNoLoginAddUser();

        void clearNoLoginAddUser();

    }
}
