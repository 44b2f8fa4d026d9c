// Stand-in for XPopup (not served): a list of items in a popup window anchored at a view; a click reports the item and closes it.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.interfaces.OnSelectListener;

public class AttachListPopupView extends FrameLayout {
    public PopupInfo popupInfo = new PopupInfo();
    private final FrameLayout container;
    private final RecyclerView recyclerView;
    private final int bindItemLayoutId;
    private String[] data = new String[0];
    private int[] iconIds;
    private int contentGravity = Gravity.CENTER;
    private OnSelectListener selectListener;
    private PopupWindow popupWindow;

    public AttachListPopupView(Context context, int bindLayoutId, int bindItemLayoutId) {
        super(context);
        this.bindItemLayoutId = bindItemLayoutId;
        container = new FrameLayout(context);
        setViewId(container, "attachPopupContainer");
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        RecyclerView list = null;
        if (bindLayoutId != 0) {
            View body = LayoutInflater.from(context).inflate(bindLayoutId, container, true);
            list = body.findViewById(idOf("recyclerView"));
        }
        if (list == null) {
            list = new RecyclerView(context);
            setViewId(list, "recyclerView");
            container.addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        recyclerView = list;
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(new ItemAdapter());
    }

    public void setStringData(String[] data, int[] iconIds) {
        this.data = data == null ? new String[0] : data;
        this.iconIds = iconIds;
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    public void setContentGravity(int contentGravity) {
        this.contentGravity = contentGravity;
    }

    public void setOnSelectListener(OnSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public AttachListPopupView H() {
        if (popupWindow != null && popupWindow.isShowing()) {
            return this;
        }
        View anchor = popupInfo.atView;
        if (anchor == null) {
            throw new IllegalArgumentException("atView() must be called before show()");
        }
        float density = getResources().getDisplayMetrics().density;
        GradientDrawable background = new GradientDrawable();
        background.setColor(popupInfo.isDarkTheme ? 0xFF333333 : Color.WHITE);
        background.setCornerRadius(10 * density);
        container.setBackground(background);
        int width = popupInfo.popupWidth > 0 ? popupInfo.popupWidth : ViewGroup.LayoutParams.WRAP_CONTENT;
        popupWindow = new PopupWindow(this, width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        int xOffset = 0;
        if (popupInfo.isCenterHorizontal) {
            int screenWidth = getResources().getDisplayMetrics().widthPixels;
            measure(MeasureSpec.makeMeasureSpec(width > 0 ? width : screenWidth, width > 0 ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            xOffset = (anchor.getWidth() - getMeasuredWidth()) / 2;
        }
        popupWindow.showAsDropDown(anchor, xOffset, popupInfo.offsetY);
        // Dims the window behind by a fixed 0.5 through window flags, whereas XPopup draws its own
        // shadow layer over the screen.
        if (Boolean.TRUE.equals(popupInfo.hasShadowBg) && getRootView().getLayoutParams() instanceof WindowManager.LayoutParams) {
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) getRootView().getLayoutParams();
            params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            params.dimAmount = 0.5f;
            ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).updateViewLayout(getRootView(), params);
        }
        if (popupInfo.popupAnimation == PopupAnimation.ScrollAlphaFromTop) {
            container.setPivotY(0);
            container.setScaleY(0f);
            container.setAlpha(0f);
            container.animate().scaleY(1f).alpha(1f).setDuration(250).start();
        }
        return this;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (popupInfo.maxHeight > 0) {
            int size = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                    ? popupInfo.maxHeight : Math.min(popupInfo.maxHeight, MeasureSpec.getSize(heightMeasureSpec));
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(size, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    private int idOf(String name) {
        return getResources().getIdentifier(name, "id", getContext().getPackageName());
    }

    private void setViewId(View view, String name) {
        int id = idOf(name);
        if (id != 0) {
            view.setId(id);
        }
    }

    private class ItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView;
            if (bindItemLayoutId != 0) {
                itemView = LayoutInflater.from(parent.getContext()).inflate(bindItemLayoutId, parent, false);
            } else {
                TextView textView = new TextView(parent.getContext());
                setViewId(textView, "tv_text");
                int padding = (int) (12 * getResources().getDisplayMetrics().density);
                textView.setPadding(padding * 2, padding, padding * 2, padding);
                textView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                itemView = textView;
            }
            return new RecyclerView.ViewHolder(itemView) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            View itemView = holder.itemView;
            TextView textView = itemView.findViewById(idOf("tv_text"));
            if (textView == null && itemView instanceof TextView) {
                textView = (TextView) itemView;
            }
            if (textView != null) {
                textView.setText(data[position]);
            }
            ImageView imageView = itemView.findViewById(idOf("iv_image"));
            if (imageView != null) {
                if (iconIds != null && position < iconIds.length) {
                    imageView.setVisibility(View.VISIBLE);
                    imageView.setImageResource(iconIds[position]);
                } else {
                    imageView.setVisibility(View.GONE);
                }
            }
            if (bindItemLayoutId == 0 && textView != null) {
                textView.setTextColor(popupInfo.isDarkTheme ? 0xFFEEEEEE : 0xFF333333);
                textView.setGravity(contentGravity);
            }
            itemView.setOnClickListener(v -> {
                if (selectListener != null) {
                    selectListener.onSelect(position, data[position]);
                }
                dismiss();
            });
        }

        @Override
        public int getItemCount() {
            return data.length;
        }
    }
}
