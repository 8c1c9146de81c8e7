/*
 * Checks the shop page when the store's `onlineCart` is off. Goods added on the page go into the
 * Realm cart on the phone, and the server cart stays empty. Checkout still runs through the
 * server, which refuses goods that have run short and empties the local cart once an order is
 * made. 再来一单 fills the same local cart from a finished order, and a hint dialog lists goods that
 * are now sold out. Each test first sets up `uid` and `store` through openShop or buyAgain.
 */
package cn.com.jalmevan.takeout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.annotation.Config;

import cn.com.jalmevan.R;
import cn.com.jalmevan.main.MainActivity;
import cn.com.jalmevan.newdb.ele.db.NewShopcartManagerFactory;
import cn.com.jalmevan.testsupport.AppTestCase;
import cn.com.jalmevan.widget.button.AnimShopCartButton;
import server.TakeoutPart;

/**
 * Where the school's online cart is off: the shop page (TakeoutShopIndexFragment) keeps
 * the cart on the phone, and the order is checked and made from it as from the online cart.
 */
@Config(qualifiers = "h2000dp")
public class TakeoutLocalCartJobTest extends AppTestCase {
    /**
     * Set by openShop or buyAgain, so a test must call one of them before reading `uid` or
     * `store`.
     */
    private String uid;
    private TakeoutPart.Store store;

    /** From the home tab (which reads the cart setting) through the takeout home to the shop. */
    private Activity openShop() throws Exception {
        loginAs("13800000118");
        uid = server.state().accountByPhone("13800000118").uid;
        store = TakeoutPart.of(server.state());
        // Switched off before MainActivity starts, because the home tab reads the cart setting
        // when it opens.
        store.onlineCart = false;
        // Seeds a delivery address in school 101 for the checkout to use.
        TakeoutPart.Address home = store.newAddress(uid, "101");
        home.addressee = "林同学";
        home.phone = "13800000118";
        home.poiAddress = "北区3号楼";
        home.detail = "101";
        pickSchool("101");
        Activity main = start(MainActivity.class, null);
        click(main, "吃外卖");
        Activity takeout = next(main);
        click(takeout, "月售 1280单");
        Activity shop = next(takeout);
        waitForText(shop, "猪肉白菜水饺");
        addOne(shop, "猪肉白菜水饺");
        addOne(shop, "猪肉白菜水饺");
        waitForText(shop, "去结算");
        // Two 猪肉白菜水饺 come to ¥24, which is ¥12 each.
        assertTrue(texts(shop).toString(), texts(shop).contains("¥24"));
        assertEquals(2, NewShopcartManagerFactory.getTakeoutRealmManager().queryShopGoodsCount(1));
        // The phone holds two goods while the server cart for shop 1 stays empty. This proves the
        // local cart is the one in use.
        assertTrue(store.cart(uid, 1).isEmpty());
        return shop;
    }

    @Test
    public void ordersFromTheCartOnThePhone() throws Exception {
        Activity shop = openShop();
        click(shop, "去结算");
        Activity checkout = next(shop);
        waitForText(checkout, "未选择");
        click(checkout, "未选择");
        clickInDialog("12:30");
        click(checkout, "提交订单");
        Activity pay = next(checkout);
        waitForText(pay, "确认支付");

        TakeoutPart.Order order = store.orders.get(0);
        assertEquals(uid, order.uid);
        assertEquals(Integer.valueOf(2), order.goods.get(store.shops.get(1).goods(1001)));
        // The order amount of 26 is ¥2 more than the ¥24 cart total.
        assertEquals("26", order.amount.toPlainString());
        // The local cart for shop 1 is emptied once the order is made.
        assertEquals(0, NewShopcartManagerFactory.getTakeoutRealmManager().queryShopGoodsCount(1));
    }

    /** Goods sold out since they went into the cart: the server's check refuses the checkout. */
    @Test
    public void refusesGoodsSoldOutSinceTheyWentIntoTheCart() throws Exception {
        Activity shop = openShop();
        // Stock drops to 1 while the cart holds 2, so the server's check at 去结算 fails. The result
        // is a toast, no checkout page and no order.
        store.shops.get(1).goods(1001).stock = 1;
        click(shop, "去结算");
        assertEquals("猪肉白菜水饺库存不足", toastText());
        assertNull(shadowOf(shop).getNextStartedActivity());
        assertTrue(store.orders.isEmpty());
    }

