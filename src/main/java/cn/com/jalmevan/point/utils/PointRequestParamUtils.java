/*
 * Builds request parameter objects for the point, sign-in, VIP-level and goods-exchange endpoints:
 * each method picks a URL from UrlAddress, creates a SignNewRequestParem with post or get, fills
 * it from the static Constant session fields and the caller's arguments, and returns it as a
 * RequestParem without sending anything. Because Constant is read when a method is called, a
 * parameter built before login or a token change holds the values read at build time. Most methods
 * send uid plus login_token; the exceptions are noted where they occur.
 */
package cn.com.jalmevan.point.utils;

import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.env.UrlAddress;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.SignNewRequestParem;
import cn.com.jalmevan.point.model.AccumulatePointGoodsBean;

public class PointRequestParamUtils
{
	public static RequestParem getAccumulatePointScoreSign()
	{
		SignNewRequestParem param = SignNewRequestParem.post(UrlAddress
				.getAccumulatePointScoreSign());
		param.put("uid", Constant.userId);
		param.put("login_token", Constant.loginToken);
		return param;
	}

	/**
	 * subscribed is sent as the caller's int unchanged; the shown code puts no range on it.
	 */
	public static RequestParem getAccumulatePointSubscribed(int subscribed)
	{
		SignNewRequestParem param = SignNewRequestParem.post(UrlAddress
				.getAccumulatePointSubscribed());
		param.put("uid", Constant.userId);
		param.put("subscribed",subscribed);
		param.put("login_token", Constant.loginToken);
		return param;
	}

	public static RequestParem getAdRewardForSign()
	{
		SignNewRequestParem param = SignNewRequestParem.post(UrlAddress
				.getAdRewardForSign());
		param.put("uid", Constant.userId);
		// nonce is the current time in milliseconds, so calls in different milliseconds send
		// different values, for example 1000 then 1001, while two calls in the same millisecond
		// repeat it; code is fixed to "ad_sign" for this endpoint.
		param.put("nonce", System.currentTimeMillis());
		param.put("login_token", Constant.loginToken);
		param.put("code","ad_sign");
		return param;
	}

	public static RequestParem getAccumulatePointScoreByAdClick()
	{
		SignNewRequestParem param = SignNewRequestParem.post(UrlAddress.
				getAccumulatePointScoreByAdClick());

		// Sends no uid at all, and adds login_token only when the shared login flag is set, so a
		// logged-out call carries no session field from this method.
		if(Constant.isLogin){
			param.put("login_token", Constant.loginToken);
		}

		return param;
	}

	public static RequestParem getAccumulatePointScoreDetail()
	{
		SignNewRequestParem param = SignNewRequestParem
				.post(UrlAddress.getAccumulatePointScoreDetail());
		param.put("uid", Constant.userId);
		param.put("login_token", Constant.loginToken);
		return param;
	}

	public static RequestParem getAccumulatePointExchangeList()
	{
		SignNewRequestParem param = SignNewRequestParem
				.post(UrlAddress.getAccumulatePointExchangeList());
		param.put("uid", Constant.userId);
		param.put("login_token", Constant.loginToken);
		return param;

	}

	public static RequestParem getJalmevanLevel()
	{
		SignNewRequestParem param = SignNewRequestParem
				.post(UrlAddress.getJalmevanLevel());
		param.put("uid", Constant.userId);
		param.put("login_token", Constant.loginToken);
		return param;

	}

	public static RequestParem getAccumulatePointScore()
	{
		SignNewRequestParem param = SignNewRequestParem
				.post(UrlAddress.getAccumulatePointScore());
		param.put("uid", Constant.userId);
		param.put("login_token", Constant.loginToken);
		return param;

	}

	public static RequestParem getUserVipInfo()
	{
		SignNewRequestParem requestParam = SignNewRequestParem.post(UrlAddress
				.getUserVipInfo());
		requestParam.put("uid", Constant.userId);
		requestParam.put("login_token", Constant.loginToken);
		return requestParam;
	}

	/**
	 * From here the VIP list-style queries are built with get rather than post, still carrying the
	 * same two session fields.
	 */
	public static RequestParem getUserNewVipInfo()
	{
		SignNewRequestParem requestParam = SignNewRequestParem
				.get(UrlAddress.getUserNewVipInfo());
		requestParam.put("uid", Constant.userId);
		requestParam.put("login_token", Constant.loginToken);
		return requestParam;
	}

	public static RequestParem getUserVipList()
	{
		SignNewRequestParem requestParam = SignNewRequestParem
				.get(UrlAddress.getUserVipList());
		requestParam.put("uid", Constant.userId);
		requestParam.put("login_token", Constant.loginToken);
		return requestParam;
	}

	public static RequestParem getUserVipQAList()
	{
		SignNewRequestParem requestParam = SignNewRequestParem
				.get(UrlAddress.getUserVipQAList());
		requestParam.put("uid", Constant.userId);
		requestParam.put("login_token", Constant.loginToken);
		return requestParam;
	}

