package cn.zalbetix.base.middle.net.observer;

import cn.zalbetix.base.middle.net.upload.ImageResult;

import java.util.List;

/**
 * Observer of a picture upload (UploadUtils.upload); the result is one ImageResult per file.
 */
public abstract class BaseUploadObserver extends BaseNetSingleObserver<List<ImageResult>> {
}
