/*
 * Checks order tracking against orders set up directly in the server state. paidOrder logs in,
 * picks school 101, and places a paid order of two goods 1001 with status 1001. orderPage opens
 * that order's page by route 500073 with the order id as JSON, while the first test opens the
 * order list from the main page instead. Each step clicks a button, confirms its dialog, and then
 * checks both the toast and the changed fields of the order object.
 */
package cn.com.jalmevan.takeout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import cn.com.jalmevan.R;
import cn.com.jalmevan.main.MainActivity;
import cn.com.jalmevan.model.shcool.School;
import cn.com.jalmevan.testsupport.AppTestCase;
import cn.com.jalmevan.utils.AppMsgJumpUtils;
import cn.com.jalmevan.utils.UserInfoSettingUtils;
import server.TakeoutPart;

/**
 * From the home ball "外卖订单" the user sees their takeout orders, reminds the shop of a
 * paid one and cancels an unpaid one; on an order's page (code 500073) the user confirms receipt,
 * cancels a just-paid order at once, and takes an order out of its pick-up cabinet.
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
        // The paid order is two of goods 1001 at shop 1 and lists at ¥26. The unpaid order takes
        // the first goods of shop 3's first category.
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

        // The 催单 click is expected to land on the paid order, raising its reminder count to 1.
        click(orders, "催单");
        assertEquals("已通知商家尽快出餐", ShadowToast.getTextOfLatestToast());
        assertEquals(1, paid.reminders);

        // The unpaid row is found by its shop name. For that unpaid order, the row's tvComplain
        // button cancels it.
        View unpaidRow = Screens.row(orders.getWindow().getDecorView(), R.id.tvProductName, "校园奶茶铺");
        unpaidRow.findViewById(R.id.tvComplain).performClick();
        idle();
        assertEquals("取消订单成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(9000, unpaid.status);
        // Either the list shows 已取消 or the row's button is no longer visible; both count as the
        // cancelled state.
        assertTrue(texts(orders).contains("已取消") || ((TextView) unpaidRow.findViewById(R.id.tvComplain)).getVisibility() != View.VISIBLE);
    }

    private TakeoutPart.Order paidOrder() throws Exception {
        String uid = loginAs("13800000020").getUid();
        pickSchool("101");
        TakeoutPart.Order order = TakeoutPart.of(server.state()).placeOrder(uid, 1, 1001, 2);
        order.paid = true;
        order.status = 1001;
        return order;
    }

    private Activity orderPage(TakeoutPart.Order order) {
        Activity page = start(AppMsgJumpUtils.getIntent(RuntimeEnvironment.getApplication(), "500073",
                "{\"orderId\":\"" + order.id + "\"}", ""));
        idle();
        return page;
    }

    @Test
    public void confirmsReceiptOfAPaidOrder() throws Exception {
        TakeoutPart.Order order = paidOrder();
        Activity page = orderPage(order);
        // For a paid order with status 1001 the confirm-receipt button is shown. Confirming it
        // sets status 2002, and the page then shows 已完成.
        assertEquals(View.VISIBLE, page.findViewById(R.id.tvReceiveOrder).getVisibility());
        page.findViewById(R.id.tvReceiveOrder).performClick();
        clickInDialog("确定");
        assertEquals("确认收货成功~", ShadowToast.getTextOfLatestToast());
        assertEquals(2002, order.status);
        assertTrue(texts(page).toString(), texts(page).contains("已完成"));
    }

    @Test
    public void cancelsAJustPaidOrderAtOnceButNotOnceTheTimeIsOver() throws Exception {
        TakeoutPart.Order order = paidOrder();
        // Setting paidAt to now keeps the order inside the time in which the quick cancel is
        // offered.
        order.paidAt = System.currentTimeMillis();
        TakeoutPart.Order late = TakeoutPart.of(server.state()).placeOrder(order.uid, 3, 1006, 1);
        late.paid = true;
        late.status = 1001;
        late.paidAt = System.currentTimeMillis();

        Activity page = orderPage(order);
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_cancel_order_quick).getVisibility());
        // While quick cancel is offered, the confirm-receipt button is hidden.
        assertEquals(View.GONE, page.findViewById(R.id.tvReceiveOrder).getVisibility());
        page.findViewById(R.id.tv_cancel_order_quick).performClick();
        clickInDialog("确认退款");
        // The toast names the order's 26 yuan. The order ends refunded with status 9000, and the
        // quick-cancel button is hidden.
        assertEquals("订单已取消，26元将原路退回", ShadowToast.getTextOfLatestToast());
        assertEquals(9000, order.status);
        assertTrue(order.refunded);
        assertEquals(View.GONE, page.findViewById(R.id.tv_cancel_order_quick).getVisibility());

        Activity other = orderPage(late);
        // The page is opened while paidAt is still now, so the quick-cancel button shows. paidAt
        // is then moved back 10 × 60 × 1000 = 600000 ms. The refusal therefore comes from the
        // server check, shown in a dialog, and the status stays 1001.
        late.paidAt -= 10 * 60 * 1000L;
        other.findViewById(R.id.tv_cancel_order_quick).performClick();
        clickInDialog("确认退款");
        View dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(Screens.find(dialog, "商家已开始备餐，订单不能直接取消，请联系商家或申请售后") != null);
        assertEquals(1001, late.status);
    }

    @Test
    public void takesTheOrderOutOfItsPickUpCabinet() throws Exception {
        TakeoutPart.Order order = paidOrder();
        // Puts the cabinet's name, location and cell A07 on the order. The page then shows the
        // name, the cell and the 箱号 label.
        TakeoutPart.putInCabinet(server.state(), order, "北区3号楼取餐柜", "北区3号楼一楼大厅", "A07");
        Activity page = orderPage(order);
        assertTrue(texts(page).toString(), texts(page).containsAll(java.util.Arrays.asList("北区3号楼取餐柜", "A07", "箱号")));

        page.findViewById(R.id.tv_cabinet_auto).performClick();
        idle();
        // The open-cabinet dialog is a DialogFragment found by its tag openCabinet. Its cell
        // number must match the order's cell.
        DialogFragment open = (DialogFragment) ((FragmentActivity) page).getSupportFragmentManager().findFragmentByTag("openCabinet");
        View dialog = open.getDialog().getWindow().getDecorView();
        assertEquals("A07", ((TextView) dialog.findViewById(R.id.tv_cabinet_cell_no)).getText().toString());
        dialog.findViewById(R.id.tv_cabinet_open).performClick();
        idle();
        // Opening the cell starts a result page that names the cabinet, and the order counts as
        // taken out with status 2002.
        Activity result = next(page);
        assertTrue(texts(result).toString(), texts(result).contains("北区3号楼取餐柜"));
        assertEquals(2002, order.status);
        assertEquals("2026-09-05 12:40", order.cabinetTaken);
    }
}
