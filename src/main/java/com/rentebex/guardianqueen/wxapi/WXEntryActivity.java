/*
 * Handles WeChat Open SDK callbacks. onCreate creates and registers the shared API in
 * Constants.wx_api if it is absent, then passes the launching intent to it so that onReq or onResp
 * runs on this activity. A successful login response hands its auth code to
 * NetWorkUtil.getWxTokenCode.
 */
package com.rentebex.guardianqueen.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.rentebex.guardianqueen.Constants;
import com.rentebex.guardianqueen.network.NetWorkUtil;
import com.rentebex.guardianqueen.utils.LogUtil;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Constants.wx_api is static, so the API is created and registered only when it is absent;
        // later launches reuse it.
        if (Constants.wx_api == null) {
            Constants.wx_api = WXAPIFactory.createWXAPI(getApplicationContext(), "YOUR_WX_APP_ID", true);
            Constants.wx_api.registerApp("YOUR_WX_APP_ID");
        }
        // The intent is handed to the SDK with this activity as the handler, so results arrive in
        // onReq or onResp.
        Constants.wx_api.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq req) {
        LogUtil.d("WXEntryActivity onReq");
    }

    @Override
    public void onResp(BaseResp baseResp) {
        LogUtil.d("WXEntryActivity onResp " + baseResp.getType());
        if (baseResp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            // The cast is reached only for SENDAUTH responses; other types go to the else branch
            // and are only logged.
            SendAuth.Resp resp = (SendAuth.Resp) baseResp;
            if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
                Log.e("onResp", "用户微信授权登录成功");
                NetWorkUtil.getWxTokenCode(resp.code);
                finish();
            } else if (baseResp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                Log.e("onResp", "用户取消微信授权登录");
                finish();
            } else if (baseResp.errCode == BaseResp.ErrCode.ERR_AUTH_DENIED) {
                Log.e("onResp", "用户拒绝微信授权登录 "+resp.state);
                finish();
            } else {
                Log.e("onResp", "微信授权登录失败");
                finish();
            }
        } else {
            Log.e("onResp", "微信授权登录失败");
        }
        // This runs for every response type, including after finish() above, so no branch leaves
        // the activity open.
        onBackPressed();
    }
}