	public static RequestParem getUserVipRecordList()
	{
		SignNewRequestParem requestParam = SignNewRequestParem
				.get(UrlAddress.getUserVipRecordList());
		requestParam.put("uid", Constant.userId);
		requestParam.put("login_token", Constant.loginToken);
		return requestParam;
	}

	public static RequestParem getUserVipToast(int type)
	{
		SignNewRequestParem requestParam = SignNewRequestParem
				.post(UrlAddress.getUserVipToast());
		requestParam.put("uid", Constant.userId);
		requestParam.put("login_token", Constant.loginToken);
		requestParam.put("type", type);
		return requestParam;
	}

	public static RequestParem getAccumulatePointEventList()
	{
		SignNewRequestParem requestParam = SignNewRequestParem
				.post(UrlAddress.getAccumulatePointEventList());
		requestParam.put("uid", Constant.userId);
		requestParam.put("login_token", Constant.loginToken);
		return requestParam;
	}

	public static RequestParem getAccumulatePointEventListNew()
	{
		SignNewRequestParem requestParam = SignNewRequestParem
				.post(UrlAddress.getAccumulatePointEventListNew());
		requestParam.put("uid", Constant.userId);
		requestParam.put("login_token", Constant.loginToken);
		return requestParam;
	}

	public static RequestParem getAccumulatePointSignList()
	{
		SignNewRequestParem requestParam = SignNewRequestParem
				.post(UrlAddress.getAccumulatePointSignList());
		requestParam.put("uid", Constant.userId);
		requestParam.put("login_token", Constant.loginToken);
		return requestParam;
	}

	public static RequestParem getAccumulatePointGoodsList(String point)
	{
		SignNewRequestParem requestParam = SignNewRequestParem.get(UrlAddress
				.getAccumulatePointGoodsList());
		requestParam.put("uid", Constant.userId);
		// This endpoint takes the session token under the key "token" instead of "login_token";
		// score is the caller's point value as a String, and the fixed page_size 99 with page 1
		// asks only for the first page of up to 99 items, with no later page ever requested by
		// this method.
		requestParam.put("token", Constant.loginToken);
		requestParam.put("score", point);
		requestParam.put("page_size", 99);
		requestParam.put("page", 1);
		return requestParam;
	}

    public static RequestParem getAccumulatePointCouponList(String point)
    {
        SignNewRequestParem requestParam = SignNewRequestParem.get(UrlAddress
                .getAccumulatePointCouponList());
        requestParam.put("uid", Constant.userId);
        // Same key names and fixed paging as the goods list, aimed at the coupon list URL.
        requestParam.put("token", Constant.loginToken);
        requestParam.put("score", point);
        requestParam.put("page_size", 99);
        requestParam.put("page", 1);
        return requestParam;
    }

	public static RequestParem getJalmevanLevelEventList()
	{
		SignNewRequestParem requestParam = SignNewRequestParem
				.post(UrlAddress.getJalmevanLevelEventList());
		// Only uid is sent here and in getJalmevanLevelRule; neither adds a login token.
		requestParam.put("uid", Constant.userId);
		return requestParam;
	}

	public static RequestParem getJalmevanLevelRule()
	{
		SignNewRequestParem requestParam = SignNewRequestParem
				.post(UrlAddress.getJalmevanLevelRule());
		requestParam.put("uid", Constant.userId);
		return requestParam;
	}

	public static RequestParem getPointExchangeGoods(AccumulatePointGoodsBean accumulatePointGoodsBean,String trueName,String tel,String address)
	{
		SignNewRequestParem requestParam = SignNewRequestParem
				.post(UrlAddress.getAccumulatePointExchange());
		requestParam.put("uid", Constant.userId);
		// Unlike the other methods, this one adds school_id and sends Constant.loginTokenSecret,
		// not loginToken, under the "token" key.
		requestParam.put("school_id", Constant.schoolId);
		requestParam.put("token", Constant.loginTokenSecret);
		// With a null bean only uid, school_id and token are sent; the goods identifiers and the
		// caller's tel, trueName and address are then all dropped.
		if(accumulatePointGoodsBean != null) {
			requestParam.put("score_redeem_id", accumulatePointGoodsBean.getId());
			requestParam.put("coupon_id",accumulatePointGoodsBean.getCouponId());
			requestParam.put("goods_name",accumulatePointGoodsBean.getGoodsName());
			requestParam.put("score_redeem_type", accumulatePointGoodsBean.getType());
			requestParam.put("tel",tel);
			requestParam.put("true_name",trueName);
			requestParam.put("address",address);
		}
		return requestParam;
	}

	/**
	 * 商品详情
	 */
	public static RequestParem getYjjGoodsDetail(String YJJToken, String gdId,
			String storeId)
	{
		SignNewRequestParem requestParam = SignNewRequestParem.get(UrlAddress
				.getYjjGoodsDetail());
		// Uses the token passed in by the caller instead of any Constant session field and sends
		// no uid; gdId and storeId go out under the keys gdCode and storeCode.
		requestParam.put("token", YJJToken);
		requestParam.put("gdCode", gdId);
		requestParam.put("storeCode", storeId);
		return requestParam;
	}
}
