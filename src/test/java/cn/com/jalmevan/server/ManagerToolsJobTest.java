package cn.com.jalmevan.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Collections;

import cn.com.jalmevan.R;
import cn.com.jalmevan.testsupport.AppTestCase;
import cn.com.jalmevan.utils.AppMsgJumpUtils;
import server.State;
import server.WorkPart;

/**
 * Job 79: a school manager opens the manager tools (code 500105) and sees the school's orders
 * and who delivered them, and the late orders; a user who manages no school is told so.
 */
public class ManagerToolsJobTest extends AppTestCase {

    private Activity openTools() {
        Activity tools = start(AppMsgJumpUtils.getIntent(RuntimeEnvironment.getApplication(), "500105", "", "校区管理"));
        idle();
        return tools;
    }

    @Test
    public void aManagerSeesTheSchoolsOrdersAndCouriers() throws Exception {
        String uid = loginAs("13900000079").getUid();
        pickSchool("101");
        WorkPart.WorkState work = WorkPart.of(server.state());
        work.managers.put(uid, Collections.singletonList("101"));
        State.Account courier = server.state().createAccount("13900000179");
        WorkPart.Order delivered = work.orders.get(0);
        delivered.status = 4;
        delivered.courier = courier.uid;

        Activity tools = openTools();
        assertTrue(texts(tools).toString(), texts(tools).contains("订单总数") && texts(tools).contains("已送达"));
        assertTrue(texts(tools).toString(), texts(tools).contains("1 " + courier.nickname) && texts(tools).contains("1单"));
    }

    /** The orders card opens the late orders: first those not delivered, then all of them. */
    @Test
    public void aManagerOpensTheLateOrders() throws Exception {
        String uid = loginAs("13900000079").getUid();
        pickSchool("101");
        WorkPart.WorkState work = WorkPart.of(server.state());
        work.managers.put(uid, Collections.singletonList("101"));
        work.orders.get(0).status = 4;

        Activity tools = openTools();
        click(tools, "待抢单");
        Activity late = next(tools);
        assertTrue(texts(late).toString(), texts(late).contains("超时订单") && texts(late).contains("店铺名：麻辣香锅"));
        assertFalse(texts(late).toString(), texts(late).contains("订单号：TO880001"));
        late.findViewById(R.id.rb_late_all).performClick();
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
        work.orders.get(0).complaintId = "CP300001";

        Activity tools = openTools();
        assertTrue(texts(tools).toString(), texts(tools).contains("待处理售后共1单，请尽快处理"));
        click(tools, "去处理");
        Activity refunds = next(tools);
        assertTrue(texts(refunds).toString(), texts(refunds).contains("订单号：TO880001"));
        assertFalse(texts(refunds).toString(), texts(refunds).contains("订单号：" + work.orders.get(1).orderCode));
    }

    @Test
    public void aUserWhoManagesNoSchoolIsTold() throws Exception {
        loginAs("13900000078");
        pickSchool("101");
        openTools();
        assertEquals("暂无校区可管理", toastText());
    }
}
