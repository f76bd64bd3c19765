/*
 * Hosts the Cocos game and lays native views over it in the window's content frame. onCreate sets
 * up the platform and the script bridge after the Cocos setup, then adds a full-screen cover on
 * top; onLoadSuccess removes it. showSplashAdvert stacks a further full-screen container for the
 * ad and, once the ad reports back, removes the container and sends the result's JSON to the
 * script under the name it was given.
 */
package com.tortevex.wjskls.hykb.activities;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.cocos.lib.CocosActivity;
import com.cocos.lib.JsbBridge;
import com.tortevex.wjskls.hykb.R;
import com.tortevex.wjskls.hykb.advert.splash.SplashAdvert;
import com.tortevex.wjskls.hykb.js.JsbInitializer;
import com.tortevex.wjskls.hykb.wxapi.Platform;

/**
 * The game's activity. A launch cover lies over the game view until the script reports that it
 * has loaded.
 */
public class MainActivity extends CocosActivity {

    private View mLaunchCover;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Platform.getInstance().init(getApplication());
        JsbInitializer.getInstance(this).init();
        ImageView cover = new ImageView(this);
        cover.setScaleType(ImageView.ScaleType.FIT_XY);
        cover.setImageResource(R.drawable.launch_cover);
        mLaunchCover = cover;
        // Added as the content frame's last child, so it draws over every child added before it.
        getContent().addView(mLaunchCover, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public void onLoadSuccess(String name) {
        // View changes must run on the UI thread, so the removal is posted there.
        runOnUiThread(() -> getContent().removeView(mLaunchCover));
    }

    /**
     * Lays a container over the game for the splash, and removes it once the result is in.
     */
    public void showSplashAdvert(String name, String channel) {
        runOnUiThread(() -> {
            FrameLayout container = new FrameLayout(this);
            getContent().addView(container, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // The callback removes the container before replying, so the script hears the result
            // only after the frame is back to its earlier children.
            SplashAdvert.create(this, container, channel).load(result -> {
                getContent().removeView(container);
                JsbBridge.sendToScript(name, result.toString());
            });
        });
    }

    private ViewGroup getContent() {
        return findViewById(android.R.id.content);
    }
}
