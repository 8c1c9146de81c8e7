/*
 * Exercises meal pre-ordering under Robolectric on a tall h2000dp screen, so more of each list is
 * laid out and its texts can be found. openMeals logs in, picks school 101, saves a dorm address
 * through the app's request layer, and opens the page by jump code. add taps a dish's add button,
 * and checkout goes through the cart to the order form. alipay sets PayTask's next result, taps,
 * waits for a new order string and returns its out_trade_no. Tests then notify MoneyPart where
 * payment counts, and check ShoppingPart's BfOrder fields and the order page opened by code
 * 500051.
 */
package cn.com.jalmevan.star;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import cn.com.jalmevan.R;
import cn.com.jalmevan.anlaiyewallet.model.AddressBuildBean;
import cn.com.jalmevan.main.CommonJumpActivity;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.star.order.StarCreateOrderActivity;
import cn.com.jalmevan.star.order.StarOrderDetailActivity;
import cn.com.jalmevan.takeout.address.mode.TakeoutRequestUtils;
import cn.com.jalmevan.testsupport.AppTestCase;
import cn.com.jalmevan.utils.AppMsgJumpUtils;
import cn.com.jalmevan.utils.JumpUtils;
import server.BrandPart;
import server.MoneyPart;
import server.ShoppingPart;

/**
 * The lunch pre-order code (500049) opens the pre-order page in the common host on the
 * kitchens' lunch for tomorrow (the dinner code 500050 on their dinner), by kitchen. A dish goes
 * into the meal cart; the cart's checkout fills in the order form for the user's dorm with the
 * lunch delivery hours; the order is paid with Alipay and its page (code 500051) shows it paid;
 * an order left unpaid is paid from its page, or cancelled there and deleted. An order on its way is
 * received on its page, and an after-sale of its dishes is applied for. A kitchen's least order is checked before the form opens. The service's own code (500048) is
 * refused while the school has not opened it.
 */
@Config(qualifiers = "h2000dp")
public class MealPreorderJobTest extends AppTestCase {

