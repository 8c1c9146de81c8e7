/*
 * Runs the campus shopkeeper's purchasing flows against the fake server's TelsaliaPart store:
 * cart, address, checkout, Alipay and WeChat payment, refund and after-sale. Tests move through
 * pages with click and next, and they check both the screen texts and the store's objects. The
 * store is also changed directly to force races such as removed goods or emptied stock. payPage,
 * openGoods and fillAddress bundle the common path. Every test uses one phone, so onlyOrder can
 * demand exactly one order for that account. PayTask and WXAPIFactory get the next payment answer
 * through static setters before the pay button is pressed.
 */
package cn.com.telsalia.purchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import cn.com.telsalia.PurchaseTestCase;
import cn.com.telsalia.purchase.main.MainActivity;
import cn.com.jalmevan.wxapi.WXPayEntryActivity;
import cn.com.telsalia.transaction.R;
import server.State;
import server.TelsaliaPart;

/**
 * A campus shopkeeper opens the purchasing app from the main app, puts wholesale goods in
 * the cart, gives a receiver address, orders, pays and finds the paid order among the orders.
 */
public class StockUpJobTest extends PurchaseTestCase {

    private static final String PHONE = "13800000001";

    @Test
    public void shopkeeperOrdersAndPaysForGoods() throws Exception {
        MainActivity app = openPurchasingApp(PHONE);
        Activity detail = openGoods(app, "原味瓜子 500g");
        assertTrue(texts(detail).containsAll(Arrays.asList("箱规：500g*20袋", "品牌：瓜子铺", "加入进货单")));

        click(detail, "加入进货单");
        // The plus button raises the quantity to two, so the dialog shows 2 × 68.00 = 136.00.
        clickInDialog(R.id.yjj_imgAdd);
        assertTrue(dialogTexts().contains("¥136.00"));
        clickInDialog(R.id.yjj_tvAddCar);
        assertEquals("成功加入进货单~", ShadowToast.getTextOfLatestToast());
        // The cart badge counts the two packs.
        assertEquals("2", ((TextView) detail.findViewById(R.id.yjj_tvShopCartNum)).getText().toString());

        click(detail, "进货单");
        Activity cart = next(detail);
        assertTrue(texts(cart).containsAll(Arrays.asList("华东食品批发", "原味瓜子 500g", "¥136", "去结算")));

        // No receiver yet: checkout offers the address form first.
        click(cart, "去结算");
        assertTrue(dialogTexts().contains("您还没有收货地址哦，赶快设置一个吧"));
        // Confirming the prompt opens the address form as the next activity.
        clickInDialog("确认");
        Activity form = next(cart);
        fillAddress(form, "王店主", "138 0000 0001", "大学路1号");
        click(form, "保存");
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(form.isFinishing());
        TelsaliaPart.Store store = TelsaliaPart.store(server.state());
        assertEquals(1, store.addresses.size());

        click(cart, "去结算");
        Activity confirm = next(cart);
        // The confirm page shows the phone as plain digits, though it was typed with spaces, and
        // joins the picked region to the street.
        assertTrue(texts(confirm).containsAll(Arrays.asList("王店主", "13800000001", "上海市上海市杨浦区大学路1号", "华东食品批发", "x2", "提交订单")));

        click(confirm, "提交订单");
        Activity pay = next(confirm);
        State.Account shopkeeper = server.state().accountByPhone(PHONE);
        List<TelsaliaPart.Order> orders = store.orders(shopkeeper.uid);
        assertEquals(1, orders.size());
        TelsaliaPart.Order order = orders.get(0);
        assertEquals(TelsaliaPart.TO_PAY, order.status);
        assertEquals("136.00", order.amount().toPlainString());
        // With the order for two submitted, the goods' stock is expected at 198.
        assertEquals(198, store.goods.get(10001L).stock);
        assertTrue(texts(pay).containsAll(Arrays.asList("微信支付", "支付宝支付", "银联支付", "确认支付")));

        // Alipay pays; its notice reaches the server as the provider's would.
        click(pay, "支付宝支付");
        // The Alipay result 9000 is set before the button is tapped, and the order then counts as
        // paid.
        PayTask.setNextResult("9000");
        click(pay, "确认支付");
        // The order string passed to Alipay must carry the 136.00 total.
        assertTrue(PayTask.getLastOrderInfo(), PayTask.getLastOrderInfo().contains("total_amount=136.00"));
        assertTrue(store.paid(order.superOrderId));
        // The result page is taken only after the clock moves on five seconds.
        advance(Duration.ofSeconds(5));
        Activity result = next(pay);
        assertTrue(texts(result).containsAll(Arrays.asList("订单支付成功", "查看订单")));

        click(result, "查看订单");
        Activity list = next(result);
        List<String> shown = texts(list);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("我的订单", "华东食品批发", "共1种商品，总计：￥136")));
        // The order object read before payment now shows TO_SEND, so the store updates its objects
        // in place.
        assertEquals(TelsaliaPart.TO_SEND, order.status);
    }

    /** The home's special (a ball) lists its goods, each opening its detail page. */
    @Test
    public void shopkeeperOpensASpecialFromTheHome() throws Exception {
        MainActivity app = openPurchasingApp(PHONE);
        // The special is entered through its ball on the home tab.
        click(app, "开学季专场");
        Activity special = next(app);
        idle();
        assertTrue(texts(special).toString(), texts(special).containsAll(Arrays.asList(
                "开学季专场", "原味瓜子 500g", "¥68.00", "矿泉水 550ml")));
        click(special, "矿泉水 550ml");
        Activity detail = next(special);
        assertTrue(texts(detail).toString(), texts(detail).contains("箱规：550ml*24瓶"));
    }

    /**
     * A special the platform ended after the home showed its ball (code 1002): its page has no goods
     * to show, but keeps the name the ball gave it as its title.
     */
    @Test
    public void aSpecialEndedMeanwhileKeepsItsTitleFromTheBall() throws Exception {
        MainActivity app = openPurchasingApp(PHONE);
        TelsaliaPart.Store store = TelsaliaPart.store(server.state());
        // The removal holds the store's monitor, so it cannot interleave with code that
        // synchronizes on the same store.
        synchronized (store) {
            store.specials.remove("7001");
        }
        click(app, "开学季专场");
        Activity special = next(app);
        idle();
        List<String> shown = texts(special);
        assertTrue(shown.toString(), shown.contains("开学季专场"));
        // With the special gone, its goods are missing from the page but the title from the ball
        // stays.
        assertFalse(shown.toString(), shown.contains("原味瓜子 500g"));
    }

    /** Goods taken off after the list showed them: their page shows the server's message. */
    @Test
    public void goodsGoneMeanwhileShowWhy() throws Exception {
        MainActivity app = openPurchasingApp(PHONE);
        click(app, "分类");
        click(app, "休闲零食");
        Activity goods = next(app);
        TelsaliaPart.Store store = TelsaliaPart.store(server.state());
        synchronized (store) {
            // The goods are removed after the list has shown them, so the list still offers them.
            store.goods.remove(10002L);
        }
        click(goods, "麻辣花生 200g");
        Activity detail = next(goods);
        assertTrue(texts(detail).toString(), texts(detail).contains("商品不存在"));
    }

    /**
     * The address form checks its fields before anything is sent: a receiver's name first; after
     * a failed save the region is still picked from the provinces down.
     */
    @Test
    public void addressFormChecksItsFields() throws Exception {
        MainActivity app = openPurchasingApp(PHONE);
        Activity detail = openGoods(app, "麻辣花生 200g");
        click(detail, "加入进货单");
        clickInDialog(R.id.yjj_tvAddCar);
        click(detail, "进货单");
        Activity cart = next(detail);
        click(cart, "去结算");
        clickInDialog("确认");
        Activity form = next(cart);

        // Saving the empty form names the missing receiver first.
        click(form, "保存");
        assertEquals("请输入收货人姓名", ShadowToast.getTextOfLatestToast());
        ((TextView) form.findViewById(R.id.yjj_et_addressee)).setText("王店主");
        ((TextView) form.findViewById(R.id.yjj_et_addressee_mp)).setText("1380000");
        // A seven-digit phone number is refused, the form stays open and nothing reaches the
        // store.
        click(form, "保存");
        assertEquals("请输入正确的联系电话", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
        assertTrue(TelsaliaPart.store(server.state()).addresses.isEmpty());

        // After the failed save the region picker still opens at the provinces.
        click(form, "请选择省市区");
        // The region is picked level by level in dialogs: province, then city, then district.
        clickInDialog("江苏省");
        clickInDialog("南京市");
        clickInDialog("江宁区");
        assertTrue(texts(form).contains("江苏省南京市江宁区"));
        ((TextView) form.findViewById(R.id.yjj_et_addressee_mp)).setText("13800000001");
        ((TextView) form.findViewById(R.id.yjj_et_address_detail)).setText("大学路1号");
        click(form, "保存");
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, TelsaliaPart.store(server.state()).addresses.size());
    }

    /**
     * Goods sold out while the order form is open: the order is refused, and the form keeps only
     * the goods still to be had.
     */
    @Test
    public void goodsSoldOutMeanwhileLeaveTheOrderForm() throws Exception {
        MainActivity app = openPurchasingApp(PHONE);
        // Goods from two suppliers go into the cart, so the order form shows two groups.
        Activity nuts = openGoods(app, "每日坚果 750g");
        click(nuts, "加入进货单");
        clickInDialog(R.id.yjj_tvAddCar);
        Activity detail = openGoods(app, "原味瓜子 500g");
        click(detail, "加入进货单");
        clickInDialog(R.id.yjj_tvAddCar);
        click(detail, "进货单");
        Activity cart = next(detail);
        click(cart, "去结算");
        clickInDialog("确认");
        Activity form = next(cart);
        fillAddress(form, "王店主", "13800000001", "大学路1号");
        click(form, "保存");
        click(cart, "去结算");
        Activity confirm = next(cart);
        assertTrue(rows(confirm).toString(), rows(confirm).containsAll(Arrays.asList("华东食品批发", "京东自营")));

        // The stock of goods 10006 is emptied after the form is shown, so the submit meets a
        // sold-out item.
        TelsaliaPart.store(server.state()).goods.get(10006L).stock = 0;
        click(confirm, "提交订单");
        // The refusal dialog appears, the sold-out supplier's group leaves the form, the other
        // group stays, and no order is created.
        assertTrue(dialogTexts().contains("部分商品无法购买"));
        List<String> shown = rows(confirm);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("华东食品批发", "原味瓜子 500g")));
        assertFalse(shown.toString(), shown.contains("京东自营"));
        assertTrue(TelsaliaPart.store(server.state()).orders(server.state().accountByPhone(PHONE).uid).isEmpty());
    }

    /** A supplier short of its least order amount holds the checkout back, whatever supplier follows it. */
    @Test
    public void supplierShortOfItsStartPriceHoldsCheckoutBack() throws Exception {
        MainActivity app = openPurchasingApp(PHONE);
        // Supplier 9001 gets a start price of 100 before any goods are added.
        TelsaliaPart.store(server.state()).startPrices.put("9001", new BigDecimal("100"));
        Activity peanuts = openGoods(app, "麻辣花生 200g");
        click(peanuts, "加入进货单");
        clickInDialog(R.id.yjj_tvAddCar);
        Activity nuts = openGoods(app, "每日坚果 750g");
        click(nuts, "加入进货单");
        clickInDialog(R.id.yjj_tvAddCar);
        click(nuts, "进货单");
        Activity cart = next(nuts);
        assertTrue(texts(cart).toString(), texts(cart).containsAll(Arrays.asList("华东食品批发", "¥134.5")));
        // With a supplier below its start price, the pay button is not clickable.
        assertFalse(cart.findViewById(R.id.yjj_toPayLL).isClickable());
    }

    /** WeChat pays: its answer comes back through the app's WXPayEntryActivity. */
    @Test
    public void paysWithWeChat() throws Exception {
        Activity pay = payPage(openPurchasingApp(PHONE));
        // WeChat is marked installed and the next error code set to 0 before paying. The answer
        // arrives through WXPayEntryActivity, which is already finishing.
        WXAPIFactory.setWXAppInstalled(true);
        WXAPIFactory.setNextErrCode(0);
        click(pay, "微信支付");
        click(pay, "确认支付");
        Activity wechat = next(pay);
        assertTrue(wechat instanceof WXPayEntryActivity);
        assertTrue(wechat.isFinishing());
        TelsaliaPart.Order order = onlyOrder();
        // The order records payway 3 for this payment.
        assertEquals(3, order.payway);
        assertTrue(TelsaliaPart.store(server.state()).paid(order.superOrderId));
        advance(Duration.ofSeconds(5));
        assertTrue(texts(next(pay)).contains("订单支付成功"));
    }

    /** Without WeChat on the phone the pay page says so, and the order stays unpaid. */
    @Test
    public void weChatMissing() throws Exception {
        Activity pay = payPage(openPurchasingApp(PHONE));
        // Unlike paysWithWeChat, WeChat is not marked installed here, so the pay page shows the
        // missing-WeChat toast and stays.
        click(pay, "微信支付");
        click(pay, "确认支付");
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("无微信或微信版本太低,不支持微信支付"));
        assertFalse(pay.isFinishing());
        assertEquals(TelsaliaPart.TO_PAY, onlyOrder().status);
    }

    /** Payment cancelled in WeChat: the pay page says so and stays; the order stays unpaid. */
    @Test
    public void cancelledPayment() throws Exception {
        Activity pay = payPage(openPurchasingApp(PHONE));
        WXAPIFactory.setWXAppInstalled(true);
        click(pay, "微信支付");
        click(pay, "确认支付");
        // With no error code set, the answer that comes back ends in the cancel toast, and the
        // page stays after five seconds.
        next(pay);
        assertEquals("支付已取消~", ShadowToast.getTextOfLatestToast());
        advance(Duration.ofSeconds(5));
        assertFalse(pay.isFinishing());
        assertEquals(TelsaliaPart.TO_PAY, onlyOrder().status);
    }

    /**
     * A paid order of JD goods is refunded in the app: the reason is wanted first, then the refund
     * shows its steps.
     */
    @Test
    public void paidJdOrderIsRefunded() throws Exception {
        Activity pay = payPage(openPurchasingApp(PHONE), "每日坚果 750g");
        click(pay, "支付宝支付");
        PayTask.setNextResult("9000");
        click(pay, "确认支付");
        TelsaliaPart.Order order = onlyOrder();
        assertTrue(TelsaliaPart.store(server.state()).paid(order.superOrderId));
        advance(Duration.ofSeconds(5));
        Activity result = next(pay);
        click(result, "查看订单");
        Activity orders = next(result);
        assertTrue(texts(orders).containsAll(Arrays.asList("京东自营", "申请退款")));

        // After payment, the order list offers 申请退款 for these goods.
        click(orders, "申请退款");
        Activity apply = next(orders);
        assertTrue(texts(apply).containsAll(Arrays.asList("申请退款", "王店主", "提交申请")));
        click(apply, "提交申请");
        // Submitting without a reason is refused by a toast.
        assertEquals("请选择原因哦", ShadowToast.getTextOfLatestToast());
        apply.findViewById(R.id.yjj_tv_reason).performClick();
        idle();
        clickInDialog("不想买了");
        clickInDialog("确定");
        assertTrue(texts(apply).contains("不想买了"));
        click(apply, "提交申请");
        assertEquals("取消订单成功", ShadowToast.getTextOfLatestToast());
        // The order moves to REFUNDING with cancelReason 1 for the reason picked.
        assertEquals(TelsaliaPart.REFUNDING, order.status);
        assertEquals(1, order.cancelReason);

        Activity refund = next(apply);
        List<String> shown = texts(refund);
        // The refund page lists its four steps and the 89.00 going back by Alipay.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("提交申请", "审核通过", "退款中", "退款成功", "支付宝支付", "￥89.00（1-3个工作日到账）")));
        // Goods 10006 reads a stock of 50 once the order is cancelled.
        assertEquals(50, TelsaliaPart.store(server.state()).goods.get(10006L).stock);
    }

    /**
     * A received order of JD goods asks for an after-sale from its page (申请售后 → 退货): the
     * reason and the way back are wanted first; the service then shows among the goods' services.
     */
    @Test
    public void receivedJdGoodsAreReturned() throws Exception {
        Activity pay = payPage(openPurchasingApp(PHONE), "每日坚果 750g");
        click(pay, "支付宝支付");
        PayTask.setNextResult("9000");
        click(pay, "确认支付");
        TelsaliaPart.Order order = onlyOrder();
        assertTrue(TelsaliaPart.store(server.state()).paid(order.superOrderId));
        advance(Duration.ofSeconds(5));
        Activity result = next(pay);
        click(result, "查看订单");
        Activity orders = next(result);
        order.status = TelsaliaPart.DONE; // shipped by JD and received (the supplier's side and the receipt)
        click(orders, "京东自营");
        Activity detail = next(orders);
        androidx.recyclerview.widget.RecyclerView goods = detail.findViewById(R.id.yjj_rv_goods);
        // A measure spec of 0 is UNSPECIFIED with size 0. The list sizes itself, and the layout
        // below then gives it room so its rows, with 申请售后, are bound.
        goods.measure(0, 0);
        goods.layout(0, 0, 1000, 1000); // the page's layout leaves its goods list no height here
        click(detail, "申请售后");
        Activity choose = next(detail);
        click(choose, "退货");
        Activity apply = next(choose);
        assertTrue(texts(apply).toString(), texts(apply).contains("每日坚果 750g"));
        click(apply, "提交申请");
        assertEquals("请选择原因哦", ShadowToast.getTextOfLatestToast());
        apply.findViewById(R.id.yjj_tv_reason).performClick();
        idle();
        clickInDialog("发错货");
        clickInDialog("确定");
        click(apply, "提交申请");
        // The reason alone is not enough; the way back is asked for next.
        assertEquals("请选择退货方式哦", ShadowToast.getTextOfLatestToast());
        apply.findViewById(R.id.yjj_tv_method).performClick();
        idle();
        clickInDialog("客户发货");
        click(apply, "提交申请");
        // A final dialog confirms the application.
        clickInDialog("确定");
        assertEquals("成功", ShadowToast.getTextOfLatestToast());
        List<TelsaliaPart.Service> services = TelsaliaPart.store(server.state()).services;
        assertEquals(1, services.size());
        assertEquals(10, services.get(0).afsType);
        assertEquals(3, services.get(0).reasonId);
        assertEquals(40, services.get(0).pickWareType);
        // Exactly one service is stored, with the type, reason, pick-up way and status values that
        // the choices above produce.
        assertEquals(0, services.get(0).status);
    }

    /** 我的 → the shop's name opens 我的店铺, where the shopkeeper's nickname and the shop's name are saved. */
    @Test
    public void shopkeeperRenamesTheShop() throws Exception {
        MainActivity app = openPurchasingApp(PHONE);
        click(app, "我的");
        // The shop name is clicked by its id rather than by its text.
        app.findViewById(R.id.yjj_tvShopName).performClick();
        idle();
        Activity shop = next(app);
        ((TextView) shop.findViewById(R.id.yjj_tvName)).setText("王老板");
        ((TextView) shop.findViewById(R.id.yjj_etShopName)).setText("大学路小卖部");
        click(shop, "保存");
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        State.Account shopkeeper = server.state().accountByPhone(PHONE);
        assertEquals("王老板", shopkeeper.nickname);
        // The nickname lands on the account, and the shop name goes into the store's map keyed by
        // uid.
        assertEquals("大学路小卖部", TelsaliaPart.store(server.state()).shopNames.get(shopkeeper.uid));
    }

    /** 我的 → the credit score opens the shop's credit with the day it was rated. */
    @Test
    public void shopkeeperSeesTheShopsCredit() throws Exception {
        MainActivity app = openPurchasingApp(PHONE);
        click(app, "我的");
        app.findViewById(R.id.yjj_tvCreditScore).performClick();
        idle();
        Activity credit = next(app);
        idle();
        // The expected rating day is today in yyyy-MM-dd, using the default time zone.
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        assertTrue(texts(credit).toString(), texts(credit).contains("评估时间：" + today));
    }

    /** The texts of the order form, its goods list laid out whole (the screen here is short). */
    private static List<String> rows(Activity confirm) {
        androidx.recyclerview.widget.RecyclerView goods = confirm.findViewById(R.id.yjj_rv);
        goods.measure(0, 0);
        // 5000 px of height lets every row of the list bind before texts reads the page.
        goods.layout(0, 0, 1000, 5000);
        return texts(confirm);
    }

    /** Goods in the cart, a receiver address, the order submitted: the pay page. */
    private Activity payPage(MainActivity app) {
        // Uses the default goods, 原味瓜子 500g.
        return payPage(app, "原味瓜子 500g");
    }

    /**
     * Runs the whole path to the pay page: the goods into the cart, the address prompt and form, a
     * second checkout, and the submit. With the shared phone, the store then holds this account's
     * single order.
     */
    private Activity payPage(MainActivity app, String goods) {
        Activity detail = openGoods(app, goods);
        click(detail, "加入进货单");
        clickInDialog(R.id.yjj_tvAddCar);
        click(detail, "进货单");
        Activity cart = next(detail);
        click(cart, "去结算");
        clickInDialog("确认");
        Activity form = next(cart);
        fillAddress(form, "王店主", "13800000001", "大学路1号");
        click(form, "保存");
        click(cart, "去结算");
        Activity confirm = next(cart);
        click(confirm, "提交订单");
        return next(confirm);
    }

    private TelsaliaPart.Order onlyOrder() {
        // Fails unless the account has exactly one order, then returns it.
        List<TelsaliaPart.Order> orders = TelsaliaPart.store(server.state()).orders(server.state().accountByPhone(PHONE).uid);
        assertEquals(1, orders.size());
        return orders.get(0);
    }

    /** Category tab, the category's goods, then the goods' detail page. */
    private Activity openGoods(MainActivity app, String name) {
        click(app, "分类");
        click(app, "休闲零食");
        Activity goods = next(app);
        // Both goods must be listed before one is clicked by its name.
        assertTrue(texts(goods).containsAll(Arrays.asList("原味瓜子 500g", "麻辣花生 200g")));
        click(goods, name);
        return next(goods);
    }

    /** Fills the address form, the region picked in its dialog (上海市, 上海市, 杨浦区). */
    private void fillAddress(Activity form, String name, String phone, String street) {
        ((TextView) form.findViewById(R.id.yjj_et_addressee)).setText(name);
        ((TextView) form.findViewById(R.id.yjj_et_addressee_mp)).setText(phone);
        ((TextView) form.findViewById(R.id.yjj_et_address_detail)).setText(street);
        // The picker opens from its hint text. 上海市 is clicked twice, once as province and once as
        // city.
        click(form, "请选择省市区");
        clickInDialog("上海市");
        clickInDialog("上海市");
        clickInDialog("杨浦区");
        assertTrue(texts(form).contains("上海市上海市杨浦区"));
    }
}
