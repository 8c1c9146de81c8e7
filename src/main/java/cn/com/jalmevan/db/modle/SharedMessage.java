/*
 * Holds a shared message whose fields Gson fills from the JSON keys named in the annotations, with
 * jump parameters kept as a JSON string in jumpParas. The setters turn a JumpParam into that
 * string through Constant.gson, and getJumParam parses it back. JumpTo reads jumpType to pick a
 * JumpUtils destination and passes it values from the parsed parameters. isSupported accepts the
 * same nine type codes that JumpTo handles, and getTYpeName builds a display label from jumpType
 * and title.
 */
package cn.com.jalmevan.db.modle;

import android.app.Activity;
import android.text.TextUtils;

import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.utils.JumpUtils;

import com.google.gson.annotations.SerializedName;

public class SharedMessage {

    @SerializedName("title")
    String title;

    @SerializedName("content")
    String content;

    @SerializedName("icon")
    String icon;

    @SerializedName("img")
    String img;

    @SerializedName("jump_type")
    String jumpType;

    /**
     * Stored as raw JSON text, not as an object. The constructor never sets it, so until a setter
     * runs, JumpTo returns without navigating.
     */
    @SerializedName("jump_paras")
    String jumpParas;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getIcon() {
        return icon;
    }

    public String getImg() {
        return img;
    }

    public String getJumpType() {
        return jumpType;
    }

    public String getJumpParas() {
        return jumpParas;
    }


    public SharedMessage(String title, String content, String icon, String img, String jumpType) {
        this.title = title;
        this.content = content;
        this.icon = icon;
        this.img = img;
        this.jumpType = jumpType;
    }


    public void setJumpParas(String jumpParas) {
        this.jumpParas = jumpParas;
    }

    public void setJumpParas(String id, String channelId) {
        // JumpParam(id, channelId) also copies id into postId, so the video branch of JumpTo,
        // which reads getPostId, gets the same value as id.
        setJumpParas(Constant.gson.toJson(new JumpParam(id, channelId)));
    }

    public void setJumpParam(String feedId) {
        // Only feedId is set here; id, postId and channelId stay null in the serialized JSON.
        setJumpParas(Constant.gson.toJson(new JumpParam(feedId)));
    }

    /**
     * Returns null when jumpParas is null or empty, or when Gson throws on malformed JSON, so
     * callers must handle null as JumpTo does.
     */
    public JumpParam getJumParam() {
        if (!TextUtils.isEmpty(jumpParas)) {
            try {
                return Constant.gson.fromJson(jumpParas, JumpParam.class);
            } catch (Exception e) {
                return null;
            }
        } else {
            return null;
        }
    }


    static class JumpParam {
        @SerializedName("feedId")
        String feedId;
        @SerializedName("id")
        String id;
        @SerializedName("post_id")
        String postId;
        /**
         * The JSON key "extral_id" is read into channelId, which only the club branch of JumpTo
         * passes on.
         */
        @SerializedName("extral_id")
        String channelId;


        public JumpParam(String id, String channelId) {
            this.id = id;
            this.channelId = channelId;
            this.postId = id;
        }

        public JumpParam(String feedId) {
            this.feedId = feedId;
        }

        public String getPostId() {
            return postId;
        }

        public String getId() {
            return id;
        }

        public String getChannelId() {
            return channelId;
        }

        public String getFeedId() {
            return feedId;
        }
    }


    /**
     * Unknown jumpType values match no branch and do nothing. Only the URL branch also passes
     * title.
     */
    public void JumpTo(Activity activity) {
        JumpParam param = getJumParam();
        if (param == null) {
            return;
        }

        if (TYPE_FEED.equals(jumpType)) {
            JumpUtils.toBbsPostDetailFragment(activity, param.getId(), false);

        } else if (TYPE_ACTIVITIES.equals(jumpType)) {
            JumpUtils.toActivDetailFragment(activity, param.getId());

        } else if (TYPE_ASS.equals(jumpType)) {
            JumpUtils.toClubMainActivity(activity, param.getId(), param.getChannelId());

        } else if (TYPE_RECORD.equals(jumpType)) {
            JumpUtils.toBbsPostDetailFragment(activity, param.getId(), false);

        } else if (TYPE_VIDEO.equals(jumpType)) {
            JumpUtils.toBbsPostVideoDetailFragment(activity, param.getPostId(), false);

        } else if (TYPE_GROUP.equals(jumpType)) {
            JumpUtils.toFriendOrgInfoActivity(activity, param.getId(), 1);

        } else if(TYPE_URL.equals(jumpType)){
            JumpUtils.toWebViewActivity(activity, param.getId(), title);
        }else if (TYPE_BRAND.equals(jumpType)) {
            JumpUtils.toBrandGoodsDetailActivity(activity, param.getId());
        }else if (TYPE_GROUP_BUY.equals(jumpType)) {
            // feedId wins over id, and both missing leaves 0. For example,
            // {"feedId":"42","id":"7"} gives 42, and {"id":"7"} gives 7. Long.parseLong throws
            // NumberFormatException on non-numeric text, and nothing here catches it.
            long id = 0;
            if (param.getFeedId() != null) {
                id = Long.parseLong(param.getFeedId());
            } else if (param.getId() != null) {
                id = Long.parseLong(param.getId());
            }
            JumpUtils.toBaseDetailFragment2022(activity, id);
        }
    }

    static final String TYPE_FEED = "500007";

    static final String TYPE_ACTIVITIES = "500009";

    static final String TYPE_ASS = "500011";

    static final String TYPE_RECORD = "500018";

    static final String TYPE_VIDEO = "500008";

    static final String TYPE_GROUP = "500013";

    static final String TYPE_URL = "1022";

    static final String TYPE_BRAND = "1031";

    static final String TYPE_GROUP_BUY = "500059";

    /**
     * These are the same codes JumpTo branches on, so adding a type means updating both methods.
     */
    public boolean isSupported() {
        return TYPE_FEED.equals(jumpType) ||
                TYPE_ACTIVITIES.equals(jumpType) ||
                TYPE_RECORD.equals(jumpType) ||
                TYPE_VIDEO.equals(jumpType) ||
                TYPE_GROUP.equals(jumpType) ||
                TYPE_URL.equals(jumpType) ||
                TYPE_ASS.equals(jumpType) ||
                TYPE_BRAND.equals(jumpType)||
                TYPE_GROUP_BUY.equals(jumpType);
    }


    /**
     * 获得分享的名字
     */
    public String getTYpeName() {
        // The codes are distinct, so branch order does not change the result. URL shares return
        // the bare title, and every other type, including video, group, brand and group-buy, falls
        // to the final prefix.
        if (TYPE_ACTIVITIES.equals(jumpType)) {
            return "[活动]" + title;
        } else if (TYPE_ASS.equals(jumpType)) {
            return "[社团]" + title;
        } else if (TYPE_FEED.equals(jumpType)) {
            return "[社区]" + title;
        } else if (TYPE_RECORD.equals(jumpType)) {
            return "[日志]" + title;
        }else if (TYPE_URL.equals(jumpType)) {
            return title;
        } else {
            return "分享了" + title;
        }
    }
}
