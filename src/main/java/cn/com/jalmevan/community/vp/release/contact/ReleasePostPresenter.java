/*
 * Validates and publishes user posts of several kinds, all funnelled into one release overload
 * chosen by an integer type. Each convenience method fixes the type and a holder prefix such as
 * "diary_" or "channel_". The chosen overload then validates by type, fills a PostAddBean and
 * submits it through PostsDataSource. A successful request returns a post id, which is combined
 * with the submitted values into a PostInfoBean for onReleaseSuccess; an unsuccessful result is
 * reported from onEnd through onReleaseFailure. Validation failures return before any request is
 * made.
 */
package cn.com.jalmevan.community.vp.release.contact;

import android.text.TextUtils;

import cn.com.jalmevan.community.model.bbs.HolderInfoBean;
import cn.com.jalmevan.community.model.bbs.PostAddBean;
import cn.com.jalmevan.community.model.bbs.PostInfoBean;
import cn.com.jalmevan.community.model.posts.PostsDataSource;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;

import java.util.HashMap;
import java.util.List;

public class ReleasePostPresenter implements IReleasePostContract.IPresenter {
    /**
     * The only receiver of results: every validation failure and request outcome goes here.
     */
    private final IReleasePostContract.IView view;

    public ReleasePostPresenter(IReleasePostContract.IView view) {
        this.view = view;
    }

    /**
     * Passing a null bean as the 14th argument selects the PostAddBean overload. These requests
     * therefore get type-based endpoint routing but none of the school, class or tag fields.
     */
    @Override
    public void release(int type, final String categoryName, final String categoryId, String userId, final String content, final String address, final String lat, final String lng, final List<String> imgages, final int hidden, String otherId, int syncUserSpace, int syncFreshNews) {
        release(type, categoryName, categoryId, userId, content, address, lat, lng, imgages, hidden, otherId, syncUserSpace, syncFreshNews,null);
    }

