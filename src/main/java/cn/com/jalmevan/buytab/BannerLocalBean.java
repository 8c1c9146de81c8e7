/*
 * Records when an ad id was last shown: displayDate holds the day text compared against today, and
 * displaytime holds the millisecond timestamp used to pick the ad shown longest ago.
 */
package cn.com.jalmevan.buytab;

public class BannerLocalBean {

    private String displayDate;
    private long displaytime;

    public BannerLocalBean() {

    }

    public BannerLocalBean(String displayDate, long displaytime) {
        this.displayDate = displayDate;
        this.displaytime = displaytime;
    }



    public String getDisplayDate() {
        return displayDate;
    }

    public void setDisplayDate(String displayDate) {
        this.displayDate = displayDate;
    }

    public long getDisplaytime() {
        return displaytime;
    }

    public void setDisplaytime(long displaytime) {
        this.displaytime = displaytime;
    }
}
