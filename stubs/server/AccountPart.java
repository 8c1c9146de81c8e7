// Stand-in for the app's backend: accounts, SMS codes, login and user info (see StandInServer).
package server;

import com.google.gson.JsonObject;

import java.util.List;

/**
 * SMS codes (URL_SENDCODE, URL_SENDVOICECODE; the code is kept in State.smsCode for tests),
 * login or register by phone and code or password (LoginOrRegister, URL_SIGNBYSMS), the user's
 * full info (FullUserInfo), and the token chain of the sub-malls (UserMyShopToken, UserMyShopInfo,
 * UserYijinjingToken, UserYijinjingInfo, UserYijinjingShopInfo).
 */
public class AccountPart implements Part {

    @Override
    public void register(Routes routes) {
        routes.on("/URL_SENDCODE", this::sendCode)
                .on("/URL_SENDVOICECODE", this::sendCode)
                .on("/LoginOrRegister", this::loginOrRegister)
                .on("/URL_SIGNBYSMS", call -> codeLogin(call, phone(call.need("mp"))))
                .on("/FullUserInfo", call -> user(call, call.requireUser()))
                .on("/UserMyShopToken", this::myShopToken)
                .on("/UserMyShopInfo", this::myShopInfo)
                .on("/UserYijinjingToken", this::yjjToken)
                .on("/UserYijinjingInfo", this::yjjInfo)
                .on("/UserYijinjingShopInfo", this::yjjShopInfo);
    }

    private static String phone(String text) throws Reply.ApiError {
        if (text == null || !text.matches("1\\d{10}")) throw Reply.fail("请输入正确的手机号");
        return text;
    }

    /** The phone of an mp_encryption field. */
    private static String encryptedPhone(Call call) throws Reply.ApiError {
        return phone(Crypto.decryptData(call.need("mp_encryption")));
    }

    private Object sendCode(Call call) throws Reply.ApiError {
        call.state().sendSmsCode(encryptedPhone(call));
        return new JsonObject();
    }

    private Object loginOrRegister(Call call) throws Reply.ApiError {
        String phone = encryptedPhone(call);
        if (call.param("captcha") != null) {
            return codeLogin(call, phone);
        }
        List<String> passwords = Crypto.decrypt256(call.param("password"), Crypto.PASSWORD_KEY);
        if (passwords.isEmpty()) throw Reply.fail("请输入验证码或密码");
        State state = call.state();
        State.Account account = state.accountByPhone(phone);
        synchronized (state) {
            if (account == null || account.password == null || !passwords.contains(account.password)) {
                throw Reply.fail("手机号或密码错误");
            }
            account.newUser = false;
        }
        state.login(account);
        return user(call, account);
    }

    /** Logs in with the code sent to the phone, making the account on its first login. */
    private Object codeLogin(Call call, String phone) throws Reply.ApiError {
        State state = call.state();
        if (!state.useSmsCode(phone, call.need("captcha"))) throw Reply.fail("验证码错误");
        State.Account account = state.accountByPhone(phone);
        synchronized (state) {
            if (account == null) {
                account = state.createAccount(phone);
                String school = call.param("school_id");
                if (school != null && state.school(school) != null) account.schoolId = school;
            } else {
                account.newUser = false;
            }
            List<String> passwords = Crypto.decrypt256(call.param("password"), Crypto.PASSWORD_KEY);
            if (!passwords.isEmpty() && !passwords.get(0).isEmpty()) account.password = passwords.get(0);
        }
        state.login(account);
        return user(call, account);
    }

    /** The user as the app's UserBean reads it. */
    static JsonObject user(Call call, State.Account a) {
        State.School school = call.state().school(a.schoolId);
        JsonObject o = new JsonObject();
        synchronized (call.state()) {
            o.addProperty("uid", a.uid);
            o.addProperty("nickname", a.nickname);
            o.addProperty("mp", a.phone);
            o.addProperty("avatar", a.avatar);
            o.addProperty("school_id", a.schoolId);
            o.addProperty("schoolName", school == null ? "" : school.name);
            o.addProperty("login_token", a.loginToken);
            o.addProperty("newUser", a.newUser);
        }
        return o;
    }

    private State.Account byUidAndToken(Call call) throws Reply.ApiError {
        State.Account a = call.requireUser();
        String uid = call.param("uid");
        if (uid != null && !uid.equals(a.uid)) throw Reply.fail(Reply.LOGIN_INVALID, "登录已失效，请重新登录");
        return a;
    }

    private Object myShopToken(Call call) throws Reply.ApiError {
        State.Account a = byUidAndToken(call);
        String token = call.state().issueToken(a);
        synchronized (call.state()) {
            a.myShopToken = token;
        }
        JsonObject o = new JsonObject();
        o.addProperty("my_login_token", token);
        return o;
    }

    private Object myShopInfo(Call call) throws Reply.ApiError {
        State.Account a = call.requireUser();
        JsonObject o = new JsonObject();
        o.addProperty("uid", a.uid);
        o.addProperty("mp", a.phone);
        o.addProperty("nickname", a.nickname);
        o.addProperty("avatar", a.avatar);
        return o;
    }

    private Object yjjToken(Call call) throws Reply.ApiError {
        State.Account a = byUidAndToken(call);
        String token = call.state().issueToken(a);
        synchronized (call.state()) {
            a.yjjToken = token;
        }
        JsonObject o = new JsonObject();
        o.addProperty("yjj_login_token", token);
        return o;
    }

    private Object yjjInfo(Call call) throws Reply.ApiError {
        State.Account a = call.requireUser();
        JsonObject o = new JsonObject();
        o.addProperty("accountId", a.uid);
        o.addProperty("mobile", a.phone);
        return o;
    }

    private Object yjjShopInfo(Call call) throws Reply.ApiError {
        State.Account a = call.requireUser();
        JsonObject o = new JsonObject();
        o.addProperty("nickName", a.nickname);
        o.addProperty("cityId", 0);
        return o;
    }
}
