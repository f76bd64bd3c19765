// Stand-in only (no real SDK counterpart): plays the WeChat app. sendReq answers at once by
// starting <package>.wxapi.WXEntryActivity with the response in the intent extras, and
// handleIntent reads that response back. lastRequest() lets tests see what was sent.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import java.util.UUID;

public class WXApiStandIn implements IWXAPI {
    public static final String EXTRA_TYPE = "wx_standin_type";
    public static final String EXTRA_ERR_CODE = "wx_standin_err_code";
    public static final String EXTRA_ERR_STR = "wx_standin_err_str";
    public static final String EXTRA_TRANSACTION = "wx_standin_transaction";
    public static final String EXTRA_CODE = "wx_standin_code";
    public static final String EXTRA_STATE = "wx_standin_state";

    private static volatile BaseReq lastRequest;

    private final Context context;

    WXApiStandIn(Context context, String appId) {
        this.context = context;
    }

    /** The request most recently given to sendReq, or null. */
    public static BaseReq lastRequest() {
        return lastRequest;
    }

    /**
     * Always true, and the app id is ignored; the real IWXAPI returns false when WeChat is missing
     * or registration fails.
     */
    @Override
    public boolean registerApp(String appId) {
        return true;
    }

    /**
     * Unlike the real IWXAPI, this checks neither the request's arguments nor whether WeChat is
     * installed, and every auth or share request gets ERR_OK. The auth code is a fresh random
     * 32-digit hex string rather than one that WeChat issued.
     */
    @Override
    public boolean sendReq(BaseReq req) {
        if (req == null) {
            return false;
        }
        lastRequest = req;
        String packageName = context.getPackageName();
        Intent intent = new Intent();
        intent.setClassName(packageName, packageName + ".wxapi.WXEntryActivity");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(EXTRA_TYPE, req.getType());
        intent.putExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_OK);
        intent.putExtra(EXTRA_TRANSACTION, req.transaction);
        if (req instanceof SendAuth.Req) {
            intent.putExtra(EXTRA_CODE, UUID.randomUUID().toString().replace("-", ""));
            intent.putExtra(EXTRA_STATE, ((SendAuth.Req) req).state);
        } else if (!(req instanceof SendMessageToWX.Req)) {
            return false;
        }
        context.startActivity(intent);
        return true;
    }

    @Override
    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        if (intent == null || !intent.hasExtra(EXTRA_TYPE)) {
            return false;
        }
        BaseResp resp;
        int type = intent.getIntExtra(EXTRA_TYPE, 0);
        if (type == SendAuth.TYPE) {
            SendAuth.Resp authResp = new SendAuth.Resp();
            authResp.code = intent.getStringExtra(EXTRA_CODE);
            authResp.state = intent.getStringExtra(EXTRA_STATE);
            resp = authResp;
        } else if (type == SendMessageToWX.TYPE) {
            resp = new SendMessageToWX.Resp();
        } else {
            return false;
        }
        resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_OK);
        resp.errStr = intent.getStringExtra(EXTRA_ERR_STR);
        resp.transaction = intent.getStringExtra(EXTRA_TRANSACTION);
        handler.onResp(resp);
        return true;
    }
}
