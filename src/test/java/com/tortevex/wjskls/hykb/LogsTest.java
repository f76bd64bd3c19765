/*
 * Checks the log viewer end to end. "log" messages sent through AppHost are stored where
 * Logger.read finds them, and "lookLogs" opens LoggerActivity, whose list shows the stored lines
 * oldest first, each with a timestamp and a number. The clear button empties both the list and the
 * store. Each send in the first test is followed by a wait until Logger.read sees the new line, so
 * the second line is stored only after the first. The second test shows that an empty store gives
 * an empty list.
 */
package com.tortevex.wjskls.hykb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.valvidex.bro.logs.Logger;
import com.valvidex.bro.logs.LoggerActivity;
import com.valvidex.bro.logs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LogsTest {

    @Test
    public void loggedLinesAreListedOldestFirstAndCleared() throws Exception {
        AppHost host = new AppHost();
        host.send("log", "first");
        AppHost.waitFor(() -> Logger.read(host.activity).size() == 1);
        host.send("log", "second");
        AppHost.waitFor(() -> Logger.read(host.activity).size() == 2);

        host.send("lookLogs", "");
        LoggerActivity logs = host.started(LoggerActivity.class);
        ListAdapter adapter = ((ListView) logs.findViewById(R.id.listView)).getAdapter();
        // The read rows reach the adapter on the main thread only, together with the refresh.
        for (int i = 0; i < 500 && shadowOf(Looper.getMainLooper()).isIdle(); i++) {
            // The loop sleeps in 10 ms steps while the main looper has nothing queued, and gives
            // up after 500 steps (about 5 seconds). The count below is therefore read once the
            // refresh has been queued but before it has run, which is why it must still be zero.
            Thread.sleep(10);
        }
        assertEquals(0, adapter.getCount());
        AppHost.waitFor(() -> adapter.getCount() == 2);
        // Position 1 holds the newer line, and its number view shows 2, so numbering counts from
        // one.
        View row = adapter.getView(1, null, null);
        assertEquals("2", ((TextView) row.findViewById(R.id.viewIndex)).getText().toString());
        String text = ((TextView) row.findViewById(R.id.titleText)).getText().toString();
        // The expected text is the time as yyyy-MM-dd HH:mm:ss, then ": ", then the logged words.
        // The text itself is the assertion message, so a failure shows what was actually listed.
        assertTrue(text, text.matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d: second"));
        assertTrue(((String) adapter.getItem(0)).endsWith(": first"));

        logs.findViewById(R.id.clearButton).performClick();
        // Clearing empties the shown list at once, with no further looper step, and also empties
        // the stored log that Logger.read returns.
        assertEquals(0, adapter.getCount());
        assertEquals("日志已清空", ShadowToast.getTextOfLatestToast());
        assertEquals(0, Logger.read(host.activity).size());
    }

    @Test
    public void emptyLogListsNothing() throws Exception {
        AppHost host = new AppHost();
        host.send("lookLogs", "");
        LoggerActivity logs = host.started(LoggerActivity.class);
        AppHost.settle();
        assertEquals(0, ((ListView) logs.findViewById(R.id.listView)).getAdapter().getCount());
    }
}
