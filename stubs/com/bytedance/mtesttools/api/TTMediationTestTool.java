// Stand-in for the GroMore mediation test tool: opens a plain dialog with a text and an image, and
// has the caller load a local image (no network) into that image view.
package com.bytedance.mtesttools.api;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TTMediationTestTool {

    public interface ImageCallback {
        void loadImage(ImageView imageView, String url);
    }

    public static void launchTestTools(Activity activity, ImageCallback callback) {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView text = new TextView(activity);
        text.setText("Mediation test tool");
        ImageView image = new ImageView(activity);
        layout.addView(text);
        layout.addView(image);

        Dialog dialog = new Dialog(activity);
        dialog.setTitle("Mediation test tool");
        dialog.setContentView(layout);
        dialog.show();
        callback.loadImage(image, "android.resource://android/" + android.R.drawable.sym_def_app_icon);
    }
}
