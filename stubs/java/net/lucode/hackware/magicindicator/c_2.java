// Stand-in for MagicIndicator (not served): ViewPagerHelper.bind under the short name some callers use.
package net.lucode.hackware.magicindicator;

import androidx.viewpager.widget.ViewPager;

public class c_2 {
    public static void a(MagicIndicator magicIndicator, ViewPager viewPager) {
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }
}
