/*
 * Opens the money home through AppMsgJumpUtils with code 1003 and checks each credit service's
 * outcome. The user is logged in with loginAs, and the server state is seeded through MoneyPart
 * where a service needs data. openMoneyHome builds the same intent the app's message jumps use and
 * fails early, naming the activity, if another page opened. assertZeroPayPage is shared by the 生活费
 * tap and code 500020, and findWebView lets it read the URL the page's web view loaded.
 */
package cn.com.jalmevan.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import cn.com.jalmevan.model.user.UserBean;
import cn.com.jalmevan.testsupport.AppTestCase;
import cn.com.jalmevan.utils.AppMsgJumpUtils;
import server.MoneyPart;

/**
 * Student credit (code 1003): the money home shows the user and the credit services; cash
 * borrowing opens the partner's credit page once the camera may be used, pocket money (and code
 * 500020) the partner's 0元付 page for the user, large borrowing the user's open credit line, the
 * services in test say so, and a logged-out user is sent to log in.
 */
public class MoneyHomeJobTest extends AppTestCase {

    private Activity openMoneyHome() {
        // The code 1003 alone picks the page. The empty extra and the title are passed as the
        // app's message jumps pass them.
        Activity home = start(AppMsgJumpUtils.getIntent(RuntimeEnvironment.getApplication(), "1003", "", "俺有金"));
        assertTrue(home.toString(), home instanceof MoneyHomeActivity);
        return home;
    }

    @Test
    public void theUserBorrowsCashOnThePartnersCreditPage() throws Exception {
        loginAs("13900000075");
        // Camera permission is granted before the home opens. With it granted, 现金借贷 is expected to
        // open MoneyLakalaActivity directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Activity home = openMoneyHome();
        // The home names the user by the last four digits of the phone logged in with.
        assertTrue(texts(home).toString(), texts(home).contains("用户0075"));
        assertTrue(texts(home).contains("立即查询我的芝麻信用"));

        click(home, "爱分期");
        // 爱分期 only shows a toast and opens no page. trim drops any whitespace around the toast's
        // text.
        assertEquals("内测中，敬请期待", toastText().trim());

        click(home, "现金借贷");
        Activity lakala = next(home);
        assertTrue(lakala.toString(), lakala instanceof MoneyLakalaActivity);
        assertTrue(texts(lakala).contains("现金借贷"));
    }

    @Test
    public void pocketMoneyOpensThePartnersZeroPayPageForTheUser() throws Exception {
        UserBean user = loginAs("13900000076");
        Activity home = openMoneyHome();
        click(home, "生活费");
        assertZeroPayPage(next(home), user);
    }

    @Test
    public void code500020OpensTheZeroPayPage() throws Exception {
        UserBean user = loginAs("13900000077");
        // The jump code alone, with no title, lands on the same page as the 生活费 tap.
        assertZeroPayPage(start(AppMsgJumpUtils.getIntent(RuntimeEnvironment.getApplication(), "500020", "", null)), user);
    }

    private void assertZeroPayPage(Activity page, UserBean user) {
        assertTrue(page.toString(), page instanceof MoneyPayWebActivity);
        // idle() first lets the page's web view load its URL before it is read.
        idle();
        assertTrue(texts(page).contains("生活费"));
        // The expected URL is the zero-pay page with openId set to the logged-in user's id, as
        // read from the web view's shadow.
        assertEquals("https://openapi.nonobank.com/h5/zeropay/?openId=" + user.getUserId(),
                shadowOf(findWebView(page.getWindow().getDecorView())).getLastLoadedUrl());
    }

    /**
     * Walks the view tree depth first and returns the first WebView it meets, or null when the
     * tree holds none.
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

    @Test
    public void largeBorrowingShowsTheUsersOpenCreditLine() throws Exception {
        UserBean user = loginAs("13900000078");
        // Opens a credit line of 8000 for the user in the server state. The borrow page shows it
        // formatted as 8000.00元.
        MoneyPart.of(server.state()).openCredit(user.getUserId(), "8000");
        Activity home = openMoneyHome();
        click(home, "大额借贷");
        Activity borrow = next(home);
        assertTrue(borrow.toString(), borrow instanceof MoneyLargeBorrowActivity);
        idle();
        assertTrue(texts(borrow).toString(), texts(borrow).contains("大额借贷"));
        assertTrue(texts(borrow).toString(), texts(borrow).contains("8000.00元"));
    }

    @Test
    public void largeBorrowingWithoutOpenCreditAsksToOpenIt() throws Exception {
        loginAs("13900000079");
        Activity home = openMoneyHome();
        click(home, "大额借贷");
        Activity borrow = next(home);
        idle();
        // Without that seeded line the same page shows the prompt to open the service instead.
        assertTrue(texts(borrow).toString(), texts(borrow).contains("还没有开通俺有金,快去开通吧"));
    }

    @Test
    public void aLoggedOutUserIsSentToLogIn() {
        Activity home = openMoneyHome();
        // Logged out, the home shows the login prompt in place of the credit score line.
        assertTrue(texts(home).contains("登录查看我的芝麻信用分"));
        click(home, "生活费");
        // A logged-out tap starts the login page instead of the service, and the login page's
        // class is matched by its name.
        Intent login = shadowOf(home).getNextStartedActivity();
        assertEquals("cn.com.jalmevan.login.LoginActivity", login.getComponent().getClassName());
    }
}
