// Stand-in for the app's backend: push tokens, the game centre and the update check (see StandInServer).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Push tokens the app registers (BdPushUrl: one per device and channel, with the user it belongs
 * to), the game centre's games (JalmevanGameDetail by gameId; the installer itself under
 * GameApk/&lt;package&gt;) and the latest release of the app (URL_UPDATE); the usage events sent
 * at start (UploadEvent) are taken and not kept.
 */
public class OtherPart implements Part {

    /** A game of the game centre. */
    public static class Game {
        public final String id;
        public final String name;
        public final String packageName;
        public final byte[] apk;

        Game(String id, String name, String packageName, int size) {
            this.id = id;
            this.name = name;
            this.packageName = packageName;
            this.apk = new byte[size];
            byte[] head = ("installer of " + packageName).getBytes(StandardCharsets.UTF_8);
            System.arraycopy(head, 0, apk, 0, head.length);
        }
    }

    /** What this part keeps for one server. */
    public static class OtherState {
        /** device token -> {user_id, brand_type, device_type}, in the order registered. */
        public final Map<String, JsonObject> pushTokens = new LinkedHashMap<>();
        public final List<Game> games = new ArrayList<>();
        /** The latest release of the app offered to Android. */
        public String release = "11.0.5";

        OtherState() {
            games.add(new Game("31", "校园跑酷", "cn.example.campusrun", 64 * 1024));
            games.add(new Game("32", "宿舍消消乐", "cn.example.dormmatch", 48 * 1024));
        }

        Game game(String id) {
            for (Game g : games) {
                if (g.id.equals(id) || g.packageName.equals(id)) return g;
            }
            return null;
        }
    }

    private static final Map<State, OtherState> STATES = Collections.synchronizedMap(new WeakHashMap<State, OtherState>());

    /** This part's data of a server (tests read and change it). */
    public static OtherState of(State state) {
        synchronized (STATES) {
            OtherState other = STATES.get(state);
            if (other == null) {
                other = new OtherState();
                STATES.put(state, other);
            }
            return other;
        }
    }

    @Override
    public void register(Routes routes) {
        routes.on("/BdPushUrl", this::pushToken)
                .on("/JalmevanGameDetail", this::game)
                .on("/GameApk", this::apk)
                .on("/URL_UPDATE", this::update)
                // the usage events the app sends at start: it only drops them once sent
                .on("/UploadEvent", call -> null);
    }

    /** POST registers a device token (body device_token, user_id, brand_type, device_type); DELETE drops it. */
    private Object pushToken(Call call) throws Reply.ApiError {
        OtherState other = of(call.state());
        if ("DELETE".equals(call.method())) {
            synchronized (other) {
                other.pushTokens.remove(call.need("device_token"));
            }
            return null;
        }
        JsonObject body = call.jsonObject();
        if (!body.has("device_token") || body.get("device_token").getAsString().isEmpty()) {
            throw Reply.fail("device_token 不能为空");
        }
        synchronized (other) {
            other.pushTokens.put(body.get("device_token").getAsString(), body);
        }
        return null;
    }

    private Object game(Call call) throws Reply.ApiError {
        Game g = of(call.state()).game(call.need("gameId"));
        if (g == null) throw Reply.fail("游戏不存在");
        JsonObject o = new JsonObject();
        o.addProperty("name", g.name);
        o.addProperty("icon", "/img/game/" + g.id + ".png");
        o.addProperty("backPic", "/img/game/" + g.id + "_bg.png");
        o.addProperty("heat", "同学们都在玩");
        o.addProperty("intro", g.name + "：课间十分钟的小游戏");
        JsonArray pics = new JsonArray();
        pics.add("/img/game/" + g.id + "_1.png");
        o.add("introPics", pics);
        o.addProperty("downloadNum", "1.2万次下载");
        o.addProperty("packageName", g.packageName);
        o.addProperty("apkUrl", "http://" + call.header("Host") + "/GameApk/" + g.packageName);
        o.addProperty("packageSize", g.apk.length);
        o.addProperty("appVersionCode", 1);
        return o;
    }

    private Object apk(Call call) throws Reply.ApiError {
        Game g = of(call.state()).game(call.arg(0));
        if (g == null) throw Reply.fail(404, "not found");
        return Reply.raw("application/vnd.android.package-archive", g.apk);
    }

    private Object update(Call call) {
        JsonObject android = new JsonObject();
        android.addProperty("update_version", of(call.state()).release);
        JsonObject data = new JsonObject();
        data.add("app_android", android);
        return data;
    }
}
