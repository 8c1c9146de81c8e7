/*
 * Walks a dorm-store owner through the store screens, with each test starting from openStore,
 * which creates the account, opens its store, logs in through MainActivity's SMS and password
 * screens and starts the code-8002 intent. The store field is the server-side record that tests
 * seed with products and orders and read back after clicks, so openStore must run before it is
 * used. Order statuses seen here are 2 for an order on its way and 0 once cancelled. The last test
 * skips openStore: a logged-in account without a store gets no intent and a 无权限 toast.
 */
package cn.com.jalmevan.usercenter.earthtemple;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import cn.com.jalmevan.R;
import cn.com.jalmevan.login.ScaleEditText;
import cn.com.jalmevan.main.MainActivity;
import cn.com.jalmevan.testsupport.AppTestCase;
import cn.com.jalmevan.utils.AppMsgJumpUtils;
import cn.com.jalmevan.utils.JumpUtils;
import server.State;
import server.WorkPart;

/**
 * A dorm store owner logs in (the login reads the user's roles), opens the store (code
 * 8002) and puts it to rest, sends and cancels the store's orders, takes a product off sale and
 * shows a notice, decorates the store with a background; a user who owns no store is told there is
 * no permission.
 */
public class DormStoreJobTest extends AppTestCase {
    /**
     * The owner's phone; the no-permission test logs in with it too but opens no store.
     */
    private static final String PHONE = "13900000080";

    private WorkPart.Store store;

    /** The owner of a store in 南区3号楼 logs in with the password and opens the store (code 8002). */
    private Activity openStore() {
        State.Account owner = server.state().createAccount(PHONE);
        owner.password = "secret88";
        // The third argument lists the floors served, shown after the building as 南区3号楼 2楼,3楼.
        store = WorkPart.of(server.state()).openStore(owner.uid, "南区3号楼", "2楼,3楼");
        pickSchool("101");
        MainActivity main = start(MainActivity.class, null);
        JumpUtils.toLoginActivity(main);
        // Both login screens are started with request code 127.
        Activity sms = nextForResult(main, 127);
        click(sms, "密码登录");
        Activity pwd = nextForResult(sms, 127);
        ((ScaleEditText) pwd.findViewById(R.id.phoneET)).setText(PHONE);
        ((ScaleEditText) pwd.findViewById(R.id.pwdET)).setText("secret88");
        // The 8002 intent below is built only after this login has read the user's roles.
        click(pwd, "登录");
        // getIntent gives null for a user without a store, as the last test shows; here the store
        // exists.
        Activity shop = start(AppMsgJumpUtils.getIntent(RuntimeEnvironment.getApplication(), "8002", "", "土地公"));
        idle();
        return shop;
    }

    @Test
    public void anOwnerOpensTheStoreAndPutsItToRest() {
        Activity shop = openStore();
        assertTrue(shop.toString(), shop instanceof EarthTempleActivity);
        assertTrue(texts(shop).toString(), texts(shop).contains("南区3号楼 2楼,3楼"));
        shop.findViewById(R.id.img_gnomes_status).performClick();
        idle();
        // One tap on the status icon puts the store to rest, leaving workStatus at 0.
        assertEquals(0, store.workStatus);
    }

    /** An order waiting is sent from the list; a cash-on-delivery order on its way is cancelled. */
    @Test
    public void anOwnerSendsOneOrderAndCancelsAnother() {
        Activity shop = openStore();
        WorkPart.Product chips = store.product("薯片", 5, 3, 10);
        WorkPart.StoreOrder cod = store.order("赵同学", "3楼", chips, 1, "货到付款");
        WorkPart.StoreOrder paid = store.order("李同学", "2楼", chips, 2, "在线支付");
        // Set after creation so that the cash-on-delivery order is on its way under 配送中, while the
        // paid one still waits.
        cod.status = 2;

        click(shop, "店铺订单");
        Activity list = next(shop);
        assertTrue(texts(list).toString(), texts(list).contains("李同学"));
        // 去配送 sends the only waiting order, the paid one: its status becomes 2 and it leaves the
        // waiting list.
        click(list, "去配送");
        assertEquals(2, paid.status);
        assertFalse(texts(list).contains("李同学"));

        click(list, "配送中");
        // The clock is advanced a second before the 配送中 list is read.
        advance(Duration.ofSeconds(1));
        assertTrue(texts(list).toString(), texts(list).contains("赵同学"));
        click(list, "赵同学");
        Activity detail = nextForResult(list, 132);
        assertTrue(texts(detail).toString(), texts(detail).contains("货到付款"));
        // Cancelling takes a reason chosen from the options, then 提交.
        click(detail, "取消订单");
        click(detail, "联系不上买家");
        click(detail, "提交");
        assertEquals(0, cod.status);
        // The stored reason starts with the chosen option and may carry more text after it.
        assertTrue(cod.cancelReason, cod.cancelReason.startsWith("联系不上买家"));
        // The paid order is untouched by the cancellation.
        assertEquals(2, paid.status);
    }

