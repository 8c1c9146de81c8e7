package cn.com.jalmevan.point;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import cn.com.jalmevan.R;
import cn.com.jalmevan.main.MainActivity;
import cn.com.jalmevan.testsupport.AppTestCase;
import server.PointsPart;

/**
 * Job 44: the check-in icon of the home tab opens the points hall, which checks the user in for
 * the day and shows the new balance, the week's calendar, the tasks and what points buy; a coupon
 * is redeemed after the user confirms the points it costs, on the mall's direct redemption page.
 */
public class PointsJobTest extends AppTestCase {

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
        assertEquals("C1001", redeem.getStringExtra("gdCode"));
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
}
