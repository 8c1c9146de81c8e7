/*
 * Drives the app against the in-process test server. After logging in and picking a school, it
 * fires server jumps from the main activity and checks which page opens next. For a web page it
 * checks the URL its web view last loaded; for the chat it checks that the chat SDK now holds a
 * fresh token. loadedUrl finds the first WebView under a page's decor view and reads the URL
 * recorded by its Robolectric shadow. The logged-out case expects the chat jump to open the login
 * for a result instead.
 */
package cn.com.jalmevan.usercenter.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Test;

import cn.com.jalmevan.login.LoginActivity;
import cn.com.jalmevan.main.MainActivity;
import cn.com.jalmevan.testsupport.AppTestCase;
import cn.com.jalmevan.utils.AppMsgJumpUtils;
import cn.udesk.UdeskSDKManager;

/**
 * The customer centre (server jump 8005, the Mine tab's top right) and the feedback row of
 * the settings open their pages at the server's addresses; the service chat (jump 600010) starts
 * for the logged-in user and sends a logged-out one to the login.
 */
public class CustomerServiceJobTest extends AppTestCase {
    private static final String PHONE = "13288889999";

    @Test
    public void theCentreAndFeedbackPagesOpenAndTheChatStartsForTheUser() throws Exception {
        loginAs(PHONE);
        pickSchool("101");
        MainActivity main = start(MainActivity.class, null);
        AppMsgJumpUtils.jumpTo(main, "8005", null, null);
        // next(main) returns the activity the jump started. The expected URL is built from the
        // test server's own address plus the path it hands out, so the check follows that server
        // rather than a fixed host.
        assertEquals(server.address() + "/SERVICE_URL", loadedUrl(next(main)));

        AppMsgJumpUtils.jumpTo(main, "8006", null, null);
        Activity settings = next(main);
        click(settings, "意见反馈");
        assertEquals(server.address() + "/SuggestUrlForUser", loadedUrl(next(settings)));

        // The token read before the jump lets the test show that starting the chat set a new token
        // rather than finding an old one. A null token here also passes the later inequality once
        // a token exists.
        String before = UdeskSDKManager.getInstance().getLastSdkToken();
        AppMsgJumpUtils.jumpTo(main, "600010", null, null);
        assertNotNull(UdeskSDKManager.getInstance().getLastSdkToken());
        assertNotEquals(before, UdeskSDKManager.getInstance().getLastSdkToken());
    }

    @Test
    public void theChatSendsALoggedOutUserToTheLogin() {
        pickSchool("101");
        MainActivity main = start(MainActivity.class, null);
        AppMsgJumpUtils.jumpTo(main, "600010", null, null);
        // With no login, the chat jump opens the login page for a result with request code 127
        // instead of starting the chat.
        assertTrue(nextForResult(main, 127) instanceof LoginActivity);
    }

    private static String loadedUrl(Activity page) {
        WebView web = findWebView(page.getWindow().getDecorView());
        assertNotNull("no web view on " + page, web);
        return shadowOf(web).getLastLoadedUrl();
    }

    /**
     * Searches depth-first in child order, and the first WebView met wins. It returns null when
     * the tree has none, which loadedUrl turns into an assertion failure naming the page.
     */
    private static WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = findWebView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
