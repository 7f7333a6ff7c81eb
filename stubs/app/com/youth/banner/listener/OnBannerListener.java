/*
 * Stand-in for the banner library's click listener (com.youth.banner, not served by any Maven
 * registry); only what the app uses.
 */
package com.youth.banner.listener;

/**
 * Called when a banner page is clicked.
 */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
