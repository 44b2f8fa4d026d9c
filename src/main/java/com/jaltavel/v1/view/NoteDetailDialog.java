/*
 * Popup showing statistics for one note: total size, character count, word count, and creation and
 * modification times. bindNote shows the popup, then buildContentSizeText walks the note's JSON
 * block array. As it goes, it appends text to a shared builder and adds up a size. The builder's
 * length and its word count then fill the other fields.
 */
package com.jaltavel.v1.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.bytsh.bytshlib.utilcode.util.ConvertUtils;
import com.bytsh.bytshlib.utilcode.util.FileUtils;
import com.bytsh.bytshlib.utilcode.util.GsonUtils;
import com.bytsh.bytshlib.utility.abutils.AbDateUtil;
import com.jaltavel.binding.PopupNoteInfoBinding;
import com.jaltavel.v1.vo.AudioRecord;
import com.jaltavel.v1.vo.Note;
import com.jaltavel.v1.vo.UpcomingItem;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NoteDetailDialog extends BasePopupView {
    PopupNoteInfoBinding binding;

    public NoteDetailDialog(Context context) {
        super(context);
    }

    @Override
    public View createContentView() {
        LayoutInflater inflater = LayoutInflater.from(context);
        binding = PopupNoteInfoBinding.inflate(inflater);
        return binding.getRoot();
    }

    public void bindNote(View dependecView, Note note) {
        super.show(dependecView);
        if (contentView == null) {
            return;
        }

        binding.imgClose.setOnClickListener(v -> {
            dismiss();
        });

        StringBuilder sbText = new StringBuilder();
        // buildContentSizeText both returns the size label and fills sbText, so it must run before
        // the character and word fields read the builder.
        String sTotalSize = buildContentSizeText(note, sbText);

        binding.tvSize.setText(sTotalSize);
        binding.tvChar.setText(sbText.length() + "");
        binding.tvWord.setText(countWords(sbText.toString()) + "");
        binding.tvCreateTime.setText(AbDateUtil.getStringByFormat(note.noteDate, "yyyy-MM-dd HH:mm"));
        binding.tvUpdateTime.setText(AbDateUtil.getStringByFormat(note.noteModifyDate, "yyyy-MM-dd HH:mm"));
    }

    /**
     * Text blocks and upcoming items add their character count to the total. Audio and image
     * blocks add the length of the file at their path, and unknown types add nothing. A JSON parse
     * error stops the walk but keeps the total gathered so far.
     */
    private String buildContentSizeText(Note note, StringBuilder sbText) {
        long totalBytes = 0;
        try {
            // noteContent is read as a JSON array of objects that have type and content keys.
            JSONArray arrayNode = new JSONArray(note.noteContent);
            for (int i = 0; i < arrayNode.length(); i++) {
                JSONObject objectNode = arrayNode.optJSONObject(i);
                String type = objectNode.optString("type");
                if ("type_edittext".equals(type)) {
                    String body = objectNode.optString("content");
                    sbText.append(body);
                    totalBytes += body.length();
                } else if ("type_upcoming".equals(type)) {
                    JSONArray array = objectNode.optJSONArray("content");
                    String json = array.toString();
                    ArrayList<UpcomingItem> list = GsonUtils.fromJson(json, new TypeToken<ArrayList<UpcomingItem>>() {
                    }.getType());
                    for (UpcomingItem upcomingItem : list) {
                        if (upcomingItem.content != null) {
                            sbText.append(upcomingItem.content);
                            totalBytes += upcomingItem.content.length();
                        }
                    }
                } else if ("type_record".equals(type)) {
                    JSONObject content = objectNode.optJSONObject("content");
                    String json = content.toString();
                    AudioRecord audio = GsonUtils.fromJson(json, AudioRecord.class);
                    totalBytes += FileUtils.getFileLength(audio.path);
                } else if ("type_image".equals(type)) {
                    String path = objectNode.optString("content");
                    totalBytes += FileUtils.getFileLength(path);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // A zero total, from empty text, missing files or a parse failure at the start, shows
        // "0Kb". Any other total is formatted with no decimal places.
        if (totalBytes <= 0) {
            return "0Kb";
        }
        return ConvertUtils.byte2FitMemorySize(totalBytes, 0);
    }

    /**
     * Counts the pieces made by splitting on single spaces, and every piece adds one whatever its
     * letters. For example, "hi  there" has two spaces and gives 3. Null or empty text gives 0.
     */
    private int countWords(String text) {
        int length = 0;
        if (text != null && text.length() > 0) {
            String[] words = text.split(" ");
            for (String word : words) {
                for (int i = 0; i < word.length(); i++) {
                    if ((word.charAt(i) >= 'A' && word.charAt(i) <= 'Z') || (word.charAt(i) >= 'a' && word.charAt(i) <= 'z')) {
                    } else {
                        break;
                    }
                }
                length++;
            }
        }
        return length;
    }
}
