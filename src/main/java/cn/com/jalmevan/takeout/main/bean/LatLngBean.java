package cn.com.jalmevan.takeout.main.bean;

import android.os.Parcel;
import android.os.Parcelable;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import java.io.Serializable;

/**
 * A point on the map (latitude, longitude), or a building of a shop's delivery area with its
 * name and a note.
 */
public class LatLngBean implements Serializable, Parcelable {
    private double lat;
    private double lng;
    private String area;
    private String msg;

    /**
     * area and msg stay null and the point is (0, 0).
     */
    public LatLngBean() {
    }

    /**
     * area and msg stay null.
     */
    public LatLngBean(double lat, double lng) {
        this.lat = lat;
        this.lng = lng;
    }

    /** The map point of a latitude and longitude given as text; 0 for a part that is no number. */
    public static LatLng buildBaiduLatlng(String lat, String lng) {
        return new LatLng(number(lat), number(lng));
    }

    /**
     * Null and non-numeric text both give 0, so buildBaiduLatlng never throws.
     * buildBaiduLatlng("30.5", "x") gives (30.5, 0).
     */
    private static double number(String text) {
        try {
            return text == null ? 0 : Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public String getArea() {
        return area;
    }

    public String getMsg() {
        return msg;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The whole object goes through Java serialization, so area and msg travel with the point.
        // createFromParcel reads it back the same way.
        dest.writeSerializable(this);
    }

    public static final Parcelable.Creator<LatLngBean> CREATOR = new Parcelable.Creator<LatLngBean>() {
        @Override
        public LatLngBean createFromParcel(Parcel source) {
            return (LatLngBean) source.readSerializable();
        }

        @Override
        public LatLngBean[] newArray(int size) {
            return new LatLngBean[size];
        }
    };
}
