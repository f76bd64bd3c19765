/*
 * Receives WeChat's result intents and passes them to Platform's SDK handler with itself as the
 * event handler. It relays each response to the listener most recently stored by Platform, then
 * closes.
 */
package com.tortevex.wjskls.hykb.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Platform.getInstance().setIntent(getIntent(), this);
    }


    @Override
    public void onResp(BaseResp baseResp) {
        if (Platform.getInstance().getPlatformListener() != null) {
            Platform.getInstance().getPlatformListener().onListener(baseResp);
        }
        // Closes the activity whether or not a listener was waiting.
        finish();
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Updates the activity's intent so getIntent returns the latest one when the activity is
        // reused.
        setIntent(intent);
        Platform.getInstance().setIntent(intent, this);
    }
}
