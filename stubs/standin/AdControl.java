// Stand-in support shared by the GDT and GroMore ad SDK stand-ins: test controls for the next ad,
// main-looper posting, and the plain placeholder view drawn in place of a splash ad.
package standin;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

public final class AdControl {

    /** eCPM of every served ad (GroMore reports it as the String "1200"). */
    public static final int ECPM = 1200;
    /** How long a splash ad stays on screen before it is dismissed. */
    public static final long SPLASH_MILLIS = 3000;

    private static Integer sLoadCode;
    private static String sLoadMessage;
    private static Integer sShowCode;
    private static String sShowMessage;
    private static boolean sNotReady;
    private static boolean sNoReward;
    private static boolean sTimesOut;

    private AdControl() {
    }

    /** The next ad to load fails to load with this code and message. */
    public static synchronized void failNextLoad(int code, String message) {
        sLoadCode = code;
        sLoadMessage = message;
    }

    /** The next ad to load loads but fails to show with this code and message. */
    public static synchronized void failNextShow(int code, String message) {
        sShowCode = code;
        sShowMessage = message;
    }

    /** The next ad to load answers false to isValid()/isReady(). */
    public static synchronized void nextNotReady() {
        sNotReady = true;
    }

    /** The next ad to load skips its reward callback. */
    public static synchronized void nextWithoutReward() {
        sNoReward = true;
    }

    /** The next ad to load never answers, so its load times out. */
    public static synchronized void nextTimesOut() {
        sTimesOut = true;
    }

    /** Reads and clears the settings; called by an ad when it loads. */
    public static synchronized Next take() {
        Next next = new Next(sLoadCode, sLoadMessage, sShowCode, sShowMessage, sNotReady, sNoReward, sTimesOut);
        sLoadCode = null;
        sLoadMessage = null;
        sShowCode = null;
        sShowMessage = null;
        sNotReady = false;
        sNoReward = false;
        sTimesOut = false;
        return next;
    }

    public static void post(Runnable runnable) {
        post(runnable, 0);
    }

    public static void post(Runnable runnable, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(runnable, delayMillis);
    }

    /** Fills the container with a dark-blue "广告" view and returns it. */
    public static View addPlaceholder(ViewGroup container) {
        TextView view = new TextView(container.getContext());
        view.setText("广告");
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(0xFF1A237E);
        view.setGravity(Gravity.CENTER);
        container.addView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    public static void removePlaceholder(View view) {
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }

    /** The settings one ad took when it loaded. */
    public static final class Next {
        public static final Next NONE = new Next(null, null, null, null, false, false, false);

        public final Integer loadCode;
        public final String loadMessage;
        public final Integer showCode;
        public final String showMessage;
        public final boolean notReady;
        public final boolean noReward;
        public final boolean timesOut;

        Next(Integer loadCode, String loadMessage, Integer showCode, String showMessage,
             boolean notReady, boolean noReward, boolean timesOut) {
            this.loadCode = loadCode;
            this.loadMessage = loadMessage;
            this.showCode = showCode;
            this.showMessage = showMessage;
            this.notReady = notReady;
            this.noReward = noReward;
            this.timesOut = timesOut;
        }

        public boolean failsLoad() {
            return loadCode != null;
        }

        public boolean failsShow() {
            return showCode != null;
        }
    }
}
