/*
 * Covers the friends home's school and year pages against the fake server. It shows the joined
 * year, joins a school, passes or refuses requests from the system notices, adds a year, creates a
 * class, leaves a year, shows the QR card and enters the group chat. Setup puts the user and
 * others into a year directly in the server state, then openMySchool or openSystemNotices reaches
 * the page under test. Pages that load in the background are waited on with await and a condition
 * over their shown texts, rather than a single idle. Outcomes are read back from FriendsPart:
 * joined orgs, the status and reason of a request, and groups.
 */
package cn.com.jalmevan.relation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Calendar;
import java.util.concurrent.Callable;

import cn.com.jalmevan.main.MainActivity;
import cn.com.jalmevan.model.user.UserBean;
import cn.com.jalmevan.R;
import cn.com.jalmevan.im.ImTestCase;
import cn.com.jalmevan.utils.JumpUtils;
import server.FriendsPart;
import server.ProfilePart;
import server.State;

/**
 * "my school" on the friends home shows the school and the year the user joined; the
 * year's page lists its members. Without one the page offers to join a school. A request to join
 * reaches the first member as a system notice, who passes it, or refuses it with a reason (the
 * user stays out). A member adds a year that his college lacks. A member of a year who shows who
 * he is creates a class there and lands in its group chat.
 */
public class ClassDirectoryJobTest extends ImTestCase {

    @Test
    public void mySchoolShowsTheJoinedYearWhosePageListsItsMembers() throws Exception {
        ProfilePart.data(server.state());
        UserBean me = loginAs("13900000001");
        State.Account chen = server.state().accountByPhone("13900000002");
        // Both accounts join the same year in the server state, so its page lists two members.
        FriendsPart.join(server.state(), me.getUid(), "102_c1_1_2024");
        FriendsPart.join(server.state(), chen.uid, "102_c1_1_2024");

        Activity school = openMySchool();
        assertTrue(texts(school).toString(), texts(school).contains("同济大学"));
        click(school, "计算机学院 2024级本科");
        Activity year = next(school);
        assertTrue(texts(year).toString(), texts(year).containsAll(Arrays.asList("陈一鸣", "林小北")));
    }

    @Test
    public void withoutASchoolThePageOffersToJoinOne() throws Exception {
        loginAs("13900000001");
        Activity school = openMySchool();
        assertTrue(texts(school).toString(), texts(school).contains("尚未加入任何学校"));
        click(school, "加入学校");
        // Tapping join opens the common friends activity for a result.
        assertTrue(nextForResult(school, 708) instanceof FriendCommonActivity);
    }

    @Test
    public void aRequestToJoinReachesTheFirstMemberWhoPassesIt() throws Exception {
        ProfilePart.data(server.state());
        UserBean me = imLoginAs("13900000001");
        State.Account chen = server.state().accountByPhone("13900000002");
        // The user is the year's only member when the other account applies, so the request
        // reaches him.
        FriendsPart.join(server.state(), me.getUid(), "102_c1_1_2024");
        FriendsPart.Apply apply = FriendsPart.applyToJoin(server.state(), chen.uid, "102_c1_1_2024");

        Activity notices = openSystemNotices();
        click(notices, "入班申请");
        Activity detail = next(notices);
        assertTrue(texts(detail).toString(), texts(detail).containsAll(Arrays.asList("陈一鸣", "计算机学院 2024级本科")));
        click(detail, "同意");
        // The apply record is the object the server holds, so its status can be read right after
        // the tap.
        assertEquals(1, apply.status);
        assertTrue(FriendsPart.of(server.state()).joined(chen.uid).contains("102_c1_1_2024"));
        assertTrue(detail.isFinishing());

        click(notices, "入班申请");
        Activity again = next(notices);
        assertTrue(texts(again).toString(), texts(again).contains("已同意该申请"));
        // The handled request shows its outcome instead of the buttons: no text equals 同意 any
        // more.
        assertFalse(texts(again).contains("同意"));
    }

