/*
 * Handles a choice from the popup menu shown for one image or video block in the note detail
 * screen, acting on the activity's image list and its container of content views. The chosen label
 * is compared with localized strings to pick among viewing, cropping, sharing, deleting, saving
 * and switching the image cover size. Each listener is bound to one media block through the media
 * path, file path and item view given at construction. The video flag picks the branch inside the
 * view, share and delete actions.
 */
package com.jaltavel.v1.activity;

import android.os.Build;
import android.os.Environment;
import android.view.View;

import com.bytsh.bytshlib.share2.Share2;
import com.bytsh.bytshlib.utilcode.util.SPUtils;
import com.bytsh.bytshlib.utility.Utility;
import com.chinalwb.are.AREditText;
import com.jaltavel.v1.MyApplication;
import com.jaltavel.v1.activity.fragmentmedia.MultiplyPreviewActivity;
import com.jaltavel.v1.utility.FileDownloader;
import com.jaltavel.v1.utility.MediaSaver;
import com.jaltavel.v1.vo.MediaItem;
import com.jaltavel.v1.vo.PrefKeys;
import com.lxj.xpopup.interfaces.OnSelectListener;

import diary.journal.mood.tracker.secretdiary.diarywithlock.R;

import java.io.File;

class MediaMenuListener implements OnSelectListener {

    final NoteDetailActivity activity;
    final boolean isVideo;
    final String mediaPath;
    final String filePath;
    final View itemView;

    MediaMenuListener(NoteDetailActivity activity, boolean isVideo, String mediaPath, String filePath, View itemView) {
        this.activity = activity;
        this.isVideo = isVideo;
        this.mediaPath = mediaPath;
        this.filePath = filePath;
        this.itemView = itemView;
    }

