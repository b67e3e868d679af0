/*
 * Stand-in for youth banner 1.4.x (com.youth.banner.listener.OnBannerClickListener): told which page was
 * tapped, counting the first image as 1.
 */
package com.youth.banner.listener;

public interface OnBannerClickListener {

    void OnBannerClick(int position);
}
