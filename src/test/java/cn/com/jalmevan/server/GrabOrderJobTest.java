/*
 * Exercises the courier flows against WorkPart's order state on the server. Each test logs in,
 * picks school 101 and sets up orders by writing their courier, status and flags directly. It then
 * opens the order page by jump code, acts through the UI and checks the same Order objects for
 * what the server wrote. find locates dialog fragments nested in child managers. loginCloud
 * registers a cloud courier and logs in by password, and its schoolId decides whether the 1026
 * list may open at all.
 */
package cn.com.jalmevan.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import cn.com.jalmevan.R;
import cn.com.jalmevan.login.ScaleEditText;
import cn.com.jalmevan.main.MainActivity;
import cn.com.jalmevan.testsupport.AppTestCase;
import cn.com.jalmevan.usercenter.graborder.CloudManageActivity;
import cn.com.jalmevan.usercenter.graborder.GrabOrderListActivity;
import cn.com.jalmevan.utils.AppMsgJumpUtils;
import cn.com.jalmevan.utils.JumpUtils;
import server.State;
import server.WorkPart;

/**
 * A courier opens the order centre (code 1028, type 01), picks an alias, goes online,
 * grabs a waiting order, finds it among the orders being delivered, opens its detail and, by floor,
 * confirms it delivered; orders the school assigns to the courier are accepted or refused. A
 * cloud courier (筋斗云) of the school opens the older grab-order list (code 1026), delivers an
 * order taken from the shop, gives a grabbed one back, picks a supermarket order and handles a
 * cash-on-delivery one.
 */
public class GrabOrderJobTest extends AppTestCase {

    /** The fragment with the tag, in the manager or the managers of its fragments. */
    static Fragment find(FragmentManager fm, String tag) {
        // Searches this manager's tag first, then depth-first through each fragment's child
        // manager, stopping at the first match; gives null if no manager holds the tag.
        Fragment f = fm.findFragmentByTag(tag);
        for (int i = 0; f == null && i < fm.getFragments().size(); i++) {
            f = find(fm.getFragments().get(i).getChildFragmentManager(), tag);
        }
        return f;
    }

    @Test
    public void aCourierGrabsAnOrderAndDeliversIt() throws Exception {
        String uid = loginAs("13900000077").getUid();
        // School 101 is picked first; the later checks read that school's orders.
        pickSchool("101");
        WorkPart.WorkState work = WorkPart.of(server.state());
        // The intent for code 1028 carries the JSON type 01 and is expected to open
        // StarGrabOrderActivity.
        Activity centre = start(AppMsgJumpUtils.getIntent(RuntimeEnvironment.getApplication(), "1028", "{\"type\":\"01\"}", "抢单"));
        idle();
        assertTrue(centre.toString(), centre instanceof StarGrabOrderActivity);

        // the first visit asks for an alias
        DialogFragment alias = (DialogFragment) find(((FragmentActivity) centre).getSupportFragmentManager(), "nil");
        ViewGroup tags = alias.getView().findViewById(R.id.tagLayout);
        // The second alias tag is chosen, and changeTV saves it.
        tags.getChildAt(1).performClick();
        alias.getView().findViewById(R.id.changeTV).performClick();
        idle();
        assertEquals("设置成功", toastText());

        // offline couriers can't grab: go online
        click(centre, "去上线");
        clickInDialog("确认上线");
        idle();
        // Once online, the pool shows the waiting orders.
        assertTrue(texts(centre).toString(), texts(centre).contains("一食堂小炒"));
        click(centre, "抢单");
        idle();
        assertEquals("抢入成功~", toastText());
        // The grabbed order is the first in the server's list and now carries this courier's uid.
        WorkPart.Order grabbed = work.orders.get(0);
        assertEquals(uid, grabbed.courier);
        // It leaves the pool, while the next order, 麻辣香锅, stays.
        assertTrue(texts(centre).toString(), !texts(centre).contains("一食堂小炒") && texts(centre).contains("麻辣香锅"));

        // mRbOrderAll lists the courier's orders in delivery, where the grabbed one must appear.
        centre.findViewById(R.id.mRbOrderAll).performClick();
        idle();
        assertTrue(texts(centre).toString(), texts(centre).contains("一食堂小炒"));
        click(centre, "一食堂小炒");
        // The detail is expected to be started for result with JumpUtils.STAR_DETAILINFO.
        Activity detail = nextForResult(centre, JumpUtils.STAR_DETAILINFO);
        assertTrue(texts(detail).toString(), texts(detail).containsAll(Arrays.asList("订单详情", "一食堂小炒")));

        // by floor: all of the floor's orders are confirmed delivered at once
        centre.findViewById(R.id.switchMode).performClick();
        idle();
        click(centre, "全选");
        click(centre, "确认送达");
        clickInDialog("确认送达");
        idle();
        assertEquals("批量确认送达成功", toastText());
        // Delivered orders are expected at status 4, the value the cloud delivery test also
        // checks.
        assertEquals(4, grabbed.status);

        // the order centre's count: the delivered order and its fee
        centre.findViewById(R.id.mRbOrderCenter).performClick();
        idle();
        centre.findViewById(R.id.tvOrderCount).performClick();
        Activity count = next(centre);
        idle();
        // The count page must show one order and a 2.00 fee for it.
        assertTrue(texts(count).toString(), texts(count).containsAll(Arrays.asList("1单", "2.00元")));
    }

