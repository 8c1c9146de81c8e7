/*
 * Groups one time value, an int status and a list of SeckillGoods, and picks which group in a list
 * of them to show first. getStartPosition reads only getStatus, so it gives the same result
 * whether or not time or list are set.
 */
package cn.com.jalmevan.model.seckill;

import java.io.Serializable;
import java.util.List;

public class SeckillTimeGoods implements Serializable {
    private long time;
    private int status;
    private List<SeckillGoods> list;

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<SeckillGoods> getList() {
        return list;
    }

    public void setList(List<SeckillGoods> list) {
        this.list = list;
    }

    /**
     * The slot to show first: the first one running (status 1), else the first not started
     * (status 0), else the first.
     */
    public static int getStartPosition(List<SeckillTimeGoods> slots) {
        if (slots == null) {
            return 0;
        }
        // Checking every slot for status 1 before any slot for status 0 gives status 1 priority
        // over position. For statuses [2, 0, 1, 0] the first pass returns 2; for [2, 0, 0] the
        // second pass returns 1; for [2, 2] or an empty list both passes miss and 0 is returned.
        for (int want = 1; want >= 0; want--) {
            for (int i = 0; i < slots.size(); i++) {
                // Null entries are skipped instead of being dereferenced.
                if (slots.get(i) != null && slots.get(i).getStatus() == want) {
                    return i;
                }
            }
        }
        return 0;
    }
}
