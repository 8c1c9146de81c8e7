/*
 * Checks how link codes handed to AppMsgJumpUtils turn into screens. A web link becomes a
 * WebViewActivity that loads the page with the login token added. A mini-program link becomes a
 * WeChat launch request built from its JSON. The WeChat side is checked through WXAPIFactory,
 * which records the last request and whether WeChat counts as installed. find walks the view tree
 * to reach the WebView, so no view id is relied on.
 */
package cn.com.jalmevan.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.testsupport.AppTestCase;
import cn.com.jalmevan.utils.AppMsgJumpUtils;

/**
 * A server link (code 500089) opens its page in the app's web page host with the user's
 * token; a mini-program link (code 500085) launches the WeChat mini-program it names.
 */
public class WebPageJobTest extends AppTestCase {

    @Test
    public void aLinkOpensItsPageWithTheTokenAndAMiniProgramLinkLaunchesWeChat() throws Exception {
        loginAs("13800000082");
        Activity page = start(AppMsgJumpUtils.getIntent(RuntimeEnvironment.getApplication(), "500089",
                "{\"url\":\"http://127.0.0.1/h5/vote?id=7\",\"title\":\"校园投票\"}", null));
        // The intent that getIntent builds for code 500089 must target WebViewActivity.
        assertTrue(page instanceof WebViewActivity);
        idle();
        WebView web = find(page.getWindow().getDecorView());
        // The token is added as one more query parameter, after the page's own id=7.
        assertEquals("http://127.0.0.1/h5/vote?id=7&token=" + Constant.loginTokenSecret, shadowOf(web).getLastLoadedUrl());

        // WeChat is marked installed before the jump, and the launch request is then read back as
        // the last one recorded.
        WXAPIFactory.setWXAppInstalled(true);
        AppMsgJumpUtils.jumpTo(page, "500085", "{\"miniProgramId\":\"gh_campus\",\"path\":\"pages/index\"}", null);
        WXLaunchMiniProgram.Req req = (WXLaunchMiniProgram.Req) WXAPIFactory.getLastRequest();
        assertEquals("gh_campus", req.userName);
        assertEquals("pages/index", req.path);
    }

    /** A mini-program link without its page path is refused. */
    @Test
    public void aMiniProgramLinkWithoutPathIsRefused() throws Exception {
        // Code 8007 with no data only provides an activity to jump from; this test does not log
        // in.
        Activity page = start(AppMsgJumpUtils.getIntent(RuntimeEnvironment.getApplication(), "8007", null, null));
        idle();
        AppMsgJumpUtils.jumpTo(page, "500085", "{\"miniProgramId\":\"gh_campus\"}", null);
        idle();
        assertEquals("参数不正确哦", toastText());
        // Beyond the toast, the refused link must not have started any activity.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /**
     * Depth-first search over the view tree. A view that is itself a WebView is returned, a
     * ViewGroup's children are searched in order with the first hit winning, and null means none
     * was found.
     */
    private static WebView find(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
