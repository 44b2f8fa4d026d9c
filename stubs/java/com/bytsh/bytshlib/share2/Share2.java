// Stand-in for the maker's library com.bytsh.bytshlib (not served): shares a text or a file through the system chooser (ACTION_SEND).
package com.bytsh.bytshlib.share2;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import androidx.core.content.FileProvider;

import java.io.File;

public class Share2 {
    private final Activity activity;
    private final String contentType;
    private final String title;
    private final Uri shareFileUri;
    private final String textContent;

    private Share2(Builder builder) {
        activity = builder.activity;
        contentType = builder.contentType;
        title = builder.title;
        shareFileUri = builder.shareFileUri;
        textContent = builder.textContent;
    }

    public void shareBySystem() {
        if (activity == null || (shareFileUri == null && textContent == null)) {
            Log.w("Share2", "nothing to share");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(contentType == null ? (shareFileUri == null ? "text/plain" : "*/*") : contentType);
        if (textContent != null) {
            intent.putExtra(Intent.EXTRA_TEXT, textContent);
        }
        if (shareFileUri != null) {
            intent.putExtra(Intent.EXTRA_STREAM, shareFileUri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        Intent chooser = Intent.createChooser(intent, title);
        try {
            activity.startActivity(chooser);
        } catch (ActivityNotFoundException e) {
            Log.e("Share2", "no app can share this", e);
        }
    }

    public static class Builder {
        private final Activity activity;
        private String contentType;
        private String title;
        private Uri shareFileUri;
        private String textContent;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setContentType(String contentType) {
            this.contentType = contentType;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setShareFileUri(Uri shareFileUri) {
            this.shareFileUri = shareFileUri;
            return this;
        }

        public Builder setShareFile(File file) {
            this.shareFileUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
            return this;
        }

        public Builder setTextContent(String textContent) {
            this.textContent = textContent;
            return this;
        }

        public Share2 build() {
            return new Share2(this);
        }
    }
}
