// Stand-in for the GroMore ad SDK: splash slot settings (the load timeout is kept, the rest ignored).
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotSplash {

    private final int mTimeOut;

    private GMAdSlotSplash(int timeOut) {
        mTimeOut = timeOut;
    }

    public int getTimeOut() {
        return mTimeOut;
    }

    public static class Builder {

        private int mTimeOut;

        /**
         * Only the timeout is kept; the other setters drop values that the SDK's builder would
         * keep.
         */
        public Builder setImageAdSize(int width, int height) {
            return this;
        }

        public Builder setMuted(boolean muted) {
            return this;
        }

        public Builder setVolume(float volume) {
            return this;
        }

        public Builder setTimeOut(int timeOut) {
            mTimeOut = timeOut;
            return this;
        }

        public Builder setSplashShakeButton(boolean enabled) {
            return this;
        }

        public GMAdSlotSplash build() {
            return new GMAdSlotSplash(mTimeOut);
        }
    }
}
