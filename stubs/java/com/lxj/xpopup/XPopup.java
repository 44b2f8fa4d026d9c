// Stand-in for XPopup (not served): the builder that sets up and creates an attach list popup.
package com.lxj.xpopup;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.impl.AttachListPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

public class XPopup {

    public static class Builder {
        private final Context context;
        private final PopupInfo popupInfo = new PopupInfo();

        public Builder(Context context) {
            this.context = context;
        }

        public AttachListPopupView asAttachList(String[] data, int[] iconIds, OnSelectListener selectListener, int bindLayoutId, int bindItemLayoutId) {
            return asAttachList(data, iconIds, selectListener, bindLayoutId, bindItemLayoutId, Gravity.CENTER);
        }

        public AttachListPopupView asAttachList(String[] data, int[] iconIds, OnSelectListener selectListener, int bindLayoutId, int bindItemLayoutId, int contentGravity) {
            AttachListPopupView popupView = new AttachListPopupView(context, bindLayoutId, bindItemLayoutId);
            popupView.setStringData(data, iconIds);
            popupView.setContentGravity(contentGravity);
            popupView.setOnSelectListener(selectListener);
            popupView.popupInfo = popupInfo;
            return popupView;
        }

        public AttachListPopupView a(String[] data, int[] iconIds, OnSelectListener selectListener, int bindLayoutId, int bindItemLayoutId) {
            return asAttachList(data, iconIds, selectListener, bindLayoutId, bindItemLayoutId);
        }

        public AttachListPopupView b(String[] data, int[] iconIds, OnSelectListener selectListener, int bindLayoutId, int bindItemLayoutId, int contentGravity) {
            return asAttachList(data, iconIds, selectListener, bindLayoutId, bindItemLayoutId, contentGravity);
        }

        public Builder c(View atView) {
            popupInfo.atView = atView;
            return this;
        }

        public Builder d(Boolean hasShadowBg) {
            popupInfo.hasShadowBg = hasShadowBg;
            return this;
        }

        public Builder e(boolean isCenterHorizontal) {
            popupInfo.isCenterHorizontal = isCenterHorizontal;
            return this;
        }

        public Builder f(boolean isDarkTheme) {
            popupInfo.isDarkTheme = isDarkTheme;
            return this;
        }

        public Builder g(int maxHeight) {
            popupInfo.maxHeight = maxHeight;
            return this;
        }

        public Builder h(int offsetY) {
            popupInfo.offsetY = offsetY;
            return this;
        }

        public Builder i(PopupAnimation popupAnimation) {
            return popupAnimation(popupAnimation);
        }

        public Builder popupAnimation(PopupAnimation popupAnimation) {
            popupInfo.popupAnimation = popupAnimation;
            return this;
        }

        public Builder j(int popupWidth) {
            popupInfo.popupWidth = popupWidth;
            return this;
        }
    }
}
