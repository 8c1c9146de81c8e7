/*
 * Checks the delivery-address pages against the TakeoutPart addresses held in the server state.
 * The first test goes through MainActivity and the add form whose building, floor and room come
 * from a picker dialog. The other tests open the older list with jump code 8001, start its add or
 * edit form for result, and hand the form's result back with finishWithResult before reading the
 * list again. Addresses are either made through the pages and read back with addressesOf, or put
 * on the server with newAddress so that the list loads them when it opens.
 */
package cn.com.jalmevan.takeout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import cn.com.jalmevan.R;
import cn.com.jalmevan.main.MainActivity;
import cn.com.jalmevan.model.shcool.School;
import cn.com.jalmevan.testsupport.AppTestCase;
import cn.com.jalmevan.utils.AppMsgJumpUtils;
import cn.com.jalmevan.utils.UserInfoSettingUtils;
import server.TakeoutPart;

/**
 * From the home ball "收货地址" a logged-in user adds a dorm address (building, floor and
 * room picked from the school's list) and finds it in the address list; a form without a name is
 * refused. The older address pages (code 8001, and the supermarket's and breakfast's checkouts)
 * keep the same addresses: one added there with its building and floor, one changed and one
 * deleted there.
 */
public class AddressJobTest extends AppTestCase {

    @Test
    public void addsADormAddressFromTheHomeBall() throws Exception {
        loginAs("13800000028");
        // Sets school 101 on the user info directly before MainActivity starts, so the home page
        // opens for that school.
        School school = new School();
        school.setSchoolId("101");
        school.setSchoolName("复旦大学");
        UserInfoSettingUtils.setSchoolInfo(school);
        Activity main = start(MainActivity.class, null);

        click(main, "收货地址");
        Activity list = next(main);
        assertTrue(list + " " + texts(list), texts(list).contains("新增收货地址"));

        click(list, "新增收货地址");
        Activity add = nextForResult(list, 5000);
        // The form checks its fields in order. With every field empty it refuses the name first;
        // with name and phone filled, the next refusal is the building.
        add.findViewById(R.id.tv_submit).performClick();
        assertEquals("请输入收取人姓名~", ShadowToast.getTextOfLatestToast());

        ((EditText) add.findViewById(R.id.et_name)).setText("张三");
        ((EditText) add.findViewById(R.id.et_mobile)).setText("13800000028");
        add.findViewById(R.id.tv_submit).performClick();
        assertEquals("请选择楼栋~", ShadowToast.getTextOfLatestToast());

        add.findViewById(R.id.tv_build_select).performClick();
        idle();
        // The picker is a dialog fragment tagged "option" in the child fragment manager of one of
        // the activity's fragments, not in the activity's own manager, so each top fragment is
        // searched. The last match wins.
        DialogFragment picker = null;
        for (Fragment page : ((FragmentActivity) add).getSupportFragmentManager().getFragments()) {
            Fragment shown = page.getChildFragmentManager().findFragmentByTag("option");
            if (shown != null) picker = (DialogFragment) shown;
        }
        assertNotNull("the building picker is not shown", picker);
        // The dialog's views live in its own window, so taps are searched from that window's decor
        // view.
        View dialog = picker.getDialog().getWindow().getDecorView();
        tap(dialog, "北区3号楼");
        tap(dialog, "1层");
        tap(dialog, "102");
        // Choosing the room closes the picker, which leaves it no longer added.
        assertFalse(picker.isAdded());

        add.findViewById(R.id.tv_submit).performClick();
        idle();
        // finishWithResult hands the form's result to the list so the list reloads before its
        // texts are read.
        finishWithResult(list, add);

        // addressesOf takes the account's uid and the school id.
        List<TakeoutPart.Address> saved = TakeoutPart.of(server.state()).addressesOf(server.state().accountByPhone("13800000028").uid, "101");
        assertEquals(1, saved.size());
        assertEquals("北区3号楼", saved.get(0).buildName);
        assertEquals("102", saved.get(0).roomName);
        assertEquals("13800000028", saved.get(0).phone);
        List<String> texts = texts(list);
        assertTrue(texts.toString(), texts.contains("张三") && texts.contains("13800000028"));
    }

    private Activity olderAddressList() {
        // Starts the 8001 intent directly rather than from a caller, then idles so the list's
        // first load completes.
        Activity list = start(AppMsgJumpUtils.getIntent(RuntimeEnvironment.getApplication(), "8001", "", ""));
        idle();
        return list;
    }

