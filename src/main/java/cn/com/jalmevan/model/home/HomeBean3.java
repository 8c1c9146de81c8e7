package cn.com.jalmevan.model.home;

import java.util.List;

/**
 * A home module: itself a jump entry (title, image, where it jumps), with its type and the jump
 * entries it holds.
 */
public class HomeBean3 extends HomeJumpBean {
    private int type;
    /**
     * Separate from the inherited jumpParamsJson; the two values are not kept in step.
     */
    private String jumpParams;
    private List<HomeJumpBean> list;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getJumpParams() {
        return jumpParams;
    }

    public void setJumpParams(String jumpParams) {
        this.jumpParams = jumpParams;
    }

    public List<HomeJumpBean> getList() {
        return list;
    }

    public void setList(List<HomeJumpBean> list) {
        this.list = list;
    }

    /**
     * Whether the module holds at least count jump entries.
     */
    public boolean haveJumpBean(int count) {
        // A null list counts as holding none. Three entries meet a count of 3 but not 4, and a
        // count of 0 passes for any non-null list.
        return list != null && list.size() >= count;
    }
}
