package cn.com.jalmevan.model.pay;

import java.io.Serializable;

public class CoinAccountOutputVO implements Serializable {
    private String status;
    private long id;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
