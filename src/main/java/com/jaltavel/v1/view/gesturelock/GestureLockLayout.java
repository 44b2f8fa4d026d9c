/*
 * Draws a 3 by 3 dot grid and records a pattern as the list of dot indexes the finger passes over,
 * numbered 0 to 8 row by row. In verify mode the finished pattern is compared with the answer
 * array, and the verify listener hears each dot, the result and any cancel. In reset mode the user
 * draws a pattern twice: the reset listener gets the first entry, then whether the second one
 * matched. Touch handling fills the selected list, finishGesture judges it, and onDraw paints
 * lines and dots from it, using the error color after a failed check.
 */
package com.jaltavel.v1.view.gesturelock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.bytsh.bytshlib.utility.Utility;

import java.util.ArrayList;
import java.util.List;

public class GestureLockLayout extends View {
    public static final int RESET_MODE = 0;
    public static final int VERIFY_MODE = 1;

    /**
     * Fewest dots a new pattern may have in reset mode; verify mode does not check it.
     */
    private static final int MIN_COUNT = 4;
    /**
     * How long a failed verify stays in the error color before the grid clears itself.
     */
    private static final int ERROR_SHOW_MILLIS = 600;

    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    /**
     * Dot indexes in the order they were reached; an index appears at most once.
     */
    private final ArrayList<Integer> selected = new ArrayList<>();
    private final int normalColor = Color.parseColor("#C8D0D8");
    private final int selectedColor = Color.parseColor("#0085FF");
    private final int errorColor = Color.parseColor("#FF5050");
    private int mode = RESET_MODE;
    private int[] answer;
    /**
     * The first pattern entered in reset mode; it stays null until the user draws one with at
     * least MIN_COUNT dots.
     */
    private List<Integer> firstGesture;
    private boolean error;
    /**
     * True from a down event until up or cancel; the line to the finger is drawn only while this
     * is set.
     */
    private boolean drawing;
    private float touchX;
    private float touchY;
    private OnLockResetListener onLockResetListener;
    private OnLockVerifyListener onLockVerifyListener;
    /**
     * Posted after a failed verify. It is removed on every reset, every new touch and on detach,
     * so a pending clear cannot wipe a newer pattern.
     */
    private final Runnable clearError = this::resetGesture;

    public GestureLockLayout(Context context) {
        this(context, null);
    }

