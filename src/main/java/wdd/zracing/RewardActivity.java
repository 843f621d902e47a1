package wdd.zracing;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

/**
 * Shows a rewarded video as soon as it has loaded. The reward credits the last run's points,
 * FimActivity.moedas, once more. The screen closes when the video closes or fails to load.
 */
public class RewardActivity extends Activity implements RewardedVideoAdListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        MobileAds.initialize(this, Global.APP_ID);
        Global.rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        Global.rewardedVideoAd.setRewardedVideoAdListener(this);
        Global.rewardedVideoAd.loadAd(Global.AD_UNIT_ID, new AdRequest.Builder().build());
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        Global.rewardedVideoAd.show();
    }

    @Override
    public void onRewarded(RewardItem reward) {
        Global.piloto.setMoeda(FimActivity.moedas);
    }

    @Override
    public void onRewardedVideoAdClosed() {
        finish();
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
        finish();
    }

    @Override
    public void onRewardedVideoAdOpened() {
    }

    @Override
    public void onRewardedVideoStarted() {
    }

    @Override
    public void onRewardedVideoCompleted() {
    }

    /**
     * FimActivity finishes without its Back reset when it opens this screen, so the run is
     * cleared here; otherwise the next race would end at its first touch.
     */
    @Override
    public void finish() {
        super.finish();
        Global.Distancia = 0;
        Global.Pontos = 0;
    }
}