    @Test
    public void theDinnerCodeListsTheKitchensDinner() throws Exception {
        // The dinner list must show both kitchens' dinner dishes, and the lunch dish 宫保鸡丁饭 must be
        // absent.
        Activity page = openMeals("500050");
        List<String> texts = texts(page);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("晚餐请在前一天21:00前预订", "一食堂", "西园餐厅",
                "红烧排骨饭", "¥14.00", "照烧鸡腿饭")));
        assertFalse(texts.toString(), texts.contains("宫保鸡丁饭"));
    }

    @Test
    public void aLunchIsOrderedForTheDormAndPaid() throws Exception {
        Activity page = openMeals("500049");
        assertTrue(texts(page).toString(), texts(page).containsAll(Arrays.asList("午餐请在前一天21:00前预订", "宫保鸡丁饭",
                "¥12.00", "已售210份", "肉酱意面")));
        add(page, "宫保鸡丁饭");
        // The form must carry the dish, its ¥12.00 price and the lunch delivery hours 11:30-12:00.
        Activity order = checkout(page);
        assertTrue(order instanceof StarCreateOrderActivity);
        assertTrue(texts(order).toString(), texts(order).containsAll(Arrays.asList("填写订单", "宫保鸡丁饭", "¥12.00", "11:30-12:00")));

        click(order, "支付宝支付");
        // The trade number from Alipay's order string is passed to notifyPaid, which must return
        // true for this order.
        assertTrue(MoneyPart.of(server.state()).notifyPaid(alipay(() -> order.findViewById(R.id.btn_order).performClick(), "9000")));
        // Advancing the clock three seconds lets delayed work run, including the move to the page
        // that shows 支付成功.
        advance(Duration.ofSeconds(3));
        assertTrue(texts(next(order)).contains("支付成功"));

        // Only one meal order exists here, so the first value is the one just placed; its floor id
        // matches the 11 given to the dorm's AddressBuildBean.
        ShoppingPart.BfOrder placed = ShoppingPart.of(server.state()).mealOrders.values().iterator().next();
        assertEquals(1, placed.status);
        assertEquals(1, placed.meal);
        assertEquals("11", placed.floorId);
        assertEquals("12.00", placed.amount().toPlainString());

        // A bare Activity serves as the caller, so code 500051 with the order id as JSON opens the
        // order page as a jump from outside.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AppMsgJumpUtils.jumpTo(caller, "500051", "{\"orderId\":\"" + placed.id + "\"}", "");
        Activity detail = next(caller);
        idle();
        assertTrue(detail instanceof StarOrderDetailActivity);
        assertTrue(texts(detail).toString(), texts(detail).containsAll(Arrays.asList("支付成功", "取消订单", "宫保鸡丁饭", "X 1")));
        // The page shows the dorm address that openMeals saved.
        assertTrue(texts(detail).toString(), texts(detail).contains("复旦大学北区3号楼1层301室"));
    }

    @Test
    public void anOrderLeftUnpaidIsPaidFromItsPage() throws Exception {
        Activity page = openMeals("500049");
        add(page, "宫保鸡丁饭");
        Activity order = checkout(page);
        click(order, "支付宝支付");
        // A 6001 result sends no paid notice, and the server keeps the order at status 10.
        alipay(() -> order.findViewById(R.id.btn_order).performClick(), "6001");
        ShoppingPart.BfOrder placed = ShoppingPart.of(server.state()).mealOrders.values().iterator().next();
        assertEquals(10, placed.status);

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AppMsgJumpUtils.jumpTo(caller, "500051", "{\"orderId\":\"" + placed.id + "\"}", "");
        Activity detail = next(caller);
        idle();
        assertTrue(texts(detail).toString(), texts(detail).contains("立即支付"));
        // Paying from the page picks the pay way in a dialog; after the notice, the same order
        // object moves to status 1.
        click(detail, "立即支付");
        assertTrue(MoneyPart.of(server.state()).notifyPaid(alipay(() -> clickInDialog("支付宝支付"), "9000")));
        assertEquals(1, placed.status);
    }

    @Test
    public void aLunchOnItsWayIsReceivedAndAnAfterSaleAppliedFor() throws Exception {
        ShoppingPart.BfOrder placed = placeLunch("9000");
        // send() moves the paid order on the server into the state in which it can be received.
        placed.send();
        Activity detail = openOrder(placed);
        click(detail, "确认收货");
        assertEquals(3, placed.status);
        assertTrue(texts(detail).toString(), texts(detail).contains("申请售后"));

        click(detail, "申请售后");
        // The after-sale page is opened for a result with request code 4028.
        Activity apply = nextForResult(detail, 4028);
        idle();
        assertTrue(texts(apply).toString(), texts(apply).contains("宫保鸡丁饭"));
        // tvAdd is tapped once; the server's aftersale map is later expected to hold 1 for the
        // dish.
        apply.findViewById(R.id.tvAdd).performClick();
        ((TextView) apply.findViewById(R.id.et_reason)).setText("饭菜送到时已经凉了");
        apply.findViewById(R.id.btn_commit).performClick();
        idle();
        // Committing finishes the page and stores the reason on the server's order.
        assertTrue(apply.isFinishing());
        assertEquals("饭菜送到时已经凉了", placed.aftersaleReason);
        assertEquals(Integer.valueOf(1), placed.aftersale.values().iterator().next());
    }

    @Test
    public void anUnpaidLunchIsCancelledThenDeleted() throws Exception {
        ShoppingPart.BfOrder placed = placeLunch("6001");
        Activity detail = openOrder(placed);
        click(detail, "取消订单");
        assertEquals("取消订单成功", toastText());
        assertEquals(0, placed.status);
        // After the cancel, the dish's stock under meal 1 and id 8101 reads 40 on the server.
        assertEquals(40, ShoppingPart.of(server.state()).meals.get(1).get("8101").stock);

        // Deleting asks for confirmation, then closes the page and leaves no meal orders on the
        // server.
        click(detail, "删除订单");
        clickInDialog("确定");
        assertTrue(detail.isFinishing());
        assertTrue(ShoppingPart.of(server.state()).mealOrders.isEmpty());
    }

    /** A brand order paid with Alipay before leaves the lunch's order form open: that result is not its own. */
    @Test
    public void anotherScreensEarlierPaymentLeavesTheOrderFormOpen() throws Exception {
        Activity page = openMeals("500049");
        // The brand form needs a saved address before it can be submitted.
        BrandPart.mall(server.state()).addAddress(server.state().accountByPhone("13800000001").uid, "张三", "13800000001",
                "北京", "北京市", "海淀区", "学院路1号");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        JumpUtils.toBrandGoodsDetailActivity(caller, "6001");
        Activity goods = next(caller);
        idle();
        click(goods, "立即购买");
        Activity brandForm = next(goods);
        click(brandForm, "支付宝支付");
        // The brand order's Alipay result comes first, and the five-second advance lets its
        // handling finish before the lunch cart is used.
        alipay(() -> click(brandForm, "提交订单"), "9000");
        advance(Duration.ofSeconds(5));

        add(page, "宫保鸡丁饭");
        Activity order = checkout(page);
        advance(Duration.ofSeconds(3));
        // The form must stay open: the earlier brand result must not count as its own payment.
        assertFalse(order.isFinishing());
    }

    /** A lunch of 宫保鸡丁饭 for the dorm, placed with Alipay answering the result (9000: paid, and the cashier notified). */
    private ShoppingPart.BfOrder placeLunch(String result) throws Exception {
        Activity page = openMeals("500049");
        add(page, "宫保鸡丁饭");
        Activity order = checkout(page);
        click(order, "支付宝支付");
        String trade = alipay(() -> order.findViewById(R.id.btn_order).performClick(), result);
        // Only a 9000 result is notified to the server; any other result leaves the order unpaid.
        if ("9000".equals(result)) assertTrue(MoneyPart.of(server.state()).notifyPaid(trade));
        advance(Duration.ofSeconds(3));
        // Only one meal order exists, so the first value is the one just placed.
        return ShoppingPart.of(server.state()).mealOrders.values().iterator().next();
    }

    private Activity openOrder(ShoppingPart.BfOrder placed) {
        // A bare caller opens the order page by code 500051, and idling lets the order load.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AppMsgJumpUtils.jumpTo(caller, "500051", "{\"orderId\":\"" + placed.id + "\"}", "");
        Activity detail = next(caller);
        idle();
        return detail;
    }

    @Test
    public void aKitchensLeastOrderIsCheckedBeforeTheForm() throws Exception {
        Activity page = openMeals("500049");
        add(page, "肉酱意面");
        // 肉酱意面 alone is under the kitchen's ¥15 least order, so checkout shows that limit in a
        // toast, closes the form at once, and places no order.
        Activity order = checkout(page);
        assertEquals("西园餐厅满¥15起送", toastText().trim());
        assertTrue(order.isFinishing());
        assertTrue(ShoppingPart.of(server.state()).mealOrders.isEmpty());
    }

    @Test
    public void theServiceIsRefusedWhereTheSchoolHasNotOpenedIt() throws Exception {
        // School 101 has not opened this service, so code 500048 starts no activity and shows a
        // toast instead.
        loginAs("13800000001");
        pickSchool("101");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AppMsgJumpUtils.jumpTo(caller, "500048", "", "");
        idle();
        assertNull(Shadows.shadowOf(caller).getNextStartedActivity());
        assertEquals("当前学校暂未开通西游食，敬请期待", toastText());
    }

    /** The user, with a dorm address saved, opens the pre-order page by a jump code. */
    private Activity openMeals(String code) throws Exception {
        loginAs("13800000001");
        pickSchool("101");
        // Saves the dorm (building 北区3号楼, floor id 11 named 1层) through IonNetInterface with an
        // empty listener; idling lets the save reach the server before the page loads.
        AddressBuildBean dorm = new AddressBuildBean(1, "北区3号楼", 11, "1层", 0, null);
        IonNetInterface.get().doRequest(TakeoutRequestUtils.getSaveAddress("", "13800000001", "林同学", "男", "北区",
                "301室", 0, 0, dorm, true), new RequestListner<String>(String.class) {
        });
        idle();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AppMsgJumpUtils.jumpTo(caller, code, "", "");
        Activity page = next(caller);
        // The jump codes open the page inside CommonJumpActivity, not in an activity of their own.
        assertTrue(page instanceof CommonJumpActivity);
        idle();
        return page;
    }

    /** Taps the add button of the dish on the list. */
    private static void add(Activity page, String dish) {
        // Climbs from the dish's name up to the item view that holds shop_btn, then taps that
        // item's add button.
        View item = find(page.findViewById(R.id.goodsRv), dish);
        while (item.findViewById(R.id.shop_btn) == null) {
            item = (View) item.getParent();
        }
        item.findViewById(R.id.shop_btn).findViewById(R.id.add).performClick();
        idle();
    }

    /**
     * Depth-first search for the first TextView whose whole text equals text; it returns null when
     * none matches.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Pays by tap with Alipay answering the result; the trade number of the pay order. */
    private static String alipay(Runnable tap, String result) throws InterruptedException {
        // The last order string is read before the tap, so the loop can tell a new one from an
        // earlier one.
        String before = PayTask.getLastOrderInfo();
        PayTask.setNextResult(result);
        tap.run();
        idle();
        // Polls up to 50 times, sleeping 100 ms and advancing the clock 500 ms each round, until a
        // new order string is recorded. After that, the last string is used even if unchanged.
        for (int i = 0; i < 50 && Objects.equals(before, PayTask.getLastOrderInfo()); i++) {
            Thread.sleep(100);
            advance(Duration.ofMillis(500));
        }
        // String.valueOf turns a null order string into "null", so a missing out_trade_no fails
        // the assertion with the string shown.
        Matcher trade = Pattern.compile("out_trade_no=\"(\\w+)\"").matcher(String.valueOf(PayTask.getLastOrderInfo()));
        assertTrue(String.valueOf(PayTask.getLastOrderInfo()), trade.find());
        return trade.group(1);
    }

    /** The cart icon, then the meal cart's checkout: the order form. */
    private Activity checkout(Activity page) {
        page.findViewById(R.id.ivShopCart).performClick();
        Activity cart = next(page);
        idle();
        cart.findViewById(R.id.btnStatement).performClick();
        // The form is opened from the cart for a result with request code 4025.
        Activity order = nextForResult(cart, 4025);
        idle();
        return order;
    }
}
