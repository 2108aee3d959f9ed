package app.capture;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Plain stand-in for the native erase of a capture's photo, which is not here: the photo of the
 * input file is written to the output file with each segment (from its first point to its second,
 * in the photo's pixels) painted over in white.
 */
public final class NativeEraser {
    private NativeEraser() {
    }

    /** Writes the erased photo; false when the input is no photo or the output can't be written. */
    public static boolean erase(final String input, final String output, final int[] firstX, final int[] firstY,
                                final int[] secondX, final int[] secondY) {
        final Bitmap photo = BitmapFactory.decodeFile(input);
        if (photo == null) {
            return false;
        }
        final Bitmap erased = photo.copy(Bitmap.Config.ARGB_8888, true);
        final Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(Math.max(1f, Math.min(erased.getWidth(), erased.getHeight()) / 50f));
        final Canvas canvas = new Canvas(erased);
        for (int i = 0; i < firstX.length; i++) {
            canvas.drawLine(firstX[i], firstY[i], secondX[i], secondY[i], paint);
        }
        try (FileOutputStream out = new FileOutputStream(output)) {
            return erased.compress(output.endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
        } catch (final IOException e) {
            return false;
        }
    }
}
