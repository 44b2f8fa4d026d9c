// Stand-in for the ARE rich-text editor (not served): AREditText, an EditText whose styled text is saved as a JSON list of spans, with undo/redo.
package com.chinalwb.are;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.Html;
import android.text.Layout;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.AlignmentSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.BulletSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.chinalwb.are.spans.ListNumberSpan;
import com.chinalwb.are.styles.toolbar.ARE_ToolbarDefault;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class AREditText extends AppCompatEditText {

    public interface b_2 {
        void a(int selStart, int selEnd);
    }

    private static final int HISTORY_LIMIT = 100;

    public static int n0 = Color.BLACK;
    private static boolean monitoring = true;

    public View i0;

    private final List<Snapshot> history = new ArrayList<>();
    private int historyIndex = -1;
    private boolean restoring;
    private b_2 selectionListener;
    private ARE_ToolbarDefault toolbar;
    private int imageSize;
    private boolean preview;

    private static final class Snapshot {
        final String text;
        final String style;
        final int selStart;
        final int selEnd;

        Snapshot(String text, String style, int selStart, int selEnd) {
            this.text = text;
            this.style = style;
            this.selStart = selStart;
            this.selEnd = selEnd;
        }
    }

    public AREditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextColor(n0);
        i();
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (monitoring && !restoring) {
                    record();
                }
            }
        });
    }

    public static void s() {
        monitoring = true;
    }

    public static void t() {
        monitoring = false;
    }

    public void setToolbar(ARE_ToolbarDefault toolbar) {
        this.toolbar = toolbar;
        toolbar.setEditText(this);
    }

    public ARE_ToolbarDefault getToolbar() {
        return toolbar;
    }

    public void setOnSelectionChangedListener(b_2 listener) {
        this.selectionListener = listener;
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        if (selectionListener != null) {
            selectionListener.a(selStart, selEnd);
        }
    }

    public String getHtml() {
        return Html.toHtml(getText());
    }

    public String getStyle() {
        return j(0, length());
    }

    public String j(int start, int end) {
        JSONArray styles = new JSONArray();
        Editable text = getText();
        if (text == null) {
            return styles.toString();
        }
        for (Object span : text.getSpans(0, text.length(), Object.class)) {
            int spanStart = text.getSpanStart(span);
            int spanEnd = text.getSpanEnd(span);
            boolean inside = spanStart < end && spanEnd > start || spanStart == spanEnd && spanStart >= start && spanStart <= end;
            if (!inside) {
                continue;
            }
            try {
                JSONObject style = describe(span);
                if (style == null) {
                    continue;
                }
                style.put("start", Math.max(spanStart, start) - start);
                style.put("end", Math.min(spanEnd, end) - start);
                style.put("flags", text.getSpanFlags(span));
                styles.put(style);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return styles.toString();
    }

    private static JSONObject describe(Object span) throws JSONException {
        JSONObject style = new JSONObject();
        Class<?> type = span.getClass();
        if (type == StyleSpan.class) {
            style.put("type", "style").put("value", ((StyleSpan) span).getStyle());
        } else if (type == UnderlineSpan.class) {
            style.put("type", "underline");
        } else if (type == StrikethroughSpan.class) {
            style.put("type", "strike");
        } else if (type == ForegroundColorSpan.class) {
            style.put("type", "color").put("value", ((ForegroundColorSpan) span).getForegroundColor());
        } else if (type == BackgroundColorSpan.class) {
            style.put("type", "bgcolor").put("value", ((BackgroundColorSpan) span).getBackgroundColor());
        } else if (type == AbsoluteSizeSpan.class) {
            style.put("type", "size").put("value", ((AbsoluteSizeSpan) span).getSize()).put("dip", ((AbsoluteSizeSpan) span).getDip());
        } else if (type == AlignmentSpan.Standard.class) {
            style.put("type", "align").put("value", ((AlignmentSpan.Standard) span).getAlignment().name());
        } else if (type == BulletSpan.class) {
            style.put("type", "bullet").put("value", ((BulletSpan) span).getGapWidth());
        } else if (type == ListNumberSpan.class) {
            style.put("type", "number").put("value", ((ListNumberSpan) span).getNumber());
        } else {
            return null;
        }
        return style;
    }

    private static Object create(JSONObject style) {
        switch (style.optString("type")) {
            case "style":
                return new StyleSpan(style.optInt("value"));
            case "underline":
                return new UnderlineSpan();
            case "strike":
                return new StrikethroughSpan();
            case "color":
                return new ForegroundColorSpan(style.optInt("value"));
            case "bgcolor":
                return new BackgroundColorSpan(style.optInt("value"));
            case "size":
                return new AbsoluteSizeSpan(style.optInt("value"), style.optBoolean("dip"));
            case "align":
                return new AlignmentSpan.Standard(Layout.Alignment.valueOf(style.optString("value")));
            case "bullet":
                return new BulletSpan(style.optInt("value"));
            case "number":
                return new ListNumberSpan(style.optInt("value"));
            default:
                return null;
        }
    }

    public void f(String styleJson, boolean darkTheme, boolean darkBackground, List<Exception> errors) {
        if (styleJson == null || styleJson.trim().isEmpty()) {
            return;
        }
        Editable text = getText();
        JSONArray styles;
        try {
            styles = new JSONArray(styleJson);
        } catch (JSONException e) {
            if (errors != null) {
                errors.add(e);
            }
            return;
        }
        for (int i = 0; i < styles.length(); i++) {
            JSONObject style = styles.optJSONObject(i);
            if (style == null) {
                continue;
            }
            int start = Math.max(0, Math.min(style.optInt("start"), text.length()));
            int end = Math.max(0, Math.min(style.optInt("end"), text.length()));
            int flags = style.optInt("flags", Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            if (start > end || start == end && (flags & Spanned.SPAN_POINT_MARK_MASK) == Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) {
                continue;
            }
            try {
                Object span = create(style);
                if (span != null) {
                    text.setSpan(span, start, end, flags);
                }
            } catch (RuntimeException e) {
                if (errors != null) {
                    errors.add(e);
                }
            }
        }
    }

    public void p(String text, String styleJson, int imageSize, boolean preview, boolean darkTheme, boolean darkBackground, List<Exception> errors) {
        this.imageSize = imageSize;
        this.preview = preview;
        setText(text == null ? "" : text);
        f(styleJson, darkTheme, darkBackground, errors);
        i();
    }

    private Snapshot snapshot() {
        Editable text = getText();
        return new Snapshot(text == null ? "" : text.toString(), getStyle(), getSelectionStart(), getSelectionEnd());
    }

    private void record() {
        while (history.size() > historyIndex + 1) {
            history.remove(history.size() - 1);
        }
        history.add(snapshot());
        if (history.size() > HISTORY_LIMIT) {
            history.remove(0);
        }
        historyIndex = history.size() - 1;
    }

    private void restore(Snapshot snapshot) {
        restoring = true;
        try {
            setText(snapshot.text);
            f(snapshot.style, false, false, null);
            int length = length();
            if (snapshot.selStart >= 0 && snapshot.selEnd >= 0) {
                setSelection(Math.min(snapshot.selStart, length), Math.min(snapshot.selEnd, length));
            }
        } finally {
            restoring = false;
        }
    }

    public void u() {
        if (h()) {
            historyIndex--;
            restore(history.get(historyIndex));
        }
    }

    public void o() {
        if (g()) {
            historyIndex++;
            restore(history.get(historyIndex));
        }
    }

    public boolean h() {
        return historyIndex > 0;
    }

    public boolean g() {
        return historyIndex < history.size() - 1;
    }

    public void i() {
        history.clear();
        history.add(snapshot());
        historyIndex = 0;
    }
}