    /**
     * Channel-post variant with school channel, class ids and tags. Unlike the PostAddBean
     * overload, it always submits through publishPost, whatever the type.
     */
    public void release(int type, final String categoryName, final String categoryId, String userId, final String content, final String address, final String lat, final String lng, final List<String> imgages, final int hidden, String otherId, final int syncUserSpace, final int syncFreshNews, String schoolChannelId, List<String> classIds, List<String> tags) {
        PostAddBean bean = new PostAddBean();


        // Type rules: 0, 3, 5 and 6 need images or content; 1 needs images and an album
        // categoryId; 2 needs content; 4 needs images; 7 and any other value are not checked. Only
        // type 0 copies the sync flags into the bean.
        switch (type) {
            case 0:
                // Example: null images with content "hi" passes, while an empty list with empty
                // content fails.
                if ((null == imgages || imgages.isEmpty()) && TextUtils.isEmpty(content)) {
                    view.onReleaseFailure("内容不能为空");
                    return;
                }


                bean.setSyncUserSpace(syncUserSpace);
                bean.setSyncUserFeed(syncFreshNews);

                break;
            case 1:
                if (null == imgages || imgages.isEmpty()) {
                    view.onReleaseFailure("请选择要上传的照片");
                    return;
                }
                if (TextUtils.isEmpty(categoryId)) {
                    view.onReleaseFailure("请选择相册");
                    return;
                }
                break;
            case 2:
                if (TextUtils.isEmpty(content)) {
                    view.onReleaseFailure("内容不能为空");
                    return;
                }
                break;
            case 3:
                if ((null == imgages || imgages.isEmpty())  &&  TextUtils.isEmpty(content)) {
                    view.onReleaseFailure("内容不能为空");
                    return;
                }
                break;

            case 6:

                if ((null == imgages || imgages.isEmpty())  &&  TextUtils.isEmpty(content)) {
                    view.onReleaseFailure("内容不能为空");
                    return;
                }
                break;
            case 4:
                if (null == imgages || imgages.isEmpty()) {
                    view.onReleaseFailure("请选择要上传的照片");
                    return;
                }
                break;
            case 5:
                if ((null == imgages || imgages.isEmpty())  &&  TextUtils.isEmpty(content)) {
                    view.onReleaseFailure("内容和照片不能同时为空");
                    return;
                }
                break;
            case 7:
                TextUtils.isEmpty(content);
                break;
            default:
                break;
        }

        // The holder reference is prefix plus id, e.g. "channel_" and "42" give "channel_42". A
        // null categoryId is concatenated as the text "null".
        bean.setHolderRefId(categoryName + categoryId);
        // The owner comes from Constant.userId.
        bean.setUserId(Constant.userId);

        bean.setContent(content);

        bean.setAddr(address);

        bean.setLat(lat);

        bean.setLng(lng);

        bean.setImages(imgages);

        bean.setHidden(hidden);

        bean.setChannelId(schoolChannelId); //学校channelId
        bean.setClassIds(classIds); //用户所在班级ids
        bean.setTags(tags); //用户选择的标签

        // On success the view gets a PostInfoBean assembled from the submitted values and stamped
        // with the current device time.
        PostsDataSource.publishPost(bean, new RequestListner<String>(view, String.class) {
            @Override
            public boolean onSuccess(String postId) throws Exception {
                PostInfoBean infoBean = new PostInfoBean();
                infoBean.setPostId(postId);
                infoBean.setContent(content);
                infoBean.setDisplayTime(System.currentTimeMillis());
                infoBean.setAddr(address);
                infoBean.setLat(lat);
                infoBean.setLng(lng);
                infoBean.setImages(imgages);
                // hidden reaches the view as a string in the context map, e.g. hidden 1 becomes
                // {"hidden": "1"}.
                HashMap<String, String> ext = new HashMap<>();
                ext.put("hidden", String.valueOf(hidden));
                infoBean.setContext(ext);
                infoBean.setSyncUserFeed(syncFreshNews);
                infoBean.setSyncUserSpace(syncUserSpace);
                HolderInfoBean holderInfoBean = new HolderInfoBean();
                holderInfoBean.setRefId(categoryName + categoryId);
                infoBean.setHolder(holderInfoBean);
                view.onReleaseSuccess(postId, infoBean);
                return super.onSuccess(postId);
            }

            // Super runs first; failure is reported only for an unsuccessful result, and success
            // is handled by onSuccess.
            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                if (!resultMessage.isSuccess()) {
                    view.onReleaseFailure(resultMessage.getMessage());
                }
            }
        });
    }
    /**
     * Core overload behind most convenience methods. postAddBean lets a caller pre-fill fields
     * such as a raw reference id; null starts from an empty bean. Validation matches the
     * school-channel overload, but types 4 and 5 are routed to blog endpoints.
     */
    public void release(int type, final String categoryName, final String categoryId, String userId, final String content, final String address, final String lat, final String lng, final List<String> imgages, final int hidden, String otherId, final int syncUserSpace, final int syncFreshNews, PostAddBean postAddBean) {
        PostAddBean bean = null;
        if(postAddBean == null)
            bean = new PostAddBean();
        else
            bean =  postAddBean;


        // Same per-type rules as above. A failure returns before the supplied bean is changed or
        // anything is sent.
        switch (type) {
            case 0:
                if ((null == imgages || imgages.isEmpty())  &&  TextUtils.isEmpty(content)) {
                    view.onReleaseFailure("内容不能为空");
                    return;
                }
                bean.setSyncUserSpace(syncUserSpace);
                bean.setSyncUserFeed(syncFreshNews);
                break;
            case 1:
                if (null == imgages || imgages.isEmpty()) {
                    view.onReleaseFailure("请选择要上传的照片");
                    return;
                }
                if (TextUtils.isEmpty(categoryId)) {
                    view.onReleaseFailure("请选择相册");
                    return;
                }
                break;
            case 2:
                if (TextUtils.isEmpty(content)) {
                    view.onReleaseFailure("内容不能为空");
                    return;
                }
                break;
            case 3:
                if ((null == imgages || imgages.isEmpty())  &&  TextUtils.isEmpty(content)) {
                    view.onReleaseFailure("内容不能为空");
                    return;
                }
                break;

            case 6:

                if ((null == imgages || imgages.isEmpty())  &&  TextUtils.isEmpty(content)) {
                    view.onReleaseFailure("内容不能为空");
                    return;
                }
                break;
            case 4:
                if (null == imgages || imgages.isEmpty()) {
                    view.onReleaseFailure("请选择要上传的照片");
                    return;
                }
                break;
            case 5:
                if ((null == imgages || imgages.isEmpty())  &&  TextUtils.isEmpty(content)) {
                    view.onReleaseFailure("内容和照片不能同时为空");
                    return;
                }
                break;
            case 7:
                TextUtils.isEmpty(content);
                break;
            default:
                break;
        }

        // These setters run on a caller-supplied bean too, after validation has passed.
        bean.setHolderRefId(categoryName + categoryId);
        bean.setUserId(Constant.userId);

        bean.setContent(content);

        bean.setAddr(address);

        bean.setLat(lat);

        bean.setLng(lng);

        bean.setImages(imgages);

        bean.setHidden(hidden);

        // Declared once so that all three endpoints share the same success and failure handling.
        // The variable is raw-typed but is built as RequestListner<String>.
        RequestListner listner =    new RequestListner<String>(view, String.class) {
            @Override
            public boolean onSuccess(String postId) throws Exception {
                PostInfoBean infoBean = new PostInfoBean();
                infoBean.setPostId(postId);
                infoBean.setContent(content);
                infoBean.setDisplayTime(System.currentTimeMillis());
                infoBean.setAddr(address);
                infoBean.setLat(lat);
                infoBean.setLng(lng);
                infoBean.setImages(imgages);
                HashMap<String, String> ext = new HashMap<>();
                ext.put("hidden", String.valueOf(hidden));
                infoBean.setContext(ext);
                infoBean.setSyncUserFeed(syncFreshNews);
                infoBean.setSyncUserSpace(syncUserSpace);
                HolderInfoBean holderInfoBean = new HolderInfoBean();
                holderInfoBean.setRefId(categoryName + categoryId);
                infoBean.setHolder(holderInfoBean);
                view.onReleaseSuccess(postId, infoBean);
                return super.onSuccess(postId);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                if (!resultMessage.isSuccess()) {
                    view.onReleaseFailure(resultMessage.getMessage());
                }
            }
        };


        // Type 4 sets blogPhoto 0 and type 5 sets blogPhoto 1; each stores otherId as the album id
        // before going to its blog endpoint, and all other types use publishPost. Example:
        // releaseAddWorks passes type 5, so its albumId reaches publishBlogPost.
        if(type  == 4){
            bean.setBlogPhoto(0);
            bean.setAlbumId(otherId);
            PostsDataSource.publishBlogJobShow(bean, listner);
        }else if(type  == 5){
            bean.setBlogPhoto(1);
            bean.setAlbumId(otherId);
            PostsDataSource.publishBlogPost(bean, listner);
        }else {
            PostsDataSource.publishPost(bean, listner);
        }


    }

    /**
     * Text-only diary. The holder id is the current user, giving "diary_" plus Constant.userId,
     * with no address, location or images and hidden 0.
     */
    @Override
    public void releaseDiary(String content) {
        release(2, "diary_", Constant.userId, Constant.userId, content, null, null,null, null, 0, null,0, 0);
    }

    /**
     * Type 2 requires content, so images alone are rejected.
     */
    @Override
    public void releaseDiary(String content, String address, String lat, String lng, List<String> imgages, int hidden) {
        release(2, "diary_", Constant.userId, Constant.userId, content, address, lat,lng, imgages, hidden, null,0,0);
    }

    /**
     * Text-only talk. Type 3 accepts it because content alone satisfies the images-or-content
     * rule, but empty content fails.
     */
    @Override
    public void releaseTalk(String content) {
        release(3, "talk_", Constant.userId, Constant.userId, content,  null, null,null, null, 0, null,0,0);
    }

    @Override
    public void releaseTalk(String content, String address, String lat, String lng, List<String> imgages, int hidden) {
        release(3, "talk_", Constant.userId, Constant.userId, content, address, lat,lng, imgages, hidden, null,0,0);
    }

    /**
     * Type 7 has no content check. The side reference travels as rawRefId on a pre-built bean, and
     * images are always null.
     */
    @Override
    public void releaseTalk(String content, String address, String lat, String lng, String sideRefId, int hidden) {
        PostAddBean postAddBean = new PostAddBean();
        postAddBean.setRawRefId(sideRefId);
        release(7, "talk_", Constant.userId, Constant.userId, content, address, lat,lng, null, hidden, null,0,0,postAddBean);

    }

    /**
     * Channel post, type 0, the only type whose sync flags are stored in the request bean.
     */
    @Override
    public void releasePost(String channelId, String content, String address, String lat, String lng, List<String> imgages, int hidden, int syncUserSpace, int syncFreshNews) {
        release(0, "channel_", channelId, Constant.userId, content, address, lat,lng, imgages, hidden, null,syncUserSpace , syncFreshNews);
    }

    /**
     * Because it also carries school channel, class ids and tags, it uses the 16-argument overload
     * and always goes through publishPost.
     */
    @Override
    public void releasePost(String channelId, String content, String address, String lat, String lng, List<String> imgages, int hidden, int syncUserSpace, int syncFreshNews, String schoolChannelId, List<String> classIds, List<String> tags) {
        release(0, "channel_", channelId, Constant.userId, content, address, lat,lng, imgages, hidden, null,syncUserSpace , syncFreshNews,schoolChannelId,classIds, tags);
    }

    /**
     * categoryId is the album; type 1 rejects a missing image list or album.
     */
    @Override
    public void releaseAlbum(String categoryId, String content, String address, String lat, String lng, List<String> imgages, int hidden) {
        release(1, "album_", categoryId, Constant.userId, content, address, lat,lng, imgages, hidden, null,0, 0);
    }

    /**
     * Type 4: images required, address empty, hidden 0. albumId becomes otherId, and the post
     * routes to publishBlogJobShow.
     */
    @Override
    public void releaseWorkDisplay(String content, String categoryId, List<String> imgages, String albumId) {
        release(4, "blog_", categoryId, Constant.userId, content, "", null,null, imgages, 0, albumId,0, 0);
    }
    /**
     * Type 5: images or content suffice. The post routes to publishBlogPost with blogPhoto 1.
     */
    @Override
    public void releaseAddWorks(String content, String categoryId, List<String> imgages, String albumId) {
        release(5, "blog_", categoryId, Constant.userId, content, "", null,null, imgages, 0, albumId,0, 0);
    }

    /**
     * Type 6 under an "activity_" holder, where categoryId completes the holder id. The post goes
     * through the usual publishPost endpoint.
     */
    @Override
    public void releasePostForActivity(String categoryId, String content, String address, String lat, String lng, List<String> imgages, int hidden) {
        release(6, "activity_", categoryId, Constant.userId, content, address, lat,lng, imgages, hidden, null, 0, 0);
    }
}