    /**
     * 再来一单 on a finished order in the order list: the shop page checks the order with the server
     * and puts its goods into the cart on the phone; goods sold out since are shown, with why.
     */
    @Test
    public void buysAFinishedOrderAgain() throws Exception {
        Activity shop = buyAgain(false);
        // The finished order holds 2 × goods 1001 plus 1 × goods 1003, so the cart should reach 3.
        // This polls up to 40 × 50 ms for the goods to arrive.
        for (int i = 0; i < 40 && NewShopcartManagerFactory.getTakeoutRealmManager().queryShopGoodsCount(1) < 3; i++) {
            Thread.sleep(50);
            idle();
        }
        assertEquals(3, NewShopcartManagerFactory.getTakeoutRealmManager().queryShopGoodsCount(1));
        assertTrue(texts(shop).toString(), texts(shop).contains("去结算"));
    }

    @Test
    public void showsWhatIsSoldOutSinceWhenBuyingAgain() throws Exception {
        Activity shop = buyAgain(true);
        androidx.fragment.app.DialogFragment hint = null;
        // Polls for the hint fragment. If it never appears, `hint` stays null and the next line
        // throws.
        for (int i = 0; i < 40 && (hint = dialogIn(shop)) == null; i++) {
            Thread.sleep(50);
            idle();
        }
        View dialog = hint.getDialog().getWindow().getDecorView();
        assertTrue(Screens.find(dialog, "紫菜蛋花汤") != null && Screens.find(dialog, "已售罄") != null);
    }

    private Activity buyAgain(boolean soupSoldOut) throws Exception {
        loginAs("13800000218");
        uid = server.state().accountByPhone("13800000218").uid;
        store = TakeoutPart.of(server.state());
        store.onlineCart = false;
        // placeOrder takes the shop and then pairs of goods id and count: two of goods 1001 and
        // one of goods 1003.
        TakeoutPart.Order done = store.placeOrder(uid, 1, 1001, 2, 1003, 1);
        done.paid = true;
        done.status = 2002;
        // Goods 1003 is the one the hint must list as 已售罄 (紫菜蛋花汤).
        if (soupSoldOut) store.shops.get(1).goods(1003).stock = 0;
        pickSchool("101");
        Activity main = start(MainActivity.class, null);
        click(main, "外卖订单");
        Activity orders = next(main);
        idle();
        // Only one order is seeded, so the first tv_buy_again in the list belongs to it.
        orders.findViewById(R.id.tv_buy_again).performClick();
        Activity shop = next(orders);
        waitForText(shop, "猪肉白菜水饺");
        return shop;
    }

    /** The buy-again hint dialog, shown by the shop's goods page (a child fragment of the page). */
    private static androidx.fragment.app.DialogFragment dialogIn(Activity activity) {
        return find(((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager());
    }

    /**
     * Looks for the tag in this manager, then depth-first through each fragment's child manager,
     * because the dialog belongs to a child fragment. Returns null when the tag is found nowhere.
     */
    private static androidx.fragment.app.DialogFragment find(androidx.fragment.app.FragmentManager fm) {
        androidx.fragment.app.Fragment f = fm.findFragmentByTag("buyagainnethint");
        if (f != null) return (androidx.fragment.app.DialogFragment) f;
        for (androidx.fragment.app.Fragment child : fm.getFragments()) {
            androidx.fragment.app.DialogFragment found = find(child.getChildFragmentManager());
            if (found != null) return found;
        }
        return null;
    }

    /** Taps "+" on the cart button (drawn, no child views) in the goods row that shows the name. */
    private static void addOne(Activity shop, String goods) {
        // Climbs from the goods' name to the RecyclerView row that holds it, so findViewById finds
        // that row's button and not the first one in the list. The name must sit inside a
        // RecyclerView row.
        View row = Screens.find(shop.getWindow().getDecorView(), goods);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        ((AnimShopCartButton<?>) row.findViewById(R.id.btn_shop_cart)).addOne();
        idle();
    }

    /**
     * Polls up to 100 × 50 ms for the text, running the main looper each time, then fails with the
     * screen's full text.
     */
    private static void waitForText(Activity activity, String text) throws InterruptedException {
        for (int i = 0; i < 100 && !texts(activity).contains(text); i++) {
            Thread.sleep(50);
            idle();
        }
        assertTrue(text + " not in " + texts(activity), texts(activity).contains(text));
    }
}
