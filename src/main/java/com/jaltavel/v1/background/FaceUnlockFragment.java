/*
 * Shows the image assets found under one Face's path in a seven-column grid, and lets a
 * non-premium user unlock a VIP entry by watching a rewarded ad. The Face comes from the fragment
 * arguments. initControl lists the asset files under its path into faces, and FaceAdapter draws
 * them. Tapping unlock shows a progress dialog, arms timeoutTask and loads the ad.
 * FaceUnlockRewardCallback shows the ad and calls unlockFace on reward, while timeoutTask offers a
 * no-video dialog whose confirm also calls unlockFace.
 */
package com.jaltavel.v1.background;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bytsh.bytshlib.base.BaseFragment;
import com.bytsh.bytshlib.base.BaseNewAdapter;
import com.bytsh.bytshlib.base.ProgressDlg;
import com.bytsh.bytshlib.callback.IOnClickCallback;
import com.bytsh.bytshlib.utilcode.util.SPUtils;
import com.bytsh.bytshlib.utility.Utility;
import com.jaltavel.binding.FragmentFaceBinding;
import com.jaltavel.v1.activity.VipActivity;
import com.jaltavel.v1.utility.AppState;
import com.jaltavel.v1.utility.GoogleAdsUtils;
import com.jaltavel.v1.view.DialogHelper;
import com.jaltavel.v1.view.OkDialog;
import com.jaltavel.v1.vo.Face;
import com.jaltavel.v1.vo.PrefKeys;

import diary.journal.mood.tracker.secretdiary.diarywithlock.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class FaceUnlockFragment extends BaseFragment {

    FragmentFaceBinding binding;
    Face face;
    FaceAdapter adapter;
    ArrayList<Face> faces = new ArrayList<>();

    /**
     * adReady turns true once the ad has loaded; unlocked stops an ad from being shown after the
     * face is already unlocked.
     */
    boolean adReady = false;
    boolean unlocked = false;
    /**
     * Never reset, so only the first timeout that finds the progress dialog open creates the
     * no-video dialog.
     */
    OkDialog faceDialog = null;

    Handler handler = new Handler();
    ProgressDlg progressDialog;

    Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            //20秒后，如果广告还没准备好，关闭进度框并弹窗
            if (adReady) {
                return;
            }

            // A detached fragment has no usable context, so a late timeout is dropped.
            if (!isAdded()) {
                return;
            }

            if (faceDialog == null) {
                if (progressDialog.isShowing()) {
                    progressDialog.closeProgressDlg();
                    faceDialog = DialogHelper.createNoVideoDialog(mCtx, new IOnClickCallback() {
                        @Override
                        public void onClick(Object description) {
                            unlockFace();
                        }
                    });
                }
            }
        }
    };

    final void unlockFace() {
        unlocked = true;

        // Adds to a new copy of the stored set and writes that copy back; because it is a set,
        // unlocking the same name twice keeps one entry.
        Set<String> faces = new HashSet<>(SPUtils.getInstance().getStringSet(PrefKeys.UNLOCKED_FACES, new HashSet<String>()));
        faces.add(face.name);
        SPUtils.getInstance().put(PrefKeys.UNLOCKED_FACES, faces);
        Utility.toastMakeSuccess(mCtx, mCtx.getString(R.string.face_unlock));
        // Clearing isVip on this Face lets later grid taps through without the premium check.
        face.isVip = false;
        binding.llVipContainer.setVisibility(View.GONE);
    }
    /**
     * The Face travels as a Serializable argument and is read back in setView.
     */
    public static FaceUnlockFragment newInstance(Face face) {
        FaceUnlockFragment fragment = new FaceUnlockFragment();

        Bundle bundle = new Bundle();
        bundle.putSerializable("face", face);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initControl(View view) {
        progressDialog = new ProgressDlg(mCtx);

        try {
            // Each listed file becomes a Face named through getLastFileName and pointing at
            // path/file. If listing throws, the error is printed and faces keeps whatever was
            // already added.
            String[] files = mCtx.getAssets().list(face.path);
            for (String file : files) {
                Face item = new Face();
                item.name = Utility.getLastFileName(file, false);
                item.path = face.path + File.separator + file;
                faces.add(item);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // The unlock panel is shown only for a VIP entry and a non-premium user.
        if (!AppState.isPremium && face.isVip) {
            binding.llVipContainer.setVisibility(View.VISIBLE);
        } else {
            binding.llVipContainer.setVisibility(View.GONE);
        }

        binding.llUnlockForFree.setOnClickListener(view1 -> {
            progressDialog.showDialog();
            progressDialog.setTextTips(mCtx.getString(R.string.loading_video_ad));
            handler.postDelayed(timeoutTask, 1000 * 20);

            // The dismiss listener ties the timeout to this dialog, so closing the dialog removes
            // the pending timeoutTask.
            progressDialog.getDlg().setOnDismissListener(new FaceUnlockDismissListener(this));

            GoogleAdsUtils.getInstance().loadRewardAds(mCtx, GoogleAdsUtils.mPackageConfigModel.REWARD_ADS_TOP, new FaceUnlockRewardCallback(this));
        });

        binding.tvUpgradeToPro.setOnClickListener(view1 -> VipActivity.start(mCtx));
    }

    @Override
    public void initData(View view) {

        adapter= new FaceAdapter(mCtx);
        binding.gvFace.setAdapter(adapter);
        binding.gvFace.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Selection is blocked while the entry is still locked. For premium users, or
                // after unlockFace clears isVip, the tapped item goes to selectCallback if one is
                // set.
                if (!AppState.isPremium && face.isVip) {
                    VipActivity.start(mCtx);
                    return;
                }

                Face item = faces.get(position);

                if (selectCallback != null) {
                    selectCallback.onClick(item);
                }
            }
        });
    }

    /**
     * Receives the chosen Face; with no callback set, a grid tap does nothing.
     */
    public IOnClickCallback selectCallback;

    public void setSelectCallback(IOnClickCallback callback) {
        selectCallback = callback;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked again on resume, so a purchase made in VipActivity hides the panel on return.
        if (AppState.isPremium) {
            binding.llVipContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public View setView(LayoutInflater inflater) {
        binding = FragmentFaceBinding.inflate(inflater);

        // face is assigned only here, and initControl and initData both read it.
        face = (Face) getArguments().getSerializable("face");
        return binding.getRoot();
    }

    class FaceAdapter extends BaseNewAdapter {
        public FaceAdapter(Context context) {
            setInflater(context);
        }

        @Override
        public int getCount() {
            return faces.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup viewGroup) {
            Face item = faces.get(position);
            if (convertView == null) {
                convertView = getView(R.layout.item_face);
            }

            ImageView imgFace = convertView.findViewById(R.id.img_face);

            int columns = 7;

            DisplayMetrics dm = mCtx.getResources().getDisplayMetrics();
            // The screen width minus six 12dp gaps, split over seven columns. If 12dp is 36px on a
            // 1080px-wide screen: (1080 - 216) / 7 = 123px, because integer division drops the
            // remainder.
            int itemHeight = (dm.widthPixels - Utility.dip2px(mCtx, 12) * (columns - 1)) / columns;
            imgFace.getLayoutParams().height = itemHeight;

            // Paths are relative to the assets folder, so the asset URI prefix is added for Glide.
            Glide.with(mCtx).load("file:///android_asset/"+item.path).into(imgFace);

            return convertView;
        }
    }

}
