/*
 * Opens point, experience and VIP-level screens by putting a fragment's fully qualified class name
 * under the "key-fragment-name" extra and handing the intent to the inherited toActivity with the
 * "PointCommonActivity" target, so one host activity shows whichever fragment is named. Only
 * toMyAccumulatePointFragment checks Constant.isLogin first and sends logged-out users to the
 * login screen instead.
 */
package cn.com.jalmevan.point.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.utils.JumpUtils;

/**
 * 跳转到积分页面
 */
public class PointJumpUtils extends JumpUtils
{

	/**
	 * Reads the shared static login flag at call time; when it is false no intent is built and the
	 * point page is not opened.
	 */
	public static void toMyAccumulatePointFragment(Activity activity)
	{
		if (!Constant.isLogin)
		{
			toLoginActivity(activity);
		} else
		{
			Bundle args = new Bundle();
			args.putString("key-fragment-name", "cn.com.jalmevan.point.main.MyAccumulatePointNewFragment");
			Intent intent = new Intent();
			intent.putExtras(args);
			toActivity(activity, intent, "PointCommonActivity");
		}
	}


	/**
	 * 进入积分商城
	 */
	public static void toMyAccumulatePointMarketFragment(Activity activity)
	{

		//直接进入积分商城
		Bundle args = new Bundle();
		// Names the same fragment as toMyAccumulatePointFragment but skips the login check, so
		// this entry opens it even when Constant.isLogin is false.
		args.putString("key-fragment-name", "cn.com.jalmevan.point.main.MyAccumulatePointNewFragment");
		Intent intent = new Intent();
		intent.putExtras(args);
		toActivity(activity, intent, "PointCommonActivity");

	}

	public static void toMyExperienceFragment(Activity activity)
	{
		Bundle args = new Bundle();
		args.putString("key-fragment-name", "cn.com.jalmevan.point.main.MyExperienceFragment");
		Intent intent = new Intent();
		intent.putExtras(args);
		toActivity(activity, intent, "PointCommonActivity");
	}

	public static void toMyAccumulatePointRecordListFragment(Activity activity)
	{
		Bundle args = new Bundle();
		args.putString("key-fragment-name", "cn.com.jalmevan.point.main.MyAccumulatePointRecordListFragment");
		Intent intent = new Intent();
		intent.putExtras(args);
		toActivity(activity, intent, "PointCommonActivity");
	}

	public static void toMyAccumulatePointExchangeListFragment(Activity activity)
	{
		Bundle args = new Bundle();
		args.putString("key-fragment-name", "cn.com.jalmevan.point.main.MyAccumulatePointExchangeListFragment");
		Intent intent = new Intent();
		intent.putExtras(args);
		toActivity(activity, intent, "PointCommonActivity");
	}

	public static void toMyExperienceExampleListFragment(Activity activity)
	{
		Bundle args = new Bundle();
		args.putString("key-fragment-name", "cn.com.jalmevan.point.main.MyExperienceExampleListFragment");
		Intent intent = new Intent();
		intent.putExtras(args);
		toActivity(activity, intent, "PointCommonActivity");
	}


	public static void toUserVipLevelDetailFragment(Activity activity)
	{
		Bundle args = new Bundle();
		// Unlike the other targets, this fragment lives outside the point package, yet it is still
		// hosted by PointCommonActivity.
		args.putString("key-fragment-name", "cn.com.jalmevan.server.UserVipLevelDetailFragment");
		Intent intent = new Intent();
		intent.putExtras(args);
		toActivity(activity, intent, "PointCommonActivity");

	}

	public static void toUserVipLevelDetailRecordFragment(Activity activity)
	{
		Bundle args = new Bundle();
		args.putString("key-fragment-name", "cn.com.jalmevan.server.UserVipLevelDetailRecordFragment");
		Intent intent = new Intent();
		intent.putExtras(args);
		toActivity(activity, intent, "PointCommonActivity");
	}

}
