/*
 * Gson wrapper that exposes the update details found under the app_android key as an
 * UpdateResponse.
 */
package cn.com.jalmevan.model.user;

import com.google.gson.annotations.SerializedName;

public class UpdateResponseData {
  @SerializedName("app_android")
  private UpdateResponse appAndroid;

  public UpdateResponse getAppAndroid() {
    return appAndroid;
  }

  public void setAppAndroid(UpdateResponse appAndroid) {
    this.appAndroid = appAndroid;
  }
}
