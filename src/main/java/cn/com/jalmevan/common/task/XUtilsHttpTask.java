/*
 * Posts JSON to one fixed URL with HttpUtils_2 and turns the JSON reply into success or fail calls
 * on an HttpDataListener. Two protocols are chosen by bChoosed: the plain one URL-encodes the
 * data, adds a seconds timestamp and an MD5 sign, and reads "flag" and "data" from the reply; the
 * AYJ one sends the raw JSON as "request" and reads "result" and "map". PostRequest and
 * PostRequestAYJ set the mode just before each send. Null values in the reply are rewritten to
 * empty strings before either handler parses it.
 */
package cn.com.jalmevan.common.task;

import android.text.TextUtils;

import cn.com.jalmevan.Constants;
import cn.com.jalmevan.R;
import cn.com.jalmevan.common.app.AppMain;
import cn.com.jalmevan.common.app.AppUtil;
import cn.com.jalmevan.common.util.Md5;

import com.lidroid.xutils.HttpUtils_2;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONObject;

/**
 * web请求
 * 
 */
public class XUtilsHttpTask {
	/**
	 * Set once in the constructor; every call on this instance posts here.
	 */
	private String httpURL = "";//网址url
	private static final String MESSAGE_SUCCESS_CODE = "1";
	/**
	 * Instance field read both when the body is built and again in the success callback, so it
	 * must hold the mode of the request in flight.
	 */
	private boolean bChoosed = false;

	public XUtilsHttpTask(String uri) {
		this.httpURL = uri;

	}

	public void PostRequest(boolean isNeedAll, JSONObject data,
			HttpDataListener listener) {
		// Resets the mode to plain on each call so an earlier PostRequestAYJ does not carry over.
		this.bChoosed = false;
		PostResponse(isNeedAll, data, listener);
	}

	public void PostRequestAYJ(boolean isNeedAll, JSONObject data,
			HttpDataListener listener, boolean choosed) {
		this.bChoosed = choosed;
		PostResponse(isNeedAll, data, listener);
	}

