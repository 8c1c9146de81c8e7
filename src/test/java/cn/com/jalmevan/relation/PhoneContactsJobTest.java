/*
 * Tests the phone-contacts page with a content provider registered under the contacts authority,
 * so the page's queries read rows the test adds. Each test seeds contacts and opens the page
 * through the add-friend page. It then either grants the permission and checks the listed names
 * and the invited number on the server, or denies it by feeding the permission result back by
 * hand.
 */
package cn.com.jalmevan.relation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import cn.com.jalmevan.main.MainActivity;
import cn.com.jalmevan.model.user.UserBean;
import cn.com.jalmevan.testsupport.AppTestCase;
import cn.com.jalmevan.utils.JumpUtils;
import server.FriendsPart;
import server.ProfilePart;

/**
 * Phone contacts: from the add-friend page the user opens his phone's contacts; the page
 * sends their numbers to the server, lists the contacts who are on the app (with their name there
 * and a follow button) and invites one who isn't. Without the contacts permission it says so.
 */
public class PhoneContactsJobTest extends AppTestCase {

    /** Opens 手机通讯录 from the add-friend page (the Friend tab's add-friend entry). */
    private Activity openContacts() {
        Activity main = start(MainActivity.class, null);
        JumpUtils.toFriendAddFriendActivity(main);
        Activity addFriend = next(main);
        click(addFriend, "手机通讯录");
        return next(addFriend);
    }

    @Test
    public void listsContactsOnTheAppAndInvitesTheOthers() throws Exception {
        ProfilePart.data(server.state());
        UserBean me = loginAs("13900000001");
        // Registering under ContactsContract.AUTHORITY routes both the contacts query and the
        // phone query to this provider.
        Contacts contacts = Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        contacts.add("小王", "139 0000 0003");
        // The numbers carry spaces, dashes and a +86 prefix; the invited list is expected to hold
        // 13811112222, so the page must strip them before the number reaches the server.
        contacts.add("张老师", "+86 138-1111-2222");
        // Granted before the page opens, so no permission dialog comes up.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);

        Activity page = openContacts();
        List<String> shown = texts(page);
        // 小王 is 王思雨 on the app, who follows the user; 张老师 is not on the app.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("小王", "王思雨", "关注", "张老师", "邀请")));
        click(page, "邀请");
        assertEquals("邀请成功~", toastText());
        assertEquals(Collections.singletonList("13811112222"), FriendsPart.invited(server.state(), me.getUid()));
    }

    @Test
    public void withoutThePermissionSaysSo() throws Exception {
        loginAs("13900000001");
        Contacts contacts = Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        contacts.add("小王", "13900000003");

        Activity page = openContacts();
        // Without the grant the page first explains itself in a dialog; confirming it issues the
        // permission request.
        clickInDialog("确定");
        int request = shadowOf(page).getLastRequestedPermission().requestCode;
        // Robolectric does not answer the request, so the denial is delivered with the request
        // code the page used.
        page.onRequestPermissionsResult(request, new String[]{Manifest.permission.READ_CONTACTS},
                new int[]{PackageManager.PERMISSION_DENIED});
        idle();
        assertEquals("无读取联系人权限", toastText());
        // The contacts are never read, so the seeded name must not show.
        assertFalse(texts(page).contains("小王"));
    }

    /** The phone's contacts provider (the device's part): contacts with one number each. */
    public static class Contacts extends ContentProvider {
        /**
         * Row i is the contact with id i + 1, held as {display name, number}.
         */
        private final List<String[]> rows = new ArrayList<>();

        void add(String name, String number) {
            rows.add(new String[]{name, number});
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // The contacts list: one row per added contact, with ids starting at 1.
            if (uri.equals(ContactsContract.Contacts.CONTENT_URI)) {
                MatrixCursor cursor = new MatrixCursor(new String[]{ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME});
                for (int i = 0; i < rows.size(); i++) cursor.addRow(new Object[]{i + 1, rows.get(i)[0]});
                return cursor;
            }
            // Phone.CONTENT_URI with "contact_id=<id>"
            MatrixCursor cursor = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER});
            // The id is whatever follows '=' in the selection: "contact_id=2" gives 2, which reads
            // rows.get(1), the second contact's number.
            int id = Integer.parseInt(selection.substring(selection.indexOf('=') + 1).trim());
            cursor.addRow(new Object[]{rows.get(id - 1)[1]});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        /**
         * Writes are not supported: insert gives no uri, and delete and update report no rows.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
