/*
 * Wraps HTTP calls to one fixed URL and turns the server's JSON envelope into success or fail
 * calls on a DataTaskListener. GET goes through a process-wide Volley queue. The POST variants
 * build a form body with the app version, client type "2", URL-encoded JSON data, device id, a
 * seconds timestamp and an MD5 sign, then send it with HttpUtils_2. Replies have JSON nulls
 * rewritten as empty strings and, except in initPOSTNoPretreatment, pass through resultLogic,
 * which compares "flag" with "1" and hands the listener either the whole text or only "data".
 * Failures reported to the listener arrive as VolleyTaskError with codes such as "-1", "-02" or
 * "-03".
 */
package cn.com.jalmevan.common.task;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import cn.com.jalmevan.Constants;
import cn.com.jalmevan.R;
import cn.com.jalmevan.activity.sell.beans.SellBitmapBean;
import cn.com.jalmevan.activity.user.LoginActivity;
import cn.com.jalmevan.common.app.AppActivities;
import cn.com.jalmevan.common.app.AppMain;
import cn.com.jalmevan.common.app.AppUtil;
import cn.com.jalmevan.common.util.ClutterFunction;
import cn.com.jalmevan.common.util.DeviceUtil;
import cn.com.jalmevan.common.util.Md5;
import cn.com.jalmevan.common.util.Tools;
import cn.com.jalmevan.common.util.UrlSharePreferenceHelper;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.lidroid.xutils.HttpUtils_2;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.InputStream;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * web请求
 * 
 */
public class VolleyTask {
	private String url = "";
	/**
	 * Volley timeout in milliseconds, read only by getRetryPolicy and so applied only to GET.
	 */
	private static final int TIMEOUT = 20 * 1000;
	/**
	 * Value of the reply's "flag" that resultLogic treats as success; getString coerces a numeric
	 * 1 to "1", so both forms match.
	 */
	private final String SUCCESS_MESSAGE_CODE = "1";

	public VolleyTask(String url) {
		this.url = url;
	}

	/** 联网请求(get) */
	public void initGET(final DataTaskListener listener) {
		// Defaults are no cache key and isNeedAll false, so on success the listener gets only the
		// "data" field.
		initGET(listener, false, null, false);

	}

	/**
	 * get提交数据
	 * 
	 * @param isNeedAll
	 *            flag,data,message是否都需要
	 * @param listener
	 *            回调
	 */
	public void initGET(boolean isNeedAll, final DataTaskListener listener) {
		initGET(listener, false, null, isNeedAll);
	}

	/**
	 * get提交数据
	 * 
	 * @param listener
	 *            回调监听
	 * @param isCache
	 *            是否使用缓存
	 * @param keyCache
	 *            缓存key
	 * @param isNeedAll
	 *            flag,data,message是否都需要
	 */

