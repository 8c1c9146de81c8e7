package cn.com.jalmevan.star;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import java.util.List;

import cn.com.jalmevan.main.CommonJumpActivity;
import cn.com.jalmevan.testsupport.AppTestCase;
import cn.com.jalmevan.utils.AppMsgJumpUtils;

/**
 * Job 36 (its entry): the lunch pre-order code (500049) opens the pre-order page in the common
 * host, which shows the school's notice. The page opens on its breakfast tab whatever the code
 * asks (WestFoodsMainFragment reads no argument), so the kitchens' lunch and dinner are not
 * reached. The service's own code (500048) is refused while the school has not opened it.
 */
public class MealPreorderJobTest extends AppTestCase {

    @Test
    public void theLunchCodeOpensThePreorderPage() throws Exception {
        loginAs("13800000001");
        pickSchool("101");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AppMsgJumpUtils.jumpTo(caller, "500049", "", "");
        Activity page = next(caller);
        assertTrue(page instanceof CommonJumpActivity);
        List<String> texts = texts(page);
        for (int i = 0; i < 50 && !texts.contains("早餐请在前一天21:00前预订"); i++) {
            Thread.sleep(100);
            idle();
            texts = texts(page);
        }
        assertTrue(texts.toString(), texts.contains("早餐请在前一天21:00前预订"));
    }

    @Test
    public void theServiceIsRefusedWhereTheSchoolHasNotOpenedIt() throws Exception {
        loginAs("13800000001");
        pickSchool("101");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AppMsgJumpUtils.jumpTo(caller, "500048", "", "");
        idle();
        assertNull(Shadows.shadowOf(caller).getNextStartedActivity());
        assertEquals("当前学校暂未开通西游食，敬请期待", toastText());
    }
}
