/*
 * Robolectric tests for the receive tab of the courier centre, started with code 1028, covering
 * collecting, putting down, hand-over checks, keypad lookup, delivery and cabinet storage against
 * the in-memory server. Each test logs in, picks school 101, takes a seeded WorkPart order and
 * reaches the tab through receiveTab, which first picks an alias in the dialog the centre shows.
 * Clicks open further pages found with next, and assertions read page texts, toasts and the fields
 * of the same order object, which the server changes in place. key and type find and press digits
 * on a keypad popup, dialogShows searches the latest dialog, and scan feeds a code to the scanner
 * page.
 */
package cn.com.jalmevan.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.OldBaseRecyclerViewAdapter;
import cn.com.jalmevan.testsupport.AppTestCase;
import cn.com.jalmevan.utils.AppMsgJumpUtils;
import server.WorkPart;

/**
 * A collector opens the receive tab of the courier centre (code 1028), takes an order
 * from its shop among the orders waiting to be collected, and puts it at the pickup place from
 * the collected orders, also with the scanner gun; a pick-up order is checked at hand-over by its
 * pick-up code. A courier types the end of the customer's phone on the keypad (录码查单), takes a
 * waiting order out (取单开送) and confirms it delivered (确认送达). A courier scans a pickup
 * cabinet's code and stores an order being delivered in one of its cells.
 */
public class PickupStationJobTest extends AppTestCase {

    /** The courier centre on its receive tab, once the courier has picked an alias. */
    private Activity receiveTab() {
        Activity centre = start(AppMsgJumpUtils.getIntent(RuntimeEnvironment.getApplication(), "1028", "{\"type\":\"01\"}", "抢单"));
        idle();
        // The centre opens with an alias dialog tagged nil; the first tag is tapped and then the
        // change button, so an alias is picked before the tab is switched.
        DialogFragment alias = (DialogFragment) GrabOrderJobTest.find(((FragmentActivity) centre).getSupportFragmentManager(), "nil");
        ((ViewGroup) alias.getView().findViewById(R.id.tagLayout)).getChildAt(0).performClick();
        alias.getView().findViewById(R.id.changeTV).performClick();
        idle();
        // The receive tab is what shows the receive-mode hint the first test checks.
        centre.findViewById(R.id.mRbOrderReceive).performClick();
        idle();
        return centre;
    }

    @Test
    public void aCollectorTakesAnOrderFromItsShopAndPutsItAtThePickupPlace() throws Exception {
        String uid = loginAs("13900000078").getUid();
        pickSchool("101");
        // The order is the server's own object, so its collect and collector fields, read later,
        // show what the server wrote.
        WorkPart.Order first = WorkPart.of(server.state()).orders.get(0);
        Activity centre = receiveTab();
        assertTrue(texts(centre).toString(), texts(centre).contains("提示：现在是收单模式"));

        click(centre, "待收订单");
        Activity waiting = next(centre);
        idle();
        assertTrue(texts(waiting).toString(), texts(waiting).contains("全部订单") && texts(waiting).contains("订单号：" + first.orderCode));
        // the three orders to deliver; the pick-up order is not among them
        RecyclerView list = waiting.findViewById(R.id.pull_recylerview);
        assertEquals(3, ((OldBaseRecyclerViewAdapter<?, ?>) list.getAdapter()).getReallyItemCount());

        click(waiting, "收单");
        assertEquals("收单成功", toastText());
        // collect goes to 7 on collecting and to 8 once the order is put at the pickup place, the
        // same values the scanner gun test reaches.
        assertEquals(7, first.collect);
        assertEquals(uid, first.collector);
        // A collected order leaves the waiting list.
        assertTrue(texts(waiting).toString(), !texts(waiting).contains("订单号：" + first.orderCode));

        click(centre, "已收订单");
        Activity collected = next(centre);
        idle();
        assertTrue(texts(collected).toString(), texts(collected).contains("订单号：" + first.orderCode));
        click(collected, "全选");
        click(collected, "放到领餐点");
        assertEquals("已放到领餐点", toastText());
        assertEquals(8, first.collect);

        // The rb_set option lists orders already put down, where the order now shows.
        collected.findViewById(R.id.rb_set).performClick();
        idle();
        assertTrue(texts(collected).toString(), texts(collected).contains("订单号：" + first.orderCode));
    }

