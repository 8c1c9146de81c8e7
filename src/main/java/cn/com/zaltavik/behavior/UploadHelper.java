/*
 * Sends the routes and events from the previous tables to the server in one multipart post.
 * upload() reads both last lists and writes them, with a device message, as three files in
 * Constant.TEMP_PATH. It then posts every file in that folder. The callback empties the last
 * tables and the folder only when the server answers with success. Constant.isUpload is a shared
 * flag that stops a second upload from starting while one is running.
 */
package cn.com.zaltavik.behavior;

import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Uploads what the previous session recorded. Init switches tables, so the table not in use now
 * (the "last" one) holds the routes and events of the session before, and the entity id set during
 * it. They are written as files under Constant.TEMP_PATH and posted to Constant.getUploadUrl(); the
 * last tables are emptied only when the server takes them, so a failed upload is sent again later.
 */
class UploadHelper implements IUpload {

    interface UploadListener {
        void onFinish(boolean success);
    }

    /**
     * Created lazily; the synchronized getter keeps two threads from making two instances.
     */
    private static UploadHelper instance;

    static synchronized UploadHelper getInstance() {
        if (instance == null)
            instance = new UploadHelper();
        return instance;
    }

    void upload() {
        // While an upload is still waiting for its answer, starting another would send the same
        // rows twice.
        if (Constant.isUpload) {
            return;
        }
        List<Route> routes = getRoutes();
        List<Event> events = getEvents();
        // With nothing to send it returns before setting the flag, so no files are written and no
        // request is made.
        if (routes.isEmpty() && events.isEmpty()) {
            return;
        }
        Constant.isUpload = true;
        File dir = new File(Constant.TEMP_PATH);
        dir.mkdirs();
        writeRoutes(dir, routes);
        writeEvents(dir, events);
        writeDevMsg(dir, getDevMsg());
        upload(dir, new UploadListener() {
            @Override
            public void onFinish(boolean success) {
                L.i("upload : " + success);
                if (success) {
                    // On failure the rows stay in the last tables, and a later call sends them
                    // again.
                    clean();
                }
                // Cleared on both outcomes; otherwise no later upload could start.
                Constant.isUpload = false;
            }
        });
    }

    @Override
    public void upload(File dir, final UploadListener listener) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // Every file in the folder becomes a form part named file, so route.txt, event.txt and
        // dev.txt travel together in one request.
        for (File file : dir.listFiles()) {
            body.addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("text/plain"), file));
        }
        Request request = new Request.Builder().url(Constant.getUploadUrl()).post(body.build()).build();
        // enqueue returns at once, and OkHttp runs the callback on its own background thread, so
        // onFinish does not run on the main thread.
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onFinish(false);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // A non-2xx status counts as failure; the response is closed to release its
                // connection.
                listener.onFinish(response.isSuccessful());
                response.close();
            }
        });
    }

    @Override
    public void write(File file, String data) {
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(data.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            L.e("write " + file, e);
        }
    }

    @Override
    public List<Event> getEvents() {
        return EventHelper.getInstance().getLastList();
    }

    @Override
    public List<Route> getRoutes() {
        return RouteHelper.getInstance().getLastList();
    }

    /**
     * The entity id comes from the preference pair of the last table, the one set while it was in
     * use.
     */
    @Override
    public String getDevMsg() {
        // isUserTable1 being true means table 1 is in use now, so the last table is table 2 and
        // preference pair 2 holds its entity id.
        String entityId = Constant.isUserTable1
                ? PreferenceHelper2.getPreference(AlyBehavior.getContext(), Constant.P_E_ID_2, Constant.K_E_ID_2, "")
                : PreferenceHelper2.getPreference(AlyBehavior.getContext(), Constant.P_E_ID_1, Constant.K_E_ID_1, "");
        try {
            return new JSONObject().put("eid", entityId).put("model", Build.MODEL)
                    .put("os", Build.VERSION.RELEASE).toString();
        } catch (JSONException e) {
            return "{}";
        }
    }

    @Override
    public void writeRoutes(File dir, List<Route> data1) {
        write(new File(dir, "route.txt"), toJsonArray(data1));
    }

    @Override
    public void writeDevMsg(File dir, String data) {
        write(new File(dir, "dev.txt"), data);
    }

    @Override
    public void writeEvents(File dir, List<Event> data) {
        write(new File(dir, "event.txt"), toJsonArray(data));
    }

    @Override
    public void clean() {
        RouteHelper.getInstance().cleanLast();
        EventHelper.getInstance().cleanLast();
        for (File file : new File(Constant.TEMP_PATH).listFiles()) {
            file.delete();
        }
    }

    private static String toJsonArray(List<? extends EventAddBean> data) {
        StringBuilder json = new StringBuilder("[");
        for (EventAddBean bean : data) {
            // A comma goes before every element but the first: beans a and b give [a,b], and an
            // empty list gives [].
            if (json.length() > 1)
                json.append(',');
            json.append(bean.getJsonStr());
        }
        return json.append(']').toString();
    }
}
