/*
 * Carries a message string plus optional category, id, count and type. The one-argument
 * constructor leaves type, category and id null and count at 0. Each of the four type predicates
 * compares type against a fixed literal with literal.equals(type), so a null type makes them
 * return false rather than throw. toString renders all five fields.
 */
package cn.com.jalmevan.eventbus;

public class MsgEvent {

    public String msg;


    public String category;
    public String id;
    public int count;
    public String type;

    public MsgEvent(String msg) {
        this.msg = msg;
    }

    public MsgEvent(String type, String msg, String category, String id, int count) {
        this.type = type;
        this.msg = msg;
        this.category = category;
        this.id = id;
        this.count = count;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * The four literals differ, so a given type satisfies at most one predicate. A type matching
     * none of them, including null, returns false from all four. The match is exact and
     * case-sensitive.
     */
    public boolean isBrand(){
        if("brand".equals(type)){
            return true;
        }
        return false;
    }

    public boolean isMarket(){
        if("supper_market".equals(type)){
            return true;
        }
        return false;
    }

    public boolean isMoomBox() {
        if("moombox".equals(type)){
            return true;
        }
        return false;
    }

    public boolean isBreakFast() {
        if("breakfrast".equals(type)){
            return true;
        }
        return false;
    }

    @Override
    public String toString() {
        return "MsgEvent{" +
                "msg='" + msg + '\'' +
                ", category='" + category + '\'' +
                ", id='" + id + '\'' +
                ", count=" + count +
                ", type='" + type + '\'' +
                '}';
    }
}
