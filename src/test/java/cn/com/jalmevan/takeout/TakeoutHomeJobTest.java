/*
 * Checks the takeout home opened from the home ball: the school's shops, the city weather, and the
 * marquee's search button. Also checks three jump codes that AppMsgJumpUtils turns into intents
 * for a tag's shop list and the school's shop and goods rankings. Each test picks school 101
 * before any screen starts, because the lists are per school.
 */
package cn.com.jalmevan.takeout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import cn.com.jalmevan.R;
import cn.com.jalmevan.main.MainActivity;
import cn.com.jalmevan.model.shcool.School;
import cn.com.jalmevan.testsupport.AppTestCase;
import cn.com.jalmevan.utils.AppMsgJumpUtils;
import cn.com.jalmevan.utils.UserInfoSettingUtils;

/**
 * The home ball "吃外卖" opens the takeout home, which lists the school's
 * shops and shows the weather of its city; the search button by its marquee searches the keyword
 * the marquee shows. The jump codes of the home's banners and balls open
 * the shop lists of a tag (500072) and the school's shop ranking (500097), and its goods ranking
 * (500096).
 */
public class TakeoutHomeJobTest extends AppTestCase {

    @Test
    public void theTakeoutBallOpensTheTakeoutHomeWithTheSchoolsShops() {
        // Sets the school through UserInfoSettingUtils, the same setting the other tests reach
        // through pickSchool.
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

    /** The search button by the marquee searches at once for the keyword it shows (a shop's name). */
    @Test
    public void theSearchButtonSearchesTheMarqueesKeyword() throws Exception {
        pickSchool("101");
        Activity main = start(MainActivity.class, null);
        click(main, "吃外卖");
        Activity takeout = next(main);
        // The button is tapped by id and not by text, so no typing happens. The keyword must come
        // from the marquee alone.
        takeout.findViewById(R.id.tv_search_btn).performClick();
        Activity search = next(takeout);
        idle();
        List<String> texts = texts(search);
        // Only the dumpling shop (its "月售 1280单" line) matches, and the other school shop 川味小面 is
        // left out.
        assertTrue(texts.toString(), texts.contains("月售 1280单") && !texts.contains("川味小面"));
        assertEquals("阿姨饺子馆", ((EditText) search.findViewById(R.id.et_search)).getText().toString());
    }

    @Test
    public void jumpCodesOpenTagShopListsAndTheSchoolsRankings() throws Exception {
        pickSchool("101");
        // The JSON parameter carries the tag's id and title. The title 开学尝鲜 is expected as the
        // list's heading.
        Activity tag = start(AppMsgJumpUtils.getIntent(RuntimeEnvironment.getApplication(), "500072",
                "{\"key_id\":\"7\",\"key_title\":\"开学尝鲜\"}", ""));
        idle();
        List<String> texts = texts(tag);
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("开学尝鲜", "阿姨饺子馆", "川味小面")));

        Activity shops = start(AppMsgJumpUtils.getIntent(RuntimeEnvironment.getApplication(), "500097", "{}", ""));
        idle();
        texts = texts(shops);
        // The >= 0 check is needed because indexOf gives −1 for a missing shop. A missing 校园奶茶铺
        // would otherwise pass as −1 < the index of 阿姨饺子馆.
        assertTrue(texts.toString(), texts.indexOf("校园奶茶铺") >= 0
                && texts.indexOf("校园奶茶铺") < texts.indexOf("阿姨饺子馆"));

        Activity goods = start(AppMsgJumpUtils.getIntent(RuntimeEnvironment.getApplication(), "500096", "{}", ""));
        idle();
        texts = texts(goods);
        // contains plays the same role here. It keeps a missing 珍珠奶茶 (−1) from passing the
        // ordering check.
        assertTrue(texts.toString(), texts.contains("珍珠奶茶") && texts.indexOf("珍珠奶茶") < texts.indexOf("猪肉白菜水饺"));
    }
}
