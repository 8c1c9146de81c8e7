/*
 * Holds one Auth entry per product key from the JSON and answers yes/no permission questions,
 * treating a missing entry as false. Gson fills the five fields by their serialized names, and
 * each is* check asks the matching entry's isAuth or isBfManager. For parceling, writeToParcel
 * writes the five entries in a fixed order, and both the Parcel constructor and readFromParcel
 * read them back in that same order.
 */
package cn.com.jalmevan.usercenter.model.auth;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AuthData implements Parcelable {
    @SerializedName("breakfast_boy")
    private Auth breakfast;
    @SerializedName("cloud")
    private Auth cloud;
    @SerializedName("earth_god")
    private Auth earth;
    @SerializedName("lunch_boy")
    private Auth lunchBoy;
    @SerializedName("saas")
    private Auth saas;

    public boolean isBreakfast() {
        // The null check comes first, so an absent breakfast_boy key in the response yields false
        // instead of a NullPointerException.
        return breakfast!=null && breakfast.isAuth();
    }

    public boolean isLunchBoy() {
        return lunchBoy!=null && lunchBoy.isAuth();
    }

    public boolean isLunchBoySaaS() {
        return saas!=null && saas.isAuth();
    }

    /**
     * True when either the breakfast or the lunch entry reports manager rights; the cloud, earth
     * and saas entries are never consulted here.
     */
    public boolean isBfManager(){
        if(breakfast!=null && breakfast.isBfManager()){
            return true;
        }
        if(lunchBoy!=null && lunchBoy.isBfManager()){
            return true;
        }
        return false;
    }

    public boolean isCloud() {
        return cloud!=null && cloud.isAuth();
    }

    public boolean isEarthGod() {
        return earth!=null && earth.isAuth();
    }

    public Auth getBreakfast() {
        return breakfast;
    }

    public void setBreakfast(Auth breakfast) {
        this.breakfast = breakfast;
    }

    public Auth getCloud() {
        return cloud;
    }

    public void setCloud(Auth cloud) {
        this.cloud = cloud;
    }

    public Auth getEarth() {
        return earth;
    }

    public void setEarth(Auth earth) {
        this.earth = earth;
    }

    public Auth getLunchBoy() {
        return lunchBoy;
    }

    public void setLunchBoy(Auth lunchBoy) {
        this.lunchBoy = lunchBoy;
    }

    public Auth getSaas() {
        return saas;
    }

    public void setSaas(Auth saas) {
        this.saas = saas;
    }

    public AuthData() {
    }


    //begin of Parcelable
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order is breakfast, cloud, earth, lunchBoy, saas; the reads in readFromParcel and the
        // Parcel constructor follow the same order, and swapping any write would load entries into
        // the wrong fields.
        dest.writeParcelable(this.breakfast, flags);
        dest.writeParcelable(this.cloud, flags);
        dest.writeParcelable(this.earth, flags);
        dest.writeParcelable(this.lunchBoy, flags);
        dest.writeParcelable(this.saas, flags);
    }

    /**
     * Overwrites all five fields of an existing instance, unlike CREATOR, which builds a new
     * object; both consume the parcel in the same order.
     */
    public void readFromParcel(Parcel source) {
        this.breakfast = source.readParcelable(Auth.class.getClassLoader());
        this.cloud = source.readParcelable(Auth.class.getClassLoader());
        this.earth = source.readParcelable(Auth.class.getClassLoader());
        this.lunchBoy = source.readParcelable(Auth.class.getClassLoader());
        this.saas = source.readParcelable(Auth.class.getClassLoader());
    }

    protected AuthData(Parcel in) {
        this.breakfast = in.readParcelable(Auth.class.getClassLoader());
        this.cloud = in.readParcelable(Auth.class.getClassLoader());
        this.earth = in.readParcelable(Auth.class.getClassLoader());
        this.lunchBoy = in.readParcelable(Auth.class.getClassLoader());
        this.saas = in.readParcelable(Auth.class.getClassLoader());
    }

    /**
     * Android calls this to rebuild AuthData from a Parcel, delegating to the protected
     * constructor.
     */
    public static final Parcelable.Creator<AuthData> CREATOR = new Parcelable.Creator<AuthData>() {
        @Override
        public AuthData createFromParcel(Parcel source) {
            return new AuthData(source);
        }

        @Override
        public AuthData[] newArray(int size) {
            return new AuthData[size];
        }
    };
    //end of Parcelable
}
