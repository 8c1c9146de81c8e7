/*
 * Unpacks the emotion packages bundled as zip assets into the app cache, parses each package's
 * JSON description, and records each emoji id's local gif path in a shared static map. init sets
 * the cache directory and then loads everything; initEmotion and the path lookups depend on that
 * directory and map, so init has to run first. loadEmotionGif later uses the map to prefer a local
 * gif over a remote URL.
 */
package cn.com.jalmevan.widget.emotionskeyboardlayout;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.env.IFileName;
import cn.com.jalmevan.utils.FileUtils;
import cn.com.jalmevan.utils.LoadImgUtils;

import com.google.gson.JsonParseException;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EmotionIconsParser implements IFileName {

    public static String emotionPath;

    public static void init(Context context) {
        // With a null context emotionPath is left unchanged.
        if (context != null)
            emotionPath = context.getCacheDir() + File.separator + "emotions" + File.separator;
        initAllEmotion(context);
    }

    /**
     * Scans zip files at the root of the assets, loads each one, and returns only the packages
     * that parsed, in the order of the asset listing.
     */
    public static List<EmojiPackageBean> initAllEmotion(Context context) {
        List<String> stringList = FileUtils.getfileFromAssets(context, "", "zip");

        List<EmojiPackageBean> list = new ArrayList<>();
        EmojiPackageBean emojiPackageBean = null;
        for (String file : stringList) {
            emojiPackageBean = initEmotion(context, file);
            if (emojiPackageBean != null) {
                list.add(emojiPackageBean);
            }
        }

        return list;
    }

    public static EmojiPackageBean initEmotion(Context context, String zipName) {
        String dir = emotionPath;
        String name = FileUtils.getRealName(zipName);
        // Each package is expected at cache/emotions/name/name.json with its images alongside it,
        // 1.png among them; a name of pkg gives emotions/pkg/pkg.json.
        String jsonFileName = dir + name + File.separator + name + ".json";
        String firstPic = dir + name + File.separator + "1.png";

        String monkeyPath = dir + name + File.separator;

        File jsonFile = new File(jsonFileName);
        File firstPicFile = new File(firstPic);
        // unpack the bundled package again when its files are missing from the cache
        if (!jsonFile.exists() || !firstPicFile.exists()) {
            try {
                FileUtils.unzip(context.getAssets().open(zipName), dir);
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
        return parserFromFile(jsonFileName, monkeyPath);
    }

    private static EmojiPackageBean parserFromFile(String jsonFileName, String monkeyPath) {
        File file = new File(jsonFileName);

        if (file.exists()) {
            try {
                String text = FileUtils.readTextFile(file);
                if (text != null) {
                    EmojiPackageBean bean = Constant.gson.fromJson(text, EmojiPackageBean.class);
                    if (bean == null) {
                        return null;
                    }
                    List<EmojiPackageBean.EmotionInfoBean> list = bean.getEmojiInfos();

                    if (list != null) {
                        for (EmojiPackageBean.EmotionInfoBean item : list) {
                            // Later packages overwrite earlier paths for the same emoji id, since
                            // the map is keyed by id alone.
                            sEmotionIcons.put(item.getEmojiId(), monkeyPath + item.getLocalGifName());
                            item.setLocalPathGif(monkeyPath + item.getLocalGifName());
                            item.setLocalPathStatic(monkeyPath + item.getLocalStaticName());
                        }
                    }
                    return bean;
                }
            } catch (IOException | JsonParseException e) {
                e.printStackTrace();
            }
        }
        // A missing file, unreadable text or malformed JSON all end here with null.
        return null;
    }

    /**
     * @return 返回本地的图片路径，如果没有就返回null
     */
    public static String getEmotionLocalPath(Long mId) {
        return sEmotionIcons.get(mId);
    }

    public static Map<Long, String> sEmotionIcons = new HashMap<>();

    public static void loadEmotionGif(ImageView view, long id, String url) {
        String localUri = getEmotionLocalPath(id);
        if (!TextUtils.isEmpty(localUri)) {
            LoadImgUtils.loadGif(view, localUri);
        } else {
            LoadImgUtils.loadGif(view, url);
        }
    }
}
