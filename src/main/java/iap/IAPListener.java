/*
 * On each billing result it sets purchaseCode to 101 when paid and never clears it. It then sends
 * the outcome text to IAPHandler, so the toast appears on that handler's thread.
 */
package iap;

import mm.purchasesdk.OnPurchaseListener;

/**
 * 计费SDK的结果：已支付时解锁全部章节
 */
public class IAPListener implements OnPurchaseListener {
	private final IAPHandler iapHandler;

	public IAPListener(IAPHandler iapHandler) {
		this.iapHandler = iapHandler;
	}

	public void onBillingFinish(boolean paid, String payCode) {
		if (paid) {
			IAPConfig.purchaseCode = 101;
		}
		iapHandler.obtainMessage(IAPHandler.BILLING_FINISH, paid ? "购买成功，已解锁全部章节" : "购买未完成").sendToTarget();
	}
}
