package cn.com.telsalia.utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One uploaded picture as the image server answers it: its address and size.
 */
public class ImageResult implements Serializable {

    private String url;
    private int width;
    private int height;
    /**
     * Stays 0 unless the server sets it. No meaning is given to its values here.
     */
    private int error;

    public String getUrl() {
        return url;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getError() {
        return error;
    }

    /**
     * @return the addresses of the results, empty for none
     */
    public static List<String> toListString(List<ImageResult> results) {
        // Always a new list, never null.
        List<String> urls = new ArrayList<>();
        if (results != null) {
            for (ImageResult result : results) {
                // Null entries and entries without an address are skipped, so the list may be
                // shorter than results and the indexes may not line up.
                if (result != null && result.getUrl() != null) urls.add(result.getUrl());
            }
        }
        return urls;
    }
}
