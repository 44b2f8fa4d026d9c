/*
 * Loads thumbnails into image views with Glide and picks a route from the path. An empty path
 * shows the loading placeholder, a ".mp4" suffix goes to loadVideo, an "http" prefix loads a
 * remote URI with a failure listener, and anything else is read as a local file. When a remote
 * load fails and a non-empty fallback tag was given, the tag is stored on the view and a message
 * is posted to imageHandler. The handler takes the first comma-separated entry of that tag and, if
 * that file exists, loads it again with an empty tag.
 */
package com.jaltavel.v1.utility;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bytsh.bytshlib.utilcode.util.FileUtils;
import com.bytsh.bytshlib.utility.Utility;
import com.jaltavel.v1.MyApplication;

import diary.journal.mood.tracker.secretdiary.diarywithlock.R;

import java.io.File;

public class ImageLoader {
    public static void loadImage(ImageView imageView, String path, String tag) {
        if (TextUtils.isEmpty(path)) {
            imageView.setImageResource(R.mipmap.image_loading);
        } else if (path.endsWith(".mp4")) {
            loadVideo(imageView, path);
        } else if (path.startsWith("http")) {
            Uri thumb_uri = Uri.parse(path);
            Glide.with(MyApplication.getInstance())
                    .load(thumb_uri)
                    .centerCrop()
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // on failure, retry with the fallback path stored in the view's tag
                            if (!TextUtils.isEmpty(tag)) {
                                Message message = new Message();
                                message.obj = imageView;
                                // The tag is set here rather than by the caller, so handleMessage
                                // reads the fallback list from the view it receives in msg.obj.
                                imageView.setTag(tag);
                                imageHandler.sendMessage(message);
                            }
                            // Returning false lets Glide go on with its normal failure handling
                            // for the target.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            return false;
                        }
                    }).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.mipmap.image_loading)
                    .into(imageView);
        } else {
            // Here the load has no disk cache strategy and no listener, so a failed local load is
            // not retried.
            Glide.with(MyApplication.getInstance())
                    .load(new File(path))
                    .centerCrop()
                    .placeholder(R.mipmap.image_loading)
                    .into(imageView);
        }
    }

    /**
     * Unlike loadImage, this uses the view's own context and does not branch on the path.
     * Exceptions thrown while the request is built are printed and swallowed.
     */
    public static void loadLocalFile(ImageView imageView, String imagePath) {
        try {
            Context context = imageView.getContext();
            Glide.with(context)
                    .load(new File(imagePath))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .centerCrop()
                    .placeholder(R.mipmap.image_loading)
                    .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Glide gets the path string itself, and the loading image is shown both while loading and on
     * error.
     */
    public static void loadVideo(ImageView imageFoldersView, String videoPath) {
        if (TextUtils.isEmpty(videoPath)) {
            imageFoldersView.setImageResource(R.mipmap.image_loading);
            return;
        }
        try {
            Glide.with(imageFoldersView.getContext())
                    .load(videoPath)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .centerCrop()
                    .placeholder(R.mipmap.image_loading)
                    .error(R.mipmap.image_loading)
                    .into(imageFoldersView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The no-argument Handler constructor binds to the looper of the thread that initializes this
     * class.
     */
    static Handler imageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            ImageView imageView = (ImageView) msg.obj;
            Object object = imageView.getTag();
            String paths = Utility.getSafeString(object);
            // String.split returns at least one element even for an empty tag, so only the first
            // entry is ever tried. For example, "a.jpg,b.mp4" tries only a.jpg.
            String[] pathArray = paths.split("[,]");
            if (pathArray.length > 0) {
                String path = pathArray[0];
                if (FileUtils.isFileExists(path)) {
                    if (path.endsWith(".mp4")) {
                        loadVideo(imageView, path);
                    } else {
                        // An existing local path takes the File branch of loadImage, which has no
                        // listener, so this queues no further retry.
                        loadImage(imageView, path, "");
                    }
                }
            }
            super.handleMessage(msg);
        }
    };

}
