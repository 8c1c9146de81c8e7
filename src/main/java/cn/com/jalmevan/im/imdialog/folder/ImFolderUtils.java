/*
 * Loads and caches the folder configuration for the message list and indexes it by business type
 * and chat type. loadImFolderConfig reads the JSON saved in preferences and falls back to the
 * bundled asset. It then starts a background request that saves a fresh copy, and fills the lookup
 * map from the first configuration entry. The parsed data and the map are static and shared;
 * setContet supplies the Context that the asset fallback reads with, and lookups trigger the load
 * on demand.
 */
package cn.com.jalmevan.im.imdialog.folder;

import android.content.Context;
import android.text.TextUtils;

import cn.com.jalmevan.base.ImIntercept;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.env.IFileName;
import cn.com.jalmevan.env.UrlAddress;
import cn.com.jalmevan.im.immodel.FolderFilterBean;
import cn.com.jalmevan.im.immodel.MsgPageFolderConfigBean;
import cn.com.jalmevan.im.immodel.MsgPageFolderConfigBeanData;
import cn.com.jalmevan.im.immodel.PerFolderConfigBean;
import cn.com.jalmevan.net.InterceptNet;
import cn.com.jalmevan.net.JavaRequestParem;
import cn.com.jalmevan.net.NetInterfaceFactory;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.exception.DataException;
import cn.com.jalmevan.net.exception.ServerException;
import cn.com.jalmevan.utils.FileUtils;
import cn.com.jalmevan.utils.PreferencesUtils;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ImFolderUtils implements IFileName {

    /**
     * Used both as the preference file name and as the first argument of the sync request.
     */
    private static final String PREFERENCE_NAME = "";
    private static Context context;
    /**
     * Maps "bussType_chatType" keys to folder configs; entries are only ever added, so a later
     * config with the same key replaces an earlier one.
     */
    private static Map<String, PerFolderConfigBean> FolerMap = new HashMap<>();

    public ImFolderUtils() {

    }

    public static void setContet(Context context){
        ImFolderUtils.context = context;
    }
    /**
     * Parsed configuration. Once it is set, loadImFolderConfig returns at once, so a copy saved
     * later by the network task is not re-read while it stays set.
     */
    private static MsgPageFolderConfigBeanData data = null;

    /**
     * Steps run in order: stored JSON, the asset backup if that is empty or fails, the background
     * refresh, then the map build. The refresh is asynchronous, so the map is built from the
     * stored or asset data, not from the response.
     */
    public static void loadImFolderConfig() {
        if (data != null) {
            return;
        }

        String preference = PreferencesUtils.getPreference(PREFERENCE_NAME, "imfolder.json", null);
        if (!TextUtils.isEmpty(preference)) {
            // If the stored JSON fails to parse or yields nothing, the asset backup is tried.
            try {
                data = new Gson().fromJson(preference, MsgPageFolderConfigBeanData.class);
                if (data == null) {
                    loadBackup();
                }
            } catch (Exception e) {
                loadBackup();
            }
        } else {
            loadBackup();
        }
        loadFromnet();
        initFolderMap();
    }

    /**
     * Each config adds the cross product of its first filter's business and chat types; for
     * example, [1,2] and [3] add the keys "1_3" and "2_3". Configs without a usable first filter
     * are skipped.
     */
    private static void initFolderMap() {
        if (data == null) {
            return;
        }
        MsgPageFolderConfigBean messageFolderConfig = getMsgPageFolderConfigBean();
        if (messageFolderConfig == null) {
            return;
        }
        List<PerFolderConfigBean> perFolderConfigs = messageFolderConfig.getPerFolderConfigs();
        if (perFolderConfigs == null || perFolderConfigs.isEmpty()) {
            return;
        }
        for (PerFolderConfigBean bean : perFolderConfigs) {
            List<FolderFilterBean> filters = bean.getFilters();
            if (filters == null || filters.isEmpty()) {
                continue;
            }
            FolderFilterBean filter1 = filters.get(0);
            if (null == filter1) {
                continue;
            }
            List<Integer> includeBussTYpes = filter1.getIncludeBussTYpes();
            List<Integer> includeChatTypes = filter1.getIncludeChatTypes();
            if (includeBussTYpes == null || includeChatTypes == null || includeBussTYpes.isEmpty() || includeChatTypes.isEmpty()) {
                continue;
            }
            for (Integer includeBussTYpe : includeBussTYpes) {
                for (Integer chatType : includeChatTypes) {
                    String key = includeBussTYpe + "_" + chatType;
                    FolerMap.put(key, bean);
                }
            }
        }
    }

    /**
     * Reads the bundled imfolder.json asset through the stored Context and parses it with Gson.
     */
    private static void loadBackup() {
        String json = FileUtils.readAssets(context, "imfolder.json");
        data = new Gson().fromJson(json, MsgPageFolderConfigBeanData.class);
    }

    private static void loadFromnet() {
        new Thread(new LoadImFolderTask()).start();

    }

    /**
     * Triggers loading when data is null, then returns the first entry of the data list, or null
     * if data, the list or that entry is missing. While data stays null, each call retries the
     * whole load, including a new background request.
     */
    public static MsgPageFolderConfigBean getMsgPageFolderConfigBean() {
        if (data == null) {
            loadImFolderConfig();
        }
        if (data != null) {
            List<MsgPageFolderConfigBean> data1 = data.getData();
            if (data1 != null && !data1.isEmpty()) {
                MsgPageFolderConfigBean msgPageFolderConfigBean = data1.get(0);
                if (msgPageFolderConfigBean != null) {
                    return msgPageFolderConfigBean;
                }
            }
        }
        return null;
    }

    /**
     * The key is the business type and chat type joined by an underscore, matching initFolderMap;
     * it returns null when no folder claims that pair.
     */
    public static PerFolderConfigBean getFolerConfigBean(String key) {
        loadImFolderConfig();
        return FolerMap.get(key);
    }

    /**
     * Fetches the configuration synchronously on its own thread. It stores the raw response under
     * the key loadImFolderConfig reads, but only when ImIntercept's handler throws neither
     * DataException nor ServerException.
     */
    static class LoadImFolderTask implements Runnable {
        @Override
        public void run() {
            RequestParem reqparam = getReqparam();
            String sync = NetInterfaceFactory.getNetInterface().doSyncRequest(PREFERENCE_NAME, reqparam);
            InterceptNet interceptNet = new ImIntercept();
            try {
                interceptNet.handler(sync, reqparam.toString());
                PreferencesUtils.setPreferences(PREFERENCE_NAME, "imfolder.json", sync);
            } catch (DataException e) {
                e.printStackTrace();
            } catch (ServerException e) {
                e.printStackTrace();
            }
        }

        /**
         * Builds the request from the folder config URL formatted with Constant.userId and sends
         * the IM token as "tk=" plus the token in the Authorization header.
         */
        private RequestParem getReqparam() {
            RequestParem requestParem = JavaRequestParem.get(String.format(UrlAddress.getImFolderConfig(), Constant.userId));
            requestParem.putHeader("Authorization", ("tk=" + Constant.imToken));
            return requestParem;
        }

    }
}
