/*
 * Rating prompt built around a row of stars. showDialog fills in the texts, tags each star with a
 * 0-based index, and wires the close, rate-now, later and back-key handling. Tapping a star calls
 * setRating, which stores a 1–5 rating, fills the stars up to the tapped one, and submits
 * automatically for five stars. submitRating either records five stars and opens the store
 * listing, or hands over to FeedbackDialog with the same callback. StarAnimRunnable and
 * StarAnimEndListener read starContainer, container and rating directly, so showDialog must set
 * those fields before the animation starts.
 */
package com.jaltavel.v1.view;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.Html;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytsh.bytshlib.callback.IOnClickCallback;
import com.bytsh.bytshlib.utilcode.util.SPUtils;
import com.bytsh.bytshlib.utility.Utility;
import com.jaltavel.v1.utility.AnalyticsUtils;
import com.jaltavel.v1.utility.AppVariant;
import com.jaltavel.v1.utility.Languages;
import com.jaltavel.v1.vo.PrefKeys;

import diary.journal.mood.tracker.secretdiary.diarywithlock.R;

public class RateUsDialog extends BaseDialogView {
    RelativeLayout container;

    final String tag = "DialogRateUs";
    /**
     * 0 means no star has been chosen; otherwise this holds the tapped star's tag plus one, from 1
     * to 5.
     */
    int rating = 0;
    LinearLayout starContainer;
    TextView defaultTitle;
    TextView rateNowView;
    /**
     * Final scale factor of the expanding circle drawn by StarAnimRunnable.
     */
    float starScale = 11f;
    /**
     * Set when a rating below five is handed to FeedbackDialog, so that the dismiss listener skips
     * "rateNot5".
     */
    boolean rated = false;
    /**
     * Set by the close icon or the back key, so that analytics can tell those apart from an
     * outside tap.
     */
    boolean closedByUser = false;

    public RateUsDialog(Context context) {
        super(context);
    }

