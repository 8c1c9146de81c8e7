package cn.com.jalmevan.model.seckill;

import java.io.Serializable;
import java.util.List;

public class SeckillTimeGoods implements Serializable {
    private long time;
    private String status;
    private List<SeckillGoods> list;

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<SeckillGoods> getList() {
        return list;
    }

    public void setList(List<SeckillGoods> list) {
        this.list = list;
    }
    // TODO method getStartPosition(List<SeckillTimeGoods>)
}
