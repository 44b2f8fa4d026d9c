/*
 * Builds a Drawable that draws a bitmap scaled to the drawable's width, keeping its aspect ratio,
 * and fades it vertically from one alpha to another. The alphas set through setFade are copied
 * into the drawable when build is called, so later setFade calls do not affect drawables already
 * built. Drawing happens in an offscreen layer, where a gradient mask multiplies the bitmap's
 * alpha.
 */
package com.jaltavel.v1.graphics;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

public class BitmapOverlay {
    private final Resources resources;
    private final Bitmap bitmap;
    /**
     * Alphas range from 0 to 1; the default of 1 to 1 means no fade.
     */
    private float startAlpha = 1f;
    private float endAlpha = 1f;

    public BitmapOverlay(Resources resources, Bitmap bitmap) {
        this.resources = resources;
        this.bitmap = bitmap;
    }

    public void setFade(float startAlpha, float endAlpha) {
        this.startAlpha = startAlpha;
        this.endAlpha = endAlpha;
    }

    public Drawable build() {
        return new FadeDrawable(resources, bitmap, startAlpha, endAlpha);
    }

    private static class FadeDrawable extends Drawable {
        private final Resources resources;
        private final Bitmap bitmap;
        private final float startAlpha;
        private final float endAlpha;
        private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
        private final Paint fadePaint = new Paint();

        FadeDrawable(Resources resources, Bitmap bitmap, float startAlpha, float endAlpha) {
            this.resources = resources;
            this.bitmap = bitmap;
            this.startAlpha = startAlpha;
            this.endAlpha = endAlpha;
            // DST_IN keeps the bitmap pixels already drawn only as far as the mask is opaque, so
            // the gradient's alpha becomes the bitmap's alpha.
            fadePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        }

        @Override
        public void draw(Canvas canvas) {
            Rect bounds = getBounds();
            // Nothing is drawn for a missing or recycled bitmap or for empty bounds.
            if (bitmap == null || bitmap.isRecycled() || bounds.isEmpty()) {
                return;
            }
            // Height follows the bitmap's aspect ratio at the bounds' width. For example, a
            // 200x100 bitmap in bounds 400 wide draws 200 tall, which may be shorter or taller
            // than the bounds.
            float height = bitmap.getHeight() * (bounds.width() * 1f / bitmap.getWidth());
            RectF target = new RectF(bounds.left, bounds.top, bounds.right, bounds.top + height);
            // The separate layer confines DST_IN to this bitmap, so content already on the canvas
            // is not masked too.
            int save = canvas.saveLayer(target, null);
            canvas.drawBitmap(bitmap, null, target, bitmapPaint);
            // The gradient runs from the top to the bottom of the drawn image, and only its alpha
            // matters. For example, start 1 and end 0 give alpha 255 at the top down to 0 at the
            // bottom.
            fadePaint.setShader(new LinearGradient(0, target.top, 0, target.bottom,
                    Color.argb(Math.round(startAlpha * 255), 0, 0, 0),
                    Color.argb(Math.round(endAlpha * 255), 0, 0, 0), Shader.TileMode.CLAMP));
            canvas.drawRect(target, fadePaint);
            canvas.restoreToCount(save);
        }

        @Override
        public int getIntrinsicWidth() {
            // Reports the bitmap's size scaled to the screen density, or -1, meaning no intrinsic
            // size, when there is no bitmap.
            return bitmap == null ? -1 : bitmap.getScaledWidth(resources.getDisplayMetrics());
        }

        @Override
        public int getIntrinsicHeight() {
            return bitmap == null ? -1 : bitmap.getScaledHeight(resources.getDisplayMetrics());
        }

        @Override
        public void setAlpha(int alpha) {
            // Drawable alpha and color filter apply only to the bitmap paint, on top of the fade.
            bitmapPaint.setAlpha(alpha);
            invalidateSelf();
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            bitmapPaint.setColorFilter(colorFilter);
            invalidateSelf();
        }

        @Override
        public int getOpacity() {
            // Translucent because the fade produces partial alpha.
            return PixelFormat.TRANSLUCENT;
        }
    }
}
