/*
 * Drives the dorm box screens through Robolectric activities and checks results on the server
 * state in ShoppingPart and MoneyPart. orderWithAlipay runs the whole buying path the order tests
 * share: login, school, saved dorm address, choosing a keeper's box on a page started for a
 * result, adding a goods from its page, cart, order form and Alipay. The chosen keeper is kept as
 * the earth id in UserInfoSettingUtils. The like and comment tests set that earth id directly to
 * reach box 9101 without the choosing flow. openOrder reaches an order page by jump code 1024, and
 * boxTab finds the box tab's fragment by walking nested fragment managers.
 */
package cn.com.jalmevan.alybuy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import cn.com.jalmevan.R;
import cn.com.jalmevan.alybuy.marketorder.MoomboxCreateOrderActivity;
import cn.com.jalmevan.alybuy.moombox.MoonboxGoodsDetailsActivity;
import cn.com.jalmevan.alybuy.moombox.TabMoonboxFragment;
import cn.com.jalmevan.alybuy.moonorder.MoonDetailActivity;
import cn.com.jalmevan.anlaiyewallet.model.AddressBuildBean;
import cn.com.jalmevan.dao.ShopCartCache;
import cn.com.jalmevan.model.user.UserBean;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.takeout.address.mode.TakeoutRequestUtils;
import cn.com.jalmevan.testsupport.AppTestCase;
import cn.com.jalmevan.utils.AppMsgJumpUtils;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.UserInfoSettingUtils;
import server.MoneyPart;
import server.ShoppingPart;

/**
 * The shopping screen's dorm box tab (月光宝盒) asks for the user's building; the
 * building's box keepers are listed, open for business, and the one chosen is kept and shown at
 * the top of the tab, over the goods of his box. A goods' page puts it in the cart; the cart's box
 * checkout fills in the order form for the user's dorm address; the order is paid with Alipay and
 * its page (code 1024) shows it. The chosen keeper's box is liked from the tab. The box's comment page (the tab's scrolling words) takes a user's
 * words and lists them. An order left unpaid is cancelled on its page, its goods back in the box; one
 * the keeper brings is received there.
 */
public class DormBoxJobTest extends AppTestCase {

    @Test
    public void aGoodsOfTheChosenKeepersBoxIsOrderedAndPaid() throws Exception {
        // A 9000 answer, so the helper also notifies the server and the order is paid.
        orderWithAlipay("9000");
        ShoppingPart.BoxOrder placed = ShoppingPart.of(server.state()).boxOrders.values().iterator().next();
        assertEquals(1, placed.status);
        assertEquals("1.00", placed.amount().toPlainString());
        // Goods 7001 in box 9101 goes from 20 to 19 once one is paid; the cancel test sees it back
        // at 20.
        assertEquals(19, ShoppingPart.of(server.state()).boxes.get("9101").get("7001").stock);
        // Box cart keys are the bare goods id, with no day prefix as the breakfast cart uses.
        assertEquals(0, ShopCartCache.getInstance().getProductCount("7001"));

        Activity page = openOrder(placed);
        assertTrue(page instanceof MoonDetailActivity);
        // The order page shows the paid total as ¥1.0, while the goods page shows ¥1.00.
        assertTrue(texts(page).toString(), texts(page).containsAll(Arrays.asList(placed.id, "辣条", "实付款", "¥1.0", "支付宝支付")));
    }

    @Test
    public void anUnpaidOrderIsCancelledFromItsPage() throws Exception {
        // A 6001 answer skips notifyPaid, so the order stays unpaid with status 10.
        orderWithAlipay("6001");
        ShoppingPart.BoxOrder placed = ShoppingPart.of(server.state()).boxOrders.values().iterator().next();
        assertEquals(10, placed.status);
        Activity page = openOrder(placed);

        // An unpaid order's page keeps breakfast_btn_order_3 hidden.
        assertFalse(page.findViewById(R.id.breakfast_btn_order_3).isShown());
        click(page, "取消订单");
        idle();
        // Cancelling needs the dialog's confirmation; the page then closes.
        clickInDialog("确定");
        assertTrue(page.isFinishing());
        assertEquals(0, placed.status);
        // Cancelling returns the reserved goods, so the stock is back to 20.
        assertEquals(20, ShoppingPart.of(server.state()).boxes.get("9101").get("7001").stock);
    }

