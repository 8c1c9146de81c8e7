package cn.com.jalmevan.usercenter.album;

import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.env.UrlAddress;
import cn.com.jalmevan.net.JavaRequestParem;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.usercenter.album.model.AlbumAddBean;
import cn.com.jalmevan.usercenter.album.model.AlbumModifyBean;

/**
 * Builds the requests of the photo albums: a user's albums, the pictures of one album or of all
 * of a user's albums (grouped by date), deleting pictures, and adding, changing or deleting an
 * album. Every request carries the login token, so the server can tell the owner from a visitor.
 */
public class AlbumRequestUtils {

    /**
     * The albums of a user; type 1 asks for the albums the owner can put pictures in (the
     * picker), 0 for all of them.
     */
    public static RequestParem getAlbumList(String userId, int type) {
        // The token is read when the request is built, so a request built before a login carries
        // the token that was current then.
        return JavaRequestParem.get(UrlAddress.getAlbumList(userId))
                .put("type", type)
                .put("token", Constant.getLoginToken());
    }

    public static RequestParem getPicturesOfAlbum(String albumId) {
        return JavaRequestParem.get(UrlAddress.getAlbumPictures(albumId))
                .put("token", Constant.getLoginToken());
    }

    public static RequestParem getPicturesOfAllAlbum(String userId) {
        return JavaRequestParem.get(UrlAddress.getAlbumPicturesOfUser(userId))
                .put("token", Constant.getLoginToken());
    }

    /**
     * pictureIds: the ids joined by commas.
     */
    public static RequestParem getDeletePicturesOfAlbum(String albumId, String pictureIds) {
        // The ids are passed on as given, with no check for an empty or badly joined string.
        return JavaRequestParem.post(UrlAddress.getAlbumPicturesDelete(albumId))
                .put("picture_ids", pictureIds)
                .put("token", Constant.getLoginToken());
    }

    public static RequestParem getAddAlbum(AlbumAddBean bean) {
        // The bean goes as the body, while the token still goes as a parameter beside it.
        return JavaRequestParem.post(UrlAddress.getAlbumAdd())
                .putBody(bean)
                .put("token", Constant.getLoginToken());
    }

    public static RequestParem getModifyAlbum(String albumId, AlbumModifyBean bean) {
        // The album id goes in the address; the bean carries the new name and privacy level.
        return JavaRequestParem.post(UrlAddress.getAlbumModify(albumId))
                .putBody(bean)
                .put("token", Constant.getLoginToken());
    }

    /**
     * Nothing is sent but the token, so the album id in the address alone picks the album.
     */
    public static RequestParem getDeleteAlbum(String albumId) {
        return JavaRequestParem.post(UrlAddress.getAlbumDelete(albumId))
                .put("token", Constant.getLoginToken());
    }
}
