// Stand-in for AdMob's RewardItem: the reward that a watched video earns.
package com.google.android.gms.ads.reward;

public interface RewardItem {
}