    @Test
    public void anOrderTheKeeperBringsIsReceivedOnItsPage() throws Exception {
        orderWithAlipay("9000");
        ShoppingPart.BoxOrder placed = ShoppingPart.of(server.state()).boxOrders.values().iterator().next();
        // Marks the paid order as brought by the keeper on the server.
        placed.send();
        Activity page = openOrder(placed);

        // A brought order's page keeps breakfast_btn_order_1 hidden and offers receiving instead.
        assertFalse(page.findViewById(R.id.breakfast_btn_order_1).isShown());
        click(page, "确认收货");
        idle();
        clickInDialog("确定");
        assertTrue(page.isFinishing());
        // Receiving sets the server order to status 3.
        assertEquals(3, placed.status);
    }

    @Test
    public void theChosenKeepersBoxIsLiked() throws Exception {
        // The user is kept to check that his uid is recorded in the box's likes.
        UserBean user = loginAs("13800000001");
        pickSchool("101");
        // Earth id 9101 selects the box directly, so the tab opens on it without asking for a
        // building.
        UserInfoSettingUtils.setEarthId("9101");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        JumpUtils.toBuyMainActivity(caller);
        Activity buy = next(caller);
        idle();
        ((TabLayout) buy.findViewById(R.id.tabLayout)).getTabAt(1).select();
        idle();
        TextView likes = buy.findViewById(R.id.up_info);
        // The tab's like count for box 9101 starts at 0.
        assertEquals("0", likes.getText().toString());

        likes.performClick();
        idle();
        assertEquals("1", likes.getText().toString());
        // boxLikes maps a box id to the uids that liked it.
        assertTrue(ShoppingPart.of(server.state()).boxLikes.get("9101").contains(user.getUid()));
    }

    @Test
    public void aUsersWordsOnTheBoxAreListedWithItsComments() throws Exception {
        loginAs("13800000001");
        pickSchool("101");
        UserInfoSettingUtils.setEarthId("9101");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // Opens the box's comment page directly; it reads the box from the earth id set above.
        JumpUtils.toMoonBoxCommentActivity(caller);
        Activity page = next(caller);
        idle();
        // Before posting, the page must not already claim one comment.
        assertFalse(texts(page).toString(), texts(page).contains("全部评论(1)"));

        ((TextView) page.findViewById(R.id.et_comment)).setText("零食很全，送得很快");
        page.findViewById(R.id.tv_commit).performClick();
        idle();
        assertEquals("发表成功！", toastText());
        assertTrue(texts(page).toString(), texts(page).containsAll(Arrays.asList("全部评论(1)", "零食很全，送得很快")));
        // Comments are kept per box as string arrays, and the words sit at index 3.
        assertEquals("零食很全，送得很快", ShoppingPart.of(server.state()).boxComments.get("9101").get(0)[3]);
    }

