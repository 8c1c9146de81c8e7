/*
 * Checks refund applications against the server state. placeOrder logs in and places two of goods
 * 1001 at shop 1, paid or not, and orderPage opens that order's page by route 500073. The form is
 * reached either from the page's 申请售后 menu or straight through
 * TakeoutJumpUtils.toTakeoutOnlineRefundFragment. applyWith fills it, and the stored refund is
 * then read from TakeoutPart.refunds. The shop's answer and the user's appeal change the same
 * refund object that the pages then show.
 */
package cn.com.jalmevan.takeout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import cn.com.jalmevan.R;
import cn.com.jalmevan.takeout.util.TakeoutJumpUtils;
import cn.com.jalmevan.testsupport.AppTestCase;
import cn.com.jalmevan.utils.AppMsgJumpUtils;
import server.TakeoutPart;

/**
 * Refunds: from a paid order's page the user applies for a refund with a reason and
 * follows it on its progress page; the shop refuses and the user appeals to the platform.
 */
public class RefundJobTest extends AppTestCase {

    /**
     * Set by placeOrder and read by orderPage, so placeOrder comes first.
     */
    private TakeoutPart.Order order;

    private TakeoutPart.Order placeOrder(boolean paid) throws Exception {
        String uid = loginAs("13800000023").getUid();
        pickSchool("101");
        order = TakeoutPart.of(server.state()).placeOrder(uid, 1, 1001, 2);
        order.paid = paid;
        return order;
    }

    private Activity orderPage() {
        Activity a = start(AppMsgJumpUtils.getIntent(RuntimeEnvironment.getApplication(), "500073",
                "{\"orderId\":\"" + order.id + "\"}", ""));
        idle();
        return a;
    }

    /** Fills the refund form with the reason and submits it. */
    private static void applyWith(Activity form, String reason) {
        // The reason row is clicked through views built by the adapter, with no layout needed. If
        // no row matches, nothing is picked and no error is raised here.
        form.findViewById(R.id.tvReason).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = (ListView) dialog.findViewById(R.id.listview);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (reason.equals(((TextView) row.findViewById(R.id.tvName)).getText().toString())) {
                list.performItemClick(row, i, i);
            }
        }
        idle();
        form.findViewById(R.id.tvSubmit).performClick();
        idle();
        // Submitting asks for a confirmation, which is answered with 确定.
        clickInDialog("确定");
    }

    @Test
    public void theUserAppliesForARefundAndAppealsTheShopsRefusal() throws Exception {
        placeOrder(true);
        Activity detail = orderPage();
        assertTrue(texts(detail).toString(), texts(detail).contains("关注公众号，订单动态早知道"));
        click(detail, "申请售后");
        clickInDialog("申请退款");
        // 申请退款 in the after-sales dialog opens the form for request code 6002. The form offers
        // only whole-order refunds.
        Activity form = nextForResult(detail, 6002);
        idle();
        assertTrue(texts(form).toString(), texts(form).containsAll(Arrays.asList("本单仅支持整单退款", "猪肉白菜水饺")));
        applyWith(form, "不想要了");
        assertEquals("提交成功", toastText());
        TakeoutPart.Refund refund = TakeoutPart.refunds(server.state()).get(0);
        // Because the refund covers the whole order, its amount equals the order's amount.
        assertEquals(order.amount, refund.amount);
        Activity progress = next(form);
        idle();
        assertTrue(texts(progress).toString(), texts(progress).containsAll(Arrays.asList("退款申请已提交", "不想要了", "等待商家处理")));

        // The shop's refusal is set on the server only. The open pages do not refresh, so the
        // started pages are drained and the detail page is opened anew.
        refund.answer(false, "餐品已送达，无法退款");
        while (shadowOf(progress).getNextStartedActivity() != null) {
            continue;
        }
        detail = orderPage();
        assertTrue(texts(detail).toString(), texts(detail).contains("商家拒绝了该退款申请。请点击<退款进度>查看详情，如对商家处理结果不满，您可发起申诉申请平台介入。"));
        click(detail, "退款进度");
        // 退款进度 opens the progress page for request code 6001, which shows the refusal and its
        // reason.
        progress = nextForResult(detail, 6001);
        idle();
        assertTrue(texts(progress).toString(), texts(progress).containsAll(Arrays.asList("商家拒绝退款", "餐品已送达，无法退款")));
        progress.findViewById(R.id.refundComplainLayout).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etContent)).setText("饭菜是凉的，商家不认");
        dialog.findViewById(R.id.cst_dialog_sure).performClick();
        idle();
        // The appeal dialog's text becomes refund.appeal, and the refund moves to status 5.
        assertEquals(5, refund.status);
        assertEquals("饭菜是凉的，商家不认", refund.appeal);
        assertTrue(texts(progress).toString(), texts(progress).containsAll(Arrays.asList("申诉已提交", "饭菜是凉的，商家不认")));
    }

    @Test
    public void anUnpaidOrderOrASecondApplicationIsRefused() throws Exception {
        placeOrder(false);
        Activity detail = orderPage();
        // For the unpaid order a page is still started, and it refuses with a toast.
        TakeoutJumpUtils.toTakeoutOnlineRefundFragment(detail, order.id);
        next(detail);
        idle();
        assertEquals("订单未支付，不能退款", toastText());

        order.paid = true;
        // Once the order is paid, the same route opens a form that can be submitted.
        TakeoutJumpUtils.toTakeoutOnlineRefundFragment(detail, order.id);
        Activity form = next(detail);
        idle();
        applyWith(form, "信息填写错误");
        assertEquals("提交成功", toastText());
        // The progress page's 重新申请 opens the form again through the same router method.
        TakeoutJumpUtils.toTakeoutOnlineRefundFragment(detail, order.id);
        // Pages started along the way are skipped until one with a submit button, the form, turns
        // up.
        while (true) {
            Activity again = next(detail);
            if (again.findViewById(R.id.tvSubmit) != null) break;
        }
        idle();
        // A second form for the same order refuses with a toast, and only one refund is stored.
        assertEquals("该订单已申请过退款", toastText());
        assertEquals(1, TakeoutPart.refunds(server.state()).size());
    }
}
