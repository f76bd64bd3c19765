// Stand-in for the GroMore ad SDK: a reward video that serves one plain ad per load and reports on
// the main looper, following the test settings in standin.AdControl.
package com.bytedance.msdk.api.v2.ad.reward;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;

import standin.AdControl;

public class GMRewardAd {

    private AdControl.Next mNext = AdControl.Next.NONE;
    private GMRewardedAdListener mListener;
    private boolean mLoaded;
    private boolean mShown;
    private boolean mDestroyed;

    /**
     * Both arguments are ignored in this stub, whereas the SDK loads ads from the given ad unit.
     */
    public GMRewardAd(Activity activity, String adUnitId) {
    }

    public void loadAd(GMAdSlotRewardVideo slot, GMRewardedAdLoadCallback callback) {
        AdControl.Next next = AdControl.take();
        mNext = next;
        AdControl.post(() -> {
            if (next.failsLoad()) {
                callback.onRewardVideoLoadFail(new AdError(next.loadCode, next.loadMessage));
                return;
            }
            mLoaded = true;
            callback.onRewardVideoAdLoad();
            callback.onRewardVideoCached();
        });
    }

    public boolean isReady() {
        return mLoaded && !mDestroyed && !mNext.notReady;
    }

    public void setRewardAdListener(GMRewardedAdListener listener) {
        mListener = listener;
    }

    public void showRewardAd(Activity activity) {
        AdControl.Next next = mNext;
        GMRewardedAdListener listener = mListener;
        if (listener == null || mDestroyed) {
            return;
        }
        AdControl.post(() -> {
            if (next.failsShow()) {
                listener.onRewardedAdShowFail(new AdError(next.showCode, next.showMessage));
                return;
            }
            mShown = true;
            listener.onRewardedAdShow();
            if (!next.noReward) {
                listener.onRewardVerify(new RewardItem());
            }
            listener.onVideoComplete();
            listener.onRewardedAdClosed();
        });
    }

    public GMAdEcpmInfo getShowEcpm() {
        // After a show the stub always gives AdControl.ECPM, not the eCPM of the ad actually
        // served.
        return mShown ? new GMAdEcpmInfo(String.valueOf(AdControl.ECPM)) : null;
    }

    public void destroy() {
        mDestroyed = true;
        mListener = null;
    }
}
