/*
 * Callbacks a photo-picking screen implements: it supplies its current photo list and receives
 * picked photos and finished photo or video uploads.
 */
package cn.com.jalmevan.base;

import cn.com.jalmevan.utils.VideoResultData;

import java.util.List;

public interface IPhotoSelelctView2019 {
    List<String> getTempList();

    void onResultPhoto(List<String> list, boolean isNeedClear);

    void onUploadVideoComplete(VideoResultData videoResultData);

    void onUploadComplete(List<String> list);



}
