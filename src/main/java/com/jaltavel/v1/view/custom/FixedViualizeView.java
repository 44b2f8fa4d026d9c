/*
 * Draws a 40-bar waveform-style strip for an audio record, colouring the bars up to the playback
 * progress, and turns a tap into a seek fraction. Bar heights are pseudo-random but seeded from
 * the record's path, so the same path always draws the same shape. updateProgress and reset move
 * the coloured boundary, and lifting a finger reports the touched fraction with the tag to the
 * OnSeekListener.
 */
package com.jaltavel.v1.view.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.jaltavel.v1.vo.AudioRecord;

import java.util.Random;

public class FixedViualizeView extends View {
    private static final int BAR_COUNT = 40;

    private final Paint playedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint restPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float[] barHeights = new float[BAR_COUNT];
    private float progress;
    private OnSeekListener onSeekListener;

    public FixedViualizeView(Context context) {
        this(context, null);
    }

    public FixedViualizeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        playedPaint.setColor(Color.parseColor("#0085FF"));
        restPaint.setColor(Color.parseColor("#C8D0D8"));
        fillBars(0);
    }

    /**
     * This overloads View.setTag(Object), so only an argument typed AudioRecord reshapes the bars;
     * a null record or path uses seed 0, the same shape a new view starts with.
     */
    public void setTag(AudioRecord record) {
        super.setTag(record);
        fillBars(record == null || record.path == null ? 0 : record.path.hashCode());
        invalidate();
    }

    public void setOnSeekListener(OnSeekListener listener) {
        onSeekListener = listener;
    }

    public void reset() {
        progress = 0;
        invalidate();
    }

    public void updateProgress(int position, int duration) {
        // For example, position 30000 of duration 120000 gives 0.25, so 10 of the 40 bars are
        // coloured; a duration of 0 or less gives 0.
        progress = duration > 0 ? Math.max(0, Math.min(1, (float) position / duration)) : 0;
        invalidate();
    }

    private void fillBars(long seed) {
        Random random = new Random(seed);
        for (int i = 0; i < BAR_COUNT; i++) {
            // Each height is a fraction of the available height from 0.2 up to just under 1.0.
            barHeights[i] = 0.2f + random.nextFloat() * 0.8f;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        if (width <= 0) {
            return false;
        }
        // Returning true for every event keeps the gesture here so ACTION_UP arrives; a release
        // past either edge is clamped to 0 or 1.
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            float fraction = Math.max(0, Math.min(1, (event.getX() - getPaddingLeft()) / width));
            if (onSeekListener != null) {
                onSeekListener.onSeek(fraction, getTag());
            }
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (width <= 0 || height <= 0) {
            return;
        }
        float slot = width / BAR_COUNT;
        float barWidth = slot * 0.6f;
        float centerY = getPaddingTop() + height / 2;
        int played = Math.round(progress * BAR_COUNT);
        for (int i = 0; i < BAR_COUNT; i++) {
            float left = getPaddingLeft() + i * slot + (slot - barWidth) / 2;
            float half = barHeights[i] * height / 2;
            canvas.drawRect(left, centerY - half, left + barWidth, centerY + half, i < played ? playedPaint : restPaint);
        }
    }

    public interface OnSeekListener {
        void onSeek(float fraction, Object tag);
    }
}
