/*
 * Builds the signed request parameters for the game-centre detail call.
 */
package cn.com.jalmevan.game.utils;

import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.env.UrlAddress;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.SignNewRequestParem;

/**
 * 游戏中心网络请求参数
 */
public class JalmevanGameRequestParamUtils {

    /**
     * 游戏详情
     */
    public static RequestParem getGameDetail(String gameId) {
        SignNewRequestParem requestParem = SignNewRequestParem.get(UrlAddress.getJalmevanGameDetail());
        requestParem.put("gameId", gameId);
        // The school id is read from the global Constant each time this runs.
        requestParem.put("schoolId", Constant.schoolId);
        return requestParem;
    }
}
