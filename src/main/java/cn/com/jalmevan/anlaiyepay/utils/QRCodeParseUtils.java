package cn.com.jalmevan.anlaiyepay.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.EnumMap;
import java.util.Map;

/**
 * Reads a QR code from a picture with zxing.
 */
public class QRCodeParseUtils {

    /**
     * The text of the QR code in the picture file at path, or null when the file is no picture or
     * holds no readable code. It blocks: call it off the main thread.
     */
    public static String syncDecodeQRCode(String path) {
        if (path == null) {
            return null;
        }
        Bitmap bitmap;
        try (InputStream in = new FileInputStream(path)) {
            // The picture is decoded at full size, so a large photo can take a lot of memory. Null
            // here means the file is not a picture.
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
        if (bitmap == null) {
            return null;
        }
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        // Pixels are held as ARGB ints, the form RGBLuminanceSource expects. A 1000×1000 picture
        // needs 4 MB here.
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // UTF-8 is the default only when the code does not state its own encoding.
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        // TRY_HARDER is slower but finds codes in busy or tilted photos.
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        try {
            // Only QR codes are read; other barcode formats give null. The not-found, checksum and
            // format errors are all ReaderExceptions.
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels))), hints).getText();
        } catch (ReaderException e) {
            return null;
        }
    }
}
