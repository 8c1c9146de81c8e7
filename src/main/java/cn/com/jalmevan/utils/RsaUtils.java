package cn.com.jalmevan.utils;

/**
 * Checks a downloaded patch against the digest the server lists for it.
 */
public class RsaUtils {

    /**
     * @return true when the file's MD5 and the listed one are the same digest
     */
    public static boolean isSucess(String fileMd5, String md5) {
        // Case is ignored and the listed digest trimmed; an empty file digest never matches.
        return fileMd5 != null && !fileMd5.isEmpty() && fileMd5.equalsIgnoreCase(md5 == null ? "" : md5.trim());
    }
}
