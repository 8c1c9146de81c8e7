package cn.com.jalmevan.model.pay;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * The user's coin account: status -1 frozen, 0 no pay password yet, 1 payable, 2 abnormal.
 */
public class CoinAccountOutputVO implements Serializable {
    private int status;
    private long id;
    /**
     * There is no setter, so only deserialization fills this. Compare balances with compareTo,
     * because equals treats 1.0 and 1.00 as different.
     */
    private BigDecimal balance;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public BigDecimal getBalance() {
        return balance;
    }
}
