/*
 * Walks a student from the takeout home into the dumpling shop (shop 1) with the server-kept cart.
 * Goods are added, the minimum-order hint is checked, and the order is made through checkout and
 * the pay page. The tests assert against the TakeoutPart store the server reads. Other tests reuse
 * takeoutHome and dumplingShop to claim the shop's coupon, search its goods, and search from the
 * takeout home. addOne and waitForText work on the live view tree, because the pages fill in their
 * data after opening.
 */
package cn.com.jalmevan.takeout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.List;

import cn.com.jalmevan.R;
import cn.com.jalmevan.alybuy.widget.Cst2SearchView;
import cn.com.jalmevan.main.MainActivity;
import cn.com.jalmevan.model.shcool.School;
import cn.com.jalmevan.testsupport.AppTestCase;
import cn.com.jalmevan.utils.UserInfoSettingUtils;
import cn.com.jalmevan.widget.button.AnimShopCartButton;
import server.TakeoutPart;

/**
 * From the takeout home a student opens a shop, puts goods into the cart (kept by the
 * server), which shows what is short of the shop's minimum, checks out, picks a delivery time and
 * submits; the order is made unpaid and the pay page shows it. On the shop page the student takes
 * the shop's coupon and searches its goods; on the takeout home, searches shops and goods.
 */
@Config(qualifiers = "h2000dp")
public class TakeoutOrderJobTest extends AppTestCase {

    @Test
    public void ordersDumplingsFromAShopOnTheTakeoutHome() throws Exception {
        loginAs("13800000018");
        String uid = server.state().accountByPhone("13800000018").uid;
        TakeoutPart.Store store = TakeoutPart.of(server.state());
        // Gives the student an address in school 101 for the checkout to use.
        TakeoutPart.Address home = store.newAddress(uid, "101");
        home.addressee = "林同学";
        home.phone = "13800000018";
        home.poiAddress = "北区3号楼";
        home.detail = "101";
        School school = new School();
        school.setSchoolId("101");
        school.setSchoolName("复旦大学");
        UserInfoSettingUtils.setSchoolInfo(school);
        Activity main = start(MainActivity.class, null);
        click(main, "吃外卖");
        Activity takeout = next(main);

        click(takeout, "月售 1280单");
        Activity shop = next(takeout);
        waitForText(shop, "猪肉白菜水饺");
        assertTrue(texts(shop).toString(), texts(shop).contains("三鲜水饺") && texts(shop).contains("热销"));

        addOne(shop, "猪肉白菜水饺");
        // One dumpling is ¥12 and the hint asks for 3 more, so the shop's minimum works out to
        // ¥15. The second dumpling (¥24) replaces the hint with 去结算.
        waitForText(shop, "还差3元起送");
        addOne(shop, "猪肉白菜水饺");
        waitForText(shop, "去结算");
        List<String> bar = texts(shop);
        assertTrue(bar.toString(), bar.contains("¥24"));
        // With the online cart, the server's cart for shop 1 holds the two dumplings as a count
        // under goods 1001.
        assertEquals(Integer.valueOf(2), store.cart(uid, 1).get(store.shops.get(1).goods(1001)));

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
        // The order amount of 26 is ¥2 more than the ¥24 in the cart.
        assertEquals("26", order.amount.toPlainString());
        assertTrue(texts(pay).toString(), texts(pay).contains("阿姨饺子馆") && texts(pay).contains("26"));
        // The server cart is emptied once the order is made.
        assertTrue(store.cart(uid, 1).isEmpty());
    }

    /**
     * Logs in under the given phone and picks school 101 before MainActivity starts, then returns
     * the takeout home.
     */
    private Activity takeoutHome(String phone) throws Exception {
        loginAs(phone);
        pickSchool("101");
        Activity main = start(MainActivity.class, null);
        click(main, "吃外卖");
        return next(main);
    }

    /**
     * Opens the dumpling shop from its "月售 1280单" row and waits until its goods list has loaded.
     */
    private Activity dumplingShop(String phone) throws Exception {
        Activity takeout = takeoutHome(phone);
        click(takeout, "月售 1280单");
        Activity shop = next(takeout);
        waitForText(shop, "猪肉白菜水饺");
        return shop;
    }

    @Test
    public void takesTheShopsCouponOnItsPage() throws Exception {
        Activity shop = dumplingShop("13800000118");
        assertTrue(texts(shop).toString(), texts(shop).containsAll(java.util.Arrays.asList("饺子馆满25减4", "满25可用", "领")));
        // The second tap must be refused with 已经领取过了, so the account ends up holding the coupon
        // only once.
        click(shop, "领");
        assertEquals("领取成功", toastText());
        List<TakeoutPart.CouponKind> held = TakeoutPart.of(server.state()).heldBy(server.state().accountByPhone("13800000118").uid);
        assertEquals("饺子馆满25减4", held.get(0).name);

        click(shop, "领");
        assertEquals("已经领取过了", toastText());
        assertEquals(1, held.size());
    }

    @Test
    public void searchesTheShopsGoods() throws Exception {
        Activity shop = dumplingShop("13800000218");
        click(shop, "搜索");
        Activity search = next(shop);
        idle();
        // The shop's search box lives inside Cst2SearchView, so its EditText is taken from that
        // view.
        EditText box = ((Cst2SearchView) search.findViewById(R.id.searchView)).getEditText();
        box.setText("三鲜");
        // Sending IME_ACTION_SEARCH runs the search as the keyboard's search key would.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitForText(search, "三鲜水饺");
        assertTrue(texts(search).toString(), !texts(search).contains("猪肉白菜水饺"));
    }

    @Test
    public void searchesShopsAndGoodsFromTheTakeoutHome() throws Exception {
        Activity takeout = takeoutHome("13800000318");
        searchBar(takeout.getWindow().getDecorView()).performClick();
        Activity search = next(takeout);
        idle();
        EditText box = search.findViewById(R.id.et_search);
        box.setText("牛肉");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitForText(search, "川味小面");
        // 牛肉 matches the noodle shop and its 牛肉面 but not the dumpling shop.
        assertTrue(texts(search).toString(), texts(search).contains("牛肉面") && !texts(search).contains("阿姨饺子馆"));
    }

    /** The takeout host's search bar (its top banner's tvSearch; the home's marquee has the same id). */
    private static View searchBar(View view) {
        // Searches depth-first and returns the first tvSearch view with a click listener, or null.
        // A null result would make performClick throw.
        if (view.getId() == R.id.tvSearch && view.hasOnClickListeners()) return view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = searchBar(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps "+" on the cart button (drawn, no child views) in the goods row that shows the name. */
    private static void addOne(Activity shop, String goods) {
        // Walks up from the name to its RecyclerView row, so the cart button found belongs to that
        // goods' row.
        View row = Screens.find(shop.getWindow().getDecorView(), goods);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        ((AnimShopCartButton<?>) row.findViewById(R.id.btn_shop_cart)).addOne();
        idle();
    }

    private static void dump(androidx.fragment.app.FragmentManager fm, String in) {
        for (androidx.fragment.app.Fragment f : fm.getFragments()) {
            dump(f.getChildFragmentManager(), in + "  ");
        }
    }

    /**
     * Polls up to 100 × 50 ms, running the main looper, then asserts with the full screen text.
     */
    private static void waitForText(Activity activity, String text) throws InterruptedException {
        for (int i = 0; i < 100 && !texts(activity).contains(text); i++) {
            Thread.sleep(50);
            idle();
        }
        assertTrue(text + " not in " + texts(activity), texts(activity).contains(text));
    }
}
