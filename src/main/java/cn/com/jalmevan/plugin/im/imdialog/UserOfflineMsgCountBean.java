/*
 * Carries one integer count, given to the constructor and read back through getCount.
 */
package cn.com.jalmevan.plugin.im.imdialog;

public class UserOfflineMsgCountBean {

    int count;

    public UserOfflineMsgCountBean(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