	/**
	 * 联网请求(post)
	 * 
	 * @param isNeedAll
	 *            result,data,message是否都需要
	 * @param data
	 *            提交的数据
	 * @param listener
	 *            回调
	 */
	private void PostResponse(final boolean isNeedAll, JSONObject data,
			final HttpDataListener listener) {
		if (TextUtils.isEmpty(httpURL) || !isTrueHttpUrl(httpURL)) {
			listener.fail(new XUtilsTaskError(AppMain.getApp().getString(
					R.string.common_text_url_error)));
			// 地址异常
			return;
		}

		// 网络请求
		HttpUtils_2 httpUtil = new HttpUtils_2();
		RequestParams params = new RequestParams();
		params.addHeader("Content-Type", "application/x-www-form-urlencoded");

		long time = System.currentTimeMillis() / 1000;
		String encode_data = null;
		// The AYJ mode sends the JSON text without URL encoding.
		if (bChoosed) {
			encode_data = data.toString();
		} else {
			try {
				encode_data = URLEncoder.encode(data.toString(), "utf-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		// MD5 of the seconds timestamp, the encoded data and Constants.SIGN_KEY joined with no
		// separators; only the plain mode attaches it, together with "time".
		String sign = Md5.md5((time + encode_data + Constants.SIGN_KEY)
				.getBytes());
		if (bChoosed) {
			// The AYJ body has only the "request" field, with no time or sign.
			params.addBodyParameter("request", encode_data);
		} else {
			params.addBodyParameter("data", encode_data);
			params.addBodyParameter("time", "" + time);
			params.addBodyParameter("sign", sign);
		}

		httpUtil.send(HttpRequest.HttpMethod.POST, httpURL, params,
				new RequestCallBack<String>() {
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						// Same null rewrite as in VolleyTask; no BOM is stripped on this path.
						String result = responseInfo.result.replaceAll(
								"(?<=[:\\[,])(\\s*)null(?=\\s*[,}\\]])", "$1\"\"");

						AppUtil.print("httpURL" + ":" + httpURL + "\nresult:"
								+ result);

						// Reads bChoosed when the reply arrives, so the mode in force at that
						// moment picks the handler.
						if (bChoosed) {
							resultHandlerAYJ(result, isNeedAll, listener);
						} else {
							resultHandle(result, isNeedAll, listener);
						}
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						if (listener != null) {
							// Transport failures carry code "-1" and the library's message text.
							listener.fail(new XUtilsTaskError("-1", msg));
						}
					}
				});
	}

	/**
	 * 处理返回结果
	 * 
	 * @param result
	 *            原生结果
	 * @param isNeedAll
	 *            回调是否需要全部数据
	 * @param listener
	 *            回调监听
	 */
	private void resultHandle(String result, boolean isNeedAll,
			HttpDataListener listener) {

		// A reply that is not JSON, or lacks "flag" or "data", is reported to the listener as an
		// unknown error.
		try {
			JSONObject obj = new JSONObject(result);
			String message = "";
			if (TextUtils.isEmpty(obj.toString())) {
				// 空数据
				message = AppMain.getApp()
						.getString(R.string.common_text_error);
				listener.fail(new XUtilsTaskError(message));
			} else {
				try {
					// "message" is read before "flag", so a reply without "message" fails even
					// when flag is "1".
					message = obj.getString("message");
				} catch (Exception e) {
					message = AppMain.getApp().getString(
							R.string.common_net_error_unknown);
					listener.fail(new XUtilsTaskError(message));
					return;
				}

				// On success, isNeedAll true passes the whole reply and false passes only "data"
				// as text; non-success flags fail with an error built from the message alone.
				if (isNeedAll) {
					// 需要全部
					if (obj.getString("flag").equals(MESSAGE_SUCCESS_CODE)) {
						// 成功
						listener.success(result);
					} else {
						// error----result全部
						listener.fail(new XUtilsTaskError(message));
					}
				} else {
					// 只需要data
					if (obj.getString("flag").equals(MESSAGE_SUCCESS_CODE)) {
						listener.success(obj.getString("data"));

					} else {
						listener.fail(new XUtilsTaskError(message));
					}
				}
			}
		} catch (Exception e) {
			listener.fail(new XUtilsTaskError(AppMain.getApp().getString(
					R.string.common_net_error_unknown)));
		}
	}

	/**
	 * 处理返回结果 AYJ
	 * 
	 * @param result
	 *            原生结果
	 * @param isNeedAll
	 *            回调是否需要全部数据
	 * @param listener
	 *            回调监听
	 */
	private void resultHandlerAYJ(String result, boolean isNeedAll,
			HttpDataListener listener) {

		// Same shape as resultHandle with "result" as the success field and "map" as the payload;
		// with isNeedAll true a failure also passes the "result" value to XUtilsTaskError. Trace:
		// {"result":"1","message":"","map":{"k":1}} with isNeedAll false gives
		// success("{\"k\":1}").
		try {
			JSONObject obj = new JSONObject(result);
			String message = "";
			if (TextUtils.isEmpty(obj.toString())) {
				// 空数据
				message = AppMain.getApp()
						.getString(R.string.common_text_error);
				listener.fail(new XUtilsTaskError(message));
			} else {
				try {
					message = obj.getString("message");
				} catch (Exception e) {
					message = AppMain.getApp().getString(
							R.string.common_net_error_unknown);
					listener.fail(new XUtilsTaskError(message));
					return;
				}

				if (isNeedAll) {
					// 需要全部
					if (obj.getString("result").equals(MESSAGE_SUCCESS_CODE)) {
						// 成功
						listener.success(result);
					} else {
						// error----result全部
						listener.fail(new XUtilsTaskError(obj
								.getString("result"), message));
					}
				} else {
					// 只需要map
					if (obj.getString("result").equals(MESSAGE_SUCCESS_CODE)) {
						listener.success(obj.getString("map"));

					} else {
						listener.fail(new XUtilsTaskError(message));
					}
				}
			}
		} catch (Exception e) {
			// A parse error or a missing "result", "message" or "map" ends here with the
			// unknown-error string.
			listener.fail(new XUtilsTaskError(AppMain.getApp().getString(
					R.string.common_net_error_unknown)));
		}
	}

	/**
	 * URL验证
	 * 
	 * @param requestURL
	 * @return
	 */
	private boolean isTrueHttpUrl(String requestURL) {
		return (requestURL.startsWith("http://") || requestURL
				.startsWith("https://")) ? true : false;
	}

}
