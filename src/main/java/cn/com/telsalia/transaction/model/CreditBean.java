/*
 * Holds a credit score, its maximum and its update time, all kept as text.
 */
package cn.com.telsalia.transaction.model;

/**
 * The shop's credit score.
 */
public class CreditBean implements java.io.Serializable {
    /**
     * Kept as a String, so arithmetic needs parsing first.
     */
    private String score;
    private String maxCredit;
    private String updatedAt;

    public String getScore() {
        return score;
    }

    public String getMaxCredit() {
        return maxCredit;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }
}
