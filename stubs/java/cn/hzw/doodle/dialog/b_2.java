// Stand-in for the Doodle library (not served): DialogController, the confirm, text-input and pick-image dialogs of the doodle screens.
package cn.hzw.doodle.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;

import cn.hzw.doodle.imagepicker.ImageSelectorView;

import java.util.ArrayList;
import java.util.List;

public final class b_2 {

    private b_2() {
    }

    private static DialogInterface.OnClickListener forward(final View.OnClickListener listener) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                    listener.onClick(((AlertDialog) dialog).getButton(which));
                }
            }
        };
    }

    public static void b(Activity activity, String title, String message, View.OnClickListener enter, View.OnClickListener cancel) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, forward(enter))
                .setNegativeButton(android.R.string.cancel, forward(cancel))
                .show();
    }

    public static void c(Activity activity, String text, final View.OnClickListener enter, final View.OnClickListener cancel) {
        final EditText input = new EditText(activity);
        if (text != null) {
            input.setText(text);
            input.setSelection(text.length());
        }
        new AlertDialog.Builder(activity)
                .setView(input)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        input.setTag(input.getText().toString());
                        if (enter != null) {
                            enter.onClick(input);
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, forward(cancel))
                .show();
    }

    public static void e(Activity activity, final ImageSelectorView.d_2 listener) {
        List<String> paths = new ArrayList<>();
        try (Cursor cursor = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[] { MediaStore.Images.Media.DATA }, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                paths.add(cursor.getString(0));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        final AlertDialog[] shown = new AlertDialog[1];
        ImageSelectorView selector = new ImageSelectorView(activity, paths, new ImageSelectorView.d_2() {
            @Override
            public void a() {
                listener.a();
            }

            @Override
            public void b(List<String> pathList) {
                shown[0].dismiss();
                listener.b(pathList);
            }
        });
        shown[0] = new AlertDialog.Builder(activity)
                .setView(selector)
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        listener.a();
                    }
                })
                .show();
    }
}
