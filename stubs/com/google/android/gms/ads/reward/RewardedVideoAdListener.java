// Stand-in for AdMob's RewardedVideoAdListener.
package com.google.android.gms.ads.reward;

/**
 * Lacks the library's onRewardedVideoAdLeftApplication callback.
 */
public interface RewardedVideoAdListener {
    void onRewardedVideoAdLoaded();

    void onRewardedVideoAdOpened();

    void onRewardedVideoStarted();

    void onRewarded(RewardItem reward);

    void onRewardedVideoCompleted();

    void onRewardedVideoAdClosed();

    void onRewardedVideoAdFailedToLoad(int errorCode);
}