    private Activity openOrder(ShoppingPart.BoxOrder placed) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // Jump code 1024 with the order id in JSON opens the dorm box order page.
        AppMsgJumpUtils.jumpTo(from, "1024", "{\"orderId\":\"" + placed.id + "\"}", "");
        Activity page = next(from);
        idle();
        return page;
    }

    /** The user picks his building's keeper, puts a goods of his box in the cart and orders it with Alipay answering the result (9000: paid, and the cashier notified). */
    private void orderWithAlipay(String alipayResult) throws Exception {
        loginAs("13800000001");
        pickSchool("101");
        AddressBuildBean dorm = new AddressBuildBean(1, "北区3号楼", 11, "1层", 0, null);
        IonNetInterface.get().doRequest(TakeoutRequestUtils.getSaveAddress("", "13800000001", "林同学", "男", "北区",
                "301室", 0, 0, dorm, true), new RequestListner<String>(String.class) {
        });
        idle();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        JumpUtils.toBuyMainActivity(caller);
        Activity buy = next(caller);
        idle();
        TabLayout tabs = buy.findViewById(R.id.tabLayout);
        assertEquals("月光宝盒", tabs.getTabAt(1).getText().toString());
        tabs.getTabAt(1).select();
        idle();

        // With no keeper chosen yet, the box tab asks for the building.
        assertTrue(texts(buy).toString(), texts(buy).contains("选择楼栋"));
        click(buy, "选择楼栋");
        // The choosing page is started for a result with request code 129, handed back to the
        // shopping screen by finishWithResult.
        Activity choose = nextForResult(buy, 129);
        idle();
        // Choosing the building lists its keepers with their business state.
        click(choose, "北区3号楼");
        idle();
        assertTrue(texts(choose).toString(), texts(choose).containsAll(Arrays.asList("王同学的月光宝盒", "营业中")));
        click(choose, "王同学的月光宝盒");
        finishWithResult(buy, choose);

        // The chosen keeper's id is kept as the earth id, which later loads of the tab read.
        assertEquals("9101", UserInfoSettingUtils.getEarthId());
        assertTrue(texts(buy).toString(), texts(buy).containsAll(Arrays.asList("王同学", "王同学的月光宝盒")));
        // Moving the clock lets the tab load the chosen box's goods.
        advance(Duration.ofSeconds(1));
        RecyclerView goods = boxTab(((FragmentActivity) buy).getSupportFragmentManager()).getView().findViewById(R.id.pull_recylerview);
        // Scrolling to position 2 brings the goods rows into the list's layout, so their texts can
        // be read.
        goods.scrollToPosition(2);
        idle();
        assertTrue(texts(buy).toString(), texts(buy).containsAll(Arrays.asList("辣条", "可乐 330ml")));

        click(buy, "辣条");
        Activity detail = next(buy);
        idle();
        assertTrue(detail instanceof MoonboxGoodsDetailsActivity);
        assertTrue(texts(detail).toString(), texts(detail).containsAll(Arrays.asList("辣条", "¥1.00")));
        detail.findViewById(R.id.tvAddToShopCart).performClick();
        idle();
        // The goods page's add button puts one of 7001 in the cart.
        assertEquals(1, ShopCartCache.getInstance().getProductCount("7001"));

        // Tapping the view showing the cart count 1 opens the cart.
        click(detail, "1");
        Activity cart = next(detail);
        idle();
        click(cart, "去结算");
        Activity order = next(cart);
        idle();
        assertTrue(order instanceof MoomboxCreateOrderActivity);
        assertTrue(texts(order).toString(), texts(order).containsAll(Arrays.asList("填写订单", "辣条", "商品金额")));

        click(order, "支付宝支付");
        // Primed after choosing Alipay and before the order button hands the order string to
        // PayTask.
        PayTask.setNextResult(alipayResult);
        order.findViewById(R.id.btn_order).performClick();
        idle();
        // Waits while no order string exists, up to 50 rounds of 100 ms real sleep plus 500 ms of
        // app clock.
        for (int i = 0; i < 50 && PayTask.getLastOrderInfo() == null; i++) {
            Thread.sleep(100);
            advance(Duration.ofMillis(500));
        }
        Matcher trade = Pattern.compile("out_trade_no=\"(\\w+)\"").matcher(String.valueOf(PayTask.getLastOrderInfo()));
        assertTrue(String.valueOf(PayTask.getLastOrderInfo()), trade.find());
        // Only a 9000 answer is reported to the server; any other leaves the order unpaid.
        if ("9000".equals(alipayResult)) assertTrue(MoneyPart.of(server.state()).notifyPaid(trade.group(1)));
        // Lets the app's timed work after payment run before the test reads the server.
        advance(Duration.ofSeconds(3));
    }

    /**
     * Searches depth first through the fragments and their child managers and returns the first
     * TabMoonboxFragment, or null if none is found.
     */
    private static TabMoonboxFragment boxTab(FragmentManager fragments) {
        for (Fragment f : fragments.getFragments()) {
            if (f instanceof TabMoonboxFragment) return (TabMoonboxFragment) f;
            // Only added fragments are searched for children, since a fragment that is not
            // attached has no child manager to ask.
            TabMoonboxFragment inner = f.isAdded() ? boxTab(f.getChildFragmentManager()) : null;
            if (inner != null) return inner;
        }
        return null;
    }
}
