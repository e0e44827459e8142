/*
 * Static billing settings shared across the app; purchaseCode starts at 0, and IAPListener sets it
 * to 101.
 */
package iap;

/**
 * 计费配置，由assets/iap.conf读入
 */
public class IAPConfig {
	/**
	 * 101表示已购买
	 */
	public static int purchaseCode;
	public static String APPID;
	public static String APPKEY;
	public static String LEASE_PAYCODE;
	public static String APPNAME;
	public static String BUY;
	public static String MONEY;
}
