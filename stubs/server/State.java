// Stand-in for the app's backend: what it keeps in memory, with the seed made at start.
package server;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Accounts with their phone, tokens and school; SMS codes sent; the cities and schools; the splash
 * ad; the grey-mode flag; install reports. Parts keep their own data here too.
 */
public class State {
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final Map<String, String> tokens = new LinkedHashMap<>();
    private final Map<String, String> smsCodes = new LinkedHashMap<>();
    /** Social accounts ("openType:openid") bound to a user id. */
    private final Map<String, String> socialAccounts = new LinkedHashMap<>();
    private String imageCode;
    private final List<City> cities = new ArrayList<>();
    private final List<School> schools = new ArrayList<>();
    private final List<Map<String, String>> installs = new ArrayList<>();
    private Ad splashAd;
    private int grayMode;
    private int nextUid = 10001;
    private String base = "";

    public static class Account {
        public final String uid;
        public String phone;
        public String nickname;
        public String avatar = "";
        /** The cover of the user's page (UpdateAvatarBg); "" for the app's own. */
        public String background = "";
        /** "男", "女" or "" (not given). */
        public String gender = "";
        public String password;
        /** The bound number was proved by a code (CHECK_OLD_PHONE) for a change of number. */
        public boolean phoneChecked;
        public String schoolId = "";
        public String loginToken;
        public String myShopToken;
        public String yjjToken;
        public boolean newUser = true;
        /** Notice switches (all, sns, delivery, pinpaiguan_kefu): 1 on, 0 off; all on at first. */
        public final Map<String, Integer> msgSwitches = new LinkedHashMap<>();
        /** Who may see the space: 5 all, 3 mutual followers, 1 only the user. */
        public int privacyLevel = 5;
        /** Who may send private messages: 0 all, 1 mutual followers. */
        public int allowStrangerIm;

        Account(String uid, String phone) {
            this.uid = uid;
            this.phone = phone;
            this.nickname = "用户" + phone.substring(Math.max(0, phone.length() - 4));
            for (String key : new String[]{"all", "sns", "delivery", "pinpaiguan_kefu"}) {
                msgSwitches.put(key, 1);
            }
        }
    }

    public static class City {
        public final String id;
        public final String name;
        public final boolean open;

        public City(String id, String name, boolean open) {
            this.id = id;
            this.name = name;
            this.open = open;
        }
    }

    public static class School {
        public final String id;
        public final String name;
        public final String shortName;
        public final String cityId;
        public final String district;
        public final double lat;
        public final double lon;

        public School(String id, String name, String shortName, String cityId, String district, double lat, double lon) {
            this.id = id;
            this.name = name;
            this.shortName = shortName;
            this.cityId = cityId;
            this.district = district;
            this.lat = lat;
            this.lon = lon;
        }
    }

    public static class Ad {
        public String image;
        public int showTime;
        public boolean canClose;
        public String title;

        public Ad(String image, int showTime, boolean canClose, String title) {
            this.image = image;
            this.showTime = showTime;
            this.canClose = canClose;
            this.title = title;
        }
    }

    State() {
        cities.add(new City("310100", "上海", true));
        cities.add(new City("320100", "南京", true));
        cities.add(new City("330100", "杭州", false));
        schools.add(new School("101", "复旦大学", "复旦", "310100", "杨浦区", 31.2989, 121.5015));
        schools.add(new School("102", "同济大学", "同济", "310100", "杨浦区", 31.2840, 121.5010));
        schools.add(new School("103", "上海交通大学", "上交", "310100", "闵行区", 31.0252, 121.4337));
        schools.add(new School("201", "南京大学", "南大", "320100", "栖霞区", 32.1145, 118.9594));
        schools.add(new School("202", "东南大学", "东大", "320100", "江宁区", 31.8872, 118.8195));
        splashAd = new Ad("splash_ad.png", 3, true, "开学季");
    }

    synchronized void setBase(String base) {
        this.base = base;
    }

    /** The address of a file the server hands out (images). */
    public synchronized String fileUrl(String name) {
        return base + "/files/" + name;
    }

