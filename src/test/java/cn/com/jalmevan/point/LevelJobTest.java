/*
 * Logs in, picks a school, opens the main screen and sends it the membership jump code, then
 * checks that the page it opens shows the level texts. The growth value of 120 with 380 to go is
 * the one the fake server holds for this account.
 */
package cn.com.jalmevan.point;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import cn.com.jalmevan.main.MainActivity;
import cn.com.jalmevan.testsupport.AppTestCase;
import cn.com.jalmevan.utils.AppMsgJumpUtils;

/**
 * The membership page (jump code 500087, as a push or banner sends it) shows the level
 * cards with the user's current level and what it takes to rise, its rights and the questions.
 */
public class LevelJobTest extends AppTestCase {

    @Test
    public void theLevelPageShowsTheCurrentLevelAndItsRights() throws Exception {
        loginAs("13900000045");
        pickSchool("101");
        MainActivity main = start(MainActivity.class, null);
        AppMsgJumpUtils.jumpTo(main, "500087", "", "");
        // The membership page is the activity the jump started from main. idle lets its requests
        // finish before its texts are read.
        Activity levels = next(main);
        idle();
        List<String> texts = texts(levels);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("会员权益详情", "白银会员专享",
                "白银会员", "成长值120，再得380升级", "黄金会员", "签到加倍", "签到蟠桃x2", "每月1张外卖券",
                "成长值怎么获得？")));
    }
}
