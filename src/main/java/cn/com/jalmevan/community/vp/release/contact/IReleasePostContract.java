/*
 * Declares the contract for publishing posts of several kinds: channel posts, diaries, talks,
 * album photos, work displays and activity posts. Each IPresenter call ends in one of IView's two
 * callbacks: success with the new post id and a locally assembled PostInfoBean, or failure with a
 * message.
 */
package cn.com.jalmevan.community.vp.release.contact;

import cn.com.jalmevan.community.model.bbs.PostInfoBean;
import cn.com.jalmevan.mvp.IBaseView;

import java.util.List;

public interface IReleasePostContract {
    interface IView extends IBaseView{
        void onReleaseSuccess(String postId, PostInfoBean post);

        void onReleaseFailure(String msg);
    }

    interface IPresenter{
        /**
         * General entry point. In ReleasePostPresenter, type picks the validation rules and the
         * publishing endpoint, and the other methods call it with a fixed type and holder prefix.
         */
        void release(int type, String categoryName, String categoryId, String userId, String content, String address, String lat, String lng, List<String> imgages, int hidden, String otherId, int syncUserSpace, int syncFreshNews);

        void releaseDiary(String content, String address, String lat, String lng, List<String> imgages, int hidden);

        void releasePost(String channelId, String content, String address, String lat, String lng, List<String> imgages, int hidden, int syncUserSpace, int syncFreshNews);

        /**
         * Adds a school channel id, class ids and tags on top of the plain channel post.
         */
        void releasePost(String channelId, String content, String address, String lat, String lng, List<String> imgages, int hidden, int syncUserSpace, int syncFreshNews, String schoolChannelId, List<String> classIds, List<String> tags);

        void releaseTalk(String content, String address, String lat, String lng, List<String> imgages, int hidden);

        void releaseTalk(String content, String address, String lat, String lng, String sideRefId, int hidden);

        void releaseAlbum(String categoryId, String content, String address, String lat, String lng, List<String> imgages, int hidden);

        void releaseWorkDisplay(String content, String categoryId, List<String> imgages, String albumId);

        void releaseAddWorks(String content, String categoryId, List<String> imgages, String albumId);

        void releaseDiary(String content);

        void releaseTalk(String content);

        void releasePostForActivity(String categoryId, String content, String address, String lat, String lng, List<String> imgages, int hidden);

    }
}
