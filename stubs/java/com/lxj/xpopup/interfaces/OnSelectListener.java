// Stand-in for XPopup (not served): the callback of a popup list, told the picked position and text.
package com.lxj.xpopup.interfaces;

public interface OnSelectListener {
    void onSelect(int position, String text);
}
