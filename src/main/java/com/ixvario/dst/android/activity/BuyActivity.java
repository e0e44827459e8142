/*
 * Purchase screen that shows the BUY and MONEY texts; its button orders LEASE_PAYCODE through
 * MainActivity.purchase and closes the screen only if purchaseCode already equals 101, the value
 * IAPListener sets after payment, when order returns.
 */
package com.ixvario.dst.android.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ixvario.dst.android.R;

import iap.IAPConfig;

/**
 * 购买页面：通过计费SDK订购，购买成功后关闭
 */
public class BuyActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.buy);
		((TextView) findViewById(R.id.present)).setText(IAPConfig.BUY + "\n" + IAPConfig.MONEY);
		findViewById(R.id.buy).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				MainActivity.purchase.order(BuyActivity.this, IAPConfig.LEASE_PAYCODE);
				if (IAPConfig.purchaseCode == 101) {
					finish();
				}
			}
		});
	}
}