    @Test
    public void anOwnerTakesAProductOffSale() {
        Activity shop = openStore();
        WorkPart.Product chips = store.product("薯片", 5, 3, 10);
        store.product("可乐", 3, 2, 6);

        click(shop, "商品管理");
        Activity products = next(shop);
        assertTrue(texts(products).toString(), texts(products).contains("薯片"));
        click(products, "下架商品");
        // Confirms the prompt that 下架商品 opens.
        clickInDialog("确定");
        // The product is closed on the server and gone from the list, while the other product
        // stays.
        assertFalse(chips.open);
        assertFalse(texts(products).toString(), texts(products).contains("薯片"));
        assertTrue(texts(products).contains("可乐"));
    }

    @Test
    public void anOwnerShowsANotice() {
        Activity shop = openStore();
        click(shop, "店铺公告");
        Activity notice = next(shop);
        // The notice starts closed.
        assertTrue(texts(notice).toString(), texts(notice).contains("（已关闭）"));
        notice.findViewById(R.id.img_open_notice).performClick();
        idle();
        // noticeOpen is an int, 1 when open.
        assertEquals(1, store.noticeOpen);
        assertTrue(texts(notice).toString(), texts(notice).contains("（已开启）"));
        ((EditText) notice.findViewById(R.id.edit_notice)).setText("今晚十点后不配送");
        click(notice, "保存公告");
        assertEquals("保存成功", toastText());
        assertEquals("今晚十点后不配送", store.notice);
    }

    /** A preset background picked on the decoration page and previewed decorates the store. */
    @Test
    public void anOwnerDecoratesTheStore() {
        Activity shop = openStore();
        click(shop, "店铺装修");
        Activity decoration = next(shop);
        assertTrue(texts(decoration).toString(), texts(decoration).contains("星空"));
        click(decoration, "星空");
        Activity preview = nextForResult(decoration, 137);
        click(preview, "设为店铺背景");
        // 星空 is the preset whose file ends in store_bg_2.png.
        assertTrue(store.background, store.background.endsWith("store_bg_2.png"));
        assertTrue(preview.isFinishing());
        // The preview finishes itself; its result is then delivered back to the decoration page.
        finishWithResult(decoration, preview);
    }

    /** Code 1028 without data opens the store's order list. */
    @Test
    public void code1028WithoutDataOpensTheStoreOrders() {
        openStore();
        store.order("李同学", "2楼", store.product("薯片", 5, 3, 10), 2, "在线支付");
        // Code 1028 with empty data goes straight to the order list, where the seeded paid order
        // appears.
        Activity list = start(AppMsgJumpUtils.getIntent(RuntimeEnvironment.getApplication(), "1028", "", "订单"));
        assertTrue(texts(list).toString(), texts(list).contains("李同学"));
    }

    @Test
    public void aUserWithoutAStoreHasNoPermission() throws Exception {
        loginAs(PHONE);
        pickSchool("101");
        Intent intent = AppMsgJumpUtils.getIntent(RuntimeEnvironment.getApplication(), "8002", "", "土地公");
        // The permission check happens inside getIntent: no intent comes back and the toast is
        // shown.
        assertNull(intent);
        assertEquals("无权限", toastText());
    }
}
