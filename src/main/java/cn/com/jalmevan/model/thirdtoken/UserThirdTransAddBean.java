package cn.com.jalmevan.model.thirdtoken;

import java.io.Serializable;

/**
 * The order a web page hands the app to pay ({"userId":861,"orderId":"921135"}), sent back as the
 * pay request's body.
 */
public class UserThirdTransAddBean implements Serializable {
    /**
     * There are no accessors, so these fields are only filled and written by serialization.
     */
    private String userId;
    private String orderId;
}
