/*
 * Drives the order center through JumpUtils.toOrderActivityForResult and checks the list's
 * rendered texts and its to-pay badge. Orders are seeded straight into the fake server's
 * ShoppingPart state before the list opens. Each test builds a bare host activity to start from,
 * because the jump needs a caller. The signed-in tests log in first so that the seeded orders can
 * carry the user's uid.
 */
package cn.com.jalmevan.alybuy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;
import java.util.List;

import cn.com.jalmevan.R;
import cn.com.jalmevan.login.LoginActivity;
import cn.com.jalmevan.model.user.UserBean;
import cn.com.jalmevan.testsupport.AppTestCase;
import cn.com.jalmevan.usercenter.ordercenter.OrderListActivity;
import cn.com.jalmevan.utils.JumpUtils;
import server.ShoppingPart;

/**
 * The Mine tab's order row opens one list of the user's orders of every business, with
 * the count of those to pay; the "to pay" tab keeps only those. Signed out, it asks for a login.
 */
public class OrderCenterJobTest extends AppTestCase {

    /**
     * Builds a plain activity, driven through setup, that serves only as the caller the jump
     * utility starts from.
     */
    private Activity caller() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void allMyOrdersListEveryBusinessAndTheToPayTabFiltersThem() throws Exception {
        UserBean user = loginAs("13800000001");
        // The list is the server state's own orders list, so orders added to it before the jump
        // are what the opened page loads.
        List<ShoppingPart.Order> orders = ShoppingPart.of(server.state()).orders;
        orders.add(new ShoppingPart.Order("m1", user.getUid(), 10, "超市", "校园超市", 12.5, 100, "待付款"));
        orders.add(new ShoppingPart.Order("b1", user.getUid(), 30, "月光宝盒", "3号楼宝盒", 6.0, 3100, "待评价"));
        // Belongs to another uid, with the same business and state as m1, so it must stay out of
        // both the list and the to-pay count.
        orders.add(new ShoppingPart.Order("x1", "someone-else", 10, "超市", "别人的订单", 1.0, 100, "待付款"));
        Activity caller = caller();
        JumpUtils.toOrderActivityForResult(caller, -1, null, 0);
        // The list is fetched as started for result with request code 4020, and idle then lets its
        // load finish.
        Activity list = nextForResult(caller, 4020);
        idle();
        assertTrue(list instanceof OrderListActivity);
        List<String> texts = texts(list);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("校园超市", "3号楼宝盒")));
        assertFalse(texts.contains("别人的订单"));
        // Worked count: of the user's two orders only m1 is 待付款, and x1 is left out by its uid, so
        // the badge reads 1, not 2.
        assertEquals("1", ((TextView) list.findViewById(R.id.tv_topay_num)).getText().toString());

        // Switching to the to-pay tab reloads the list: m1 (待付款) stays and b1 (待评价) goes.
        list.findViewById(R.id.rb_topay).performClick();
        idle();
        assertTrue(texts(list).contains("校园超市"));
        assertFalse(texts(list).contains("3号楼宝盒"));
    }

    @Test
    public void tappingAnOrderOfOneGoodsOpensItsDetail() throws Exception {
        UserBean user = loginAs("13800000001");
        ShoppingPart.Order order = new ShoppingPart.Order("m1", user.getUid(), 10, "超市", "校园超市", 12.5, 100, "待付款");
        // The order carries exactly one goods line, which matches the one-goods row ll_single that
        // is clicked below.
        order.goods.add("矿泉水 550ml");
        ShoppingPart.of(server.state()).orders.add(order);
        Activity caller = caller();
        JumpUtils.toOrderActivityForResult(caller, -1, null, 0);
        Activity list = nextForResult(caller, 4020);
        idle();
        assertTrue(texts(list).contains("矿泉水 550ml"));

        list.findViewById(R.id.ll_single).performClick();
        // The detail is started for result from the list, so it is read from the shadow's
        // started-for-result record and its request code 144 is checked.
        ShadowActivity.IntentForResult detail = shadowOf(list).getNextStartedActivityForResult();
        assertNotNull("the order's detail did not open", detail);
        assertEquals(144, detail.requestCode);
    }

    @Test
    public void signedOutTheOrderRowAsksForALogin() {
        // No loginAs runs here, so the same jump opens LoginActivity instead of the order list.
        Activity caller = caller();
        JumpUtils.toOrderActivityForResult(caller, -1, null, 0);
        assertTrue(next(caller) instanceof LoginActivity);
    }
}
