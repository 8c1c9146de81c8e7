package cn.com.jalmevan.activity.user.js;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Message;
import android.view.KeyEvent;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class SSDKWebViewClient extends WebViewClient {
	/**
	 * These values equal WebViewClient's own ERROR_* constants of the same names, so codes passed
	 * to onReceivedError compare the same against either set.
	 */
	public static final int ERROR_UNKNOWN = -1;
	public static final int ERROR_HOST_LOOKUP = -2;
	public static final int ERROR_UNSUPPORTED_AUTH_SCHEME = -3;
	public static final int ERROR_AUTHENTICATION = -4;
	public static final int ERROR_PROXY_AUTHENTICATION = -5;
	public static final int ERROR_CONNECT = -6;
	public static final int ERROR_IO = -7;
	public static final int ERROR_TIMEOUT = -8;
	public static final int ERROR_REDIRECT_LOOP = -9;
	public static final int ERROR_UNSUPPORTED_SCHEME = -10;
	public static final int ERROR_FAILED_SSL_HANDSHAKE = -11;
	public static final int ERROR_BAD_URL = -12;
	public static final int ERROR_FILE = -13;
	public static final int ERROR_FILE_NOT_FOUND = -14;
	public static final int ERROR_TOO_MANY_REQUESTS = -15;
	/**
	 * Receives onInit for init URLs; it is used without a null check, so the constructor argument
	 * must not be null.
	 */
	private ShareSDKUtils shareSDK;
	/**
	 * Null until setWebViewClient is called; every forwarding method checks for null before using
	 * it.
	 */
	private WebViewClient wbClient;

	public SSDKWebViewClient(ShareSDKUtils ssdk) {
		shareSDK = ssdk;
	}

	public void setWebViewClient(WebViewClient webViewClient) {
		wbClient = webViewClient;
	}

	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		boolean handled = false;
		if (url.startsWith("sharesdk://init")) {
			shareSDK.onInit();
			handled = true;
		} else {
			if (wbClient != null) {
				handled = wbClient.shouldOverrideUrlLoading(view, url);
			}
		}
		return handled;
	}

	/**
	 * Init URLs also signal the helper here, and the delegate is not told that such a page
	 * started.
	 */
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		if (url.startsWith("sharesdk://init")) {
			shareSDK.onInit();
		} else {
			if (wbClient != null) {
				wbClient.onPageStarted(view, url, favicon);
			}
		}
	}

	public void onPageFinished(WebView view, String url) {
		if (wbClient != null) {
			wbClient.onPageFinished(view, url);
		}
	}

	public void onLoadResource(WebView view, String url) {
		if (wbClient != null) {
			wbClient.onLoadResource(view, url);
		}
	}

	/**
	 * With no delegate the cancel message is sent, so the load stops instead of following more
	 * redirects.
	 */
	public void onTooManyRedirects(WebView view, Message cancelMsg,
			Message continueMsg) {
		if (wbClient != null) {
			wbClient.onTooManyRedirects(view, cancelMsg, continueMsg);
		} else {
			cancelMsg.sendToTarget();
		}
	}

	public void onReceivedError(WebView view, int errorCode, String description,
			String failingUrl) {
		if (wbClient != null) {
			wbClient.onReceivedError(view, errorCode, description, failingUrl);
		}
	}

	/**
	 * With no delegate the form data is not sent again.
	 */
	public void onFormResubmission(WebView view, Message dontResend,
			Message resend) {
		if (wbClient != null) {
			wbClient.onFormResubmission(view, dontResend, resend);
		} else {
			dontResend.sendToTarget();
		}
	}

	public void doUpdateVisitedHistory(WebView view, String url,
			boolean isReload) {
		if (wbClient != null) {
			wbClient.doUpdateVisitedHistory(view, url, isReload);
		}
	}

	/**
	 * With no delegate any SSL error cancels the load; a delegate decides for itself.
	 */
	public void onReceivedSslError(WebView view, SslErrorHandler handler,
			SslError error) {
		if (wbClient != null) {
			wbClient.onReceivedSslError(view, handler, error);
		} else {
			handler.cancel();
		}
	}

	/**
	 * With no delegate the authentication request is refused.
	 */
	public void onReceivedHttpAuthRequest(WebView view,
			HttpAuthHandler handler, String host, String realm) {
		if (wbClient != null) {
			wbClient.onReceivedHttpAuthRequest(view, handler, host, realm);
		} else {
			handler.cancel();
		}
	}

	/**
	 * False lets the WebView handle the key itself.
	 */
	public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
		boolean handled = false;
		if (wbClient != null) {
			handled = wbClient.shouldOverrideKeyEvent(view, event);
		}
		return handled;
	}

	public void onUnhandledKeyEvent(WebView view, KeyEvent event) {
		if (wbClient != null) {
			wbClient.onUnhandledKeyEvent(view, event);
		}
	}

	public void onScaleChanged(WebView view, float oldScale, float newScale) {
		if (wbClient != null) {
			wbClient.onScaleChanged(view, oldScale, newScale);
		}
	}

}
