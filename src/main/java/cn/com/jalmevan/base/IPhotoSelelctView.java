/*
 * Page that receives picked photos and uploaded ids and holds temporary paths.
 */
package cn.com.jalmevan.base;

import java.util.List;

public interface IPhotoSelelctView {
    void onResultPhoto(List<String> list);

    void onUploadComplete(List<String> ids);

    List<String> getTempList();
}
