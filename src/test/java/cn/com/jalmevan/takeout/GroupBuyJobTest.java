/*
 * Runs the group-buy flow starting from the home screen. openNoodleShop logs in, gives the user an
 * address and a school, and goes from the main page through 吃外卖 to the noodle shop; it leaves
 * store and uid set for the rest of the test. othersGroupBuy puts a half-full group-buy of two on
 * the server. checkOut fills the cart with two bowls and opens checkout, and submit picks a time
 * and reads the placed order back from the store. Pages fill in after their loads, so waitForText
 * polls for a text before each step.
 */
package cn.com.jalmevan.takeout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.math.BigDecimal;

import cn.com.jalmevan.R;
import cn.com.jalmevan.main.MainActivity;
import cn.com.jalmevan.model.shcool.School;
import cn.com.jalmevan.testsupport.AppTestCase;
import cn.com.jalmevan.utils.UserInfoSettingUtils;
import cn.com.jalmevan.widget.button.AnimShopCartButton;
import server.TakeoutPart;

/**
 * At a group-buy shop a student starts a group-buy from the shop page's card, or joins
 * another student's from the shop's group-buy list; the order is made in the group-buy at its
 * discount. A group-buy that filled up meanwhile can't be joined.
 */
@Config(qualifiers = "h2000dp")
public class GroupBuyJobTest extends AppTestCase {
    /**
     * Both fields are set by openNoodleShop, which every test calls first.
     */
    private TakeoutPart.Store store;
    private String uid;

    @Test
    public void joinsAGroupBuyFromTheShopsListAndOrdersInIt() throws Exception {
        Activity shop = openNoodleShop();
        TakeoutPart.GroupBuy group = othersGroupBuy();
        // The shop's group-buy card opens the list of open group-buys. With one of two orders
        // already in, the list reads 还差1人成团.
        click(shop, "2人成团享受9折");
        Activity list = next(shop);
        waitForText(list, "还差1人成团");
        click(list, "加入拼团");
        // Joining closes the list and returns to the shop page, where the cart is filled next.
        assertTrue(list.isFinishing());

        Activity checkout = checkOut(shop);
        assertTrue(texts(checkout).toString(), texts(checkout).contains("跟团订单不可修改"));
        TakeoutPart.Order order = submit(checkout);
        // The user's order is attached to the same group object, which raises its orders from 1 to
        // 2. For two bowls in the group-buy, the test expects an amount of 21.00.
        assertSame(group, order.groupBuy);
        assertEquals(2, group.orders.size());
        assertEquals("21.00", order.amount.toPlainString());
    }

    @Test
    public void startsAGroupBuyFromTheShopPage() throws Exception {
        Activity shop = openNoodleShop();
        waitForText(shop, "发起拼团");
        click(shop, "发起拼团");
        waitForText(shop, "退出拼团");

        TakeoutPart.Order order = submit(checkOut(shop));
        // Starting a group-buy makes the user its leader with size 2, and it becomes the store's
        // only group-buy.
        assertEquals(uid, order.groupBuy.leader);
        assertEquals(2, order.groupBuy.size);
        assertEquals(1, store.groupBuys.size());
        assertEquals("21.00", order.amount.toPlainString());
    }

    @Test
    public void aGroupBuyThatFilledUpCantBeJoined() throws Exception {
        Activity shop = openNoodleShop();
        TakeoutPart.GroupBuy group = othersGroupBuy();
        click(shop, "2人成团享受9折");
        Activity list = next(shop);
        waitForText(list, "加入拼团");
        // A third order fills the group of two after the list was already shown. The join click is
        // therefore checked against the state at click time: it is refused, the list stays open,
        // and the group keeps 2 orders.
        group.orders.add(store.placeOrder("u-third", 2, 1004, 2));

        click(list, "加入拼团");
        assertEquals("该拼团已结束", toastText());
        assertFalse(list.isFinishing());
        assertEquals(2, group.orders.size());
    }

    private Activity openNoodleShop() throws Exception {
        loginAs("13800000023");
        uid = server.state().accountByPhone("13800000023").uid;
        store = TakeoutPart.of(server.state());
        // A delivery address in school 101 is set up on the server before any page opens.
        TakeoutPart.Address home = store.newAddress(uid, "101");
        home.addressee = "林同学";
        home.phone = "13800000023";
        home.poiAddress = "北区3号楼";
        home.detail = "101";
        School school = new School();
        school.setSchoolId("101");
        school.setSchoolName("复旦大学");
        UserInfoSettingUtils.setSchoolInfo(school);
        Activity main = start(MainActivity.class, null);
        click(main, "吃外卖");
        Activity takeout = next(main);
        // After this click the test waits for the noodle shop's 重庆小面, so 月售 860单 is expected to be
        // that shop's line on the takeout list.
        click(takeout, "月售 860单");
        Activity shop = next(takeout);
        waitForText(shop, "重庆小面");
        return shop;
    }

    /** Another student's group-buy of two at the noodle shop, with one order in it. */
    private TakeoutPart.GroupBuy othersGroupBuy() {
        // Uses the store's shop at index 2, leader u-other, size 2 and discount 9, which the card
        // shows as 9折.
        TakeoutPart.GroupBuy group = store.openGroupBuy(store.shops.get(2), "u-other", 2, new BigDecimal("9"));
        group.orders.add(store.placeOrder("u-other", 2, 1004, 1));
        return group;
    }

    /** Two bowls of noodles (20 yuan) into the cart, then the checkout page. */
    private Activity checkOut(Activity shop) throws Exception {
        addOne(shop, "重庆小面");
        addOne(shop, "重庆小面");
        waitForText(shop, "去结算");
        click(shop, "去结算");
        Activity checkout = next(shop);
        // The checkout is only returned once its group-buy submit button has appeared.
        waitForText(checkout, "提交拼团订单");
        return checkout;
    }

    private TakeoutPart.Order submit(Activity checkout) throws Exception {
        // 未选择 is the time field before a time is picked. Choosing 12:30 from its dialog comes
        // before the submit.
        click(checkout, "未选择");
        clickInDialog("12:30");
        click(checkout, "提交拼团订单");
        Activity pay = next(checkout);
        waitForText(pay, "确认支付");
        // The uid assertion makes sure the order read first from store.orders belongs to this
        // user.
        TakeoutPart.Order order = store.orders.get(0);
        assertEquals(uid, order.uid);
        return order;
    }

    private static void addOne(Activity shop, String goods) {
        View row = Screens.find(shop.getWindow().getDecorView(), goods);
        // Climbs from the goods name up to the RecyclerView's direct child, which is the whole
        // row, so the cart button of that same row is pressed.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        ((AnimShopCartButton<?>) row.findViewById(R.id.btn_shop_cart)).addOne();
        idle();
    }

    private static void waitForText(Activity activity, String text) throws InterruptedException {
        // Polls at most 100 times at 50 ms, about five seconds, and runs pending work each time.
        // If the text never shows, the final assertion lists the page's texts.
        for (int i = 0; i < 100 && !texts(activity).contains(text); i++) {
            Thread.sleep(50);
            idle();
        }
        assertTrue(text + " not in " + texts(activity), texts(activity).contains(text));
    }
}
