/*
 * Robolectric tests that drive the school manager tools, opened through AppMsgJumpUtils with code
 * 500105, against the in-memory server state. Each test logs in, picks school 101 and writes the
 * user into WorkPart's managers map for that school. It then edits the seeded orders directly
 * (status, courier, refund) before opening the page, so the page loads what the test set.
 * Assertions read the screen's texts, toasts or the server objects after clicks. openRefund holds
 * the shared path from the tools page to one refund's detail page, and collect gathers the texts
 * of a dialog's own window.
 */
package cn.com.jalmevan.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;
import java.time.Duration;
import java.util.Collections;

import cn.com.jalmevan.R;
import cn.com.jalmevan.testsupport.AppTestCase;
import cn.com.jalmevan.utils.AppMsgJumpUtils;
import server.State;
import server.WorkPart;

/**
 * A school manager opens the manager tools (code 500105) and sees the school's orders
 * and who delivered them, and the late orders; a user who manages no school is told so.
 */
public class ManagerToolsJobTest extends AppTestCase {

    /**
     * Starts the tools page and lets queued work run, so callers read the page after its loading
     * has had its turn.
     */
    private Activity openTools() {
        Activity tools = start(AppMsgJumpUtils.getIntent(RuntimeEnvironment.getApplication(), "500105", "", "校区管理"));
        idle();
        return tools;
    }

    @Test
    public void aManagerSeesTheSchoolsOrdersAndCouriers() throws Exception {
        // Putting this user in the managers map for school 101 is what gives the tools page data;
        // a user without an entry only gets the no-school toast, as the last test shows.
        String uid = loginAs("13900000079").getUid();
        pickSchool("101");
        WorkPart.WorkState work = WorkPart.of(server.state());
        work.managers.put(uid, Collections.singletonList("101"));
        State.Account courier = server.state().createAccount("13900000179");
        // The first two seeded orders get status 4 and a new courier each, one order apiece, so
        // the courier ranking has two entries, ranked 1 and 2.
        WorkPart.Order delivered = work.orders.get(0);
        delivered.status = 4;
        delivered.courier = courier.uid;
        State.Account second = server.state().createAccount("13900000279");
        work.orders.get(1).status = 4;
        work.orders.get(1).courier = second.uid;

        Activity tools = openTools();
        // texts(tools).toString() is only the failure message, so a failed check prints everything
        // shown on the page.
        assertTrue(texts(tools).toString(), texts(tools).contains("订单总数") && texts(tools).contains("已送达"));
        assertTrue(texts(tools).toString(), texts(tools).contains("1 " + courier.nickname) && texts(tools).contains("1单"));
        assertTrue(texts(tools).toString(), texts(tools).contains("2 " + second.nickname));
    }

    /** The orders card opens the late orders: first those not delivered, then all of them. */
    @Test
    public void aManagerOpensTheLateOrders() throws Exception {
        String uid = loginAs("13900000079").getUid();
        pickSchool("101");
        WorkPart.WorkState work = WorkPart.of(server.state());
        work.managers.put(uid, Collections.singletonList("101"));
        // Only the first order is moved to status 4, so order TO880001 is missing from the late
        // list's first view and appears once the all option is chosen.
        work.orders.get(0).status = 4;

        Activity tools = openTools();
        // The card with the label 待抢单 is the one that opens the late-orders page.
        click(tools, "待抢单");
        Activity late = next(tools);
        assertTrue(texts(late).toString(), texts(late).contains("超时订单") && texts(late).contains("店铺名：麻辣香锅"));
        assertFalse(texts(late).toString(), texts(late).contains("订单号：TO880001"));
        late.findViewById(R.id.rb_late_all).performClick();
        // Moving the clock a second lets the reload started by the radio button run before the
        // list is read.
        advance(Duration.ofSeconds(1));
        assertTrue(texts(late).toString(), texts(late).contains("订单号：TO880001"));
    }

    /** A refund asked for on an order of the school is counted on the tools page and listed. */
    @Test
    public void aManagerOpensTheRefundsOfTheSchool() throws Exception {
        String uid = loginAs("13900000079").getUid();
        pickSchool("101");
        WorkPart.WorkState work = WorkPart.of(server.state());
        work.managers.put(uid, Collections.singletonList("101"));
        // Only the first order gets a pending refund, so the second order's number must stay out
        // of the refund list.
        work.askRefund(work.orders.get(0), "商品少送", "少了一份", "9.00");
        State.Account courier = server.state().createAccount("13900000179");
        // The courier is set after the refund is asked, yet the list shows that courier's nickname
        // and phone, so the list takes them from the order when it loads.
        work.orders.get(0).courier = courier.uid;

        Activity tools = openTools();
        assertTrue(texts(tools).toString(), texts(tools).contains("待处理售后共1单，请尽快处理"));
        click(tools, "去处理");
        Activity refunds = next(tools);
        assertTrue(texts(refunds).toString(), texts(refunds).contains("西游侠：" + courier.nickname + courier.phone));
        assertTrue(texts(refunds).toString(), texts(refunds).contains("订单号：TO880001"));
        assertFalse(texts(refunds).toString(), texts(refunds).contains("订单号：" + work.orders.get(1).orderCode));
    }

