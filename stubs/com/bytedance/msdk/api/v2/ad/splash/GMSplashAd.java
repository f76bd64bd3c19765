// Stand-in for the GroMore ad SDK: a splash that puts a plain placeholder into the container for
// standin.AdControl.SPLASH_MILLIS, then removes it; reports on the main looper, a timed-out load after
// the slot's timeout.
package com.bytedance.msdk.api.v2.ad.splash;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;

import standin.AdControl;

public class GMSplashAd {

    private AdControl.Next mNext = AdControl.Next.NONE;
    private GMSplashAdListener mListener;
    private boolean mShown;

    /**
     * The activity and ad unit id are ignored in this stub, whereas the SDK requests the splash
     * from that unit.
     */
    public GMSplashAd(Activity activity, String adUnitId) {
    }

    public void loadAd(GMAdSlotSplash slot, GMSplashAdLoadCallback callback) {
        AdControl.Next next = AdControl.take();
        mNext = next;
        if (next.timesOut) {
            AdControl.post(callback::onAdLoadTimeout, slot.getTimeOut());
            return;
        }
        AdControl.post(() -> {
            if (next.failsLoad()) {
                callback.onSplashAdLoadFail(new AdError(next.loadCode, next.loadMessage));
            } else {
                callback.onSplashAdLoadSuccess();
            }
        });
    }

    public void setAdSplashListener(GMSplashAdListener listener) {
        mListener = listener;
    }

    public void showAd(ViewGroup container) {
        AdControl.Next next = mNext;
        GMSplashAdListener listener = mListener;
        if (listener == null) {
            return;
        }
        AdControl.post(() -> {
            if (next.failsShow()) {
                listener.onAdShowFail(new AdError(next.showCode, next.showMessage));
                return;
            }
            // In place of the SDK's rendered ad, the stub shows a plain placeholder and dismisses
            // it after a fixed time, not on skip.
            View placeholder = AdControl.addPlaceholder(container);
            mShown = true;
            listener.onAdShow();
            AdControl.post(() -> {
                AdControl.removePlaceholder(placeholder);
                listener.onAdDismiss();
            }, AdControl.SPLASH_MILLIS);
        });
    }

    public GMAdEcpmInfo getShowEcpm() {
        return mShown ? new GMAdEcpmInfo(String.valueOf(AdControl.ECPM)) : null;
    }
}
