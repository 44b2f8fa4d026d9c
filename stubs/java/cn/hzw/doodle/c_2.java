// Stand-in for the Doodle library (not served): DoodleColor, a plain colour or a bitmap (mosaic) to paint with.
package cn.hzw.doodle;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Paint;
import android.graphics.Shader;

import cn.hzw.doodle.o.b_2;

public class c_2 implements b_2 {

    public enum a_2 {
        COLOR,
        BITMAP
    }

    private final a_2 type;
    private final int color;
    private final Bitmap bitmap;
    int level;

    public c_2(int color) {
        this.type = a_2.COLOR;
        this.color = color;
        this.bitmap = null;
    }

    public c_2(Bitmap bitmap) {
        this.type = a_2.BITMAP;
        this.color = 0;
        this.bitmap = bitmap;
    }

    public Bitmap a() {
        return bitmap;
    }

    public int b() {
        return color;
    }

    public int c() {
        return level;
    }

    public a_2 e() {
        return type;
    }

    public String h() {
        return String.format("#%06x", color & 0xffffff);
    }

    @Override
    public b_2 copy() {
        c_2 copy = type == a_2.COLOR ? new c_2(color) : new c_2(bitmap);
        copy.level = level;
        return copy;
    }

    void applyTo(Paint paint) {
        if (type == a_2.BITMAP && bitmap != null) {
            paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        } else {
            paint.setShader(null);
            paint.setColor(color);
        }
    }
}
