// Stand-in for the Tencent map search SDK: one place. toString gives its JSON, which Gson reads
// back into a Poi (the app passes places between screens that way).
package com.tencent.lbssearch.httpresponse;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

public class Poi implements Parcelable {
    public String id;
    public String title;
    public String address;
    public String category;
    public LatLng latLng;
    public float _distance;

    public Poi() {
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(toString());
    }

    public static final Creator<Poi> CREATOR = new Creator<Poi>() {
        @Override
        public Poi createFromParcel(Parcel in) {
            return new Gson().fromJson(in.readString(), Poi.class);
        }

        @Override
        public Poi[] newArray(int size) {
            return new Poi[size];
        }
    };
}
