/*
 * Stateless bitmap helpers: a ZXing QR matrix turned into pixels, Base64 decoding, JPEG files, and
 * gallery saving through BitmapFileUtil. onSave first turns any drawable into a bitmap, then into
 * a JPEG byte array, and hands that to BitmapFileUtil.saveToGallery.
 */
package cn.com.jalmevan.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Base64;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Bitmaps: QR codes, Base64 pictures, saving to files and to the gallery.
 */
public class BitmapUtils {

    /**
     * Writes the bitmap as a JPEG of the given quality to dir/name.
     *
     * @return true when the file was written
     */
    public static boolean saveBitmap(Bitmap bitmap, int quality, String dir, String name) {
        if (bitmap == null || dir == null || name == null) return false;
        File folder = new File(dir);
        // The result of mkdirs is not checked. A missing folder shows up as the FileOutputStream
        // throwing, which returns false.
        folder.mkdirs();
        try {
            OutputStream out = new FileOutputStream(new File(folder, name));
            try {
                // Returns what compress reports, after the stream is closed in finally.
                return bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            LogUtils.e("saveBitmap: " + e);
            return false;
        }
    }

    /**
     * @return a black-on-white QR code of text, width x height pixels; null when text is empty
     */
    public static Bitmap create2DCoderBitmap(String text, int width, int height) {
        if (text == null || text.isEmpty() || width <= 0 || height <= 0) return null;
        try {
            Map<EncodeHintType, Object> hints = new HashMap<>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // UTF-8 lets non-ASCII text be encoded; a margin of 1 keeps the border around the code
            // narrow.
            hints.put(EncodeHintType.MARGIN, 1);
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, width, height, hints);
            // Row-major pixel array: with width 200, the point x 3, y 2 lands at index 2*200+3 =
            // 403.
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        } catch (WriterException e) {
            LogUtils.e("create2DCoderBitmap: " + e);
            return null;
        }
    }

    /**
     * @return the picture of Base64 text (a data URL or plain), null when it is none
     */
    public static Bitmap getBitmapByBase64(String base64) {
        if (base64 == null || base64.isEmpty()) return null;
        try {
            // For a data URL, everything up to the first comma is dropped, e.g.
            // data:image/png;base64,AAAA leaves AAAA.
            String data = base64.startsWith("data:") ? base64.substring(base64.indexOf(',') + 1) : base64;
            byte[] bytes = Base64.decode(data, Base64.DEFAULT);
            // Bytes that are not a picture make decodeByteArray return null; bad Base64 throws and
            // also ends in null.
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * Saves the shown picture to the gallery under name.
     */
    public static boolean onSave(Drawable drawable, String name) {
        Bitmap bitmap = toBitmap(drawable);
        if (bitmap == null) return false;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        // A null context makes saveToGallery use the one from BitmapFileUtil.init, so saving
        // returns false until init has run. An empty or null name becomes the current time in
        // milliseconds plus .jpg.
        return BitmapFileUtil.saveToGallery(null, out.toByteArray(),
                name == null || name.isEmpty() ? System.currentTimeMillis() + ".jpg" : name);
    }

    private static Bitmap toBitmap(Drawable drawable) {
        if (drawable == null) return null;
        // A BitmapDrawable's own bitmap is returned as it is, not redrawn.
        if (drawable instanceof BitmapDrawable) return ((BitmapDrawable) drawable).getBitmap();
        // A drawable without an intrinsic size, such as a ColorDrawable, reports -1, so both sides
        // are raised to at least 1 pixel.
        int w = Math.max(drawable.getIntrinsicWidth(), 1);
        int h = Math.max(drawable.getIntrinsicHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }
}
