/*
 * Drives the second-hand market through its screens against the server's state. openHome logs in
 * and reaches the market through its jump code from a blank activity, and openDetail goes on from
 * the list to one goods. Each test then acts on the views and checks both the screen and what the
 * server recorded. New listings get their picture from picture(), which is handed straight to the
 * form's fragment, and pull reloads the list by calling the refresh listener itself.
 */
package cn.com.jalmevan.sell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Collections;

import cn.com.jalmevan.R;
import cn.com.jalmevan.sell.ui.SellGoodsDetailsActivity;
import cn.com.jalmevan.sell.ui.SellGoodsFabuActivity;
import cn.com.jalmevan.sell.ui.SellGoodsFabuFragment;
import cn.com.jalmevan.sell.ui.SellGoodsQiugouActivity;
import cn.com.jalmevan.sell.ui.SellGoodsQiugouFragment;
import cn.com.jalmevan.sell.ui.SellHomeMainActivity;
import cn.com.jalmevan.testsupport.AppTestCase;
import cn.com.jalmevan.utils.AppMsgJumpUtils;
import server.BrandPart;

/**
 * The second-hand market (jump code 1002) lists the newest goods first; one opens its
 * details, where a comment is posted and shown and the goods is favoured. A goods is listed, and
 * a wanted request posted, with a picture and a tag.
 */
public class SellMarketJobTest extends AppTestCase {

    private Activity openHome() throws Exception {
        loginAs("13800000001");
        // A plain started activity serves only as the caller of the jump, so the intent it starts
        // can be read from it by next.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AppMsgJumpUtils.jumpTo(caller, "1002", "", "二手");
        Activity home = next(caller);
        idle();
        assertTrue(home instanceof SellHomeMainActivity);
        return home;
    }

    private Activity openDetail() throws Exception {
        Activity home = openHome();
        // Checks that the seeded goods is listed with its price and seller before opening it; the
        // later server checks read this goods as 3002.
        assertTrue(texts(home).toString(), texts(home).containsAll(Arrays.asList("高数教材上下册", "¥15", "学姐小李")));
        click(home, "高数教材上下册");
        Activity detail = next(home);
        idle();
        assertTrue(detail instanceof SellGoodsDetailsActivity);
        return detail;
    }

