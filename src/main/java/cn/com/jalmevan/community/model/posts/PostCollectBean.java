/*
 * Request body with a change_type code and a post_id, serialized by Gson under those keys and
 * passed to PostsDataSource.collect to build the collect request.
 */
package cn.com.jalmevan.community.model.posts;

import com.google.gson.annotations.SerializedName;

public class PostCollectBean {

    @SerializedName("change_type")
    private int changeType;
    @SerializedName("post_id")
    private String postId;

    public int getChangeType() {
        return changeType;
    }

    public void setChangeType(int changeType) {
        this.changeType = changeType;
    }

    public String getPostId() {
        return postId;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }
}