    /** Opens the refund of the first order from the tools page's refund list. */
    private Activity[] openRefund() throws Exception {
        String uid = loginAs("13900000079").getUid();
        pickSchool("101");
        WorkPart.WorkState work = WorkPart.of(server.state());
        work.managers.put(uid, Collections.singletonList("101"));
        work.askRefund(work.orders.get(0), "商品少送", "少了一份", "9.00");
        Activity tools = openTools();
        click(tools, "去处理");
        Activity refunds = next(tools);
        click(refunds, "处理售后");
        // The detail is started for result with request code 1507, so finishWithResult can later
        // hand its result back to the list page; the pair is returned as list first, detail
        // second.
        Activity detail = nextForResult(refunds, 1507);
        return new Activity[]{refunds, detail};
    }

    /** The manager agrees to refund the whole order: the money goes back and the list empties. */
    @Test
    public void aManagerAgreesToAFullRefund() throws Exception {
        Activity[] pages = openRefund();
        Activity refunds = pages[0], detail = pages[1];
        assertTrue(texts(detail).toString(), texts(detail).contains("退款原因：商品少送") && texts(detail).contains("申请金额：9.00"));
        // Choosing the whole-order method replaces the asked 9.00 with the order's full amount,
        // 20.00, both on the page and in the stored refund.
        detail.findViewById(R.id.rb_refund_method_all).performClick();
        idle();
        assertTrue(texts(detail).toString(), texts(detail).contains("退款金额：￥20.00元"));
        detail.findViewById(R.id.rb_refund_person_jalmevan).performClick();
        ((TextView) detail.findViewById(R.id.et_comment)).setText("少送属实");
        click(detail, "提交");
        // The submit asks for confirmation in a dialog; the server's refund only changes after 确定.
        clickInDialog("确定");
        assertEquals("提交成功", toastText());
        WorkPart.Refund refund = WorkPart.of(server.state()).orders.get(0).refund;
        // Status 1 after agreeing, against 0 while pending, which the refusal test checks.
        assertEquals(1, refund.status);
        assertEquals(new BigDecimal("20.00"), refund.amount);
        // Handing the detail's result back makes the list reload, and the handled refund drops
        // out.
        finishWithResult(refunds, detail);
        advance(Duration.ofSeconds(1));
        assertFalse(texts(refunds).toString(), texts(refunds).contains("订单号：TO880001"));
    }

    /** Refusing needs the manager's comment; without it nothing is sent. */
    @Test
    public void aRefusalWithoutACommentIsRefused() throws Exception {
        Activity detail = openRefund()[1];
        // Refusing with an empty comment stops on the page: a toast asks for the opinion and the
        // refund keeps status 0.
        detail.findViewById(R.id.rb_refuse).performClick();
        click(detail, "提交");
        assertEquals("请填写审批意见", toastText());
        assertEquals(0, WorkPart.of(server.state()).orders.get(0).refund.status);
    }

    @Test
    public void aUserWhoManagesNoSchoolIsTold() throws Exception {
        // This user is never added to the managers map.
        loginAs("13900000078");
        pickSchool("101");
        openTools();
        assertEquals("暂无校区可管理", toastText());
    }

    /**
     * Depth-first walk that appends the text of every TextView, subclasses such as EditText and
     * Button included, in child order.
     */
    private static void collect(View v, java.util.List<String> out) {
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** An order found by its id on the tools page opens its log: grabbed, then delivered. */
    @Test
    public void aManagerFindsAnOrderAndReadsItsLog() throws Exception {
        String uid = loginAs("13900000079").getUid();
        pickSchool("101");
        WorkPart.WorkState work = WorkPart.of(server.state());
        work.managers.put(uid, Collections.singletonList("101"));
        State.Account courier = server.state().createAccount("13900000179");
        work.orders.get(0).status = 4;
        work.orders.get(0).courier = courier.uid;

        Activity tools = openTools();
        ((EditText) tools.findViewById(R.id.etOrderSearch)).setText("TO880001");
        click(tools, "按订单号搜索");
        idle();
        RecyclerView orders = tools.findViewById(R.id.rvOrder);
        assertEquals(1, orders.getAdapter().getItemCount());
        click(tools, "配送日志");
        idle();
        DialogFragment log = (DialogFragment) GrabOrderJobTest.find(((FragmentActivity) tools).getSupportFragmentManager(), "flow_status");
        java.util.List<String> lines = new java.util.ArrayList<>();
        // The log is read from the dialog's own decor view, as a dialog has a window apart from
        // the activity's; containsAll checks the four steps without regard to their order.
        collect(log.getDialog().getWindow().getDecorView(), lines);
        assertTrue(lines.toString(), lines.containsAll(java.util.Arrays.asList("已送达", "已抢单", "西游侠" + courier.nickname + "接单", "已下单")));

        ((EditText) tools.findViewById(R.id.etOrderSearch)).setText("TO889999");
        click(tools, "按订单号搜索");
        idle();
        assertEquals("没有找到相关订单哦", toastText());
    }
}
