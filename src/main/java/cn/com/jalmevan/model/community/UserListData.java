/*
 * Specializes BaseBtPhpListData so that a UserData converts to its own Post list, and null input
 * yields null.
 */
package cn.com.jalmevan.model.community;

import cn.com.jalmevan.model.BaseBtPhpListData;

import java.util.List;

public class UserListData extends BaseBtPhpListData<UserData,Post> {

    @Override
    public List<Post> convert(UserData object) {
        if(object==null){
            return null;
        }
        return object.getPosts();
    }
}