    public String newToken() {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    // ----- accounts

    /** The code last sent to the phone (tests read it), or null. */
    public synchronized String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    synchronized String sendSmsCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        return code;
    }

    /** Checks and uses up the code sent to the phone. */
    synchronized boolean useSmsCode(String phone, String code) {
        if (code == null || !code.equals(smsCodes.get(phone))) return false;
        smsCodes.remove(phone);
        return true;
    }

    /** Issues the text of a new image code (the picture shows it; tests read it here). */
    public synchronized String newImageCode() {
        imageCode = String.format("%04d", random.nextInt(10000));
        return imageCode;
    }

    public synchronized String imageCode() {
        return imageCode;
    }

    /** The account a social account is bound to, or null. */
    public synchronized Account accountBySocial(int openType, String openId) {
        String uid = socialAccounts.get(openType + ":" + openId);
        return uid == null ? null : accounts.get(uid);
    }

    /** Whether a social account of the type is bound to the account. */
    public synchronized boolean hasSocial(Account a, int openType) {
        for (Map.Entry<String, String> e : socialAccounts.entrySet()) {
            if (e.getValue().equals(a.uid) && e.getKey().startsWith(openType + ":")) return true;
        }
        return false;
    }

    /** Binds a social account to the account; false when it is bound already. */
    public synchronized boolean bindSocial(int openType, String openId, Account a) {
        return socialAccounts.putIfAbsent(openType + ":" + openId, a.uid) == null;
    }

    public synchronized Account accountByPhone(String phone) {
        for (Account a : accounts.values()) {
            if (a.phone.equals(phone)) return a;
        }
        return null;
    }

    public synchronized Account account(String uid) {
        return accounts.get(uid);
    }

    public synchronized Account createAccount(String phone) {
        Account a = new Account(String.valueOf(nextUid++), phone);
        accounts.put(a.uid, a);
        return a;
    }

    /** Gives the account a new app token (the old one stops working). */
    public synchronized String login(Account a) {
        if (a.loginToken != null) tokens.remove(a.loginToken);
        a.loginToken = newToken();
        tokens.put(a.loginToken, a.uid);
        return a.loginToken;
    }

    public synchronized String issueToken(Account a) {
        String t = newToken();
        tokens.put(t, a.uid);
        return t;
    }

    /**
     * The account of a token, or of a token secret the app made from one (once or twice, under any
     * of its token keys); null if none.
     */
    public synchronized Account accountByToken(String token) {
        if (token == null) return null;
        String uid = tokens.get(token);
        if (uid == null) {
            for (String once : Crypto.decryptToken(token)) {
                uid = tokens.get(once);
                for (String twice : uid == null ? Crypto.decryptToken(once) : new ArrayList<String>()) {
                    if (uid == null) uid = tokens.get(twice);
                }
                if (uid != null) break;
            }
        }
        return uid == null ? null : accounts.get(uid);
    }

    public synchronized void logout(Account a) {
        tokens.values().removeIf(uid -> uid.equals(a.uid));
        a.loginToken = null;
        a.myShopToken = null;
        a.yjjToken = null;
    }

    /** Closes the account: logged out and gone, its number free for a new one. */
    public synchronized void close(Account a) {
        logout(a);
        accounts.remove(a.uid);
    }

    // ----- schools

    public synchronized List<City> cities() {
        return new ArrayList<>(cities);
    }

    public synchronized List<School> schools() {
        return new ArrayList<>(schools);
    }

    public synchronized School school(String id) {
        for (School s : schools) {
            if (s.id.equals(id)) return s;
        }
        return null;
    }

    // ----- start

    public synchronized Ad splashAd() {
        return splashAd;
    }

    public synchronized void setSplashAd(Ad ad) {
        splashAd = ad;
    }

    public synchronized int grayMode() {
        return grayMode;
    }

    public synchronized void setGrayMode(int grayMode) {
        this.grayMode = grayMode;
    }

    synchronized void addInstall(Map<String, String> info) {
        installs.add(info);
    }

    public synchronized List<Map<String, String>> installs() {
        return new ArrayList<>(installs);
    }
}
