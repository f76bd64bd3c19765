// Stand-in for the GDT ad SDK: a reward video that serves one plain ad per load and reports to its
// listener on the main looper, following the test settings in standin.AdControl.
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.content.Context;

import com.qq.e.comm.util.AdError;

import java.util.HashMap;

import standin.AdControl;

public class RewardVideoAD {

    private final RewardVideoADListener mListener;
    private AdControl.Next mNext = AdControl.Next.NONE;
    private boolean mLoaded;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        mListener = listener;
    }

    /**
     * The options are dropped here, so no server-side reward verification takes place, unlike the
     * real SDK.
     */
    public void setServerSideVerificationOptions(ServerSideVerificationOptions options) {
    }

    public void loadAD() {
        AdControl.Next next = AdControl.take();
        mNext = next;
        AdControl.post(() -> {
            if (next.failsLoad()) {
                mListener.onError(new AdError(next.loadCode, next.loadMessage));
                return;
            }
            mLoaded = true;
            mListener.onADLoad();
            mListener.onVideoCached();
        });
    }

    public boolean isValid() {
        return mLoaded && !mNext.notReady;
    }

    public void sendWinNotification(int price) {
    }

    /**
     * Always 1200, whatever ad was loaded; the real SDK reports the loaded ad's own price.
     */
    public int getECPM() {
        return AdControl.ECPM;
    }

    public void showAD(Activity activity) {
        AdControl.Next next = mNext;
        AdControl.post(() -> {
            if (next.failsShow()) {
                mListener.onError(new AdError(next.showCode, next.showMessage));
                return;
            }
            mListener.onADShow();
            mListener.onADExpose();
            if (!next.noReward) {
                mListener.onReward(new HashMap<>());
            }
            mListener.onVideoComplete();
            mListener.onADClose();
        });
    }
}
