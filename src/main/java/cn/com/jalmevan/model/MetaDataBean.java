/*
 * Reads a shop id out of the JSON text in command, returning 0 when that text is null, unparsable,
 * lacks shopId, or holds a non-numeric value.
 */
package cn.com.jalmevan.model;

import cn.com.jalmevan.env.Constant;

import java.util.HashMap;
import java.util.Map;

public class MetaDataBean {

    private String command;

    public int getShopId() {
        try {
            if (command != null) {
                Map<String, Object> map = Constant.gson.fromJson(command, HashMap.class);
                if (map != null && map.containsKey("shopId")) {
                    Object shopId = map.get("shopId");
                    // Gson reads bare JSON numbers into a HashMap as Double, so 12 arrives as 12.0
                    // and intValue gives 12.
                    return shopId instanceof Number ? ((Number) shopId).intValue() : Integer.parseInt(String.valueOf(shopId));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }
}
