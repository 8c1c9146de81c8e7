package cn.com.jalmevan.community.newVersion.model;

import java.io.Serializable;
import java.util.List;

/**
 * Who may see a new post, the forum categories it goes to and the kind of user posting it.
 */
public class PostContextVO implements Serializable {
    private int authority;
    private List<Integer> forumCategoryIds;
    private int userType;

    public PostContextVO(int authority, List<Integer> forumCategoryIds, int userType) {
        this.authority = authority;
        this.forumCategoryIds = forumCategoryIds;
        this.userType = userType;
    }
}
