/*
 * Declares a Retrofit POST that sends the given map as the request body and emits one AdListBean
 * or an error through an RxJava Single.
 */
package cn.com.jalmevan.myshop.utils.net;

import cn.com.jalmevan.myshop.main.bean.AdListBean;

import io.reactivex.Single;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface JavaAdService {

    //获取广告列表
    @POST("/ad/app/v2/getList.do")
    Single<AdListBean> getAppLaunchAd(@Body Map<String, Object> bodyParams);

}
