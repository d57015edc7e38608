// Stand-in for Banner 1.4's OnBannerListener: a click on the page at position.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