    /** A pick-up order is found by its pick-up code and checked; its page then tells who checked it. */
    @Test
    public void aCourierChecksAPickUpOrderAtHandOver() throws Exception {
        loginAs("13900000078");
        pickSchool("101");
        // orders.get(3) is the pick-up order, and its code field is what the check page searches
        // by.
        WorkPart.Order pickUp = WorkPart.of(server.state()).orders.get(3);
        Activity centre = receiveTab();
        // button_saoma_new opens the page where a pick-up code or phone is typed.
        centre.findViewById(R.id.button_saoma_new).performClick();
        idle();
        Activity check = next(centre);
        ((EditText) check.findViewById(R.id.ed_code_phone)).setText(pickUp.code);
        click(check, "查询");
        Activity list = next(check);
        assertTrue(texts(list).toString(), texts(list).contains(pickUp.code) && texts(list).contains("未验证"));
        click(list, "核验");
        assertEquals("核验成功~", toastText());
        assertTrue(pickUp.verified);

        // a checked order's page tells who checked it
        advance(java.time.Duration.ofSeconds(2));
        click(list, pickUp.code);
        Activity detail = next(list);
        idle();
        assertTrue(texts(detail).toString(), texts(detail).containsAll(java.util.Arrays.asList("订单已由西游侠完成取餐验证", pickUp.code)));
    }

    /** The scanner gun types an order's code and Enter: the order is collected, then put down. */
    @Test
    public void aScannerGunCollectsAnOrderAndPutsItAtThePickupPlace() throws Exception {
        String uid = loginAs("13900000078").getUid();
        pickSchool("101");
        WorkPart.Order first = WorkPart.of(server.state()).orders.get(0);
        Activity centre = receiveTab();
        // tvReceiveFast2 opens the scanner-gun page, where text ending in a newline is taken as
        // one scan.
        centre.findViewById(R.id.tvReceiveFast2).performClick();
        idle();
        Activity gun = next(centre);
        EditText code = gun.findViewById(R.id.et_order_code);
        // The trailing newline acts as the gun's Enter and submits the code; the field is then
        // cleared, as the empty-text check shows.
        code.setText(first.code + "\n");
        idle();
        assertEquals("收单成功", toastText());
        assertEquals(7, first.collect);
        assertEquals(uid, first.collector);
        assertEquals("", code.getText().toString());

        // rb_fang switches the gun page from collecting to putting down, so the same code now
        // moves collect from 7 to 8.
        gun.findViewById(R.id.rb_fang).performClick();
        code.setText(first.code + "\n");
        idle();
        assertEquals("放置成功", toastText());
        assertEquals(8, first.collect);
        // A third scan of the same code is refused, as the order is no longer among the collected
        // ones.
        code.setText(first.code + "\n");
        idle();
        assertTrue(texts(gun).toString(), texts(gun).contains("该订单不在你的已收订单中"));
    }

    /** The key of the digit on the shown keypad pop-up. */
    private static View key(View v, String digit) {
        // Depth-first search for the first TextView whose whole text equals the string; returns
        // null when none matches.
        if (v instanceof TextView && digit.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = key(((ViewGroup) v).getChildAt(i), digit);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Types the digits on the keypad pop-up of the receive list. */
    private static void type(String digits) {
        // Reads the keypad from the latest popup window Robolectric recorded, so the keypad must
        // be the popup shown last.
        View pad = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rv);
        // The pad's RecyclerView creates no item views until it is measured and laid out; 1080 by
        // 1920 is large enough to hold every key.
        pad.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        pad.layout(0, 0, 1080, 1920);
        for (char c : digits.toCharArray()) {
            View v = key(pad, String.valueOf(c));
            while (!v.hasOnClickListeners()) v = (View) v.getParent();
            v.performClick();
        }
        idle();
    }

    @Test
    public void aCourierTakesAnOrderOutByTheCustomersPhoneAndConfirmsItDelivered() throws Exception {
        String uid = loginAs("13900000079").getUid();
        pickSchool("101");
        WorkPart.Order first = WorkPart.of(server.state()).orders.get(0);
        Activity centre = receiveTab();
        // button_luma opens the lookup page, which shows the keypad popup.
        centre.findViewById(R.id.button_luma).performClick();
        Activity lookup = next(centre);
        idle();
        // 0001 is the phone tail that matches the first order.
        type("0001");
        assertTrue(texts(lookup).toString(), texts(lookup).containsAll(java.util.Arrays.asList("订单号：" + first.orderCode, "取单开送")));
        click(lookup, "取单开送");
        assertEquals("操作成功", toastText());
        assertEquals(2, first.status);
        assertEquals(uid, first.courier);

        // The same tail is typed again to show the order, now out for delivery, with its confirm
        // button.
        type("0001");
        click(lookup, "确认送达");
        assertEquals(4, first.status);
        // After delivery the order has status 4 and the latest dialog shows ¥2.00.
        assertTrue(dialogShows("¥2.00"));
    }

    /**
     * Exact-text search through the latest dialog's window, using key.
     */
    private static boolean dialogShows(String text) {
        return key(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), text) != null;
    }

