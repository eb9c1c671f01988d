// Stand-in for the Banner library 1.4 (com.youth.banner), which no registry serves: the click
// callback of a Banner page.
package com.youth.banner.listener;

public interface OnBannerListener {
    /** position: index of the clicked image in the list given to setImages. */
    void OnBannerClick(int position);
}