	public void initGET(final DataTaskListener listener, boolean isCache,
			String keyCache, final boolean isNeedAll) {
		// An empty or non-http URL returns here with no listener callback, while the POST methods
		// report "-03" in that case.
		if (TextUtils.isEmpty(url) || !isTrueHttpUrl(url)) {
			return;
		}

		Context context = AppMain.getApp();
		// One shared Volley queue is used for all GET calls.
		RequestQueue mQueue = getRequestQueue(context);

		JsonObjectRequest stringRequest = new JsonObjectRequest(Request.Method.GET,
				url, null, new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						// Re-serialises the parsed object to text because resultLogic parses from
						// a string, the same as the POST paths.
						resultLogic(response.toString(), isNeedAll, listener);
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						// Any Volley error, including a timeout after the retry, becomes code "-1"
						// with a fixed network-error message; the VolleyError itself is not passed
						// on.
						if (listener != null) {
							VolleyTaskError volleyTaskError = new VolleyTaskError();
							volleyTaskError.setMessage("网络错误");
							volleyTaskError.setMsg_code("-1");
							listener.fail(volleyTaskError);
						}
					}
				});

		// Each request gets its own policy object, since DefaultRetryPolicy tracks the attempt
		// count and current timeout per request.
		stringRequest.setRetryPolicy(getRetryPolicy());
		mQueue.add(stringRequest);
	}

	/**
	 * 异步以POST方式发送带参数的请求
	 * 
	 * @param data
	 * @param listener
	 */
	public void initPOST(final JSONObject data,
			final DataTaskListener listener) {
		// Defaults are no cache, only "data" on success, no waiting tips, and the activity
		// AppActivities reports as current.
		initPOST(data, false, null, false,false, AppActivities.getCurrentActivity(), listener);
	}

	public void initPOST(final JSONObject data, final boolean isNeedAll,
			final DataTaskListener listener) {
		initPOST(data, false, null, isNeedAll,false,
				AppActivities.getCurrentActivity(), listener);
	}

	public void initPOST(final Activity mActivity, final JSONObject data,
			final boolean isNeedAll, final boolean isNeedTips,
			final DataTaskListener listener) {
		initPOST(data, false, null, isNeedAll, isNeedTips, mActivity, listener);
	}

	public void initPOSTips(final Activity mActivity, final JSONObject data,
							final boolean isNeedAll,
							final DataTaskListener listener) {
		// Same as the activity overload with isNeedTips forced on, so a waiting indicator shows on
		// mActivity until the reply or failure arrives.
		initPOST(data, false, null, isNeedAll, true, mActivity, listener);
	}

	/**
	 * 异步以POST方式发送带参数的请求
	 * 
	 * @param data
	 * @param isCache
	 * @param listener
	 */
	public void initPOST(final JSONObject data, boolean isCache,
			String keyCache, final boolean isNeedAll, final boolean isNeedTips,
			final Activity activity, final DataTaskListener listener) {

		// When the hosts in Constants are empty, they are reloaded from UrlSharePreferenceHelper
		// and Constants.update() is called; this changes shared static state for later callers,
		// while this request still uses the url set in the constructor.
		if (Constants.isEmptyUrl()) {
			UrlSharePreferenceHelper tempUrlSharePreferHelper = UrlSharePreferenceHelper
					.instance();
			Constants.HOSTBUY = tempUrlSharePreferHelper
					.getHOSTBUY();
			Constants.HOST_ALM = tempUrlSharePreferHelper.getHOST_ALM();
			Constants.TBOX_HOST = tempUrlSharePreferHelper
					.getTBOX_HOST();
			Constants.update();
		}

		if (isNeedTips) {
			Tips.showWaitingTips(activity);
		}

		// A bad URL is reported at once as code "-03" with the URL-error string; an exception
		// thrown by the listener is caught and printed.
		if (TextUtils.isEmpty(url) || !isTrueHttpUrl(url)) {
			// 地址异常
			VolleyTaskError error = new VolleyTaskError();
			error.setMsg_code("-03");
			error.setMessage(AppMain.getApp().getString(
					R.string.common_text_url_error));
			try {
				listener.fail(error);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return;
		}

		// 网络请求
		HttpUtils_2 httpUtil = new HttpUtils_2();
		RequestParams params = new RequestParams();
		params.addHeader("Content-Type", "application/x-www-form-urlencoded");

		// Seconds since the epoch, not milliseconds; the same value goes into the sign and the
		// "time" field.
		long time = System.currentTimeMillis() / 1000;
		String encode_data = null;
		try {
			encode_data = URLEncoder.encode(data.toString(), "utf-8");
		} catch (Exception e) {
			e.printStackTrace();
		}

		// The MD5 input is version, "2", the URL-encoded data, device id, time and
		// Constants.SIGN_KEY joined in that order with no separators; every part but the key is
		// also sent below, so changing any field or the order changes the sign.
		String sign = Md5.md5((Tools.getAppVersionName() + "2" + encode_data
				+ DeviceUtil.getDeviceUUID() + time + Constants.SIGN_KEY)
				.getBytes());
		params.addBodyParameter("app_version", Tools.getAppVersionName());
		params.addBodyParameter("client_type", "2");
		params.addBodyParameter("data", encode_data);
		params.addBodyParameter("device_id", DeviceUtil.getDeviceUUID());
		params.addBodyParameter("time", "" + time);
		params.addBodyParameter("sign", sign);

		AppUtil.print("httpURL" + ":" + url + " | ---> data:" + data
				+ " | sign:" + sign);

		httpUtil.send(HttpRequest.HttpMethod.POST, url, params,
				new RequestCallBack<String>() {
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						// Every JSON null value in the body becomes an empty string before parsing, so
						// callers get "" instead of JSON null.
						String result = responseInfo.result.replaceAll(
								"(?<=[:\\[,])(\\s*)null(?=\\s*[,}\\]])", "$1\"\"");

						// bom头处理
						if (result.length() > 0 && result.charAt(0) == 65279) {

							// Drops a leading U+FEFF byte order mark, which would otherwise stop
							// the text from parsing as a JSON object.
							result = result.substring(1, result.length());

						}
						AppUtil.print("httpURL" + ":" + url + "---> result:"
								+ result);
						// The indicator is hidden before resultLogic runs, so listener callbacks
						// start with it already gone.
						if (isNeedTips) {
							Tips.hiddenWaitingTips(activity);
						}
						resultLogic(result, isNeedAll, listener);
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						// Transport failures become code "-1"; the HttpException and msg are
						// dropped, and the tips are hidden only after the listener returns.
						if (listener != null) {
							VolleyTaskError volleyTaskError = new VolleyTaskError();
							volleyTaskError.setMessage("网络不给力哦~");
							volleyTaskError.setMsg_code("-1");
							try {
								listener.fail(volleyTaskError);
							} catch (Exception e) {
								e.printStackTrace();
							}

						}
						if (isNeedTips) {
							Tips.hiddenWaitingTips(activity);
						}

					}
				});
	}

	/**
	 * 请求没有预处理返回-isNeedAll为false
	 * 
	 * @param data
	 * @param listener
	 */
	public void initPOSTNoPretreatment(final JSONObject data,
			final DataTaskListener listener) {
		// Sends the same signed form body as initPOST but skips the host reload, waiting tips, BOM
		// stripping and resultLogic: on any HTTP success the listener gets the whole reply text,
		// whatever its "flag".
		if (TextUtils.isEmpty(url) || !isTrueHttpUrl(url)) {
			// 地址异常
			VolleyTaskError error = new VolleyTaskError();
			error.setMsg_code("-03");
			error.setMessage(AppMain.getApp().getString(
					R.string.common_text_url_error));
			listener.fail(error);
			return;
		}

		// 网络请求
		HttpUtils_2 httpUtil = new HttpUtils_2();
		RequestParams params = new RequestParams();
		params.addHeader("Content-Type", "application/x-www-form-urlencoded");

		long time = System.currentTimeMillis() / 1000;
		String encode_data = null;
		try {
			encode_data = URLEncoder.encode(data.toString(), "utf-8");
		} catch (Exception e) {
			e.printStackTrace();
		}

		String sign = Md5.md5((Tools.getAppVersionName() + "2" + encode_data
				+ DeviceUtil.getDeviceUUID() + time + Constants.SIGN_KEY)
				.getBytes());
		params.addBodyParameter("app_version", Tools.getAppVersionName());
		params.addBodyParameter("client_type", "2");
		params.addBodyParameter("data", encode_data);
		params.addBodyParameter("device_id", DeviceUtil.getDeviceUUID());
		params.addBodyParameter("time", "" + time);
		params.addBodyParameter("sign", sign);

		AppUtil.print("httpURL" + ":" + url + " | ---> data:" + data
				+ " | sign:" + sign);

		httpUtil.send(HttpRequest.HttpMethod.POST, url, params,
				new RequestCallBack<String>() {
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						// The lookbehind keeps the preceding ':', '[' or ',' and $1 keeps the
						// spaces, so {"a": null} becomes {"a": ""} and [1, null] becomes [1, ""].
						String result = responseInfo.result.replaceAll(
								"(?<=[:\\[,])(\\s*)null(?=\\s*[,}\\]])", "$1\"\"");
						AppUtil.print("httpURL" + ":" + url + "---> result2:"
								+ result);
						listener.success(result);
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						if (listener != null) {
							VolleyTaskError volleyERROR = new VolleyTaskError();
							volleyERROR.setMessage("网络不给力哦~");
							volleyERROR.setMsg_code("-1");
							listener.fail(volleyERROR);
						}
					}
				});
	}

	/**
	 * Same signed fields as initPOST plus one stream part per bitmap; unlike the other POST
	 * methods no form-urlencoded Content-Type is added, and bitmaps must not be null because its
	 * size is read directly.
	 */
	public void initUpdatePOST(final JSONObject data, final boolean isNeedAll,
			final boolean isNeedTips, final ArrayList<SellBitmapBean> bitmaps,
			final Activity activity, final DataTaskListener listener) {
		if (isNeedTips) {
			Tips.showWaitingTips(activity);
		}

		if (TextUtils.isEmpty(url) || !isTrueHttpUrl(url)) {
			// 地址异常
			VolleyTaskError error = new VolleyTaskError();
			error.setMsg_code("-03");
			error.setMessage(AppMain.getApp().getString(
					R.string.common_text_url_error));
			listener.fail(error);
			return;
		}

		// 网络请求
		HttpUtils_2 httpUtil = new HttpUtils_2();
		RequestParams params = new RequestParams();

		long time = System.currentTimeMillis() / 1000;
		String encode_data = null;
		try {
			encode_data = URLEncoder.encode(data.toString(), "utf-8");
		} catch (Exception e) {
			e.printStackTrace();
		}

		String sign = Md5.md5((Tools.getAppVersionName() + "2" + encode_data
				+ DeviceUtil.getDeviceUUID() + time + Constants.SIGN_KEY)
				.getBytes());
		params.addBodyParameter("app_version", Tools.getAppVersionName());
		params.addBodyParameter("client_type", "2");
		params.addBodyParameter("data", encode_data);
		params.addBodyParameter("device_id", DeviceUtil.getDeviceUUID());
		params.addBodyParameter("time", "" + time);
		params.addBodyParameter("sign", sign);

		// Part names keep the list index, so skipped entries leave gaps: for [a.jpg,
		// aly_default.jpg, b.jpg] the parts are image0 and image2.
		int size = bitmaps.size();
		for (int i = 0; i < size; i++) {
			try {
				SellBitmapBean beam = bitmaps.get(i);
				if (!beam.getName().endsWith("aly_default.jpg")) {
					InputStream inputStream = Tools
							.getInputStreamFromBitmap(beam.getBitmap());
					// The stream's available() count is sent as the part length.
					params.addBodyParameter("image" + i, inputStream,
							inputStream.available(), beam.getName());
				}
			} catch (Exception e) {
				// A failing bitmap is only logged; the loop goes on and the request is sent
				// without that image.
				e.printStackTrace();
			}
		}

		AppUtil.print("httpURL" + ":" + url + " | ---> data:" + data
				+ " | sign:" + sign);

		httpUtil.send(HttpRequest.HttpMethod.POST, url, params,
				new RequestCallBack<String>() {
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						String result = responseInfo.result.replaceAll(
								"(?<=[:\\[,])(\\s*)null(?=\\s*[,}\\]])", "$1\"\"");

						// bom头处理
						if (result.length() > 0 && result.charAt(0) == 65279) {

							result = result.substring(1, result.length());

						}
						AppUtil.print("httpURL" + ":" + url + "---> result:"
								+ result);
						if (isNeedTips) {
							Tips.hiddenWaitingTips(activity);
						}
						resultLogic(result, isNeedAll, listener);
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						if (listener != null) {
							VolleyTaskError volleyTaskError = new VolleyTaskError();
							volleyTaskError.setMessage("网络不给力哦~");
							volleyTaskError.setMsg_code("-1");
							listener.fail(volleyTaskError);
						}
						if (isNeedTips) {
							Tips.hiddenWaitingTips(activity);
						}
					}
				});
	}

	/**
	 * 统一处理逻辑
	 * 
	 * @param result
	 *            原生结果
	 * @param isNeedAll
	 *            回调是否需要全部数据
	 * @param listener
	 *            回调监听
	 */
	private void resultLogic(String result, boolean isNeedAll,
			DataTaskListener listener) {
		// Parses the reply and calls the listener once, except for flag "-633", where stored user
		// info is cleared, LoginActivity opens on the current activity and the listener gets
		// nothing. Trace: {"flag":"1","data":{"k":1}} with isNeedAll false gives
		// success("{\"k\":1}"); {"flag":"0","message":"x"} gives fail with code "0" and message
		// "x"; a reply without "flag" gives fail "-02".
		VolleyTaskError error = new VolleyTaskError();
		// Declared outside the try so the catch can reuse whatever code and message were read
		// before an exception.
		String message_code = "";
		String message = "";
		try {

			JSONObject obj = new JSONObject(result);
			if (TextUtils.isEmpty(obj.toString())) {
				// 空数据
				message = AppMain.getApp().getString(
						R.string.common_net_error_unknown);
				error.setMessage(message);
				error.setMsg_code("-02");
				listener.fail(error);
			} else {
				try {
					message_code = obj.getString("flag");
				} catch (Exception e) {
					message_code = "-02";
					error.setMessage(AppMain.getApp().getString(
							R.string.common_net_error_unknown));
					error.setMsg_code(message_code);
					listener.fail(error);
					return;
				}

				// "message" is read only for non-success flags; a success reply needs no "message"
				// field.
				if (!message_code.equals(SUCCESS_MESSAGE_CODE)) {
					if ("-633".equals(message_code)) {
						ClutterFunction.deleteUserInfo();
						LoginActivity.show(AppActivities.getCurrentActivity(),
								true);
						return;
					}
					try {
						message = obj.getString("message");
					} catch (Exception e) {
						message = AppMain.getApp().getString(
								R.string.common_net_error_unknown);
						error.setMessage(message);
						error.setMsg_code(message_code);
						listener.fail(error);
						return;
					}
				}

				// With isNeedAll true the whole reply text goes to success; with false only "data"
				// as text, so a success reply without "data" throws and ends as a fail in the
				// catch.
				if (isNeedAll) {
					// 需要全部
					if (obj.getString("flag").equals(SUCCESS_MESSAGE_CODE)) {
						// 成功
						listener.success(result);
					} else {
						// error----result全部
						error.setMessage(message);
						error.setMsg_code(message_code);
						listener.fail(error);
					}
				} else {
					// 只需要data
					error.setMessage(message);
					error.setMsg_code(message_code);
					if (obj.getString("flag").equals(SUCCESS_MESSAGE_CODE)) {

						listener.success(obj.getString("data"));
					} else {
						listener.fail(error);
					}
				}
			}
		} catch (Exception e) {

			// Keeps the server message and flag if they were read before the exception, otherwise
			// falls back to the unknown-error string and "-02".
			error.setMessage(TextUtils.isEmpty(message) ? AppMain.getApp()
					.getString(R.string.common_net_error_unknown) : message);
			error.setMsg_code(TextUtils.isEmpty(message_code) ? "-02"
					: message_code);
			listener.fail(error);
		}
	}

	/** 超时、重试操作策略 */
	private RetryPolicy getRetryPolicy() {
		// Initial timeout TIMEOUT, one retry, multiplier 1.0; Volley adds the current timeout
		// times the multiplier, so the retry waits 40 s.
		return new DefaultRetryPolicy(TIMEOUT, 1, 1.0F);
	}
	private static RequestQueue sRequestQueue;

	/**
	 * Built once per process on the first GET; synchronized so concurrent first calls cannot
	 * create two queues, and the context is used only on that first call.
	 */
	private static synchronized RequestQueue getRequestQueue(Context context) {
		if (sRequestQueue == null) {
			sRequestQueue = Volley.newRequestQueue(context);
		}
		return sRequestQueue;
	}

	/** 网络协议验证 */
	private boolean isTrueHttpUrl(String requestURL) {
		return requestURL.startsWith("http://") || requestURL.startsWith("https://");
	}

}
