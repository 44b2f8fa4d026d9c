/*
 * Dialog fragment that lets the user pick a face set from a tabbed pager and reports the chosen
 * Face. onCreateView stores the context, inflates the binding and sizes the window to the full
 * screen width, then calls setupViews. setupViews fills the faces list from a fixed set of asset
 * folders. It builds one thumbnail tab per face in a MagicIndicator and binds that indicator to a
 * ViewPager that holds one FaceUnlockFragment per face. The faces list is shared by the navigator
 * and the pager adapter, so a tab index and a page position point to the same FaceModel. A
 * selection in a page dismisses the dialog and forwards the Face to clickCallback.
 */
package com.jaltavel.v1.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.bumptech.glide.Glide;
import com.bytsh.bytshlib.callback.IOnClickCallback;
import com.bytsh.bytshlib.utilcode.util.SPUtils;
import com.bytsh.bytshlib.utility.Utility;
import com.jaltavel.binding.PopupFaceBinding;
import com.jaltavel.v1.background.FaceUnlockFragment;
import com.jaltavel.v1.vo.Face;
import com.jaltavel.v1.vo.FaceModel;
import com.jaltavel.v1.vo.PrefKeys;

import diary.journal.mood.tracker.secretdiary.diarywithlock.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public class FacePickerDialog extends DialogFragment {

    PopupFaceBinding binding;
    Context context;
    ArrayList<FaceModel> faces = new ArrayList<>();

    private void loadFaces() {
        FaceModel face;
        // This order fixes both the tab order and the page order, because each name becomes the
        // next entry in faces.
        String[] names = new String[]{"face",
                "block",
                "face_3",
                "face_mtt",
                "face_dogs",
                "face_gray_cat",
                "face_y_cat",
                "yellowface",
                "smallblue",
                "blueson",
                "gesture",
                "fontface"};

        // Names recorded under KEY_UNLOCKED_FACES, read into a new HashSet with an empty default
        // when nothing is stored.
        Set<String> faceKeys = new HashSet<>(SPUtils.getInstance().getStringSet(PrefKeys.KEY_UNLOCKED_FACES, new HashSet<>()));

        for (String name : names) {
            face = new FaceModel();
            face.name = name;
            face.path = "face/" + name;
            if (name.equals("face")) {
                face.titlePath = "face/face.png";
            } else if (name.equals("block")) {
                face.titlePath = "face/block.png";
            } else if (name.equals("yellowface")) {
                face.isVip = true;
                face.titlePath = "face/yellow_face.png";
            } else if (name.equals("smallblue")) {
                face.isVip = true;
                face.titlePath = "face/small_blue.png";
            } else if (name.equals("blueson")) {
                face.isVip = true;
                face.titlePath = "face/blue_son.png";
            } else if (name.equals("gesture")) {
                face.isVip = true;
                face.titlePath = "face/gesture.png";
            } else if (name.equals("face_3")) {
                face.isVip = true;
                face.titlePath = "face/face_3/表情1@3x.png";
            } else if (name.equals("face_mtt")) {
                face.isVip = true;
                face.titlePath = "face/face_mtt/米团14@3x.png";
            } else if (name.equals("face_dogs")) {
                face.isVip = true;
                face.titlePath = "face/face_dogs/dog1@3x.png";
            } else if (name.equals("face_gray_cat")) {
                face.isVip = true;
                face.titlePath = "face/face_gray_cat/猫咪1@3x.png";
            } else if (name.equals("face_y_cat")) {
                face.isVip = true;
                face.titlePath = "face/face_y_cat/黄猫10@3x.png";
            }

            if (faceKeys.contains(face.name)) {
                face.isVip = false;
            }

            face.isVip = false;

            faces.add(face);
        }
    }

    /**
     * Needs binding and context set first, which onCreateView does before calling it.
     */
    private void setupViews() {
        binding.imgOk.setOnClickListener(v -> {
            dismiss();
        });
        binding.viewAlpha.setOnClickListener(v -> {
            dismiss();
        });

        loadFaces();


        // The navigator asks for one title and one indicator; its count comes from faces.size(),
        // so it must run after loadFaces.
        CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return faces.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // The underline is 16 dp wide, converted to pixels with the dialog's own context.
                indicator.setLineWidth(Utility.dip2px(FacePickerDialog.this.context, 16));
                indicator.c(false, faces.size(), Color.parseColor("#1677FF"));

                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                FaceModel face = faces.get(index);
                // Title views are built with the dialog's stored context rather than the context
                // passed in.
                CommonPagerTitleView titleView = new CommonPagerTitleView(FacePickerDialog.this.context);

                View view = LayoutInflater.from(FacePickerDialog.this.context).inflate(R.layout.item_face, null);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                );
                // Each tab is 54 dp wide, and 12 dp of padding on every side of the image leaves
                // 30 dp across for the thumbnail.
                params.width = Utility.dip2px(FacePickerDialog.this.context, 54);

                view.setLayoutParams(params);
                ImageView imgFace = view.findViewById(R.id.img_face);
                // 设置内边距
                int padding = Utility.dip2px(FacePickerDialog.this.context, 12);
                imgFace.setPadding(padding, padding, padding, padding);
                Glide.with(FacePickerDialog.this.context)
                        .load("file:///android_asset/" + face.titlePath)
                        .into(imgFace);
                titleView.addView(view);
                // The index is kept in the tag so the click handler can read it back and move the
                // pager to that page.
                titleView.setTag(index);
                titleView.setOnClickListener(v -> {
                    int position = Utility.getSafeInt32(v.getTag());
                    binding.vpPager.setCurrentItem(position);
                });

                return titleView;
            }
        });
        binding.magicIndicator.setNavigator(commonNavigator);
        // Keeps the indicator in step with page changes in the pager.
        ViewPagerHelper.bind(binding.magicIndicator, binding.vpPager);

        // Behaviour 1 is FragmentStatePagerAdapter's resume-only-current-fragment mode; the child
        // fragment manager makes the pages owned by this dialog fragment.
        pagerAdapter = new FacePagerAdapter(getChildFragmentManager(), 1);
        binding.vpPager.setAdapter(pagerAdapter);
    }

    /**
     * May stay null; the page callback checks it before use.
     */
    IOnClickCallback clickCallback;

    public void setClickCallback(IOnClickCallback callback) {
        clickCallback = callback;
    }

    FacePagerAdapter pagerAdapter;

    /**
     * A state adapter can destroy pages and build them again, so getItem may run more than once
     * for a position, each time making a new fragment with a new callback.
     */
    class FacePagerAdapter extends FragmentStatePagerAdapter {

        public FacePagerAdapter(FragmentManager fm, int behavior) {
            super(fm, behavior);
        }

        @Override
        public Fragment getItem(int position) {
            FaceModel model = faces.get(position);
            FaceUnlockFragment fragment = FaceUnlockFragment.newInstance(model);
            fragment.setSelectCallback(new IOnClickCallback<Face>() {
                @Override
                public void onClick(Face returnObject) {

                    // The dialog is dismissed before the choice is forwarded, so the callback runs
                    // with the picker already closing.
                    dismiss();

                    if (clickCallback != null) {
                        clickCallback.onClick(returnObject);
                    }
                }
            });
            return fragment;
        }

        @Override
        public int getCount() {
            return faces.size();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Stored here because setupViews and the adapter callbacks use this field, not getContext.
        context = getContext();
        binding = PopupFaceBinding.inflate(inflater);

        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        // The content container is set to the full display width in pixels.
        binding.llContainer.getLayoutParams().width = screenWidth;

        setCancelable(true);

        Dialog dialog = getDialog();

        dialog.setCanceledOnTouchOutside(true); // 设置点击外部区域关闭对话框

        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.animationPopup);
        window.setBackgroundDrawable(new BitmapDrawable());
        // The window also spans the display, e.g. 1080 px on a screen 1080 px wide, and uses the
        // animationPopup style.
        window.getAttributes().width = context.getResources().getDisplayMetrics().widthPixels;

        // Runs after binding and context are assigned, since setupViews reads both.
        setupViews();

        return binding.getRoot();
    }
}
