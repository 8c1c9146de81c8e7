package cn.com.jalmevan.point;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import cn.com.jalmevan.R;
import cn.com.jalmevan.utils.AppMsgJumpUtils;
import server.TakeoutPart;
import cn.com.jalmevan.main.MainActivity;
import cn.com.telsalia.PurchaseTestCase;
import server.PointsPart;

/**
 * The check-in icon of the home tab opens the points hall, which checks the user in for
 * the day and shows the new balance, the week's calendar, the tasks and what points buy; a coupon
 * is redeemed after the user confirms the points it costs, on the mall's direct redemption page.
 * The older points mall (code 1011) checks in too and exchanges goods for points, sent to the
 * user's address; once shipped the order's track shows and its receipt is confirmed. (The mall's
 * pages start their requests on RxJava's io threads, whose end PurchaseTestCase's idle awaits.)
 */
public class PointsJobTest extends PurchaseTestCase {

    private Activity openHall() throws Exception {
        loginAs("13900000044");
        pickSchool("101");
        MainActivity main = start(MainActivity.class, null);
        idle();
        main.findViewById(R.id.iv_index_sign).performClick();
        Activity hall = next(main);
        idle();
        return hall;
    }

    @Test
    public void theHomeTabsCheckInOpensThePointsHallChecksInAndRedeemsACoupon() throws Exception {
        Activity hall = openHall();
        String uid = server.state().accountByPhone("13900000044").uid;

        TextView signed = ShadowDialog.getLatestDialog().findViewById(R.id.tv_score_desc);
        assertEquals("签到成功，获得5蟠桃", signed.getText().toString());
        List<String> texts = texts(hall);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("125", "已连续签到1天", "每日任务",
                "外卖5元无门槛券", "我要兑换", "校园定制帆布袋")));
        assertEquals(125, PointsPart.of(server.state()).member(uid).score);

        click(hall, "我要兑换");
        TextView ask = ShadowDialog.getLatestDialog().findViewById(R.id.tv_content);
        assertEquals("确定花费50蟠桃兑换「外卖5元无门槛券」吗？", ask.getText().toString());
        clickInDialog("兑换");
        Intent redeem = shadowOf(hall).getNextStartedActivityForResult().intent;
        assertEquals("cn.com.jalmevan.myshop.product.DirectCouponFragment", redeem.getStringExtra("key-fragment-name"));
        assertEquals("31001", redeem.getStringExtra("gdCode"));
    }

    /** The coupon's confirm dialog, brought back with the hall after a rotation, still opens the redemption. */
    @Test
    public void theCouponDialogStillRedeemsAfterARotation() throws Exception {
        Activity hall = openHall();
        click(hall, "我要兑换");
        hall.recreate();
        idle();
        clickInDialog("兑换");
        Intent redeem = shadowOf(hall).getNextStartedActivityForResult().intent;
        assertEquals("cn.com.jalmevan.myshop.product.DirectCouponFragment", redeem.getStringExtra("key-fragment-name"));
        assertEquals("31001", redeem.getStringExtra("gdCode"));
    }

    /**
     * The coupon's one-tap exchange takes its points; the success dialog's order button opens the
     * coupon order, which the hall's 兑换记录 lists too.
     */
    @Test
    public void aRedeemedCouponsOrderIsShownAndListed() throws Exception {
        Activity hall = openHall();
        String uid = server.state().accountByPhone("13900000044").uid;
        click(hall, "我要兑换");
        clickInDialog("兑换");
        Activity redeem = start(shadowOf(hall).getNextStartedActivityForResult().intent);
        idle();
        clickInDialog("查看订单");
        Activity order = next(redeem);
        idle();
        PointsPart.Redeem made = PointsPart.of(server.state()).redeems.get(0);
        assertTrue(texts(order).toString(), texts(order).containsAll(Arrays.asList("已完成", "兑换商品：外卖5元无门槛券",
                "优惠券已发放至您的券包中", "50蟠桃", "订单编号：" + made.id)));
        assertFalse(texts(order).toString(), texts(order).toString().contains("null"));
        assertEquals(75, PointsPart.of(server.state()).member(uid).score);

        hall.findViewById(R.id.btnExchangeRecord).performClick();
        Activity list = next(hall);
        idle();
        click(list, "外卖5元无门槛券");
        assertTrue(texts(next(list)).contains("订单编号：" + made.id));
    }

    /** Points spent meanwhile elsewhere: the one-tap exchange shows the server's refusal and takes nothing. */
    @Test
    public void aCouponExchangeWithoutEnoughPointsIsRefused() throws Exception {
        Activity hall = openHall();
        click(hall, "我要兑换");
        clickInDialog("兑换");
        PointsPart.Member member = PointsPart.of(server.state()).member(server.state().accountByPhone("13900000044").uid);
        member.score = 10;
        Activity redeem = start(shadowOf(hall).getNextStartedActivityForResult().intent);
        idle();
        assertEquals("蟠桃不足", toastText());
        assertTrue(redeem.isFinishing());
        assertTrue(PointsPart.of(server.state()).redeems.isEmpty());
        assertEquals(10, member.score);
    }

    /** Today's day of the calendar checks in once: a second tap is refused with the server's word. */
    @Test
    public void aSecondCheckInOnTheSameDayIsRefused() throws Exception {
        Activity hall = openHall();
        RecyclerView calendar = hall.findViewById(R.id.rv_sign);
        calendar.getChildAt(0).performClick();
        idle();
        assertEquals("今天已经签到过了，明天再来吧", toastText());
        assertEquals(125, PointsPart.of(server.state()).member(server.state().accountByPhone("13900000044").uid).score);
    }

    /** Opens the points mall (code 1011) for a logged-in user with a default address. */
    private Activity openMall() throws Exception {
        String uid = loginAs("13900000044").getUid();
        pickSchool("101");
        TakeoutPart.Address home = TakeoutPart.of(server.state()).newAddress(uid, "101");
        home.addressee = "林同学";
        home.phone = "13800000044";
        home.gender = "男";
        home.buildName = "北区8号楼";
        home.detail = "302室";
        home.isDefault = true;
        Activity mall = start(AppMsgJumpUtils.getIntent(RuntimeEnvironment.getApplication(), "1011", "", "蟠桃大厅"));
        idle();
        return mall;
    }

    @Test
    public void thePointsMallChecksInAndExchangesGoodsForPoints() throws Exception {
        Activity mall = openMall();
        PointsPart.PointsState points = PointsPart.of(server.state());
        String uid = server.state().accountByPhone("13900000044").uid;
        assertTrue(texts(mall).toString(), texts(mall).containsAll(Arrays.asList("120", "立即签到", "蟠桃手账本")));
        click(mall, "立即签到");
        assertEquals("+5", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_point)).getText().toString());
        assertEquals(125, points.member(uid).score);

        click(mall, "蟠桃手账本");
        mall.findViewById(R.id.img_add).performClick();
        click(mall, "去兑换");
        assertTrue(texts(mall).toString(), texts(mall).containsAll(Arrays.asList("100蟠桃", "林同学", "快递配送")));
        click(mall, "提交");
        Activity order = nextForResult(mall, 138);
        idle();
        PointsPart.Exchange exchange = points.exchanges.get(0);
        assertTrue(texts(order).toString(), texts(order).containsAll(Arrays.asList("待发货", exchange.id, "林同学")));
        assertEquals(5, exchange.status);
        assertEquals(25, points.member(uid).score);
    }

    @Test
    public void aShippedExchangeIsTrackedAndReceived() throws Exception {
        Activity mall = openMall();
        click(mall, "蟠桃手账本");
        mall.findViewById(R.id.img_add).performClick();
        click(mall, "去兑换");
        click(mall, "提交");
        PointsPart.PointsState points = PointsPart.of(server.state());
        PointsPart.Exchange exchange = points.exchanges.get(0);
        points.ship(exchange.id, "顺丰速运", "SF1001");

        mall = start(AppMsgJumpUtils.getIntent(RuntimeEnvironment.getApplication(), "1011", "", "蟠桃大厅"));
        idle();
        click(mall, "兑换记录");
        Activity list = next(mall);
        idle();
        assertTrue(texts(list).toString(), texts(list).containsAll(Arrays.asList("配送中", "蟠桃手账本")));
        click(list, "蟠桃手账本");
        Activity order = nextForResult(list, 138);
        idle();
        click(order, "查看物流");
        Activity track = next(order);
        idle();
        assertTrue(texts(track).toString(), texts(track).containsAll(Arrays.asList("顺丰速运", "SF1001", "已发货，顺丰速运揽收")));
        click(order, "确认收货");
        assertEquals(8, exchange.status);
        assertTrue(order.isFinishing());
    }

    /** Goods sold out while the user picked them: the order page shows the server's refusal. */
    @Test
    public void goodsSoldOutMeanwhileAreRefused() throws Exception {
        Activity mall = openMall();
        click(mall, "蟠桃手账本");
        mall.findViewById(R.id.img_add).performClick();
        PointsPart.of(server.state()).stock("G2002", 0);
        click(mall, "去兑换");
        assertTrue(texts(mall).toString(), texts(mall).contains("库存不足"));
        assertTrue(PointsPart.of(server.state()).exchanges.isEmpty());
    }

    /** The goods page's 商品信息 tab shows the product info, its 图文详情 tab the pictures. */
    @Test
    public void theGoodsPagesTabsShowTheirOwnContent() throws Exception {
        Activity mall = openMall();
        click(mall, "蟠桃手账本");
        mall.findViewById(R.id.layout_detaile_proinfo).performClick();
        assertEquals(View.VISIBLE, mall.findViewById(R.id.product_info).getVisibility());
        assertEquals(View.GONE, mall.findViewById(R.id.product_info_img).getVisibility());
        mall.findViewById(R.id.layout_detaile_picinfo).performClick();
        assertEquals(View.VISIBLE, mall.findViewById(R.id.product_info_img).getVisibility());
    }

    /** The task card's 每日任务 tab has two tasks, one shown, so it offers 查看更多. */
    @Test
    public void theDailyTasksTabOffersToShowMore() throws Exception {
        Activity hall = openHall();
        hall.findViewById(R.id.rbTaskNormalTitle).performClick();
        idle();
        TextView more = hall.findViewById(R.id.tv_task_all_more);
        assertEquals(View.VISIBLE, more.getVisibility());
        assertEquals("查看更多", more.getText().toString());
    }
}
