// Stand-in for the GroMore ad SDK: a full-screen interstitial that serves one plain ad per load and
// reports on the main looper, following the test settings in standin.AdControl.
package com.bytedance.msdk.api.v2.ad.interstitialFull;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitialFull;

import standin.AdControl;

public class GMInterstitialFullAd {

    private AdControl.Next mNext = AdControl.Next.NONE;
    private GMInterstitialFullAdListener mListener;
    private boolean mShown;

    /**
     * Both arguments are ignored in this stub, whereas the SDK uses the ad unit id to request ads
     * for that unit.
     */
    public GMInterstitialFullAd(Activity activity, String adUnitId) {
    }

    public void loadAd(GMAdSlotInterstitialFull slot, GMInterstitialFullAdLoadCallback callback) {
        AdControl.Next next = AdControl.take();
        mNext = next;
        AdControl.post(() -> {
            if (next.failsLoad()) {
                callback.onInterstitialFullLoadFail(new AdError(next.loadCode, next.loadMessage));
                return;
            }
            callback.onInterstitialFullAdLoad();
            callback.onInterstitialFullCached();
        });
    }

    public void setAdInterstitialFullListener(GMInterstitialFullAdListener listener) {
        mListener = listener;
    }

    public void showAd(Activity activity) {
        AdControl.Next next = mNext;
        GMInterstitialFullAdListener listener = mListener;
        if (listener == null) {
            return;
        }
        AdControl.post(() -> {
            if (next.failsShow()) {
                listener.onInterstitialFullShowFail(new AdError(next.showCode, next.showMessage));
                return;
            }
            mShown = true;
            listener.onInterstitialFullShow();
            listener.onVideoComplete();
            listener.onInterstitialFullClosed();
        });
    }

    public GMAdEcpmInfo getShowEcpm() {
        // The stub gives the same AdControl.ECPM for every shown ad, unlike the SDK, which reports
        // the shown ad's own eCPM.
        return mShown ? new GMAdEcpmInfo(String.valueOf(AdControl.ECPM)) : null;
    }
}
