/*
 * Tests the profile editor. editorAs seeds the profile data, logs in, loads the user's extra
 * profile into the app, sets the school directly, and then opens the mine tab and its edit button.
 * Each test changes the nickname field, saves, runs pending requests with idle and compares the
 * server account's nickname.
 */
package cn.com.jalmevan.usercenter714.userInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;

import cn.com.jalmevan.R;
import cn.com.jalmevan.main.MainActivity;
import cn.com.jalmevan.model.shcool.School;
import cn.com.jalmevan.model.user.UserBean;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.testsupport.AppTestCase;
import cn.com.jalmevan.usercenter.model.UserCenterDs;
import cn.com.jalmevan.usercenter.model.user.UserBean3;
import cn.com.jalmevan.utils.UserInfoSettingUtils;
import server.ProfilePart;
import server.State;

/**
 * The edit button of my page on the mine tab opens the profile editor
 * (toModifyUserInfoFragment); a new nickname is saved to the server; an empty one is refused.
 */
public class EditProfileJobTest extends AppTestCase {

    /** My page on the mine tab, then its edit button: the editor, loaded. */
    private Activity editorAs(String phone) throws Exception {
        ProfilePart.data(server.state());
        UserBean user = loginAs(phone);
        // The login keeps the user's UserBean3 too (LoginPresenter.onLoadUserBean3).
        UserCenterDs.onLoadUserBean3(user.getUid(), user.getLoginToken(), new RequestListner<UserBean3>(UserBean3.class) {
            @Override
            public boolean onSuccess(UserBean3 userBean3) throws Exception {
                // The loaded profile is stored in the app before the default success handling
                // runs.
                UserInfoSettingUtils.setUserBean3(userBean3);
                return super.onSuccess(userBean3);
            }
        });
        // idle lets this request finish, so the profile is stored before the main activity starts.
        idle();
        School school = new School();
        school.setSchoolId("101");
        school.setSchoolName("复旦大学");
        // Sets the chosen school in the app directly, without the school picker.
        UserInfoSettingUtils.setSchoolInfo(school);
        Activity main = start(MainActivity.class, null);
        ((View) main.findViewById(R.id.main_tab_mine).getParent()).performClick();
        idle();
        main.findViewById(R.id.ivEdit).performClick();
        Activity editor = next(main);
        idle();
        return editor;
    }

    @Test
    public void aNewNicknameIsSaved() throws Exception {
        Activity editor = editorAs("13900000002");
        State.Account me = server.state().accountByPhone("13900000002");
        EditText name = editor.findViewById(R.id.nameEt);
        // The field starts with the nickname the server holds for this account.
        assertEquals("陈一鸣", name.getText().toString());

        name.setText("陈一鸣鸣");
        editor.findViewById(R.id.save).performClick();
        idle();
        assertEquals("陈一鸣鸣", me.nickname);
    }

    @Test
    public void anEmptyNicknameIsRefused() throws Exception {
        Activity editor = editorAs("13900000002");
        State.Account me = server.state().accountByPhone("13900000002");
        ((EditText) editor.findViewById(R.id.nameEt)).setText("");
        editor.findViewById(R.id.save).performClick();
        idle();
        assertEquals("花名不能为空~", toastText());
        // The refused save leaves the server's nickname at its seeded value and the editor open.
        assertEquals("陈一鸣", me.nickname);
        assertTrue(texts(editor).toString(), !editor.isFinishing());
    }
}
