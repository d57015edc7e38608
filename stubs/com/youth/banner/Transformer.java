// Stand-in for Banner 1.4's Transformer: page animations for Banner.setBannerAnimation.
package com.youth.banner;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class Transformer {

    /** The plain slide: pages keep their size, opacity and place. */
    public static final ViewPager.PageTransformer Default = (View page, float position) -> {
        page.setAlpha(1f);
        page.setScaleX(1f);
        page.setScaleY(1f);
        page.setTranslationX(0f);
    };
}
