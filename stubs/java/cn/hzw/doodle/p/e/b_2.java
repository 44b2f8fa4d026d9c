// Stand-in for the Doodle library (not served): bitmap helpers: a fills a picture with one colour, b fits a picture to a width and repeats it down a height.
package cn.hzw.doodle.p.e;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

public final class b_2 {

    private b_2() {
    }

    public static Bitmap a(Bitmap bitmap, int color) {
        Bitmap result = bitmap.isMutable() ? bitmap : bitmap.copy(Bitmap.Config.ARGB_8888, true);
        new Canvas(result).drawColor(color);
        return result;
    }

    public static Bitmap b(Bitmap bitmap, int width, int height) {
        int scaledHeight = Math.max(1, Math.round(1f * bitmap.getHeight() * width / bitmap.getWidth()));
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, scaledHeight, true);
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(scaled, Shader.TileMode.CLAMP, Shader.TileMode.REPEAT));
        new Canvas(result).drawRect(0, 0, width, height, paint);
        return result;
    }
}