    public GestureLockLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(Utility.dip2px(context, 4));
        linePaint.setStrokeJoin(Paint.Join.ROUND);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
    }

    /**
     * finishGesture treats any value other than VERIFY_MODE as reset mode.
     */
    public void setMode(int mode) {
        this.mode = mode;
        firstGesture = null;
        resetGesture();
    }

    /**
     * Expected dot order in verify mode; while it is null, every attempt fails.
     */
    public void setAnswer(int[] answer) {
        this.answer = answer;
    }

    public void setOnLockResetListener(OnLockResetListener listener) {
        onLockResetListener = listener;
    }

    public void setOnLockVerifyListener(OnLockVerifyListener listener) {
        onLockVerifyListener = listener;
    }

    public void resetGesture() {
        removeCallbacks(clearError);
        selected.clear();
        error = false;
        drawing = false;
        invalidate();
    }

    public void restartSetting() {
        firstGesture = null;
        resetGesture();
    }

    /**
     * The grid is a square of three cells per side, sized from the smaller padded side and centred
     * along the other. Example: a 300 by 450 padded area gives 100 px cells, with 75 px left free
     * above and below.
     */
    private float cellSize() {
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        return Math.min(width, height) / 3;
    }

    private float centerX(int index) {
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float size = cellSize();
        // The column is index mod 3 and the row is index / 3. Example: index 5 is row 1, column 2,
        // so its centre lies 2.5 cells from the grid's left edge.
        return getPaddingLeft() + (width - size * 3) / 2 + size * (index % 3) + size / 2;
    }

    private float centerY(int index) {
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float size = cellSize();
        return getPaddingTop() + (height - size * 3) / 2 + size * (index / 3) + size / 2;
    }

    /**
     * With 100 px cells the drawn radius is about 16.7 px.
     */
    private float dotRadius() {
        return cellSize() / 6;
    }

    private int hitDot(float x, float y) {
        // The hit area is 1.5 times the drawn radius, which is 25 px with 100 px cells. Dots are
        // checked in index order and the first match wins.
        float radius = dotRadius() * 1.5f;
        for (int i = 0; i < 9; i++) {
            float dx = x - centerX(i);
            float dy = y - centerY(i);
            if (dx * dx + dy * dy <= radius * radius) {
                return i;
            }
        }
        return -1;
    }

    private void addDot(int index) {
        // A miss (-1) and a dot already taken are ignored, so crossing back over a dot does not
        // add it twice; a dot jumped over between two hits is not filled in.
        if (index < 0 || selected.contains(index)) {
            return;
        }
        selected.add(index);
        if (mode == VERIFY_MODE && onLockVerifyListener != null) {
            onLockVerifyListener.onVerifyStep(index);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false on down in this case means the view gets no further events from that
        // gesture.
        if (!isEnabled() || cellSize() <= 0) {
            return false;
        }
        touchX = event.getX();
        touchY = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                removeCallbacks(clearError);
                selected.clear();
                error = false;
                drawing = true;
                if (getParent() != null) {
                    // Stops a scrolling parent from taking over the drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                addDot(hitDot(touchX, touchY));
                break;
            case MotionEvent.ACTION_MOVE:
                if (drawing) {
                    addDot(hitDot(touchX, touchY));
                }
                break;
            case MotionEvent.ACTION_UP:
                if (drawing) {
                    drawing = false;
                    finishGesture();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (drawing) {
                    selected.clear();
                    drawing = false;
                    // A cancelled drag is not judged: the selection is dropped, and only the
                    // verify listener hears about it.
                    if (mode == VERIFY_MODE && onLockVerifyListener != null) {
                        onLockVerifyListener.onVerifyCancel();
                    }
                }
                break;
            default:
                break;
        }
        invalidate();
        return true;
    }

    private void finishGesture() {
        // A gesture that hit no dot reports nothing.
        if (selected.isEmpty()) {
            return;
        }
        ArrayList<Integer> gesture = new ArrayList<>(selected);
        if (mode == VERIFY_MODE) {
            // A match needs the same length and the same order. Example: answer {0,1,2,5} fails
            // against a drawn {0,1,2} and against {0,2,1,5}.
            boolean matched = answer != null && answer.length == gesture.size();
            for (int i = 0; matched && i < answer.length; i++) {
                matched = answer[i] == gesture.get(i);
            }
            // Only a failed verify schedules the automatic clear; a correct pattern stays drawn
            // until something resets it.
            if (!matched) {
                showError();
            }
            if (onLockVerifyListener != null) {
                onLockVerifyListener.onVerify(matched);
            }
            return;
        }
        // A pattern that is too short keeps any stored first pattern and stays in the error color
        // until the next touch clears it.
        if (gesture.size() < MIN_COUNT) {
            error = true;
            if (onLockResetListener != null) {
                onLockResetListener.onLockFail(gesture.size(), MIN_COUNT);
            }
            return;
        }
        if (firstGesture == null) {
            firstGesture = gesture;
            if (onLockResetListener != null) {
                onLockResetListener.onLockReset(gesture);
            }
            return;
        }
        // List equality compares elements in order. firstGesture is kept whether or not this
        // matches, so later tries are compared with the same first pattern until restartSetting or
        // setMode clears it.
        boolean matched = firstGesture.equals(gesture);
        if (!matched) {
            error = true;
        }
        if (onLockResetListener != null) {
            onLockResetListener.onLockResult(matched, gesture);
        }
    }

    private void showError() {
        error = true;
        invalidate();
        postDelayed(clearError, ERROR_SHOW_MILLIS);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(clearError);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (cellSize() <= 0) {
            return;
        }
        // The line and the selected dots share one color, which switches to the error color while
        // error is set.
        int activeColor = error ? errorColor : selectedColor;
        float radius = dotRadius();
        if (!selected.isEmpty()) {
            path.reset();
            for (int i = 0; i < selected.size(); i++) {
                int index = selected.get(i);
                if (i == 0) {
                    path.moveTo(centerX(index), centerY(index));
                } else {
                    path.lineTo(centerX(index), centerY(index));
                }
            }
            // While the finger is still down, the path ends at the touch point, drawing a link to
            // the next dot.
            if (drawing) {
                path.lineTo(touchX, touchY);
            }
            linePaint.setColor(activeColor);
            canvas.drawPath(path, linePaint);
        }
        for (int i = 0; i < 9; i++) {
            boolean on = selected.contains(i);
            dotPaint.setColor(on ? activeColor : normalColor);
            // Unselected dots are drawn at 60 percent of the full radius.
            canvas.drawCircle(centerX(i), centerY(i), on ? radius : radius * 0.6f, dotPaint);
        }
    }

    public interface OnLockResetListener {
        void onLockFail(int connectCount, int minCount);

        void onLockReset(List<Integer> gesture);

        void onLockResult(boolean isCorrect, List<Integer> gesture);
    }

    public interface OnLockVerifyListener {
        void onVerify(boolean matched);

        void onVerifyCancel();

        void onVerifyStep(int index);
    }
}
