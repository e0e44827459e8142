/*
 * Stand-in for China Mobile's billing SDK (package mm.purchasesdk), which can't be had here:
 * the listener that Purchase answers through. Written from the app's calls alone.
 */
package mm.purchasesdk;

public interface OnPurchaseListener {
	/**
	 * The answer to Purchase.order: paid or not, for the pay code ordered.
	 */
	void onBillingFinish(boolean paid, String payCode);
}
