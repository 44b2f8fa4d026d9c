/*
 * Shows a category's template items as note backgrounds in a four-column RecyclerView. Clicks are
 * forwarded only when the fragment was opened with from equal to "selectBackground". initControl
 * reads the model and source from the arguments set by newInstance, drops excluded items, and
 * hands the rest to TemplateAdapter. setView must run first, since initControl uses binding.
 */
package com.jaltavel.v1.background;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.bytsh.bytshlib.base.BaseFragment;
import com.bytsh.bytshlib.callback.IOnClickCallback;
import com.jaltavel.binding.FragmentBackgroundTemplateBinding;
import com.jaltavel.v1.adapter.TemplateAdapter;
import com.jaltavel.v1.decoration.SpacingItemDecoration;
import com.jaltavel.v1.vo.BackgroundImageModel;
import com.jaltavel.v1.vo.PrefKeys;
import com.jaltavel.v1.vo.TemplateItem;

import diary.journal.mood.tracker.secretdiary.diarywithlock.R;

import java.util.ArrayList;

public class TemplateBackgroundFragment extends BaseFragment {
    FragmentBackgroundTemplateBinding binding;
    TemplateAdapter adapter;
    IOnClickCallback<Object> callback;
    BackgroundImageModel backgroundImage;
    String from = "";
    public static TemplateBackgroundFragment newInstance(BackgroundImageModel model,String from){
        TemplateBackgroundFragment fragment = new TemplateBackgroundFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("backgroundImage",model);
        bundle.putString("from",from);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Does nothing before initControl has created the adapter.
     */
    public void refreshAdapter(){
        if (adapter!=null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void setOnClickCallback(IOnClickCallback callback) {
        this.callback = callback;
    }

    @Override
    public void initControl(View v) {
        backgroundImage = (BackgroundImageModel) getArguments().getSerializable("backgroundImage");
        from = getArguments().getString("from");
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mCtx,4);
        binding.rvData.setLayoutManager(gridLayoutManager);
        binding.rvData.addItemDecoration(new SpacingItemDecoration());
        ArrayList<TemplateItem> removes = new ArrayList<>();
        // Every item is retagged as a note background, and any item whose filePath is in either
        // PrefKeys exclusion list is collected for removal.
        for (TemplateItem item:backgroundImage.arrayTemplateItems){
            item.templateItemType = TemplateItem.TemplateItemType.TYPE_NOTE_BACKGROUND;
            if (PrefKeys.EXCLUDED_TEMPLATE_PATHS.contains(item.filePath)||PrefKeys.EXCLUDED_BACKGROUND_PATHS.contains(item.filePath)){
                removes.add(item);
            }
        }
        // Removal waits until after the loop, because removing inside the for-each would throw
        // ConcurrentModificationException; the model's own list is changed in place.
        backgroundImage.arrayTemplateItems.removeAll(removes);
        adapter = new TemplateAdapter(mCtx, R.layout.item_template_note_background,backgroundImage.arrayTemplateItems);
        binding.rvData.setAdapter(adapter);
        adapter.setSource(from);
        adapter.setClickCallback(new IOnClickCallback() {
            @Override
            public void onClick(Object obj) {
                // When opened from any other source, clicks are not passed on from this fragment.
                if ("selectBackground".equals(from)&&callback!=null){
                    callback.onClick(obj);
                }
            }
        });
    }

    @Override
    public void initData(View v) {

    }

    @Override
    public View setView(LayoutInflater inflater) {
        binding = FragmentBackgroundTemplateBinding.inflate(inflater);
        return binding.getRoot();
    }
}
