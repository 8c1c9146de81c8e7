package cn.com.jalmevan.qrcode.encoding;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

/**
 * Draws codes with zxing: a QR code (with an optional logo in its middle) and a one-dimensional
 * (Code 128) barcode. An empty text or a text the format can't hold gives null.
 */
public class EncodingUtils {

    /** A QR code of width x height pixels with a one-module quiet zone. */
    public static Bitmap createQRCode(String content, int width, int height, Bitmap logo) {
        // For example, createQRCode(text, 500, 500, null) gives a 500 by 500 code with a
        // one-module margin.
        return createQRCode(content, width, height, logo, 1);
    }

    /** A QR code of width x height pixels with the given quiet-zone margin (in modules). */
    public static Bitmap createQRCode(String content, int width, int height, Bitmap logo, int margin) {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        // Text outside ASCII, such as the Chinese used in this app, is written as UTF-8 bytes.
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        // Level H recovers about 30% of the codewords, which leaves room for the logo.
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        hints.put(EncodeHintType.MARGIN, margin);
        // When this returns null, the logo step is skipped and null is returned.
        Bitmap bitmap = draw(content, BarcodeFormat.QR_CODE, width, height, hints);
        if (bitmap != null && logo != null) {
            // The logo covers a fifth of the code, which the high error correction reads through.
            int w = width / 5, h = height / 5;
            // For example, at 500 by 500 the logo is 100 by 100 at (200,200)-(300,300), which is
            // 4% of the area.
            Rect dst = new Rect((width - w) / 2, (height - h) / 2, (width + w) / 2, (height + h) / 2);
            // A null source rect scales the whole logo into dst. The bitmap from
            // Bitmap.createBitmap(w, h, config) is mutable, so a Canvas can draw on it.
            new Canvas(bitmap).drawBitmap(logo, null, dst, null);
        }
        return bitmap;
    }

    /** A Code 128 barcode of width x height pixels. */
    public static Bitmap createOneDCode(String content, int width, int height) {
        // With no hints, the writer uses its own default margin.
        return draw(content, BarcodeFormat.CODE_128, width, height, null);
    }

    private static Bitmap draw(String content, BarcodeFormat format, int width, int height, Map<EncodeHintType, Object> hints) {
        // The writer rejects empty content, so this returns null before calling it.
        if (content == null || content.isEmpty()) {
            return null;
        }
        BitMatrix matrix;
        try {
            matrix = new MultiFormatWriter().encode(content, format, width, height, hints);
        } catch (WriterException | IllegalArgumentException e) {
            // Text the format cannot hold, such as characters outside Code 128, gives null instead
            // of an exception.
            return null;
        }
        // The writer may make the matrix larger than the size asked for, so the bitmap takes its
        // size from the matrix.
        int w = matrix.getWidth(), h = matrix.getHeight();
        // One int per pixel: 500 by 500 is 250,000 ints, about 1 MB.
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                pixels[y * w + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }
}