    @Test
    public void addsAnAddressThroughTheOlderForm() throws Exception {
        String uid = loginAs("13800000028").getUid();
        pickSchool("101");
        Activity list = olderAddressList();
        // With no address saved, the list shows its empty view.
        assertEquals(View.VISIBLE, list.findViewById(R.id.ll_empty).getVisibility());

        list.findViewById(R.id.tvAdd).performClick();
        Activity add = nextForResult(list, 125);
        ((EditText) add.findViewById(R.id.etName)).setText("李四");
        ((EditText) add.findViewById(R.id.etPhone)).setText("13800000028");
        ((RadioGroup) add.findViewById(R.id.radioGroup)).check(R.id.rbGirl);
        add.findViewById(R.id.tvFloor).performClick();
        Activity builds = nextForResult(add, 126);
        idle();
        click(builds, "北区3号楼");
        click(builds, "2层");
        // The building page's result carries the picked building and floor back, and the form
        // shows them joined into one line.
        finishWithResult(add, builds);
        assertEquals("北区3号楼2层", ((TextView) add.findViewById(R.id.tvFloor)).getText().toString());
        ((EditText) add.findViewById(R.id.etAddressDetail)).setText("203");
        add.findViewById(R.id.tv_save).performClick();
        idle();
        finishWithResult(list, add);
        idle();

        List<TakeoutPart.Address> saved = TakeoutPart.of(server.state()).addressesOf(uid, "101");
        assertEquals(1, saved.size());
        assertEquals("北区3号楼", saved.get(0).buildName);
        assertEquals("2层", saved.get(0).floorName);
        assertEquals("203", saved.get(0).detail);
        assertEquals("女", saved.get(0).gender);
        List<String> texts = texts(list);
        // The list line joins the school name, building, floor and detail.
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("李四", "女", "13800000028", "复旦大学北区3号楼2层203")));
    }

    @Test
    public void changesAnAddressOnTheOlderList() throws Exception {
        String uid = loginAs("13800000028").getUid();
        pickSchool("101");
        // newAddress adds the row on the server before the list opens. The test keeps the object
        // and reads its fields after the edit.
        TakeoutPart.Address address = TakeoutPart.of(server.state()).newAddress(uid, "101");
        address.addressee = "王五";
        address.gender = "男";
        address.phone = "13800000028";
        address.buildId = 2;
        address.buildName = "南区7号楼";
        address.detail = "101";
        Activity list = olderAddressList();

        ((android.widget.ListView) list.findViewById(R.id.listview)).getChildAt(0).findViewById(R.id.img_edit).performClick();
        Activity edit = nextForResult(list, 130);
        assertEquals("王五", ((EditText) edit.findViewById(R.id.etName)).getText().toString());
        ((EditText) edit.findViewById(R.id.etAddressDetail)).setText("305");
        edit.findViewById(R.id.tv_save).performClick();
        idle();
        finishWithResult(list, edit);
        idle();

        // Only the detail changed; the building must be kept as it was.
        assertEquals("305", address.detail);
        assertEquals("南区7号楼", address.buildName);
        assertTrue(texts(list).toString(), texts(list).contains("复旦大学南区7号楼305"));
    }

    @Test
    public void deletesAnAddressOnTheOlderList() throws Exception {
        String uid = loginAs("13800000028").getUid();
        pickSchool("101");
        TakeoutPart.Address address = TakeoutPart.of(server.state()).newAddress(uid, "101");
        address.addressee = "王五";
        address.gender = "男";
        address.phone = "13800000028";
        address.buildId = 2;
        address.buildName = "南区7号楼";
        address.detail = "101";
        Activity list = olderAddressList();
        assertTrue(texts(list).toString(), texts(list).contains("复旦大学南区7号楼101"));

        ((android.widget.ListView) list.findViewById(R.id.listview)).getChildAt(0).findViewById(R.id.tv_delete).performClick();
        clickInDialog("确定");
        // After the confirmed delete, the user has no address left, and the list falls back to its
        // empty view.
        assertTrue(TakeoutPart.of(server.state()).addressesOf(uid, null).isEmpty());
        assertEquals(View.VISIBLE, list.findViewById(R.id.ll_empty).getVisibility());
    }

    /** Taps the row of the picker that shows the text, then waits for the next level. */
    private static void tap(View root, String text) {
        View row = find(root, text);
        assertNotNull("no \"" + text + "\" in the picker", row);
        // The matched TextView may have no listener of its own. The loop climbs to the nearest
        // ancestor that has one, which is the row the picker listens on.
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        idle();
    }

    private static View find(View view, String text) {
        // Only shown views match, so the same text in a hidden level of the picker is skipped.
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