    /**
     * 第五颗星星摇摆效果
     */
    void wiggleFirstStar() {
        ImageView imageView = starContainer.findViewById(R.id.img_rate_5);
        // Rotates around the star's center from -45 to 0 degrees. A repeat count of 2 with REVERSE
        // gives three 800 ms passes (-45→0, 0→-45, -45→0), which end upright after 2400 ms.
        RotateAnimation rotateAnimation = new RotateAnimation(-45, 0, Animation.RELATIVE_TO_SELF
                , 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(800);
        rotateAnimation.setRepeatCount(2);
        rotateAnimation.setRepeatMode(Animation.REVERSE);

        imageView.startAnimation(rotateAnimation);
    }

    void animateStars(int index) {
        // Posts one StarAnimRunnable 160 ms later on the calling thread's looper. That runnable
        // calls back here with the next index, so the stars animate one after another.
        Handler handler = new Handler();
        handler.postDelayed(new StarAnimRunnable(this, index), 160);
    }

    private View.OnClickListener createStarClickListener() {
        // 创建星级评分点击事件
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is the star's 0-based position, set in showDialog.
                int rate = Utility.getSafeInt32(v.getTag());

                setRating(rate);
            }
        };
    }

    void setRating(int value) {
        rateNowView.setEnabled(true);
        // Tag 0 gives rating 1, and tag 4 gives rating 5.
        rating = value + 1;

        if (rating == 5) {
            // For five stars the label is left unchanged when AppVariant.isTidyNotesPackage() is
            // true.
            if (!AppVariant.isTidyNotesPackage()) {
                rateNowView.setText(R.string.rate_on_google_play);
            }
        } else {
            rateNowView.setText(R.string.rate);
        }

        // f counts only star children (ImageView or FrameLayout), so other views in the row do not
        // shift the positions. Stars at positions 0 through value are filled, so value 2 fills the
        // first three. A FrameLayout child stands for the img_rate_5 image.
        int f = 0;
        for (int i = 0; i < starContainer.getChildCount(); i++) {
            if (starContainer.getChildAt(i) instanceof ImageView || starContainer.getChildAt(i) instanceof FrameLayout) {
                ImageView img = starContainer.getChildAt(i) instanceof FrameLayout ? contentView.findViewById(R.id.img_rate_5)
                        : (ImageView) starContainer.getChildAt(i);

                if (f <= value) {
                    img.setImageResource(R.mipmap.ic_star_fill);
                } else {
                    img.setImageResource(R.mipmap.ic_star_gray);
                }
                f++;
            }
        }

        // Five stars submit without a tap on rate-now, after a 100 ms delay that lets the filled
        // stars show first.
        if (rating == 5) {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    submitRating();
                }
            }, 100);
        }
    }

    /**
     * Grays every star, including the img_rate_5 image that sits inside the FrameLayout child.
     */
    void resetStars() {
        for (int i = 0; i < starContainer.getChildCount(); i++) {
            if (starContainer.getChildAt(i) instanceof ImageView) {
                ImageView imageView = (ImageView) starContainer.getChildAt(i);
                imageView.setImageResource(R.mipmap.ic_star_gray);
            } else if (starContainer.getChildAt(i) instanceof FrameLayout) {
                ImageView imageView = starContainer.findViewById(R.id.img_rate_5);
                imageView.setImageResource(R.mipmap.ic_star_gray);
            }
        }
    }

    private void submitRating() {
        // The event name includes the count; rating 3, for example, logs RATE_DLG_CLICK_3STAR.
        AnalyticsUtils.logEvent(String.format("RATE_DLG_CLICK_%dSTAR", rating));

        if (rating == 5) {
            SPUtils.getInstance().put(PrefKeys.RATED_FIVE_STARS, true);
            // Dismissing with rating 5 means the dismiss listener sends no "rateNot5".
            dialog.dismiss();

            String packageName = context.getPackageName();
            try {
                // The market: scheme is tried first. If no activity handles it, the web listing is
                // tried, and any failure there is swallowed.
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
            } catch (ActivityNotFoundException anfe) {
                try {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
                } catch (Exception e) {
                }
            }
        } else {
            dialog.dismiss();
            // Marks the rating as handed off, so the dismiss listener skips "rateNot5". The
            // feedback dialog receives the same callback.
            rated = true;
            FeedbackDialog feedbackDialog = new FeedbackDialog(context);
            feedbackDialog.showWithCallback(callback);
        }
    }

    public View createView() {
        return LayoutInflater.from(context).inflate(R.layout.dialog_rate_us, null);
    }

    public void showWithCallback(IOnClickCallback iOnClickCallback) {
        showDialog(false, iOnClickCallback);
    }

    public void showDialog(boolean isTopDlg, IOnClickCallback iOnClickCallback) {
        super.showWithCallback(iOnClickCallback);

        // Nothing is wired when the base class created no dialog.
        if (getDialog() == null) {
            return;
        }

        AnalyticsUtils.logEvent("RATE_DLG_DISPLAY");

        // Records that the prompt has been shown before any choice is made.
        SPUtils.getInstance().put(PrefKeys.RATE_DIALOG_SHOWN, true);
        container = contentView.findViewById(R.id.rl_container);
        // The container is 90% of the screen width; a 1080 px screen gives 972 px.
        container.getLayoutParams().width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.9f);

        TextView tvTitle0 = contentView.findViewById(R.id.tv_title_0);
        tvTitle0.setText(DialogHelper.getAppNameString(context, R.string.rate_title_new));
        TextView tv = contentView.findViewById(R.id.tv_rate5);
        tv.setText(DialogHelper.getAppNameString(context, R.string.rate_body_new));

        TextView rateUsTips1 = contentView.findViewById(R.id.tv_tips_1);
        // The placeholders {$1} and {$2} become an orange font open tag and its close tag, so the
        // text between them renders highlighted.
        rateUsTips1.setText(Html.fromHtml(DialogHelper.getAppNameString(context, R.string.rate_us_tip_1).replace("{$1}", "<font color='#FF9B1A'>").replace("{$2}", "</font>"), Html.FROM_HTML_MODE_LEGACY));

        ImageView imgTips = contentView.findViewById(R.id.img_rate_5);
        ImageView imgFace = contentView.findViewById(R.id.img_face);

        defaultTitle = contentView.findViewById(R.id.tv_default_title);
        TextView defaultTitle1 = contentView.findViewById(R.id.tv_default_title_1);
        TextView defaultTitle2 = contentView.findViewById(R.id.tv_default_title_2);
        // Spreads the layout's default title over up to three TextViews, one line each. Lines past
        // the third are dropped, and views with no matching line keep their layout text.
        String[] arr = defaultTitle.getText().toString().split("[\n]");
        if (arr.length > 0) {
            defaultTitle.setText(arr[0]);
        }
        if (arr.length > 1) {
            defaultTitle1.setText(arr[1]);
        }
        if (arr.length > 2) {
            defaultTitle2.setText(arr[2]);
        }

        LinearLayout defaultTitleArea = contentView.findViewById(R.id.ll_title);
        TextView newTitleView = contentView.findViewById(R.id.tv_title);
        TextView subTitle = contentView.findViewById(R.id.tv_subtitle);
        starContainer = contentView.findViewById(R.id.ll_rate_container);
        ImageView closeView = contentView.findViewById(R.id.img_close);

        // Star children are numbered 0, 1, 2… in order, skipping other views. This matches the
        // counting in setRating.
        int f = 0;
        for (int i = 0; i < starContainer.getChildCount(); i++) {
            View child = starContainer.getChildAt(i);
            if (child instanceof ImageView || child instanceof FrameLayout) {

                child.setTag(f);
                child.setOnClickListener(createStarClickListener());
                f++;
            }
        }

        if (closeView != null) {
            closeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    closedByUser = true;
                    // The close icon reports "closed". Unless five stars were chosen or feedback
                    // was opened, the dismiss listener can still add "rateNot5", so the callback
                    // may receive both.
                    AnalyticsUtils.logEvent("RATE_DLG_CLOSE_BY_CLICKXICON");

                    if (callback != null) {
                        callback.onClick("closed");
                    }
                }
            });
        }

        rateNowView = contentView.findViewById(R.id.tv_rate_now);
        if (rateNowView != null) {
            rateNowView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    submitRating();
                }
            });
        }

        TextView rateLater = contentView.findViewById(R.id.tv_rate_later);
        if (rateLater != null) {
            // "Later" only dismisses, so the dismiss listener decides whether "rateNot5" is sent.
            rateLater.setOnClickListener(view -> {
                dismiss();
            });
        }

        getDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                dialogInterface.dismiss();
                // The outside-tap event is logged only when no star was picked and neither the
                // close icon nor the back key was used.
                if (rating == 0 && !closedByUser) {
                    AnalyticsUtils.logEvent("RATE_DLG_CLOSE_BY_CLICKBLANK");
                }

                if (rating != 5 && !rated) {
                    if (callback != null) {
                        callback.onClick("rateNot5");
                    }
                }
            }
        });

        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Only ACTION_UP of the back key is counted. Returning false lets the dialog
                // handle back normally.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    closedByUser = true;
                    AnalyticsUtils.logEvent("RATE_DLG_CLOSE_BY_SOFTKEY");
                }

                return false;
            }
        });

        if (!Languages.isArabicLocale(context)) {
            //不是阿拉伯文才显示动画
            animateStars(0);
        }
    }
}
