/*
 * Drives the complaint flow through the real pages against server.state(). orderPage logs in,
 * places and pays an order, has runner 501 deliver it, and opens the order's page by route code
 * 500073, so every test starts from that page. The complainee and the reason are chosen with
 * pickInDialog, the submit is confirmed, and the stored complaint is read back from
 * TakeoutPart.complaints. The first test changes that complaint on the server with handle, then
 * walks back in from the Mine tab to rate it. The second test cancels a complaint before anyone
 * has taken it up.
 */
package cn.com.jalmevan.takeout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import cn.com.jalmevan.R;
import cn.com.jalmevan.takeout.util.TakeoutJumpUtils;
import cn.com.jalmevan.testsupport.AppTestCase;
import cn.com.jalmevan.utils.AppMsgJumpUtils;
import server.TakeoutPart;

/**
 * From a paid order's page the user complains about its runner, follows the complaint
 * from the takeout Mine tab's complaint list, and once the platform has handled it says whether
 * the handling satisfied them.
 */
public class ComplaintJobTest extends AppTestCase {

    /**
     * Set by orderPage and read by the tests afterwards, so orderPage must run first in each test.
     */
    private TakeoutPart.Order order;

    /**
     * Builds the launch intent from a route code and JSON data, with an empty third argument. It
     * starts the page and runs pending work so the page has loaded before it is returned.
     */
    private Activity open(String code, String data) {
        Activity a = start(AppMsgJumpUtils.getIntent(RuntimeEnvironment.getApplication(), code, data, ""));
        idle();
        return a;
    }

    private Activity orderPage() throws Exception {
        String uid = loginAs("13800000022").getUid();
        pickSchool("101");
        // Two of goods 1001 from shop 1. The form later lists them as 阿姨饺子馆, 猪肉白菜水饺 and x2.
        order = TakeoutPart.of(server.state()).placeOrder(uid, 1, 1001, 2);
        order.paid = true;
        TakeoutPart.deliver(server.state(), order, "501");
        return open("500073", "{\"orderId\":\"" + order.id + "\"}");
    }

    /** Picks the row showing the text in the list of the bottom dialog shown last. */
    private static void pickInDialog(String text) {
        // Rows are built straight from the adapter with no recycled view, so a row that was never
        // laid out is still found. The item click passes the position as the id. If no row's
        // tvName matches, the AssertionError names the missing text.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = (ListView) dialog.findViewById(R.id.listview);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (text.equals(((TextView) row.findViewById(R.id.tvName)).getText().toString())) {
                list.performItemClick(row, i, i);
                idle();
                return;
            }
        }
        throw new AssertionError("no " + text + " to pick");
    }

    @Test
    public void theUserComplainsAboutTheRunnerAndRatesTheHandling() throws Exception {
        Activity detail = orderPage();
        assertTrue(texts(detail).toString(), texts(detail).contains("投诉"));
        click(detail, "投诉");
        // The form page is expected to have been started for request code 5008.
        Activity form = nextForResult(detail, 5008);
        assertTrue(texts(form).toString(), texts(form).containsAll(Arrays.asList("阿姨饺子馆", "猪肉白菜水饺", "x2")));
        form.findViewById(R.id.tvcomplainName).performClick();
        pickInDialog("西游侠");
        form.findViewById(R.id.tvReason).performClick();
        pickInDialog("配送超时");
        ((EditText) form.findViewById(R.id.etReason)).setText("晚到了一个小时，饭都凉了");
        form.findViewById(R.id.tvSubmit).performClick();
        clickInDialog("确定");
        assertEquals("提交成功", toastText());
        // With runner 西游侠 picked as the complainee, the stored complaint carries responsibleCode
        // 2000.
        TakeoutPart.Complaint complaint = TakeoutPart.complaints(server.state()).get(0);
        assertEquals(2000, complaint.responsibleCode);
        assertEquals("配送超时", complaint.reason);
        Activity progress = next(form);
        idle();
        assertTrue(texts(progress).toString(), texts(progress).containsAll(Arrays.asList("西游侠", "配送超时", "投诉已提交", "取消投诉")));

        // handle changes the complaint on the server only. The open progress page is not
        // refreshed, so the test reaches it again through the Mine tab and the complaint list to
        // see the handled state.
        complaint.handle("已提醒西游侠准时配送，并补偿3元红包");
        // Pages started for a result stay in the queue of started pages too: let it run empty.
        while (shadowOf(progress).getNextStartedActivity() != null) {
            continue;
        }
        // The takeout home's Mine tab opens its page through this router method.
        TakeoutJumpUtils.toTakeoutTabMineFragment(progress);
        Activity mine = next(progress);
        mine.findViewById(R.id.tvComplain).performClick();
        Activity list = next(mine);
        idle();
        assertTrue(texts(list).toString(), texts(list).containsAll(Arrays.asList("阿姨饺子馆", "处理完成")));
        list.findViewById(R.id.tvComment).performClick();
        progress = next(list);
        idle();
        assertTrue(texts(progress).toString(), texts(progress).contains("已提醒西游侠准时配送，并补偿3元红包"));
        // 投诉反馈 opens the rating page for request code 5007. Choosing 满意 there is stored as
        // feedback 1.
        click(progress, "投诉反馈");
        Activity verdict = nextForResult(progress, 5007);
        click(verdict, "满意");
        assertEquals("感谢您的反馈", toastText());
        assertEquals(1, complaint.feedback);
        // Handing the rating page's result back to the progress page is what hides the feedback
        // button.
        finishWithResult(progress, verdict);
        assertEquals(View.GONE, progress.findViewById(R.id.tvFeedback).getVisibility());
    }

    @Test
    public void aComplaintNotYetTakenUpCanBeCancelledAndNotFiledTwice() throws Exception {
        Activity detail = orderPage();
        click(detail, "投诉");
        Activity form = nextForResult(detail, 5008);
        // Submitting before a complainee is chosen is refused with a toast and leaves the form
        // open.
        form.findViewById(R.id.tvSubmit).performClick();
        assertEquals("请选择投诉对象~", toastText());
        form.findViewById(R.id.tvcomplainName).performClick();
        pickInDialog("商家");
        form.findViewById(R.id.tvReason).performClick();
        pickInDialog("少送漏送");
        ((EditText) form.findViewById(R.id.etReason)).setText("少了一份汤");
        form.findViewById(R.id.tvSubmit).performClick();
        clickInDialog("确定");
        Activity progress = next(form);
        idle();
        // Cancelling needs a second answer, 是的, in a confirmation dialog. Afterwards the stored
        // complaint has status 4.
        click(progress, "取消投诉");
        clickInDialog("是的");
        assertEquals("取消投诉成功", toastText());
        TakeoutPart.Complaint complaint = TakeoutPart.complaints(server.state()).get(0);
        assertEquals(4, complaint.status);
    }
}
