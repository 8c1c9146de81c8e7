package cn.com.jalmevan.myshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alipay.sdk.app.PayTask;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import cn.com.jalmevan.bridge.MyShopCoreConstant;
import cn.com.jalmevan.model.shcool.School;
import cn.com.jalmevan.myshop.R;
import cn.com.jalmevan.myshop.main.MainActivity;
import cn.com.jalmevan.utils.AppMsgJumpUtils;
import cn.com.jalmevan.utils.UserInfoSettingUtils;
import cn.com.telsalia.PurchaseTestCase;
import cn.zalbetix.base.middle.pay.PayFragment;
import cn.zalbetix.base.middle.webview.BaseWebViewFragment;
import cn.zalbetix.base.middle.webview.CstRealWebView;
import cn.zalbetix.base.middle.webview.CstWebView;
import server.MoneyPart;
import server.MyShopPart;
import server.State;

/**
 * From the main app's entry (code 600001, after the main screen got the mall's token) the
 * in-app mall opens on its home tab with the goods of its first tab.
 */
public class MallJobTest extends PurchaseTestCase {

    @Test
    public void mallOpensOnItsHomeWithGoods() throws Exception {
        Activity host = mainScreen();
        AppMsgJumpUtils.jumpTo(host, "600001", null, "麦店严选");
        idle();
        Activity mall = next(host);
        assertTrue("code 600001 opened " + mall.getClass(), mall instanceof MainActivity);
        idle();
        List<String> shown = texts(mall);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("首页", "精选", "零食", "蓝牙耳机", "保温杯 500ml")));
        assertFalse(shown.toString(), shown.contains("null"));
    }

    /**
     * A goods of the home into the cart, the cart to an order at the user's address, the order
     * left unpaid at the cashier (it waits in the list's 待付款 tab), then paid from there.
     */
    @Test
    public void buysThroughCartAndPays() throws Exception {
        Activity mall = openMall();
        MyShopPart.Store store = MyShopPart.store(server.state());
        State.Account user = server.state().accountByToken(MyShopCoreConstant.loginToken);
        store.addAddress(user.uid, "张三", "13800000002", "上海市杨浦区", "邯郸路220号");
        installAlipay();

        click(mall, "蓝牙耳机");
        Activity detail = next(mall);
        idle();
        assertTrue(texts(detail).toString(), texts(detail).contains("蓝牙耳机"));
        detail.findViewById(R.id.tvAddCart).performClick();
        idle();
        clickInDialog(R.id.tvConfirm);
        idle();
        assertEquals(Integer.valueOf(1), store.carts.get(user.uid).get(200011L));

        detail.findViewById(R.id.cartLayout).performClick();
        Activity cart = next(detail);
        idle();
        assertTrue(texts(cart).toString(), texts(cart).contains("蓝牙耳机"));
        cart.findViewById(R.id.checkbox).performClick();
        cart.findViewById(R.id.tvSettlement).performClick();
        Activity order = next(cart);
        idle();
        assertTrue(texts(order).toString(), texts(order).containsAll(Arrays.asList("蓝牙耳机", "99.00")));
        order.findViewById(R.id.tv_confirm).performClick();
        idle();
        MyShopPart.Order made = store.orders.get(0);
        assertEquals(1001, made.status);
        assertTrue(store.carts.get(user.uid).isEmpty());
        assertEquals("立即支付 ¥99.00", cashierButton(order).getText().toString());
        clickInCashier(order, "支付宝支付");
        cashierButton(order).performClick();
        idle();
        assertEquals(1001, made.status);
        cashier(order).findViewById(R.id.closeIV).performClick();
        idle();
        clickInDialog("确认离开");

        Activity orders = next(order);
        idle();
        assertTrue(texts(orders).toString(), texts(orders).containsAll(Arrays.asList("待付款", "¥99.00", "去支付")));
        click(orders, "去支付");
        clickInCashier(orders, "支付宝支付");
        PayTask.setNextResult("9000");
        String before = PayTask.getLastOrderInfo();
        cashierButton(orders).performClick();
        Matcher trade = Pattern.compile("out_trade_no=\"(\\w+)\"").matcher(waitForOrderInfo(before));
        assertTrue(trade.find());
        assertTrue(MoneyPart.of(server.state()).notifyPaid(trade.group(1)));
        assertEquals(2001, made.status);
        advance(Duration.ofSeconds(5));
        Activity paid = next(orders);
        idle();
        assertTrue(texts(paid).toString(), texts(paid).contains("¥99.00"));
    }

    /** The view of the cashier (a dialog of its own) over the page. */
    private static View cashier(Activity page) {
        for (Fragment f : ((FragmentActivity) page).getSupportFragmentManager().getFragments()) {
            if (f instanceof PayFragment) {
                return ((PayFragment) f).getDialog().getWindow().getDecorView();
            }
        }
        throw new AssertionError("no cashier over " + page);
    }

    private static TextView cashierButton(Activity page) {
        return cashier(page).findViewById(R.id.toPayTV);
    }

    /** Taps the row of the cashier's list that shows the text. */
    private static void clickInCashier(Activity page, String text) {
        RecyclerView ways = cashier(page).findViewById(R.id.payRV);
        for (int i = 0; i < ways.getChildCount(); i++) {
            TextView name = ways.getChildAt(i).findViewById(R.id.payNameTV);
            if (text.contentEquals(name.getText())) {
                ways.getChildAt(i).performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no " + text + " on the cashier");
    }

    /** The phone has Alipay: its scheme opens an app. */
    private static void installAlipay() {
        ResolveInfo alipay = new ResolveInfo();
        alipay.activityInfo = new ActivityInfo();
        alipay.activityInfo.packageName = "com.eg.android.AlipayGphone";
        alipay.activityInfo.name = "com.eg.android.AlipayGphone.SchemeActivity";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("alipays://platformapi/startApp")), alipay);
    }

    /** Alipay's stand-in is called on a thread of the app's own; waits until it was handed an order. */
    private static String waitForOrderInfo(String before) throws InterruptedException {
        for (int i = 0; i < 100 && String.valueOf(PayTask.getLastOrderInfo()).equals(String.valueOf(before)); i++) {
            Thread.sleep(50);
            idle();
        }
        return PayTask.getLastOrderInfo();
    }

    /**
     * 我的 → 地址管理 → 新增收货地址: the page refuses a form without a name; filled, with its region
     * picked from the district list, the address is saved, listed, and the order form takes it.
     */
    @Test
    public void addsAnAddressFromMine() throws Exception {
        Activity mall = openMall();
        click(mall, "我的");
        mall.findViewById(R.id.tvAddress).performClick();
        Activity manage = next(mall);
        idle();
        click(manage, "新增收货地址");
        Activity edit = nextForResult(manage, 200);
        idle();
        click(edit, "保存");
        assertEquals("请输入收货人姓名", toastText());
        ((TextView) edit.findViewById(R.id.et_addressee)).setText("李四");
        ((TextView) edit.findViewById(R.id.et_addressee_mp)).setText("13800000002");
        ((TextView) edit.findViewById(R.id.et_address_detail)).setText("邯郸路220号");
        click(edit, "请选择省市区");
        clickInDialog("上海市");
        clickInDialog("上海市");
        clickInDialog("徐汇区");
        click(edit, "保存");
        assertEquals("保存成功", toastText());
        finishWithResult(manage, edit);
        assertTrue(texts(manage).toString(), texts(manage).containsAll(Arrays.asList("李四", "13800000002", "上海市上海市徐汇区邯郸路220号")));

        click(mall, "首页");
        Activity order = buyAtOnce(mall, "保温杯 500ml");
        order.findViewById(R.id.tv_confirm).performClick();
        idle();
        assertEquals("李四", MyShopPart.store(server.state()).orders.get(0).address.get("addressee").getAsString());
    }

    /** Buying a goods at once (立即购买) without an address: the order form asks for one and no order is made. */
    @Test
    public void orderNeedsAnAddress() throws Exception {
        Activity order = buyAtOnce(openMall(), "保温杯 500ml");
        assertTrue(texts(order).toString(), texts(order).contains("39.90"));
        order.findViewById(R.id.tv_confirm).performClick();
        idle();
        assertEquals("请选择收货地址", toastText());
        assertTrue(MyShopPart.store(server.state()).orders.isEmpty());
    }

    /** An order made at once and left unpaid; the user cancels it on its page (from the 待付款 list). */
    @Test
    public void cancelsAnUnpaidOrder() throws Exception {
        Activity mall = openMall();
        MyShopPart.Store store = MyShopPart.store(server.state());
        store.addAddress(server.state().accountByToken(MyShopCoreConstant.loginToken).uid, "张三", "13800000002", "上海市杨浦区", "邯郸路220号");
        Activity order = buyAtOnce(mall, "保温杯 500ml");
        order.findViewById(R.id.tv_confirm).performClick();
        idle();
        MyShopPart.Order made = store.orders.get(0);
        cashier(order).findViewById(R.id.closeIV).performClick();
        idle();
        clickInDialog("确认离开");
        Activity orders = next(order);
        idle();
        click(orders, "麦店自营");
        Activity detail = next(orders);
        idle();
        click(detail, "取消订单");
        clickInDialog("确定");
        assertEquals(4001, made.status);
        assertEquals("取消成功", toastText());
    }

    /** Alipay picked at the cashier on a phone without Alipay: the cashier says so. */
    @Test
    public void alipayNotInstalled() throws Exception {
        Activity mall = openMall();
        MyShopPart.store(server.state()).addAddress(server.state().accountByToken(MyShopCoreConstant.loginToken).uid, "张三", "13800000002", "上海市杨浦区", "邯郸路220号");
        Activity order = buyAtOnce(mall, "保温杯 500ml");
        order.findViewById(R.id.tv_confirm).performClick();
        idle();
        clickInCashier(order, "支付宝支付");
        cashierButton(order).performClick();
        for (int i = 0; i < 100 && !"未安装支付宝~".equals(toastText()); i++) {
            Thread.sleep(50);
            idle();
        }
        assertEquals("未安装支付宝~", toastText());
    }

    /** The home's 限时抢购 entry opens the flash sale: its slots, the slot on sale with its goods and the stock left, the later slot with its own; a goods opens its page. */
    @Test
    public void showsTheFlashSale() throws Exception {
        Activity mall = openMall();
        clickHomeEntry(mall, "限时抢购");
        Activity sale = next(mall);
        idle();
        assertTrue(texts(sale).toString(), texts(sale).containsAll(Arrays.asList("限时抢购", "10:00", "抢购中", "20:00", "即将开始",
                "保温杯 500ml", "仅剩50件", "马上抢")));
        assertTrue(texts(sale).toString(), texts(sale).contains("蓝牙耳机")); // the 20:00 slot's page, its own goods
        assertFalse(texts(sale).toString(), texts(sale).contains("null"));
        RecyclerView goods = sale.findViewById(R.id.recyclerView); // the slot on sale's
        goods.scrollToPosition(goods.getAdapter().getItemCount() - 1);
        idle();
        assertTrue(texts(sale).toString(), texts(sale).contains("坚果礼盒"));
        click(sale, "坚果礼盒");
        Activity detail = next(sale);
        idle();
        assertTrue(texts(detail).toString(), texts(detail).contains("坚果礼盒"));
    }

    /** The home's 排行榜 entry opens the rankings: the best sellers lead with what paid orders bought, 省钱榜 with what saves most; 今日热销 shows them too. */
    @Test
    public void showsTheRankings() throws Exception {
        Activity mall = openMall();
        MyShopPart.Store store = MyShopPart.store(server.state());
        paidOrder(mall, store).finish();
        clickHomeEntry(mall, "排行榜");
        Activity ranks = next(mall);
        idle();
        List<String> shown = texts(ranks);
        // the best seller leads, the others follow
        assertEquals(Arrays.asList("热销榜", "省钱榜", "排行榜", "1", "保温杯 500ml"), shown.subList(0, 5));
        assertEquals(Arrays.asList("2", "蓝牙耳机"), shown.subList(8, 10));
        // 省钱榜's page beside it: the goods that saves most leads
        assertEquals(Arrays.asList("排行榜", "1", "蓝牙耳机"), shown.subList(18, 21));

        clickHomeEntry(mall, "今日热销");
        Activity selling = next(mall);
        idle();
        assertTrue(texts(selling).toString(), texts(selling).containsAll(Arrays.asList("保温杯 500ml", "¥39.90")));
    }

    /** Taps an entry of the grid of the home's 活动 tab. */
    private static void clickHomeEntry(Activity mall, String name) {
        click(mall, "活动");
        RecyclerView grid = mall.findViewById(R.id.tagFillingLayout).findViewById(R.id.recyclerView);
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView entry = grid.getChildAt(i).findViewById(R.id.bannerNameTV);
            if (name.contentEquals(entry.getText())) {
                grid.getChildAt(i).performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no " + name + " on the home");
    }

    /** The 分类 tab lists the mall's categories; a sub-category opens its goods page. */
    @Test
    public void browsesACategory() throws Exception {
        Activity mall = openMall();
        click(mall, "分类");
        idle();
        assertTrue(texts(mall).toString(), texts(mall).containsAll(Arrays.asList("精选", "零食")));
        click(mall, "零食");
        RecyclerView children = mall.findViewById(R.id.childRV);
        children.scrollToPosition(children.getAdapter().getItemCount() - 1); // past the banner
        idle();
        children.findViewHolderForAdapterPosition(children.getAdapter().getItemCount() - 1).itemView.performClick();
        Activity goods = next(mall);
        idle();
        assertTrue(texts(goods).toString(), texts(goods).containsAll(Arrays.asList("零食", "坚果礼盒")));
    }

    /** 我的 → 免费领取会员 lists the member tasks; one is taken from its row and shows its progress. */
    @Test
    public void takesAMemberTask() throws Exception {
        Activity mall = openMall();
        click(mall, "我的");
        idle();
        mall.findViewById(R.id.tvFreeVip).performClick();
        Activity tasks = next(mall);
        idle();
        assertTrue(texts(tasks).toString(), texts(tasks).containsAll(Arrays.asList("邀请好友开通VIP", "邀请3位好友开通VIP，免费领取会员", "0/3", "领取任务")));
        assertFalse(texts(tasks).toString(), texts(tasks).contains("null"));
        tasks.findViewById(R.id.receiveTaskTV).performClick(); // the first row's
        idle();
        State.Account user = server.state().accountByToken(MyShopCoreConstant.loginToken);
        assertEquals(Integer.valueOf(2), MyShopPart.store(server.state()).tasks.get(user.uid).get(1001L));
        assertFalse(tasks.findViewById(R.id.receiveTaskTV).isShown());
    }

    /**
     * 分享好物 taken from 我的 → 免费领取会员; the goods' page shares the goods (分享 → 微信), which
     * the server counts: the task's reward waits (领取奖励), and taken from its dialog it makes the
     * user a free member.
     */
    @Test
    public void sharesAGoodsForATasksReward() throws Exception {
        Activity mall = openMall();
        State.Account user = server.state().accountByToken(MyShopCoreConstant.loginToken);
        MyShopPart.Store store = MyShopPart.store(server.state());
        Activity tasks = openTasks(mall);
        taskRow(tasks, 2).findViewById(R.id.receiveTaskTV).performClick();
        idle();
        assertEquals(Integer.valueOf(2), store.tasks.get(user.uid).get(1003L));

        click(mall, "首页");
        click(mall, "保温杯 500ml");
        Activity detail = next(mall);
        idle();
        detail.findViewById(R.id.shareLayout).performClick();
        Activity share = nextForResult(detail, 302);
        idle();
        share.findViewById(R.id.tvWeChat).performClick();
        idle();
        assertEquals(Integer.valueOf(3), store.tasks.get(user.uid).get(1003L));

        tasks = openTasks(mall);
        View row = taskRow(tasks, 2);
        assertTrue(texts(tasks).toString(), texts(tasks).containsAll(Arrays.asList("分享好物", "1/1", "领取奖励")));
        row.findViewById(R.id.receiveTaskTV).performClick();
        idle();
        clickInDialog(R.id.getRewardTV);
        assertEquals("领取成功~", toastText());
        assertEquals("3", store.levels.get(user.uid));
        assertEquals(Integer.valueOf(0), store.tasks.get(user.uid).get(1003L));
    }

    /**
     * The help activity's row of the same list is taken (领取任务); its rule page opens from 查看更多;
     * its reward waits until five friends helped (the platform counts them), then it is taken.
     */
    @Test
    public void takesTheHelpActivity() throws Exception {
        Activity mall = openMall();
        State.Account user = server.state().accountByToken(MyShopCoreConstant.loginToken);
        MyShopPart.Store store = MyShopPart.store(server.state());
        Activity tasks = openTasks(mall);
        View row = taskRow(tasks, 3);
        assertTrue(texts(tasks).toString(), texts(tasks).containsAll(Arrays.asList("好友助力领会员", "邀请5位好友助力，免费领取会员", "0/5")));
        row.findViewById(R.id.receiveTaskTV).performClick();
        idle();
        assertEquals(Integer.valueOf(2), store.tasks.get(user.uid).get(3001L));
        taskRow(tasks, 3).findViewById(R.id.showMoreTV).performClick();
        Activity rule = next(tasks);
        idle();
        assertTrue(texts(rule).toString(), texts(rule).containsAll(Arrays.asList("规则详情", "好友助力领会员", "活动期间5位好友为你助力即可领取奖励")));

        for (int i = 0; i < 4; i++) assertTrue(store.countTask(user.uid, 3001L));
        tasks = openTasks(mall);
        taskRow(tasks, 3);
        assertTrue(texts(tasks).toString(), texts(tasks).contains("4/5"));
        assertTrue(store.countTask(user.uid, 3001L));
        tasks = openTasks(mall);
        taskRow(tasks, 3).findViewById(R.id.receiveTaskTV).performClick();
        idle();
        clickInDialog(R.id.getRewardTV);
        assertEquals("3", store.levels.get(user.uid));
    }

    /** 我的 → 免费领取会员: the member tasks' page. */
    private Activity openTasks(Activity mall) {
        click(mall, "我的");
        idle();
        mall.findViewById(R.id.tvFreeVip).performClick();
        Activity tasks = next(mall);
        idle();
        return tasks;
    }

    /** A row of the task list, scrolled to. */
    private static View taskRow(Activity tasks, int position) {
        RecyclerView list = tasks.findViewById(R.id.recyclerView);
        list.scrollToPosition(position);
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** An order made at once, paid (the cashier's notice, as in buysThroughCartAndPays); the orders list the cashier leaves to. */
    private Activity paidOrder(Activity mall, MyShopPart.Store store) {
        store.addAddress(server.state().accountByToken(MyShopCoreConstant.loginToken).uid, "张三", "13800000002", "上海市杨浦区", "邯郸路220号");
        Activity order = buyAtOnce(mall, "保温杯 500ml");
        order.findViewById(R.id.tv_confirm).performClick();
        idle();
        store.orders.get(0).status = 2001;
        cashier(order).findViewById(R.id.closeIV).performClick();
        idle();
        clickInDialog("确认离开");
        Activity orders = next(order);
        idle();
        return orders;
    }

    /**
     * A paid order's goods line asks for an after-sale (申请售后: reason picked, sent): its page
     * shows it waiting for the platform; the user takes it back there (取消申请) and it closes.
     */
    @Test
    public void appliesForAnAfterSaleAndTakesItBack() throws Exception {
        Activity mall = openMall();
        MyShopPart.Store store = MyShopPart.store(server.state());
        Activity orders = paidOrder(mall, store);
        click(orders, "待发货");
        click(orders, "麦店自营");
        Activity detail = next(orders);
        idle();
        click(detail, "申请售后");
        Activity apply = next(detail);
        idle();
        assertTrue(texts(apply).toString(), texts(apply).containsAll(Arrays.asList("保温杯 500ml", "¥39.9（原路返回）")));
        apply.findViewById(R.id.tvRefund).performClick();
        assertEquals("请选择退款原因", toastText());
        apply.findViewById(R.id.reasonLayout).performClick();
        idle();
        View reasons = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        RecyclerView list = reasons.findViewById(R.id.recyclerView);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        apply.findViewById(R.id.tvRefund).performClick();
        idle();
        MyShopPart.AfterSale afterSale = store.afterSales.get(0);
        assertEquals(1, afterSale.status);
        assertEquals(1, afterSale.reason);
        Activity page = next(apply);
        idle();
        assertTrue(texts(page).toString(), texts(page).containsAll(Arrays.asList("提交申请", "您的售后申请已提交，等待平台审核", "¥39.90", "取消申请")));

        click(page, "取消申请");
        clickInDialog("确定");
        assertEquals(2, afterSale.status);
        assertTrue(texts(page).toString(), texts(page).containsAll(Arrays.asList("售后关闭", "重新申请")));
    }

    /**
     * The platform ships a paid order: the 我的 tab counts it to receive, its page opens the
     * parcel's tracking (查看物流: its carrier, waybill and steps), and the user confirms its receipt.
     */
    @Test
    public void tracksAndReceivesAShippedOrder() throws Exception {
        Activity mall = openMall();
        MyShopPart.Store store = MyShopPart.store(server.state());
        paidOrder(mall, store);
        MyShopPart.Order made = store.orders.get(0);
        assertTrue(store.ship(made.orderId, "顺丰速运", "SF2001", "快件已揽收", "快件到达杨浦营业点"));
        click(mall, "我的");
        assertEquals("1", ((TextView) mall.findViewById(R.id.tvToReceiveNum)).getText().toString());
        mall.findViewById(R.id.tvToReceive).performClick();
        Activity orders = next(mall);
        idle();
        click(orders, "麦店自营");
        Activity detail = next(orders);
        idle();
        click(detail, "查看物流");
        Activity tracking = next(detail);
        idle();
        assertTrue(texts(tracking).contains("物流信息"));
        RecyclerView steps = tracking.findViewById(R.id.recyclerView); // the parcel's, its steps below its header
        steps.scrollToPosition(steps.getAdapter().getItemCount() - 1);
        idle();
        assertTrue(texts(tracking).toString(), texts(tracking).containsAll(Arrays.asList("承运来源：顺丰速运", "运单编号：SF2001",
                "快件到达杨浦营业点", "快件已揽收")));

        click(detail, "确认收货");
        clickInDialog("确定");
        assertEquals(6001, made.status);
        assertEquals("操作成功", toastText());
    }

    /**
     * A shipped order's goods are sent back for a refund: the after-sale asked for, the platform
     * agrees, the page (from 我的 → 售后) gives the return address and takes the parcel's carrier
     * and waybill; the platform then refunds.
     */
    @Test
    public void sendsShippedGoodsBackForARefund() throws Exception {
        Activity mall = openMall();
        MyShopPart.Store store = MyShopPart.store(server.state());
        Activity orders = paidOrder(mall, store);
        store.ship(store.orders.get(0).orderId, "顺丰速运", "SF2001", "快件已揽收");
        click(orders, "待收货");
        click(orders, "麦店自营");
        Activity detail = next(orders);
        idle();
        click(detail, "申请售后");
        Activity apply = next(detail);
        idle();
        apply.findViewById(R.id.reasonLayout).performClick();
        idle();
        RecyclerView reasons = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.recyclerView);
        reasons.findViewHolderForAdapterPosition(1).itemView.performClick();
        apply.findViewById(R.id.tvRefund).performClick();
        idle();
        MyShopPart.AfterSale afterSale = store.afterSales.get(0);
        assertTrue(store.answer(afterSale.id, true));
        assertEquals(201, afterSale.status);

        click(mall, "我的");
        click(mall, "售后");
        Activity list = next(mall);
        idle();
        click(list, "保温杯 500ml");
        Activity page = next(list);
        idle();
        assertTrue(texts(page).toString(), texts(page).containsAll(Arrays.asList("平台已同意", "上海市杨浦区国定路1号麦店售后仓")));
        page.findViewById(R.id.tvPost).performClick();
        Activity parcel = next(page);
        idle();
        parcel.findViewById(R.id.tv_submit).performClick();
        assertEquals("请选择快递公司", toastText());
        parcel.findViewById(R.id.tv_express).performClick();
        idle();
        clickInDialog(R.id.tvSure);
        ((TextView) parcel.findViewById(R.id.et_no)).setText("YT3001");
        parcel.findViewById(R.id.tv_submit).performClick();
        idle();
        assertEquals(1, afterSale.status);
        assertEquals("YT3001", afterSale.returnWaybill);
        assertTrue(parcel.isFinishing());
        assertTrue(store.answer(afterSale.id, true));
        assertEquals(3, afterSale.status);
    }

    /** The order form of a goods of the mall's home bought at once (立即购买). */
    private Activity buyAtOnce(Activity mall, String goods) {
        click(mall, goods);
        Activity detail = next(mall);
        idle();
        detail.findViewById(R.id.tvBuy).performClick();
        idle();
        clickInDialog(R.id.tvConfirm);
        Activity order = next(detail);
        idle();
        return order;
    }

    /**
     * The user picks a goods of the mall for their own shop from its page (加入店铺), once
     * the 我的 tab has loaded their shop; the tab's avatar opens the account info with their name,
     * where the gender picked is saved.
     */
    @Test
    public void picksGoodsForOwnShop() throws Exception {
        Activity mall = openMall();
        State.Account user = server.state().accountByToken(MyShopCoreConstant.loginToken);
        click(mall, "我的");
        mall.findViewById(R.id.imgPhoto).performClick();
        Activity info = nextForResult(mall, 310);
        idle();
        assertTrue(texts(info).toString(), texts(info).containsAll(Arrays.asList("账号信息", user.nickname, "未填写")));
        info.findViewById(R.id.genderLL).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tvFemale).performClick();
        idle();
        assertEquals("女", user.gender);
        click(mall, "首页");
        click(mall, "我的");
        assertTrue(texts(mall).toString(), texts(mall).containsAll(Arrays.asList("邀请码：" + user.uid, "我的邀请人：无")));
        click(mall, "首页");
        click(mall, "蓝牙耳机");
        Activity detail = next(mall);
        idle();
        TextView status = detail.findViewById(R.id.tvStatus);
        status.performClick();
        idle();
        assertEquals("已在铺", status.getText().toString());
        assertEquals(Arrays.asList(20001L), MyShopPart.store(server.state()).shopGoods.get(user.uid));
    }

    /**
     * An order of the mall once paid earns its whole yuan as wheat ears in transit; the
     * 我的 tab counts the user's wheat ears and its 麦穗 line opens 我的麦穗 with the order's record.
     */
    @Test
    public void paidOrderEarnsWheatEars() throws Exception {
        Activity mall = openMall();
        MyShopPart.Store store = MyShopPart.store(server.state());
        store.addAddress(server.state().accountByToken(MyShopCoreConstant.loginToken).uid, "张三", "13800000002", "上海市杨浦区", "邯郸路220号");
        Activity order = buyAtOnce(mall, "保温杯 500ml");
        order.findViewById(R.id.tv_confirm).performClick();
        idle();
        MyShopPart.Order made = store.orders.get(0);
        made.status = 2001; // paid: the cashier's notice does this (buysThroughCartAndPays)

        click(mall, "我的");
        waitForText(mall, "麦穗 0个");
        mall.findViewById(R.id.tvWheat).performClick();
        Activity wheat = next(mall);
        waitForText(wheat, "在途麦穗：39个");
        assertTrue(texts(wheat).toString(), texts(wheat).containsAll(Arrays.asList("我的麦穗", "保温杯 500ml", "+39", made.orderId, "在途")));
    }

    /**
     * A member whose identity passed the check and whose shop earned commission opens the
     * wallet from the 我的 tab, sets the cash password, binds Alipay from the withdrawal page
     * (with the text code sent to the phone and the password) and withdraws; the balance drops, the
     * withdrawal waits for review in the records, 资金明细 shows the balance left and the commission
     * settled, and the expired balance opens for its withdrawal.
     */
    @Test
    public void withdrawsCommissionToAlipay() throws Exception {
        Activity mall = openMall();
        State.Account user = server.state().accountByToken(MyShopCoreConstant.loginToken);
        MyShopPart.Store store = MyShopPart.store(server.state());
        store.levels.put(user.uid, "2");
        MyShopPart.Wallet wallet = store.wallet(user.uid);
        wallet.realName = "张三";
        wallet.certNo = "110101200001011234";
        wallet.commission = 12000;
        wallet.expiredBalance = 800;
        click(mall, "我的");
        mall.findViewById(R.id.moneyLayout).performClick();
        Activity balance = next(mall);
        assertTrue(texts(balance).toString(), texts(balance).contains("当前可提现：¥120.00"));

        click(balance, "提现密码");
        Activity manager = next(balance);
        click(manager, "设置提现密码");
        Activity password = nextForResult(manager, 313);
        typePassword(password, "135790");
        typePassword(password, "135790");
        assertEquals("135790", wallet.password);
        finishWithResult(manager, password);

        click(balance, "提现");
        Activity withdrawal = nextForResult(balance, 306);
        click(withdrawal, "绑定支付宝账号");
        Activity bind = nextForResult(withdrawal, 307);
        assertTrue(texts(bind).toString(), texts(bind).contains("姓名：张三"));
        ((TextView) bind.findViewById(R.id.etAliPay)).setText("zhangsan@example.com");
        ((TextView) bind.findViewById(R.id.etAccount)).setText("zhangsan@example.com");
        click(bind, "获取验证码");
        ((TextView) bind.findViewById(R.id.etCode)).setText(server.state().smsCode(user.phone));
        click(bind, "提交");
        clickInDialog("确定");
        Activity check = nextForResult(bind, 308);
        typePassword(check, "135790");
        finishWithResult(bind, check);
        assertEquals("zhangsan@example.com", wallet.alipay);
        finishWithResult(withdrawal, bind);
        assertTrue(texts(withdrawal).toString(), texts(withdrawal).containsAll(Arrays.asList("zhangsan@example.com", "可提现金额：¥120.00")));

        ((TextView) withdrawal.findViewById(R.id.etPrice)).setText("50");
        click(withdrawal, "确认提现");
        check = nextForResult(withdrawal, 308);
        typePassword(check, "135790");
        finishWithResult(withdrawal, check);
        assertEquals("提现成功！", toastText());
        finishWithResult(balance, withdrawal);
        assertEquals(7000, wallet.balance());
        assertTrue(texts(balance).toString(), texts(balance).contains("当前可提现：¥70.00"));

        click(balance, "提现记录");
        Activity records = next(balance);
        idle();
        assertTrue(texts(records).toString(), texts(records).containsAll(Arrays.asList("待审核", "-50.00元")));

        click(balance, "资金明细");
        Activity funds = next(balance);
        idle();
        assertTrue(texts(funds).toString(), texts(funds).containsAll(Arrays.asList("¥70.00", "¥120.00")));

        balance.findViewById(R.id.tvOverTimeAmount).performClick();
        Activity expired = nextForResult(balance, 312);
        idle();
        assertTrue(texts(expired).toString(), texts(expired).contains("过期余额：¥8.00"));
    }

    /**
     * Commissions the platform recorded for a member's shop (one settled): 资金明细 →
     * 已结算收入 lists the settled one; the wallet's 订单收益 lists both by order, and a row opens
     * the customer's order with its buyer and what it earns.
     */
    @Test
    public void showsTheShopsIncome() throws Exception {
        Activity mall = openMall();
        State.Account user = server.state().accountByToken(MyShopCoreConstant.loginToken);
        State.Account buyer = server.state().createAccount("13800000003");
        MyShopPart.Store store = MyShopPart.store(server.state());
        store.levels.put(user.uid, "2");
        MyShopPart.Wallet wallet = store.wallet(user.uid);
        wallet.earn("M200001", buyer.uid, store.goods.get(1), 2, 800);
        wallet.earn("M200002", buyer.uid, store.goods.get(0), 1, 1500);
        assertTrue(wallet.settle("M200001"));
        click(mall, "我的");
        mall.findViewById(R.id.moneyLayout).performClick();
        Activity balance = next(mall);
        click(balance, "资金明细");
        Activity funds = next(balance);
        idle();
        funds.findViewById(R.id.tvSettlementedValue).performClick();
        Activity settled = next(funds);
        idle();
        List<String> row = texts(settled);
        assertEquals(Arrays.asList("已结算收入", "佣金单号：M200001", "已结算", "¥8.00"), row.subList(0, 4));
        assertEquals(Arrays.asList("复制", "没有更多了"), row.subList(5, 7)); // after its time
        click(settled, "复制");
        assertEquals("复制成功~", toastText());
        assertEquals("M200001", ((android.content.ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString());

        funds.findViewById(R.id.tv_rules).performClick();
        Activity rules = next(funds);
        idle();
        assertTrue(texts(rules).toString(), texts(rules).contains("收入结算规则"));
        assertTrue(webContent(rules.getWindow().getDecorView()), webContent(rules.getWindow().getDecorView()).contains("订单收益结算到您的账户"));

        balance.findViewById(R.id.tvOrderIncome).performClick();
        Activity incomes = next(balance);
        idle();
        // the newest first (its page shows the first row)
        assertEquals(Arrays.asList("订单编号：M200002", "未结算", "1件商品", "预估结算收益：", "¥15.00"), texts(incomes).subList(6, 11));
        click(incomes, "订单编号：M200002");
        Activity order = next(incomes);
        idle();
        assertTrue(texts(order).toString(), texts(order).containsAll(Arrays.asList("客户订单详情", buyer.nickname, "1件商品", "¥99.00", "¥15.00", "待发货", "M200002")));
        assertFalse(texts(order).toString(), texts(order).contains("null"));
    }

    /** 我的麦穗 → 帮助说明: a site that a link of the help leads to, loaded in its view, can't close it. */
    @Test
    public void anotherSiteReachedFromTheHelpCannotCloseIt() throws Exception {
        Activity mall = openMall();
        click(mall, "我的");
        waitForText(mall, "麦穗 0个");
        mall.findViewById(R.id.tvWheat).performClick();
        Activity wheat = next(mall);
        idle();
        click(wheat, "帮助说明");
        Activity help = next(wheat);
        idle();
        assertTrue(webContent(help.getWindow().getDecorView()), webContent(help.getWindow().getDecorView()).contains("1元得1个麦穗"));
        BaseWebViewFragment page = null;
        for (Fragment f : ((FragmentActivity) help).getSupportFragmentManager().getFragments()) {
            if (f instanceof BaseWebViewFragment) {
                page = (BaseWebViewFragment) f;
            }
        }
        CstRealWebView view = ((CstWebView) help.findViewById(cn.zalbetix.base.middle.R.id.base_pull_down_web_fragment_webview)).getWebView();
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "https://www.example.com/news.html");
        idle();
        page.onWebCallNative("execute", "{\"type\":900004}");
        idle();
        assertFalse(help.isFinishing());
    }

    /** The HTML shown by the page's web view. */
    private static String webContent(View view) {
        if (view instanceof cn.zalbetix.base.middle.webview.CstRealWebView) {
            return ((cn.zalbetix.base.middle.webview.CstRealWebView) view).getContent();
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                String content = webContent(((android.view.ViewGroup) view).getChildAt(i));
                if (content != null) return content;
            }
        }
        return null;
    }

    /** 我的 → 邀请好友开通会员 → its gift link: the VIP gift packs with their prices. */
    @Test
    public void showsTheVipGifts() throws Exception {
        Activity mall = openMall();
        click(mall, "我的");
        mall.findViewById(R.id.imgVip).performClick();
        Activity invite = next(mall);
        idle();
        invite.findViewById(R.id.tvRemark).performClick();
        Activity gifts = next(invite);
        idle();
        assertTrue(texts(gifts).toString(), texts(gifts).containsAll(Arrays.asList("会员礼包", "会员大礼包（护肤套装）", "¥399.00", "市场价：¥599.00", "购此礼包，赠送会员")));
    }

    /** 账号信息 → 头像 → 系统图片: the mall's avatars; none picked is refused, the one picked (设为头像) becomes the user's avatar. */
    @Test
    public void picksASystemAvatar() throws Exception {
        Activity mall = openMall();
        State.Account user = server.state().accountByToken(MyShopCoreConstant.loginToken);
        click(mall, "我的");
        mall.findViewById(R.id.imgPhoto).performClick();
        Activity info = nextForResult(mall, 310);
        idle();
        info.findViewById(R.id.avatarLL).performClick();
        idle();
        clickInDialog("系统图片");
        Activity photos = nextForResult(info, 311);
        idle();
        click(photos, "设为头像");
        assertEquals("请选择图片~", toastText());
        RecyclerView list = photos.findViewById(R.id.baseRV);
        assertEquals(4, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle();
        click(photos, "设为头像");
        finishWithResult(info, photos);
        assertTrue(user.avatar, user.avatar.endsWith("avatar_2.png"));
    }

    /** A member whose identity is not checked yet: 提现 asks for it, and 去认证 opens the identity form. */
    @Test
    public void withdrawalNeedsIdentity() throws Exception {
        Activity mall = openMall();
        State.Account user = server.state().accountByToken(MyShopCoreConstant.loginToken);
        MyShopPart.Store store = MyShopPart.store(server.state());
        store.levels.put(user.uid, "2");
        store.wallet(user.uid).commission = 12000;
        click(mall, "我的");
        mall.findViewById(R.id.moneyLayout).performClick();
        Activity balance = next(mall);
        click(balance, "提现");
        assertNull(shadowOf(balance).getNextStartedActivity());
        clickInDialog("去认证");
        Activity identity = nextForResult(balance, 305);
        assertTrue(texts(identity).toString(), texts(identity).contains("身份认证"));
        assertTrue(store.wallet(user.uid).withdrawals.isEmpty());
    }

    /** Types a whole password into the page's password field. */
    private static void typePassword(Activity page, String password) {
        ((TextView) page.findViewById(R.id.passwordInputView)).setText(password);
        idle();
    }

    private static void waitForText(Activity activity, String text) throws InterruptedException {
        for (int i = 0; i < 100 && !texts(activity).contains(text); i++) {
            Thread.sleep(50);
            idle();
        }
        assertTrue(texts(activity).toString(), texts(activity).contains(text));
    }

    /** A logged-in user whose mall token is missing: the entry says so and the mall stays shut. */
    @Test
    public void mallWithoutItsToken() throws Exception {
        Activity host = mainScreen();
        MyShopCoreConstant.loginToken = null;
        AppMsgJumpUtils.jumpTo(host, "600001", null, "麦店严选");
        idle();
        assertEquals("出错啦！请稍后再试哦", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    /** The mall's home, opened from the main screen's entry. */
    private Activity openMall() throws Exception {
        Activity host = mainScreen();
        AppMsgJumpUtils.jumpTo(host, "600001", null, "麦店严选");
        idle();
        Activity mall = next(host);
        idle();
        return mall;
    }

    /** The main screen of a logged-in user with a school, once it got the mall's token. */
    private Activity mainScreen() throws Exception {
        State.School school = server.state().school("201");
        School picked = new School();
        picked.setSchoolId(school.id);
        picked.setSchoolName(school.name);
        UserInfoSettingUtils.setSchoolInfo(picked);
        server.state().createAccount("13800000002").schoolId = school.id;
        loginAs("13800000002");
        // The user has just logged in on the login page.
        UserInfoSettingUtils.loginIn(UserInfoSettingUtils.getUserBean());
        Activity host = start(cn.com.jalmevan.main.MainActivity.class, null);
        assertFalse("the main screen got no mall token", MyShopCoreConstant.loginToken == null || MyShopCoreConstant.loginToken.isEmpty());
        return host;
    }

    /** 新增收货地址: a street address typed in shows the field's clear icon, which empties it. */
    @Test
    public void clearsTheTypedStreetAddress() throws Exception {
        Activity mall = openMall();
        click(mall, "我的");
        mall.findViewById(R.id.tvAddress).performClick();
        Activity manage = next(mall);
        idle();
        click(manage, "新增收货地址");
        Activity edit = nextForResult(manage, 200);
        idle();
        TextView detail = edit.findViewById(R.id.et_address_detail);
        detail.setText("邯郸路220号");
        View clear = edit.findViewById(R.id.iv_clear_detail);
        assertEquals(View.VISIBLE, clear.getVisibility());
        clear.performClick();
        assertEquals("", detail.getText().toString());
    }

    /** The tracking page, pulled down after the parcel moved on, shows the new step. */
    @Test
    public void pulledTrackingShowsANewStep() throws Exception {
        Activity mall = openMall();
        MyShopPart.Store store = MyShopPart.store(server.state());
        paidOrder(mall, store);
        MyShopPart.Order made = store.orders.get(0);
        assertTrue(store.ship(made.orderId, "顺丰速运", "SF2001", "快件已揽收"));
        click(mall, "我的");
        mall.findViewById(R.id.tvToReceive).performClick();
        Activity orders = next(mall);
        idle();
        click(orders, "麦店自营");
        Activity detail = next(orders);
        idle();
        click(detail, "查看物流");
        Activity tracking = next(detail);
        idle();
        assertTrue(store.track(made.orderId, "快件到达杨浦营业点"));
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener"); // the pull's
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(tracking.findViewById(R.id.refreshLayout))).onRefresh();
        idle();
        assertTrue(texts(tracking).toString(), texts(tracking).contains("快件到达杨浦营业点"));
    }
}
