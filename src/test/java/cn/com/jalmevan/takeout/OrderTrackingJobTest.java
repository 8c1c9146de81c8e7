package cn.com.jalmevan.takeout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import cn.com.jalmevan.R;
import cn.com.jalmevan.main.MainActivity;
import cn.com.jalmevan.model.shcool.School;
import cn.com.jalmevan.testsupport.AppTestCase;
import cn.com.jalmevan.utils.UserInfoSettingUtils;
import server.TakeoutPart;

/**
 * Job 20: from the home ball "外卖订单" the user sees their takeout orders, reminds the shop of a
 * paid one and cancels an unpaid one.
 */
public class OrderTrackingJobTest extends AppTestCase {

    @Test
    public void remindsAPaidOrderAndCancelsAnUnpaidOne() throws Exception {
        loginAs("13800000020");
        String uid = server.state().accountByPhone("13800000020").uid;
        TakeoutPart.Store store = TakeoutPart.of(server.state());
        TakeoutPart.Order paid = store.placeOrder(uid, 1, 1001, 2);
        paid.paid = true;
        paid.status = 1001;
        TakeoutPart.Order unpaid = store.placeOrder(uid, 3, store.shops.get(3).categories.get(0).goods.get(0).id, 1);
        School school = new School();
        school.setSchoolId("101");
        school.setSchoolName("复旦大学");
        UserInfoSettingUtils.setSchoolInfo(school);
        Activity main = start(MainActivity.class, null);

        click(main, "外卖订单");
        Activity orders = next(main);
        List<String> texts = texts(orders);
        assertTrue(texts.toString(), texts.contains("阿姨饺子馆") && texts.contains("校园奶茶铺")
                && texts.contains("商家已接单") && texts.contains("待支付") && texts.contains("¥26"));

        click(orders, "催单");
        assertEquals("已通知商家尽快出餐", ShadowToast.getTextOfLatestToast());
        assertEquals(1, paid.reminders);

        View unpaidRow = Screens.row(orders.getWindow().getDecorView(), R.id.tvProductName, "校园奶茶铺");
        unpaidRow.findViewById(R.id.tvComplain).performClick();
        idle();
        assertEquals("取消订单成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(9000, unpaid.status);
        assertTrue(texts(orders).contains("已取消") || ((TextView) unpaidRow.findViewById(R.id.tvComplain)).getVisibility() != View.VISIBLE);
    }
}
