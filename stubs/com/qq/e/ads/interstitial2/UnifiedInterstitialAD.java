// Stand-in for the GDT ad SDK: an interstitial that serves one plain ad per load and reports to its
// listener on the main looper; failNextShow in standin.AdControl makes the render fail.
package com.qq.e.ads.interstitial2;

import android.app.Activity;

import com.qq.e.comm.util.AdError;

import standin.AdControl;

public class UnifiedInterstitialAD {

    private final UnifiedInterstitialADListener mListener;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        mListener = listener;
    }

    public void loadAD() {
        AdControl.Next next = AdControl.take();
        AdControl.post(() -> {
            if (next.failsLoad()) {
                mListener.onNoAD(new AdError(next.loadCode, next.loadMessage));
                return;
            }
            mListener.onADReceive();
            mListener.onVideoCached();
            if (next.failsShow()) {
                mListener.onRenderFail();
            } else {
                mListener.onRenderSuccess();
            }
        });
    }

    public void show() {
        AdControl.post(() -> {
            mListener.onADOpened();
            mListener.onADExposure();
            mListener.onADClosed();
        });
    }

    public int getECPM() {
        return AdControl.ECPM;
    }
}
