/*
 * Stand-in for China Mobile's billing SDK (package mm.purchasesdk), which can't be had here.
 * It has only what the app calls, and answers every order unpaid; only a test's own call to
 * setPaidForTest makes it answer paid.
 */
package mm.purchasesdk;

import android.content.Context;

public class Purchase {
	private static final Purchase instance = new Purchase();
	private static boolean paid;
	private OnPurchaseListener listener;

	public static Purchase getInstance() {
		return instance;
	}

	/**
	 * For tests only: whether later orders are answered paid.
	 */
	public static void setPaidForTest(boolean paidForTest) {
		paid = paidForTest;
	}

	public void setAppInfo(String appId, String appKey) {
	}

	/**
	 * Keeps the listener that order answers through.
	 */
	public void init(Context context, OnPurchaseListener listener) {
		this.listener = listener;
	}

	public void order(Context context, String payCode) {
		listener.onBillingFinish(paid, payCode);
	}
}
