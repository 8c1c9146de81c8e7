package cn.com.jalmevan.point.model;

/**
 * One line of the points history: what it was for, when, gained (symbol 1) or spent, how many,
 * and the delivery contact of a redeemed goods, if any.
 */
public class AccumulatePointRecordBean {
    private String scoreEventNameShow;
    private String createdAt;
    /**
     * 1 is a gain and anything else is spent; the direction comes from symbol, not from score.
     */
    private int symbol;
    private int score;
    /**
     * Only lines for redeemed goods carry these three fields.
     */
    private String trueName;
    private String tel;
    private String address;

    public String getScoreEventNameShow() {
        return scoreEventNameShow;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public int getSymbol() {
        return symbol;
    }

    public int getScore() {
        return score;
    }

    public String getTrueName() {
        return trueName;
    }

    public String getTel() {
        return tel;
    }

    public String getAddress() {
        return address;
    }
}
