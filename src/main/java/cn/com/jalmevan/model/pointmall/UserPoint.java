/*
 * Carries the user's current points total; a JSON string such as "66" fills the int.
 */
package cn.com.jalmevan.model.pointmall;

//用户积分返回的数据
public class UserPoint {

    /**
     * 当前用户的积分 <br>
     *     "data":{"curr":"66"} <br>
     */
    private int curr;

    public int getCurr() {
        return curr;
    }

    public void setCurr(int curr) {
        this.curr = curr;
    }
}
