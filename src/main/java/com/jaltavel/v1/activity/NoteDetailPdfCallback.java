/*
 * Opens the system file picker for one or more MIME types, passed in as a single "|"-separated
 * string. The picker is started for a result on NoteDetailActivity with request code 4, so the
 * chosen file is handled there.
 */
package com.jaltavel.v1.activity;

import android.content.Intent;

import com.bytsh.bytshlib.callback.IOnClickCallback;
import com.bytsh.bytshlib.utility.Utility;

class NoteDetailPdfCallback implements IOnClickCallback {
    final NoteDetailActivity activity;

    NoteDetailPdfCallback(NoteDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(Object o) {
        String mimeTypes = Utility.getSafeString(o);
        // A null or empty type string opens nothing.
        if (Utility.isNullOrEmpty(mimeTypes)) {
            return;
        }
        String[] types = mimeTypes.split("\\|");
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(types.length == 1 ? types[0] : "*/*");
        intent.putExtra(Intent.EXTRA_MIME_TYPES, types);
        activity.startActivityForResult(Intent.createChooser(intent, ""), 4);
    }
}
