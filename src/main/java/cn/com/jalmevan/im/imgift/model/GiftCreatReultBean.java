/*
 * Exposes the package_id that Gson maps from a result. The class has no setter.
 */
package cn.com.jalmevan.im.imgift.model;

import com.google.gson.annotations.SerializedName;

public class GiftCreatReultBean {

    @SerializedName("package_id")
    String packageId;

    public String getPackageId() {
        return packageId;
    }
}