    @Test
    public void aMemberWhoShowsWhoHeIsCreatesAClassInHisYear() throws Exception {
        ProfilePart.data(server.state());
        UserBean me = imLoginAs("13900000001");
        FriendsPart.join(server.state(), me.getUid(), "102_c1_1_2024");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity school = openMySchool();
        click(school, "计算机学院 2024级本科");
        Activity year = next(school);
        click(year, "没有我的班级，去创建");
        final Activity create = nextForResult(year, 704);
        ((EditText) create.findViewById(R.id.etClass)).setText("3班");
        click(create, "完成");
        // With only the class name filled in, the page refuses and asks for proof of identity. The
        // name and student number are filled in next.
        assertEquals("请先证明你的身份", toastText());

        ((EditText) create.findViewById(R.id.etName)).setText("林小北");
        ((EditText) create.findViewById(R.id.etNum)).setText("2024001");
        click(create, "完成");
        // The success prompt is a popup window, not a dialog, so it is taken from the
        // application's latest popup.
        PopupWindow done = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        done.getContentView().findViewById(R.id.tvOk).performClick();
        idle();
        // The new class's id is the year's id with a suffix. The user is in the class once the ok
        // tap's request has run.
        assertTrue(FriendsPart.of(server.state()).joined(me.getUid()).contains("102_c1_1_2024_k0"));
        final Activity chat = next(create);
        // The chat fills in the background, so await polls until its texts show the class name.
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return texts(chat).toString().contains("3班");
            }
        });
    }

    @Test
    public void theFirstMemberRefusesARequestWithAReasonAndTheUserStaysOut() throws Exception {
        ProfilePart.data(server.state());
        UserBean me = imLoginAs("13900000001");
        State.Account chen = server.state().accountByPhone("13900000002");
        FriendsPart.join(server.state(), me.getUid(), "102_c1_1_2024");
        FriendsPart.Apply apply = FriendsPart.applyToJoin(server.state(), chen.uid, "102_c1_1_2024");

        Activity notices = openSystemNotices();
        click(notices, "入班申请");
        Activity detail = next(notices);
        click(detail, "拒绝");
        // Sending with an empty reason changes nothing: the status keeps its first value until a
        // reason is typed.
        click(detail, "发送");
        assertEquals(0, apply.status);
        ((EditText) detail.findViewById(R.id.etContent)).setText("请用真实姓名申请");
        click(detail, "发送");
        assertEquals(2, apply.status);
        // The refusal stores the typed reason on the request, and the applicant is not added to
        // the year.
        assertEquals("请用真实姓名申请", apply.reason);
        assertFalse(FriendsPart.of(server.state()).joined(chen.uid).contains("102_c1_1_2024"));
        assertTrue(detail.isFinishing());

        click(notices, "入班申请");
        Activity again = next(notices);
        assertTrue(texts(again).toString(), texts(again).contains("已拒绝该申请"));
    }

    @Test
    public void aMemberAddsAYearThatHisCollegeLacks() throws Exception {
        ProfilePart.data(server.state());
        UserBean me = loginAs("13900000001");
        FriendsPart.join(server.state(), me.getUid(), "102_c1_1_2024");
        Activity school = openMySchool();
        click(school, "同济大学");
        final Activity org = next(school);
        // The org page loads its colleges, and then the college's years, in the background. Each
        // tap therefore waits for the text it needs.
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return texts(org).contains("计算机学院");
            }
        });
        click(org, "计算机学院");
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return texts(org).contains("没有我的年级，去添加");
            }
        });
        click(org, "没有我的年级，去添加");
        Activity create = next(org);
        create.findViewById(R.id.tv_year).performClick();
        idle();
        // The year picker's default is accepted. Creating without a degree is refused with a
        // toast.
        clickInDialog("确定");
        create.findViewById(R.id.tv_create).performClick();
        idle();
        assertEquals("请选择学历~", toastText());

        create.findViewById(R.id.tv_identity).performClick();
        idle();
        // The degree picker's default is accepted too. The expected name shows that this default
        // is 本科.
        clickInDialog("确定");
        create.findViewById(R.id.tv_create).performClick();
        idle();
        final Activity year = next(create);
        // The created year is named from the college, the current year and the degree. Building
        // the name from the clock keeps the test valid in any year.
        final String name = "计算机学院 " + Calendar.getInstance().get(Calendar.YEAR) + "级本科";
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return texts(year).toString().contains(name);
            }
        });
    }

    /** The year's page of a member, its "more" menu open. */
    private Activity yearMenu() throws Exception {
        Activity school = openMySchool();
        click(school, "计算机学院 2024级本科");
        final Activity year = next(school);
        // The year page fills after a request, so 更多 is waited for before it is tapped.
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return texts(year).contains("更多");
            }
        });
        click(year, "更多");
        return year;
    }

    /** Taps the entry of the org page's "more" menu. */
    private static void clickInMenu(String text) {
        // The menu is the latest popup window. Only a shown entry whose text matches is tapped, so
        // hidden entries don't count. If no entry matches, nothing is tapped, but idle still runs.
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (int id : new int[]{R.id.tvOrgQuit, R.id.tvOrgQRCode, R.id.tvOrgEnterGroupChat}) {
            TextView entry = menu.findViewById(id);
            if (entry.isShown() && text.equals(entry.getText().toString())) entry.performClick();
        }
        idle();
    }

    @Test
    public void aMemberLeavesHisYear() throws Exception {
        ProfilePart.data(server.state());
        UserBean me = imLoginAs("13900000001");
        FriendsPart.join(server.state(), me.getUid(), "102_c1_1_2024");
        Activity year = yearMenu();
        clickInMenu("退出年级");
        // Leaving asks for confirmation first.
        clickInDialog("确定");
        assertFalse(FriendsPart.of(server.state()).joined(me.getUid()).contains("102_c1_1_2024"));
        assertTrue(year.isFinishing());
    }

    /** The admin of his class's group chat, with a classmate in it, must hand it on before leaving. */
    @Test
    public void theAdminOfAClassGroupMayNotLeaveTheYear() throws Exception {
        ProfilePart.data(server.state());
        UserBean me = imLoginAs("13900000001");
        State.Account chen = server.state().accountByPhone("13900000002");
        String year = "102_c1_1_2024";
        FriendsPart.join(server.state(), me.getUid(), year);
        // The class is created with the user as its admin and the other account as a member, so
        // leaving needs a handover.
        String myClass = FriendsPart.createClass(server.state(), me.getUid(), year, "3班", chen.uid);
        yearMenu();
        clickInMenu("退出年级");
        // The dialog's texts are gathered from its whole window, so the check doesn't depend on
        // which view holds the message.
        String shown = dialogTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(shown, shown.contains("请先转让管理员"));
        // The leave is refused: the user keeps both the year and the class.
        assertTrue(FriendsPart.of(server.state()).joined(me.getUid()).containsAll(Arrays.asList(year, myClass)));
    }

    @Test
    public void aMembersQrCardOfHisYearInvitesToIt() throws Exception {
        ProfilePart.data(server.state());
        UserBean me = imLoginAs("13900000001");
        FriendsPart.join(server.state(), me.getUid(), "102_c1_1_2024");
        yearMenu();
        clickInMenu("二维码名片");
        String shown = dialogTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(shown, shown.contains("扫一扫二维码，加入计算机学院 2024级本科"));
    }

    /** A member of a year enters its group chat from the year page's 更多 → 进入群聊. */
    @Test
    public void aMemberEntersHisYearsGroupChat() throws Exception {
        ProfilePart.data(server.state());
        UserBean me = imLoginAs("13900000001");
        State.Account chen = server.state().accountByPhone("13900000002");
        // The other account joins first, so the group chat has two members once the user enters
        // it.
        FriendsPart.join(server.state(), chen.uid, "102_c1_1_2024");
        FriendsPart.join(server.state(), me.getUid(), "102_c1_1_2024");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity year = yearMenu();
        clickInMenu("进入群聊");
        final Activity chat = next(year);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return texts(chat).toString().contains("计算机学院 2024级本科");
            }
        });
        // The user's only group is the year's chat, and both accounts are in it.
        FriendsPart.Group group = FriendsPart.of(server.state()).groupsOf(me.getUid()).get(0);
        assertTrue(group.members.containsAll(Arrays.asList(chen.uid, me.getUid())));
    }

    /**
     * Walks the view tree depth first and appends the text of every TextView, each followed by a
     * bar so that the words of separate views don't run together. Buttons and edit boxes extend
     * TextView, so their text counts too. Containers are searched through, and other views add
     * nothing.
     */
    private static String dialogTexts(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('|');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(dialogTexts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    /** The system notices under "community messages" on the messages tab, with a request shown. */
    private Activity openSystemNotices() throws Exception {
        // Goes to the messages tab and its community section, and waits for 系统通知 because that list
        // loads in the background. The notices page is returned only once a join request shows, so
        // callers can tap it straight away.
        final Activity main = start(MainActivity.class, null);
        click(main, "消息");
        click(main, "社区消息");
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return texts(main).contains("系统通知");
            }
        });
        click(main, "系统通知");
        final Activity notices = next(main);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return texts(notices).contains("入班申请");
            }
        });
        return notices;
    }

    private Activity openMySchool() {
        Activity main = start(MainActivity.class, null);
        // The friends home is opened through JumpUtils, and then its 我的学校 entry. Neither step
        // waits, so callers idle or await as their page needs.
        JumpUtils.toFriendFuckMainActivity(main);
        Activity home = next(main);
        click(home, "我的学校");
        return next(home);
    }

    /** With no place to be had, the school-joining page says so and offers the manual choice. */
    @Test
    public void withoutAPlaceTheJoinPageAsksToPickTheSchoolByHand() throws Exception {
        loginAs("13900000001");
        // Location is granted, but no place is set in the system properties, so the join page
        // can't find a city.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Activity school = openMySchool();
        click(school, "加入学校");
        Activity join = nextForResult(school, 708);
        idle();
        assertTrue(texts(join).toString(), texts(join).contains("定位不到城市，请手动选择"));
    }
}