    /** The school assigns orders to a courier: one is accepted and delivered by them, one refused. */
    @Test
    public void aCourierAcceptsOneAssignedOrderAndRefusesAnother() throws Exception {
        String uid = loginAs("13900000078").getUid();
        pickSchool("101");
        WorkPart.WorkState work = WorkPart.of(server.state());
        WorkPart.Order first = work.orders.get(0);
        WorkPart.Order second = work.orders.get(1);
        // Both orders are assigned before the centre opens, so the pool it loads already leaves
        // them out.
        work.assign(first, uid);
        work.assign(second, uid);
        Activity centre = start(AppMsgJumpUtils.getIntent(RuntimeEnvironment.getApplication(), "1028", "{\"type\":\"01\"}", "抢单"));
        idle();
        DialogFragment alias = (DialogFragment) find(((FragmentActivity) centre).getSupportFragmentManager(), "nil");
        ((ViewGroup) alias.getView().findViewById(R.id.tagLayout)).getChildAt(0).performClick();
        alias.getView().findViewById(R.id.changeTV).performClick();
        idle();
        // assigned orders are not in the pool
        assertTrue(texts(centre).toString(), !texts(centre).contains("一食堂小炒") && texts(centre).contains("水果捞"));

        // rb_designate lists the orders assigned to this courier, each with 接受 and 拒绝 buttons.
        centre.findViewById(R.id.rb_designate).performClick();
        idle();
        assertTrue(texts(centre).toString(), texts(centre).containsAll(Arrays.asList("一食堂小炒", "接受", "拒绝")));
        click(centre, "接受");
        assertEquals("成功接受指派单~", toastText());
        assertEquals(uid, first.courier);
        // Accepting makes this courier the owner, at status 2.
        assertEquals(2, first.status);
        // The accepted order leaves the assigned list, and the second, 麻辣香锅, is next.
        assertTrue(texts(centre).toString(), !texts(centre).contains("一食堂小炒") && texts(centre).contains("麻辣香锅"));
        click(centre, "拒绝");
        assertEquals("成功拒绝指派单~", toastText());
        assertNull(second.assignee);
        // Refusing clears the assignee and puts the order back at status 1, the same state a
        // given-back order returns to.
        assertEquals(1, second.status);
    }

