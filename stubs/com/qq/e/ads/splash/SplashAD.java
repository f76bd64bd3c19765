// Stand-in for the GDT ad SDK: a splash that puts a plain placeholder into the container, counts
// down for standin.AdControl.SPLASH_MILLIS with a tick each second, then removes it.
package com.qq.e.ads.splash;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;

import standin.AdControl;

public class SplashAD {

    private final SplashADListener mListener;

    public SplashAD(Context context, String posId, SplashADListener listener) {
        mListener = listener;
    }

    /**
     * Does nothing here; the real SDK fetches and caches splash material ahead of time.
     */
    public void preLoad() {
    }

    public void fetchAndShowIn(ViewGroup container) {
        AdControl.Next next = AdControl.take();
        AdControl.post(() -> {
            if (next.failsLoad()) {
                mListener.onNoAD(new AdError(next.loadCode, next.loadMessage));
                return;
            }
            mListener.onADLoaded(System.currentTimeMillis() + 30 * 60 * 1000);
            if (next.failsShow()) {
                mListener.onNoAD(new AdError(next.showCode, next.showMessage));
                return;
            }
            View placeholder = AdControl.addPlaceholder(container);
            mListener.onADPresent();
            mListener.onADExposure();
            for (long shown = 0; shown < AdControl.SPLASH_MILLIS; shown += 1000) {
                long left = AdControl.SPLASH_MILLIS - shown;
                AdControl.post(() -> mListener.onADTick(left), shown);
            }
            AdControl.post(() -> {
                AdControl.removePlaceholder(placeholder);
                mListener.onADDismissed();
            }, AdControl.SPLASH_MILLIS);
        });
    }

    /**
     * Fixed at 1200, unlike the real SDK's per-ad price.
     */
    public int getECPM() {
        return AdControl.ECPM;
    }
}
