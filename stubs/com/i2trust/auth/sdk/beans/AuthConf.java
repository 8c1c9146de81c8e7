// Stand-in for the i2trust identity SDK: capture settings (0 front camera, 1 back camera).
package com.i2trust.auth.sdk.beans;

public class AuthConf {
    private int cameraPosition;

    public void setCameraPosition(int cameraPosition) { this.cameraPosition = cameraPosition; }
    public int getCameraPosition() { return cameraPosition; }
}
