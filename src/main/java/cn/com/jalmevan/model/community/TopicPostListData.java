/*
 * Specializes BaseBtPhpListData so that each TopicPost converts to its own Post list, and a null
 * TopicPost yields null.
 */
package cn.com.jalmevan.model.community;

import cn.com.jalmevan.model.BaseBtPhpListData;

import java.util.List;

public class TopicPostListData extends BaseBtPhpListData<TopicPost,Post> {

    @Override
    public List<Post> convert(TopicPost object) {
        if(object==null){
            return null;
        }
        return object.getPosts();
    }
}
