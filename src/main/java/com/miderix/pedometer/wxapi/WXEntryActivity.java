/*
 * Receives WeChat SDK callbacks. onCreate hands its launch intent to the shared API from
 * PedometerApplication, which calls back into onResp on this activity. onResp turns the result
 * into EventBus events: share results 2 for denied authorization, 3 for user cancel and 1 for a
 * successful non-login response, or a WxCodeBeen carrying the code after a successful login. The
 * activity finishes in every case.
 */
package com.miderix.pedometer.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.miderix.pedometer.activity.PedometerApplication;
import com.miderix.pedometer.been.ShareResultBeen;
import com.miderix.pedometer.been.WxCodeBeen;

import org.greenrobot.eventbus.EventBus;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {



	PedometerApplication app ;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		app = (PedometerApplication) getApplication();
		PedometerApplication.getApi().handleIntent(getIntent(), this);
	}

	@Override
	public void onReq(BaseReq baseReq) {
	}

	@Override
	public void onResp(BaseResp baseResp) {
		switch (baseResp.errCode) {
		case BaseResp.ErrCode.ERR_AUTH_DENIED:
			Log.e("xpp","ERR_AUTH_DENIED");
			Toast.makeText(this,"授权出错",Toast.LENGTH_SHORT).show();
			EventBus.getDefault().post(new ShareResultBeen(2));
			finish();
			break;
		case BaseResp.ErrCode.ERR_USER_CANCEL:
			Log.e("xpp","ERR_USER_CANCEL");
			Toast.makeText(this,"取消登录",Toast.LENGTH_SHORT).show();
			EventBus.getDefault().post(new ShareResultBeen(3));
			finish();
			break;
		case BaseResp.ErrCode.ERR_OK:
			// Login responses are SendAuth.Resp, whose code is posted for a listener; any other
			// successful response is reported as share result 1.
			if(baseResp.getType() == ConstantsAPI.COMMAND_SENDAUTH){
				String code = ((SendAuth.Resp) baseResp).code;
				EventBus.getDefault().post(new WxCodeBeen(code));
			}else {
				EventBus.getDefault().post(new ShareResultBeen(1));
			}
			finish();
			break;
			// Any other error code finishes without posting an event, so listeners receive
			// nothing.
			default:
			finish();
			break;
		}
	}

}
