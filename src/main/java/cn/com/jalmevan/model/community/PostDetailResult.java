/*
 * Top-level response for a post detail request. Gson fills the PostDetail from the "posts" key and
 * the ApproveImg list from "approveImg", and the class has no logic beyond plain accessors.
 */
package cn.com.jalmevan.model.community;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PostDetailResult {
    @SerializedName("posts")
    private PostDetail posts;
    @SerializedName("approveImg")
    private List<ApproveImg> approveImg;

    public void setPosts(PostDetail posts) {
        this.posts = posts;
    }

    public void setApproveImg(List<ApproveImg> approveImg) {
        this.approveImg = approveImg;
    }

    public PostDetail getPosts() {
        return posts;
    }

    public List<ApproveImg> getApproveImg() {
        return approveImg;
    }
}
