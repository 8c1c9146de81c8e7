package cn.com.jalmevan.sell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

import cn.com.jalmevan.R;
import cn.com.jalmevan.sell.ui.SellGoodsDetailsActivity;
import cn.com.jalmevan.sell.ui.SellHomeMainActivity;
import cn.com.jalmevan.testsupport.AppTestCase;
import cn.com.jalmevan.utils.AppMsgJumpUtils;

/**
 * Job 43: the second-hand market (jump code 1002) lists the newest goods first; one opens its
 * details, where a comment is posted and shown.
 */
public class SellMarketJobTest extends AppTestCase {

    private Activity openDetail() throws Exception {
        loginAs("13800000001");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AppMsgJumpUtils.jumpTo(caller, "1002", "", "二手");
        Activity home = next(caller);
        idle();
        assertTrue(home instanceof SellHomeMainActivity);
        assertTrue(texts(home).toString(), texts(home).containsAll(Arrays.asList("高数教材上下册", "¥15", "学姐小李")));
        click(home, "高数教材上下册");
        Activity detail = next(home);
        idle();
        assertTrue(detail instanceof SellGoodsDetailsActivity);
        return detail;
    }

    @Test
    public void aGoodsOfTheMarketTakesAComment() throws Exception {
        Activity detail = openDetail();
        assertTrue(texts(detail).toString(), texts(detail).containsAll(Arrays.asList("高数教材上下册", "¥15", "有少量笔记")));
        ((EditText) detail.findViewById(R.id.goodsdetails_sendcomment_et)).setText("还在吗？");
        detail.findViewById(R.id.goodsdetails_sendcomment_tv).performClick();
        idle();
        assertTrue(texts(detail).toString(), texts(detail).contains("还在吗？"));
    }

    @Test
    public void anEmptyCommentIsNotSent() throws Exception {
        Activity detail = openDetail();
        detail.findViewById(R.id.goodsdetails_sendcomment_tv).performClick();
        idle();
        assertEquals("亲，还没有输入任何评论内容哦~", toastText());
    }
}
