package cn.com.jalmevan.takeout;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;

import java.util.List;

import cn.com.jalmevan.main.MainActivity;
import cn.com.jalmevan.model.shcool.School;
import cn.com.jalmevan.testsupport.AppTestCase;
import cn.com.jalmevan.utils.UserInfoSettingUtils;

/**
 * Job 18 (its start): the home ball "吃外卖" opens the takeout home, which lists the school's
 * shops and shows the weather of its city.
 */
public class TakeoutHomeJobTest extends AppTestCase {

    @Test
    public void theTakeoutBallOpensTheTakeoutHomeWithTheSchoolsShops() {
        School school = new School();
        school.setSchoolId("101");
        school.setSchoolName("复旦大学");
        UserInfoSettingUtils.setSchoolInfo(school);
        Activity main = start(MainActivity.class, null);

        click(main, "吃外卖");
        Activity takeout = next(main);
        List<String> texts = texts(takeout);
        assertTrue(texts.toString(), texts.contains("阿姨饺子馆") && texts.contains("川味小面") && texts.contains("校园奶茶铺"));
        assertTrue(texts.toString(), texts.contains("晴 22℃"));
    }
}
