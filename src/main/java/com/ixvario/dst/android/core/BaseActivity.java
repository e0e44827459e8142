/*
 * Activity base that creates one loading dialog on the first show and reuses it afterwards;
 * dismissProgressDialog does nothing when the dialog was never created or is already hidden.
 */
package com.ixvario.dst.android.core;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * 带加载进度框的Activity基类
 */
public class BaseActivity extends Activity {
	private ProgressDialog progressDialog;

	public void showProgressDialog() {
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(this);
			progressDialog.setMessage("加载中...");
		}
		progressDialog.show();
	}

	public void dismissProgressDialog() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}
}
