/*
 * Callback receiving the WeChat response that WXEntryActivity relays after a request.
 */
package com.tortevex.wjskls.hykb.wxapi;

import com.tencent.mm.opensdk.modelbase.BaseResp;

public interface PlatformListener {
    void onListener(BaseResp baseResp);

}
