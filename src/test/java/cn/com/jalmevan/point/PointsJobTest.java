package cn.com.jalmevan.point;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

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
 * the day and shows the new balance, the week's calendar, the tasks and what points buy.
 */
public class PointsJobTest extends AppTestCase {

    @Test
    public void theHomeTabsCheckInOpensThePointsHallAndChecksIn() throws Exception {
        String uid = loginAs("13900000044").getUid();
        pickSchool("101");
        MainActivity main = start(MainActivity.class, null);
        idle();
        main.findViewById(R.id.iv_index_sign).performClick();
        Activity hall = next(main);
        idle();

        TextView signed = ShadowDialog.getLatestDialog().findViewById(R.id.tv_score_desc);
        assertEquals("签到成功，获得5蟠桃", signed.getText().toString());
        List<String> texts = texts(hall);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("125", "已连续签到1天", "每日任务",
                "外卖5元无门槛券", "我要兑换", "校园定制帆布袋")));
        assertEquals(125, PointsPart.of(server.state()).member(uid).score);
    }
}