    /** A cloud courier (筋斗云) of the school logs in with the password (the login loads the auths). */
    private String loginCloud(String phone, String schoolId) {
        // The account gets a password so the password page can be used, and WorkPart registers it
        // as a cloud courier of schoolId.
        State.Account a = server.state().createAccount(phone);
        a.password = "secret88";
        WorkPart.of(server.state()).cloud(a.uid, schoolId, 1);
        // The app's school is always 101, whatever schoolId was registered; the other-school test
        // relies on that mismatch.
        pickSchool("101");
        MainActivity main = start(MainActivity.class, null);
        JumpUtils.toLoginActivity(main);
        // Both login pages are expected to be started for request 127: the SMS page first, then
        // the password page from it.
        Activity sms = nextForResult(main, 127);
        click(sms, "密码登录");
        Activity pwd = nextForResult(sms, 127);
        ((ScaleEditText) pwd.findViewById(R.id.phoneET)).setText(phone);
        ((ScaleEditText) pwd.findViewById(R.id.pwdET)).setText("secret88");
        click(pwd, "登录");
        return a.uid;
    }

    @Test
    public void aCloudCourierMarksATakenOrderSent() throws Exception {
        WorkPart.WorkState work = WorkPart.of(server.state());
        String uid = loginCloud("13900000126", "101");
        WorkPart.Order grabbed = work.orders.get(0);
        WorkPart.Order taken = work.orders.get(1);
        // Both orders go to this courier at status 2; only taken gets collect 7, which is expected
        // to move it to the rb_get tab.
        grabbed.courier = taken.courier = uid;
        grabbed.status = taken.status = 2;
        taken.collect = 7;
        Activity list = start(AppMsgJumpUtils.getIntent(RuntimeEnvironment.getApplication(), "1026", "", "抢单池"));
        assertTrue(list.toString(), list instanceof GrabOrderListActivity);
        assertTrue(texts(list).toString(), texts(list).contains("南区3号楼2楼"));

        list.findViewById(R.id.rb_get).performClick();
        idle();
        assertTrue(texts(list).toString(), texts(list).contains("南区3号楼5楼"));
        click(list, "南区3号楼5楼");
        // Order details are expected to be started for request 131.
        Activity detail = nextForResult(list, 131);
        assertTrue(texts(detail).toString(), texts(detail).containsAll(Arrays.asList("订单详情", "麻辣香锅套餐")));
        click(detail, "送达");
        clickInDialog("已送达");
        idle();
        assertEquals(4, taken.status);
        // Only the order that was acted on changes; the other stays at 2.
        assertEquals(2, grabbed.status);
    }

    /** A grabbed order not yet taken from the shop is given back: it waits to be grabbed again. */
    @Test
    public void aCloudCourierGivesBackAGrabbedOrder() throws Exception {
        WorkPart.WorkState work = WorkPart.of(server.state());
        String uid = loginCloud("13900000128", "101");
        WorkPart.Order grabbed = work.orders.get(0);
        grabbed.courier = uid;
        grabbed.status = 2;
        Activity list = start(AppMsgJumpUtils.getIntent(RuntimeEnvironment.getApplication(), "1026", "", "抢单池"));
        click(list, "南区3号楼2楼");
        Activity detail = nextForResult(list, 131);
        idle();
        click(detail, "取消抢单");
        // Two dialogs come up: a notice first, then the confirmation.
        clickInDialog("知道了");
        clickInDialog("确定");
        idle();
        assertEquals(1, grabbed.status);
        assertNull(grabbed.courier);
        // Given back, the order returns to status 1 with no courier, and the detail page closes.
        assertTrue(detail.isFinishing());
    }

