/*
 * Shows the String carried by a BILLING_FINISH message as a long toast on this handler's looper,
 * and ignores all other message codes.
 */
package iap;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * 把计费SDK的结果提示给用户
 */
public class IAPHandler extends Handler {
	public static final int BILLING_FINISH = 1;
	private final Activity context;

	public IAPHandler(Activity context) {
		this.context = context;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == BILLING_FINISH) {
			Toast.makeText(context, (String) msg.obj, Toast.LENGTH_LONG).show();
		}
	}
}