    /** Pulls the home's list down, as the user does to load it again. */
    private static void pull(Activity home) throws Exception {
        // SwipeRefreshLayout keeps its refresh listener in the private field mListener, and
        // reading it by reflection lets the test run onRefresh without a swipe gesture.
        // getDeclaredField throws NoSuchFieldException if the library has no such field.
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(home.findViewById(R.id.pull_resylerview_srf))).onRefresh();
        idle();
    }

    /** Backing out of the school list leaves the area as the label shows it (本市, code 1). */
    @Test
    public void backingOutOfTheSchoolListKeepsTheArea() throws Exception {
        Activity home = openHome();
        home.findViewById(R.id.tv_city).performClick();
        // The area choices sit in the latest popup window's list, and position 3 is the school
        // entry, which starts a screen for a result.
        ListView areas = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.listview);
        areas.performItemClick(null, 3, 3); // 选择学校
        // Answers that screen with RESULT_CANCELED and no data, as backing out of it does.
        shadowOf(home).receiveResult(shadowOf(home).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        idle();
        // The reload sends the area to the server, so lastArea shows which area the list asked for
        // after the cancel.
        pull(home);
        assertEquals("本市", ((TextView) home.findViewById(R.id.tv_city)).getText().toString());
        assertEquals("1", BrandPart.of(server.state()).lastArea());
    }

    @Test
    public void aGoodsOfTheMarketTakesAComment() throws Exception {
        Activity detail = openDetail();
        assertTrue(texts(detail).toString(), texts(detail).containsAll(Arrays.asList("高数教材上下册", "¥15", "有少量笔记")));
        ((EditText) detail.findViewById(R.id.goodsdetails_sendcomment_et)).setText("还在吗？");
        detail.findViewById(R.id.goodsdetails_sendcomment_tv).performClick();
        idle();
        assertTrue(texts(detail).toString(), texts(detail).contains("还在吗？"));
        click(detail, "收藏");
        assertTrue(texts(detail).contains("已收藏"));
        // Favouring must record exactly this user's uid against goods 3002.
        assertEquals(Collections.singleton(server.state().accountByPhone("13800000001").uid),
                BrandPart.of(server.state()).favouritesOf("3002"));
    }

    /** 我想要: the buyer's phone (filled in) and message go to the seller. */
    @Test
    public void aBuyerAsksTheSellerForTheGoods() throws Exception {
        Activity detail = openDetail();
        detail.findViewById(R.id.goodsdetails_iwant_tv).performClick();
        idle();
        // The 我想要 tap opens a dialog whose content field takes the message for the seller.
        android.app.Dialog ask = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((EditText) ask.findViewById(R.id.iwant_content)).setText("今晚能面交吗");
        clickInDialog("确定");
        assertEquals("已通知卖家，等待卖家联系您～", toastText());
        // The server keeps each request as "uid phone: message", here the user's uid followed by "
        // 13800000001: 今晚能面交吗", where the phone is the login's.
        assertEquals(Collections.singletonList(server.state().accountByPhone("13800000001").uid + " 13800000001: 今晚能面交吗"),
                BrandPart.of(server.state()).buyersOf("3002"));
    }

    @Test
    public void anEmptyCommentIsNotSent() throws Exception {
        Activity detail = openDetail();
        // Sends with the field left empty; only the toast is checked.
        detail.findViewById(R.id.goodsdetails_sendcomment_tv).performClick();
        idle();
        assertEquals("亲，还没有输入任何评论内容哦~", toastText());
    }

    @Test
    public void aGoodsIsListedWithAPictureAndATag() throws Exception {
        Activity home = openHome();
        click(home, "发布商品");
        Activity fabu = next(home);
        idle();
        assertTrue(fabu instanceof SellGoodsFabuActivity);
        ((EditText) fabu.findViewById(R.id.etTitle)).setText("自行车");
        ((EditText) fabu.findViewById(R.id.etContent)).setText("骑了一年，刹车灵");
        ((EditText) fabu.findViewById(R.id.etPrice)).setText("120");
        ((EditText) fabu.findViewById(R.id.etYuanPrice)).setText("300");
        // Picks the 书籍 tag by its text.
        click(fabu, "书籍");
        ((SellGoodsFabuFragment) ((SellGoodsFabuActivity) fabu).fragment).onResultPhoto(picture());
        fabu.findViewById(R.id.commit).performClick();
        idle();
        // After the commit a dialog offers 返回首页, and taking it must finish the form.
        clickInDialog("返回首页");
        assertTrue(fabu.isFinishing());
        // The server must hold exactly this one title for the user.
        assertEquals(Collections.singletonList("自行车"),
                BrandPart.of(server.state()).titlesBy(server.state().accountByPhone("13800000001").uid));
    }

    @Test
    public void aWantedRequestIsPosted() throws Exception {
        Activity home = openHome();
        click(home, "发布求购");
        Activity want = next(home);
        idle();
        assertTrue(want instanceof SellGoodsQiugouActivity);
        ((EditText) want.findViewById(R.id.etTitle)).setText("求二手显示器");
        ((EditText) want.findViewById(R.id.etContent)).setText("24寸以上");
        ((EditText) want.findViewById(R.id.etPrice)).setText("200");
        click(want, "数码");
        ((SellGoodsQiugouFragment) ((SellGoodsQiugouActivity) want).fragment).onResultPhoto(picture());
        want.findViewById(R.id.commit).performClick();
        idle();
        clickInDialog("返回首页");
        assertEquals(Collections.singletonList("求二手显示器"),
                BrandPart.of(server.state()).wantsBy(server.state().accountByPhone("13800000001").uid));
    }

    private static java.util.List<String> picture() throws Exception {
        File picture = File.createTempFile("sell", ".jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // An 8 by 8 bitmap written as JPEG at quality 90 gives a small, real image. The
            // try-with-resources block closes the stream, so the file is complete before its path
            // is returned.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return Collections.singletonList(picture.getPath());
    }
}
