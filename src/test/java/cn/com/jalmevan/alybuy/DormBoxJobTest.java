package cn.com.jalmevan.alybuy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

import cn.com.jalmevan.R;
import cn.com.jalmevan.testsupport.AppTestCase;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.UserInfoSettingUtils;

/**
 * Job 32 (its start): the shopping screen's dorm box tab (月光宝盒) asks for the user's building;
 * the building's box keepers are listed, open for business, and the one chosen is kept and shown
 * at the top of the tab.
 */
public class DormBoxJobTest extends AppTestCase {

    @Test
    public void theBoxKeeperOfTheChosenBuildingIsKeptAndShown() throws Exception {
        loginAs("13800000001");
        pickSchool("101");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        JumpUtils.toBuyMainActivity(caller);
        Activity buy = next(caller);
        idle();
        TabLayout tabs = buy.findViewById(R.id.tabLayout);
        assertEquals("月光宝盒", tabs.getTabAt(1).getText().toString());
        tabs.getTabAt(1).select();
        idle();

        assertTrue(texts(buy).toString(), texts(buy).contains("选择楼栋"));
        click(buy, "选择楼栋");
        Activity choose = nextForResult(buy, 129);
        idle();
        click(choose, "北区3号楼");
        idle();
        assertTrue(texts(choose).toString(), texts(choose).containsAll(Arrays.asList("王同学的月光宝盒", "营业中")));
        click(choose, "王同学的月光宝盒");
        finishWithResult(buy, choose);

        assertEquals("9101", UserInfoSettingUtils.getEarthId());
        assertTrue(texts(buy).toString(), texts(buy).containsAll(Arrays.asList("王同学", "王同学的月光宝盒")));
    }
}
