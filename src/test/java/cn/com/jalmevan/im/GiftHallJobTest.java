package cn.com.jalmevan.im;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;

import cn.com.jalmevan.im.imgift.ImGiftActivity;
import cn.com.jalmevan.main.MainActivity;
import cn.com.jalmevan.model.user.UserBean;
import cn.com.jalmevan.testsupport.AppTestCase;
import server.FriendsPart;

/**
 * Job 63: the gift hall, reached from a notice whose jump code (1050) leads there; it shows the
 * groups of gifts the server sells.
 */
public class GiftHallJobTest extends AppTestCase {

    @Test
    public void aNoticeLeadsToTheGiftHallWithTheGiftsOnSale() throws Exception {
        UserBean me = loginAs("13900000001");
        FriendsPart.notify(server.state(), me.getUid(), "礼物大厅上新", "来看看新礼物").jumpType = "1050";

        Activity main = start(MainActivity.class, null);
        click(main, "消息");
        click(main, "礼物大厅上新");
        Activity hall = next(main);
        assertTrue(hall instanceof ImGiftActivity);
        assertTrue(texts(hall).toString(), texts(hall).containsAll(java.util.Arrays.asList("鲜花", "奶茶")));
    }
}