    /** A grabbed supermarket order is picked, its pick-up code shown at the school's supermarket, then picked anew. */
    @Test
    public void aCloudCourierPicksASupermarketOrder() throws Exception {
        WorkPart.WorkState work = WorkPart.of(server.state());
        String uid = loginCloud("13900000129", "101");
        WorkPart.Order market = work.orders.get(0);
        market.courier = uid;
        market.status = 2;
        // The market flag is set so the detail shows the 完成拣货 step.
        market.market = true;
        Activity list = start(AppMsgJumpUtils.getIntent(RuntimeEnvironment.getApplication(), "1026", "", "抢单池"));
        click(list, "南区3号楼2楼");
        Activity detail = nextForResult(list, 131);
        idle();
        click(detail, "完成拣货");
        clickInDialog("确定");
        idle();
        assertTrue(market.picked);
        // Once picked, the detail offers 重新拣货 and the pick-up code.
        assertTrue(texts(detail).toString(), texts(detail).containsAll(Arrays.asList("重新拣货", "取货码")));

        click(detail, "取货码");
        Activity code = next(detail);
        idle();
        // The code page names the school's supermarket: school 101's name followed by 校园超市.
        assertTrue(texts(code).toString(), texts(code).contains(server.state().school("101").name + "校园超市"));
        code.finish();
        idle();
        // After the code page closes, 重新拣货 on the detail clears picked and brings back 完成拣货.
        click(detail, "重新拣货");
        assertTrue(!market.picked);
        assertTrue(texts(detail).toString(), texts(detail).contains("完成拣货"));
    }

    /** A cash-on-delivery order: paid to the shop in cash before it is taken, its cash collected at the door. */
    @Test
    public void aCloudCourierPaysAShopInAdvanceAndCollectsTheCash() throws Exception {
        WorkPart.WorkState work = WorkPart.of(server.state());
        String uid = loginCloud("13900000130", "101");
        WorkPart.Order order = work.orders.get(0);
        order.courier = uid;
        order.status = 2;
        // A cash-on-delivery order grabbed by this courier and not yet taken from the shop.
        order.cashOnDelivery = true;
        Activity list = start(AppMsgJumpUtils.getIntent(RuntimeEnvironment.getApplication(), "1026", "", "抢单池"));
        click(list, "南区3号楼2楼");
        Activity detail = nextForResult(list, 131);
        idle();
        click(detail, "垫付");
        clickInDialog("知道了");
        clickInDialog("现金垫付");
        idle();
        assertEquals("请到门店现金结算~", toastText());
        // Paying the shop in cash sets advanced on the server.
        assertTrue(order.advanced);

        order.collect = 7;
        // collect 7 puts the order under rb_get, and a fresh list is started to load it in that
        // state.
        list = start(AppMsgJumpUtils.getIntent(RuntimeEnvironment.getApplication(), "1026", "", "抢单池"));
        list.findViewById(R.id.rb_get).performClick();
        idle();
        click(list, "南区3号楼2楼");
        detail = nextForResult(list, 131);
        idle();
        click(detail, "收款");
        clickInDialog("收取现金");
        assertEquals("收取成功~", toastText());
        // Collecting the cash sets cashTaken.
        assertTrue(order.cashTaken);
    }

    /** 管理 on the list shows the cloud courier's shifts of this week on the school's delivery times. */
    @Test
    public void aCloudCourierSeesTheShiftsHeWorks() throws Exception {
        WorkPart.WorkState work = WorkPart.of(server.state());
        String uid = loginCloud("13900000132", "101");
        work.shift(uid, 1, 2, "17:00");
        // Two shifts are seeded; the page is expected to show only the first, 17:00 with its 一
        // label, and not 11:00.
        work.shift(uid, 2, 3, "11:00");
        Activity list = start(AppMsgJumpUtils.getIntent(RuntimeEnvironment.getApplication(), "1026", "", "抢单池"));
        click(list, "管理");
        Activity manage = next(list);
        idle();
        assertTrue(manage.toString(), manage instanceof CloudManageActivity);
        assertTrue(texts(manage).toString(), texts(manage).containsAll(Arrays.asList("一", "17:00")));
        assertTrue(texts(manage).toString(), !texts(manage).contains("11:00"));
    }

    @Test
    public void aCloudCourierOfAnotherSchoolCantGrabHere() throws Exception {
        loginCloud("13900000127", "102");
        // Registered for 102 while the app's school is 101, the jump yields no intent and shows a
        // toast naming school 101.
        assertNull(AppMsgJumpUtils.getIntent(RuntimeEnvironment.getApplication(), "1026", "", "抢单池"));
        assertEquals("您不是" + server.state().school("101").name + "的筋斗云\n不能跨校区抢单哦~", toastText());
    }
}
