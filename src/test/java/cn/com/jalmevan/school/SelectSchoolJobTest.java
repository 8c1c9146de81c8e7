/*
 * Tests choosing a school in SelectSchoolActivity, either from the main screen's forced request or
 * started directly. It checks where the choice is stored: in UserInfoSettingUtils, on the server
 * account for a logged-in user, and, through the cart cache, that a new school empties the carts.
 * The location comes from two system properties that are cleared after every test.
 */
package cn.com.jalmevan.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Bundle;
import android.widget.CheckedTextView;
import android.widget.EditText;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import cn.com.jalmevan.R;
import cn.com.jalmevan.dao.MoonBoxGoodsBean;
import cn.com.jalmevan.dao.ShopCartCache;
import cn.com.jalmevan.main.MainActivity;
import cn.com.jalmevan.testsupport.AppTestCase;
import cn.com.jalmevan.utils.UserInfoSettingUtils;

/**
 * With no school saved the main screen sends the user to pick one (request 123); the
 * school comes from the stand-in's city and school lists, its search, or the location.
 */
public class SelectSchoolJobTest extends AppTestCase {

    /**
     * Clears the coordinates so a location set by one test is not seen by the next.
     */
    @After
    public void forgetLocation() {
        System.clearProperty("jalmevan.location.lat");
        System.clearProperty("jalmevan.location.lng");
    }

    @Test
    public void theMainScreenAsksForASchoolAndSavesTheOnePickedFromTheCityList() {
        MainActivity main = start(MainActivity.class, null);
        MoonBoxGoodsBean goods = new MoonBoxGoodsBean();
        goods.setGoodsId("g1");
        goods.setCstBuyCount(2);
        // A goods with buy count 2 is put in the cart so the later check can see the carts
        // emptied.
        ShopCartCache.getInstance().add(goods);
        idle();
        assertEquals(2, ShopCartCache.getInstance().getTotal());
        // With no school saved, the main screen has started the picker for request 123.
        Activity picker = nextForResult(main, 123);
        assertTrue(picker instanceof SelectSchoolActivity);
        picker.onBackPressed();
        // Back must not close the picker while no school is picked.
        assertFalse("a school must be picked first", picker.isFinishing());

        click(picker, "手动选择");
        List<String> texts = texts(picker);
        // The manual page shows the cities, the 筹备中 label and a school list together.
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("上海", "南京", "筹备中", "杭州", "复旦大学")));
        click(picker, "南京");
        // Tapping 南京 replaces the school list with that city's schools.
        assertTrue(texts(picker).contains("南京大学"));
        assertFalse(texts(picker).contains("复旦大学"));
        click(picker, "南京大学");

        // Hands the picker's result to the main screen, which saves the school, clears the carts
        // and selects the home tab.
        finishWithResult(main, picker);
        assertEquals("南京大学", UserInfoSettingUtils.getSchoolInfo().getSchoolName());
        assertEquals("a new school empties the carts", 0, ShopCartCache.getInstance().getTotal());
        assertTrue(((CheckedTextView) main.findViewById(R.id.main_tab_home)).isChecked());
    }

    @Test
    public void searchFindsSchoolsByKeywordAndAsksForOneWhenEmpty() {
        Bundle extras = new Bundle();
        // Started directly with this boolean extra instead of from the main screen.
        extras.putBoolean("key-boolean", true);
        Activity picker = start(SelectSchoolActivity.class, extras);
        click(picker, "手动选择");
        picker.findViewById(R.id.rl_search_layout).performClick();
        idle();

        picker.findViewById(R.id.tv_serach).performClick();
        // An empty keyword only shows this toast.
        assertEquals("施主，请输入搜索条件", ShadowToast.getTextOfLatestToast());

        ((EditText) picker.findViewById(R.id.edittext)).setText("同济");
        picker.findViewById(R.id.tv_serach).performClick();
        idle();
        assertTrue(texts(picker).contains("同济大学"));
        assertFalse(texts(picker).contains("复旦大学"));
        click(picker, "同济大学");
        assertTrue(picker.isFinishing());
        // The saved school is identified by its id; 同济大学 is expected as 102.
        assertEquals("102", UserInfoSettingUtils.getSchoolInfo().getSchoolId());
    }

    /** A logged-in user's school is saved on the server too. */
    @Test
    public void aLoggedInUsersSchoolIsSavedOnTheServer() throws Exception {
        loginAs("13800000001");
        Activity picker = start(SelectSchoolActivity.class, null);
        picker.findViewById(R.id.rl_search_layout).performClick();
        idle();
        ((EditText) picker.findViewById(R.id.edittext)).setText("复旦");
        picker.findViewById(R.id.tv_serach).performClick();
        idle();
        click(picker, "复旦大学");
        assertTrue(picker.isFinishing());
        // For a logged-in user the pick is also written to the server account, as 复旦大学's id 101.
        assertEquals("101", server.state().accountByPhone("13800000001").schoolId);
    }

    @Test
    public void theLocationOffersTheNearestSchool() {
        System.setProperty("jalmevan.location.lat", "31.89");
        System.setProperty("jalmevan.location.lng", "118.82");
        // The coordinates and the fine-location permission let the picker offer the nearest school
        // as soon as it opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Activity picker = start(SelectSchoolActivity.class, null);
        assertTrue(texts(picker).toString(), texts(picker).contains("东南大学"));
        // Tapping the offered school picks it and closes the picker.
        picker.findViewById(R.id.locationShcoll).performClick();
        idle();
        assertTrue(picker.isFinishing());
        assertEquals("202", UserInfoSettingUtils.getSchoolInfo().getSchoolId());
    }
}
