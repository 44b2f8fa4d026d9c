/*
 * Adds editor behaviour to the note table row defined in NoteBase. copy builds a separate note
 * from the same fields. getNoteText pulls plain text out of the JSON block list kept in
 * noteContent. isUseBlackFontColor decides the text colour from the background string, checking it
 * against the shared colour constants in PrefKeys.
 */
package com.jaltavel.v1.vo;

import com.bytsh.bytshlib.xutils.db.annotation.Table;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;
import java.util.UUID;

@Table(name = "note")
public class Note extends NoteBase {
    public boolean isSelected;

    /**
     * The copy gets noteId 0 and a new random guid, so it is not tied to the source row.
     * noteModifyDate is set to now while noteDate keeps the original value. isSelected is not
     * copied.
     */
    public Note copy() {
        Note note = new Note();
        note.noteId = 0;
        note.folderId = folderId;
        note.tagIds = tagIds;
        note.status = status;
        note.noteName = noteName;
        note.noteContent = noteContent;
        note.htmlContent = htmlContent;
        note.noteUpcoming = noteUpcoming;
        note.isFavor = isFavor;
        note.remindTime = remindTime;
        note.repeatMode = repeatMode;
        note.noteDate = noteDate;
        note.noteModifyDate = System.currentTimeMillis();
        note.orderNum = orderNum;
        note.pin = pin;
        note.mood = mood;
        note.locked = locked;
        note.isDefault = isDefault;
        note.guid = UUID.randomUUID().toString();
        note.background = background;
        note.style = style;
        note.fontName = fontName;
        note.fontPath = fontPath;
        note.fontSize = fontSize;
        return note;
    }

    /**
     * noteContent is a JSON array of blocks. Only blocks whose type is "type_edittext" contribute
     * their "content", joined by newlines. For
     * [{"type":"type_edittext","content":"A"},{"type":"x"},{"type":"type_edittext","content":"B"}]
     * the result is "A\nB". If the content is not a JSON array, the raw string is returned
     * unchanged.
     */
    public String getNoteText() {
        if (noteContent == null || noteContent.length() == 0) {
            return "";
        }
        try {
            JSONArray array = new JSONArray(noteContent);
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.optJSONObject(i);
                if (item != null && "type_edittext".equals(item.optString("type"))) {
                    if (builder.length() > 0) {
                        builder.append("\n");
                    }
                    builder.append(item.optString("content"));
                }
            }
            return builder.toString();
        } catch (JSONException e) {
            return noteContent;
        }
    }

    /**
     * The checks run in order. An empty background, or one containing "/dark", gives false. Any
     * value not starting with "#", such as an image path like "background/hot/bg_01.png", gives
     * true. The three preset backgrounds give false. Finally, the value is lowercased with every
     * "#" stripped, and it gives false if it contains any theme colour as a substring, for example
     * inside a comma-joined gradient. Otherwise the result is true.
     */
    public boolean isUseBlackFontColor() {
        if (background == null || background.length() == 0 || background.contains("/dark")) {
            return false;
        }
        if (!background.startsWith("#")) {
            return true;
        }
        if (PrefKeys.DEFAULT_BACKGROUND.equals(background) || PrefKeys.LIGHT_BACKGROUND.equals(background)
                || PrefKeys.DARK_BACKGROUND.equals(background)) {
            return false;
        }
        String colors = background.replace("#", "").toLowerCase(Locale.ROOT);
        for (String themeColor : PrefKeys.THEME_COLORS) {
            if (colors.contains(themeColor.replace("#", "").toLowerCase(Locale.ROOT))) {
                return false;
            }
        }
        return true;
    }
}
