/*
 * Holds a list of Post objects, kept and returned as the same list instance, not a copy.
 */
package cn.com.jalmevan.model.community;

import java.io.Serializable;
import java.util.List;

public class UserData implements Serializable {
    private List<Post> posts;

    public List<Post> getPosts() {
        return posts;
    }

    public void setPosts(List<Post> posts) {
        this.posts = posts;
    }
}
