/*
 * Decodes the QR code shown in a drawable for tests. It copies the bitmap's ARGB pixels, turns
 * them into luminance, binarizes them and runs ZXing's QR reader, returning the text. Only
 * BitmapDrawables are read; any other drawable gives null, as does a picture where no code is
 * found.
 */
package app;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.ReaderException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.util.Collections;

/** Reads back the QR codes that the app shows (its pictures' pixels need the NATIVE graphics mode). */
public final class QrCodes {
    private QrCodes() {
    }

    /** The text of the QR code that a picture shows; null if it shows none (yet), e.g. a placeholder. */
    public static String text(Drawable drawable) {
        if (!(drawable instanceof BitmapDrawable)) {
            return null;
        }
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        // There is one int per pixel in row order, e.g. 300 by 300 gives 90,000 entries; the
        // stride passed below equals the width, so rows pack end to end.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        try {
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels))),
                    // the app draws bare codes; without this hint the finder-pattern search misses some (1 link in 60)
                    Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
        } catch (ReaderException e) {
            return null;
        }
    }
}
