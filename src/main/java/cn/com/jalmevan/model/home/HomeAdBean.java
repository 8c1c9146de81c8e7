/*
 * Wraps an ad location id and its ads, and exposes the first ad's data, heading, subheading, image
 * URL and type through flat getters.
 */
package cn.com.jalmevan.model.home;

import java.util.List;

public class HomeAdBean {

    private String locationId;
    private List<HomeAd> ads;

    public String getLocationId() {
        return locationId;
    }

    public void setLocationId(String locationId) {
        this.locationId = locationId;
    }

    public List<HomeAd> getAds() {
        return ads;
    }

    public void setAds(List<HomeAd> ads) {
        this.ads = ads;
    }

    /**
     * Returns the first ad, or null when the list is null or empty. The getters below call it
     * twice each and return "" only when there is no ad, otherwise passing on whatever the ad
     * holds, null included.
     */
    public HomeAd getHomeAd() {
        if (ads != null && ads.size() > 0) {
            return ads.get(0);
        }
        return null;
    }

    public String getTurnData() {
        return getHomeAd() != null ? getHomeAd().getData() : "";
    }

    public String getTitle() {
        return getHomeAd() != null ? getHomeAd().getHeading() : "";
    }

    public String getSubTitle() {
        return getHomeAd() != null ? getHomeAd().getSubheading() : "";
    }

    public String getIcon() {
        return getHomeAd() != null ? getHomeAd().getImageUrl() : "";
    }

    public String getTarget() {
        return getHomeAd() != null ? getHomeAd().getType() : "";
    }

}
