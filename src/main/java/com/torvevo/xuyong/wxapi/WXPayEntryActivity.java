/*
 * Receives WeChat SDK callbacks and reports payment results to whichever checkout screen has
 * registered itself. Checkout screens must call setActivity or setFlashSalePayActivity before
 * paying, because results reach only those static references. The order-commit screen wins when
 * both are set. onCreate and onNewIntent pass each delivered intent to the IWXAPI, which calls
 * back onReq or onResp on this activity.
 */
package com.torvevo.xuyong.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.torvevo.xuyong.ui.flashsale.FlashSalePayActivity;
import com.torvevo.xuyong.ui.o2o.activity.OrderCommitActivity;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

	/**
	 * Created in onCreate and reused by onNewIntent. Being static, it is shared by all instances
	 * of this activity.
	 */
	private static IWXAPI api;

	private Context context;

	/**
	 * A non-null value takes priority over flashSalePayActivity in every onResp branch.
	 */
	private static OrderCommitActivity activity;
	private static FlashSalePayActivity flashSalePayActivity;

	public static void setActivity(OrderCommitActivity activity) {
		WXPayEntryActivity.activity = activity;
	}

	public static void setFlashSalePayActivity(FlashSalePayActivity activity) {
		WXPayEntryActivity.flashSalePayActivity = activity;
	}

	public static void setPayType(String payType) {
		WXPayEntryActivity.payType = payType;
	}

	private static String payType;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		context = this;

		api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");

		api.handleIntent(getIntent(), this);

	}

	@Override
	protected void onNewIntent(Intent intent) {

		super.onNewIntent(intent);

		// Without setIntent, getIntent would still return the first intent after onNewIntent.
		setIntent(intent);

		api.handleIntent(intent, this);

	}

	@Override
	public void onReq(BaseReq req) {

	}

	@Override
	public void onResp(BaseResp resp) {// 支付返回页面

		// 5 为微信支付的回调类型
		if (resp.getType() == 5) {

			System.out.println("打印信息" + resp.errCode);

			// resp.errCode为0 为支付成功

			if (resp.errCode == 0) {
				// On success, the order screen gets code "9000" and shows its dialog. The
				// flash-sale screen's returnpayment runs only when no order screen is registered.
				if (activity != null) {
					activity.callReturnPayment("9000");
					activity.showSuccessDialog();
				} else if (flashSalePayActivity != null) {
					flashSalePayActivity.returnpayment();
				}
			}

			// resp.errCode 为-1 为支付失败，为-2 为取消支付

			else if (resp.errCode == -1) {
				// Failure and cancel only show a toast through the registered screen's application
				// context. If neither screen is registered, nothing is shown.
				if (activity != null) {
					Toast.makeText(activity.getApplicationContext(), "支付失败", Toast.LENGTH_SHORT).show();
				} else if (flashSalePayActivity != null) {
					Toast.makeText(flashSalePayActivity.getApplicationContext(), "支付失败", Toast.LENGTH_SHORT).show();
				}
			}

			else if (resp.errCode == -2) {
				if (activity != null) {
					Toast.makeText(activity.getApplicationContext(), "取消支付", Toast.LENGTH_SHORT).show();
				} else if (flashSalePayActivity != null) {
					Toast.makeText(flashSalePayActivity.getApplicationContext(), "取消支付", Toast.LENGTH_SHORT).show();
				}
			}

			// finish runs only for type-5 responses, so any other response type leaves this
			// activity open.
			finish();

		}

	}

}
