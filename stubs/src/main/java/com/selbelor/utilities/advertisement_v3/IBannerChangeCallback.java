// Stand-in for the ad service's banner callback, written from its callers.
package com.selbelor.utilities.advertisement_v3;

public interface IBannerChangeCallback {
    public void BannerChangedNotification(boolean aShowingAds);
}
