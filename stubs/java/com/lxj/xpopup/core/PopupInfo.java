// Stand-in for XPopup (not served): the settings a popup builder collects for the popup it shows.
package com.lxj.xpopup.core;

import android.view.View;

import com.lxj.xpopup.enums.PopupAnimation;

public class PopupInfo {
    public View atView;
    public Boolean hasShadowBg = Boolean.TRUE;
    public boolean isCenterHorizontal;
    public boolean isDarkTheme;
    public int maxHeight;
    public int offsetY;
    public PopupAnimation popupAnimation;
    public int popupWidth;
}
