// Stand-in for XPopup (not served): the animations a popup can open with.
package com.lxj.xpopup.enums;

public enum PopupAnimation {
    /**
     * Only one of XPopup's many animations.
     */
    ScrollAlphaFromTop
}
