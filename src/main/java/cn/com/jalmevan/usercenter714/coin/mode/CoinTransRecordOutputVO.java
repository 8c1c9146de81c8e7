package cn.com.jalmevan.usercenter714.coin.mode;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * One coin transaction: its kind's name, time, direction (transType 1 in, 2 out), amount and
 * status (1 = an outgoing payment that was refunded).
 */
public class CoinTransRecordOutputVO {
    private String businessTypeName;
    private long createTime;
    private int transType;
    private double amount;
    private int status;

    public String getBusinessTypeName() {
        return businessTypeName;
    }

    public int getTransType() {
        return transType;
    }

    public double getAmount() {
        return amount;
    }

    public int getStatus() {
        return status;
    }

    public String showTimeFormat() {
        // createTime is read as milliseconds and shown to the minute in the device time zone. A
        // new formatter is made each call because SimpleDateFormat cannot be shared across
        // threads.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(createTime));
    }
}