    @Override
    public void onSelect(int position, String text) {
        // Dispatch relies on the label text, so each menu entry must use exactly these string
        // resources; a label that matches none of them does nothing.
        if (text.equals(MyApplication.getInstance().getString(R.string.view)) || text.equals(MyApplication.getInstance().getString(R.string.play_video))) {

            if (isVideo) {
                MediaItem mediaItem = new MediaItem();
                mediaItem.media_type = MediaItem.MEDIA_TYPE_MP4;
                mediaItem.local_file_path = mediaPath;

                MultiplyPreviewActivity.launch(activity.context, mediaItem, 0);
            } else {
                MediaItem mediaItem = new MediaItem();
                mediaItem.media_type = MediaItem.MEDIA_TYPE_IMAGE;
                mediaItem.local_file_path = "";
                // Images are previewed as a gallery: every path in the image list is joined with a
                // trailing comma, so ["a.jpg","b.jpg"] becomes "a.jpg,b.jpg,".
                for (int i = 0; i < activity.imageList.size(); i++) {
                    mediaItem.local_file_path += activity.imageList.get(i) + ",";
                }

                // The preview opens at this block's index in the image list, or at -1 if the file
                // path is not in it.
                int pos = activity.imageList.indexOf(filePath);
                MultiplyPreviewActivity.launch(activity.context, mediaItem, pos);
            }

        } else if (MyApplication.getInstance().getString(R.string.edit).equals(text)) {
            CropImageActivity.start(activity.context, filePath);
        } else if (MyApplication.getInstance().getString(R.string.share).equals(text)) {
            if (isVideo) {
                Share2 share2 = new Share2.Builder(activity)
                        .setContentType("video/*")
                        .setTitle(activity.getString(com.bytsh.bytshlib.R.string.app_name))
                        .setShareFile(new File(filePath))
                        .build();
                share2.shareBySystem();
            } else {
                Share2 share2 = new Share2.Builder(activity)
                        .setContentType("image/*")
                        .setTitle(activity.getString(com.bytsh.bytshlib.R.string.app_name))
                        .setShareFile(new File(filePath))
                        .build();
                share2.shareBySystem();
            }
        } else if (MyApplication.getInstance().getString(R.string.delete).equals(text)) {
            if (isVideo) {
                activity.showConfirmDialog(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Positions are read before any view is removed, so left and right still
                        // refer to the blocks around this media item.
                        int deletePosition = activity.binding.container.indexOfChild(itemView);
                        int leftPosition = deletePosition - 1;
                        int rightPosition = deletePosition + 1;

                        if (leftPosition > -1 && rightPosition < activity.binding.container.getChildCount()) {
                            View leftView = activity.binding.container.getChildAt(leftPosition);
                            View rightView = activity.binding.container.getChildAt(rightPosition);

                            // When the media sits between two text blocks, the right block's text
                            // is appended to the left one and the right block is removed. So [text
                            // A, media, text B] ends up as one block holding A followed by B.
                            if ("type_edittext".equals(leftView.getTag()) && "type_edittext".equals(rightView.getTag())) {
                                AREditText leftEditText = leftView.findViewWithTag("arEditText");
                                AREditText rightEditText = rightView.findViewWithTag("arEditText");
                                leftEditText.append(rightEditText.getText());
                                activity.binding.container.removeView(rightView);
                            }
                        }

                        // The media view itself is removed whether or not a merge happened.
                        activity.binding.container.removeView(itemView);
                    }
                }, R.string.confirm_delete);
            } else {
                // Same removal and merge as the video case; only the confirmation message differs.
                activity.showConfirmDialog(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int deletePosition = activity.binding.container.indexOfChild(itemView);
                        int leftPosition = deletePosition - 1;
                        int rightPosition = deletePosition + 1;

                        if (leftPosition > -1 && rightPosition < activity.binding.container.getChildCount()) {
                            View leftView = activity.binding.container.getChildAt(leftPosition);
                            View rightView = activity.binding.container.getChildAt(rightPosition);

                            if ("type_edittext".equals(leftView.getTag()) && "type_edittext".equals(rightView.getTag())) {
                                AREditText leftEditText = leftView.findViewWithTag("arEditText");
                                AREditText rightEditText = rightView.findViewWithTag("arEditText");
                                leftEditText.append(rightEditText.getText());
                                activity.binding.container.removeView(rightView);
                            }
                        }

                        activity.binding.container.removeView(itemView);
                    }
                }, R.string.remove_image_tips);
            }
        } else if (MyApplication.getInstance().getString(R.string.download).equals(text)) {
            // The saved file name is the activity's current timestamp followed by the extension
            // taken from the media path.
            String ts = activity.getCurrentTimestamp();
            String fileName = ts + Utility.getFileExtends(mediaPath, true);
            // API levels above 29 save through the media saver helper; older ones download into
            // the public DCIM directory under the generated name.
            if (Build.VERSION.SDK_INT > 29) {
                MediaSaver.saveToGallery(activity.context, mediaPath, false, "video/mp4");
            } else {
                FileDownloader.download(activity.context, mediaPath, Environment.DIRECTORY_DCIM, fileName);
            }

            // The path shown in the success toast is built from the DCIM directory and the
            // generated name in both branches.
            String fileSavePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + File.separator + fileName;

            Utility.toastMakeSuccess(activity.context, activity.getString(R.string.save_success) + " " + fileSavePath);
        } else if (MyApplication.getInstance().getString(R.string.small_image).equals(text)) {

            // The chosen cover size is stored as a preference, then the activity redraws its image
            // covers.
            SPUtils.getInstance().put(PrefKeys.KEY_IMAGE_SIZE, PrefKeys.IMAGE_SIZE_SMALL);
            activity.refreshImageCovers();

        } else if (MyApplication.getInstance().getString(R.string.normal_image).equals(text)) {

            SPUtils.getInstance().put(PrefKeys.KEY_IMAGE_SIZE, PrefKeys.IMAGE_SIZE_NORMAL);
            activity.refreshImageCovers();

        }

    }
}