    /** The camera reads the code on the scanner page that the activity started. */
    private Activity scan(Activity from, String code) {
        Activity scanner = next(from);
        // Checks the started page is the scanner, then calls its result handler with the code as
        // if the camera had read it; the other two arguments are passed as null.
        assertTrue(scanner.toString(), scanner instanceof StarScanQrCodeActivity);
        ((StarScanQrCodeActivity) scanner).onHandlerResult(code, null, null);
        idle();
        return scanner;
    }

    @Test
    public void aCourierStoresAnOrderInAPickupCabinet() throws Exception {
        String uid = loginAs("13900000080").getUid();
        pickSchool("101");
        WorkPart.WorkState work = WorkPart.of(server.state());
        WorkPart.Order order = work.orders.get(1);
        // Status 2 with this courier is the state the keypad test reaches after 取单开送, so the order
        // can be stored.
        order.status = 2;
        order.courier = uid;
        Activity centre = receiveTab();
        centre.findViewById(R.id.button_saoma).performClick();
        // The first scan reads the cabinet's code, and the page started after the scanner shows
        // that cabinet's name and place.
        Activity scanner = scan(centre, "https://cabinet.example/pickup/auv1001");
        Activity cabinet = next(scanner);
        idle();
        assertTrue(texts(cabinet).toString(), texts(cabinet).containsAll(java.util.Arrays.asList("名称：一食堂取餐柜", "地址：一食堂门口")));

        // 存餐 starts a second scan, this time of the order's code, and the page after that scanner
        // is the storing page.
        click(cabinet, "存餐");
        Activity store = next(scan(cabinet, order.code));
        idle();
        assertTrue(texts(store).toString(), texts(store).contains("订单号：" + order.code));
        store.findViewById(R.id.tv_action).performClick();
        idle();
        assertEquals("存餐成功~", toastText());
        assertEquals(0, order.takeStatus);
        // After storing, the first cabinet's small-cell count reads 5 and the page names cell A01.
        assertEquals(5, work.cabinets.get(0).small);
        assertTrue(texts(store).toString(), texts(store).contains("已存餐:A01"));
    }

    /** A checked order's page calls the courier who checked it, whose name and phone it shows. */
    @Test
    public void aCheckedOrdersPageCallsTheCourierWhoCheckedIt() throws Exception {
        loginAs("13900000078");
        pickSchool("101");
        WorkPart.Order pickUp = WorkPart.of(server.state()).orders.get(3);
        Activity centre = receiveTab();
        centre.findViewById(R.id.button_saoma_new).performClick();
        idle();
        Activity check = next(centre);
        ((EditText) check.findViewById(R.id.ed_code_phone)).setText(pickUp.code);
        click(check, "查询");
        Activity list = next(check);
        click(list, "核验");
        advance(java.time.Duration.ofSeconds(2));
        click(list, pickUp.code);
        Activity detail = next(list);
        idle();
        // With CALL_PHONE granted beforehand, the call goes straight to the dialer after 确定, with
        // no permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CALL_PHONE);
        detail.findViewById(R.id.tv_check_person_name).performClick();
        idle();
        clickInDialog("确定");
        // The tel: number equals the logged-in phone, as this user is the one who checked the
        // order.
        assertEquals("tel:13900000078", shadowOf(detail).getNextStartedActivity().getDataString());
    }

    /** The dialer needs no phone permission, so refusing it still lets the courier be called. */
    @Test
    public void refusingThePhonePermissionStillOpensTheDialer() throws Exception {
        loginAs("13900000078");
        pickSchool("101");
        WorkPart.Order pickUp = WorkPart.of(server.state()).orders.get(3);
        Activity centre = receiveTab();
        centre.findViewById(R.id.button_saoma_new).performClick();
        idle();
        Activity check = next(centre);
        ((EditText) check.findViewById(R.id.ed_code_phone)).setText(pickUp.code);
        click(check, "查询");
        Activity list = next(check);
        click(list, "核验");
        advance(java.time.Duration.ofSeconds(2));
        click(list, pickUp.code);
        Activity detail = next(list);
        idle();
        // No permission is granted here, so after 确定 the page asks for CALL_PHONE.
        detail.findViewById(R.id.tv_check_person_name).performClick();
        idle();
        clickInDialog("确定");
        // The request is answered as denied using the page's own request code; a second dialog
        // then appears, and its 确定 still opens the dialer.
        detail.onRequestPermissionsResult(shadowOf(detail).getLastRequestedPermission().requestCode,
                new String[]{android.Manifest.permission.CALL_PHONE}, new int[]{PackageManager.PERMISSION_DENIED});
        idle();
        clickInDialog("确定");
        assertEquals("tel:13900000078", shadowOf(detail).getNextStartedActivity().getDataString());
    }
}
