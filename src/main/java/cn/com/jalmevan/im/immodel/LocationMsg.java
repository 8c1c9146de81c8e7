/*
 * Holds a shared location: longitude lo, latitude la, an address, a place name and an image
 * string. getDetails builds display text from address and name, and getPointInfo turns the
 * location into a Poi for the Tencent map search library.
 */
package cn.com.jalmevan.im.immodel;

import android.text.TextUtils;

import com.tencent.lbssearch.httpresponse.Poi;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

public class LocationMsg {

    double lo;
    double la;
    String addr;
    String name;
    String img;


    /**
     * Longitude comes before latitude here, which is the reverse of the LatLng order used in
     * getPointInfo.
     */
    public LocationMsg(double lo, double la,String addr, String name, String img) {
        this.lo = lo;
        this.la = la;
        this.addr = addr;
        this.name = name;
        this.img = img;
    }

    public double getLo() {
        return lo;
    }

    public void setLo(double lo) {
        this.lo = lo;
    }

    public double getLa() {
        return la;
    }

    public void setLa(double la) {
        this.la = la;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Unboxing a null Float here throws NullPointerException.
     */
    public void setLa(Float la) {
        this.la = la;
    }

    public String getAddr() {
        return addr;
    }

    /**
     * The name is joined with no separator, so addr "A St" and name "Cafe" give "A StCafe". A null
     * or empty name returns addr alone.
     */
    public String getDetails(){
        if (!TextUtils.isEmpty(name))
            return addr+name;
        return  addr;
    }

    public  String getImgUrl(){
        return img ;
    }

    public void setImgUrl(String imgUrl){
        img = imgUrl;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public Poi getPointInfo() {
        Poi poi = new Poi();
        poi.title = name;
        // LatLng takes latitude first, so la is passed before lo.
        poi.latLng = new LatLng(la, lo);
        poi.address = addr;
        return poi;
    }
}
