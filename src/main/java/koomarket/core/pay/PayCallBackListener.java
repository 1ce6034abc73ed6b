/*
 * The adapters pass their SDK name and the point's price with every result.
 */
package koomarket.core.pay;

/**
 * Receives each pay result: Result 1 is success, 0 failure or cancel.
 */
public interface PayCallBackListener {

	Boolean HandlePayResult(String PaySDK, String money, int Result, String Exts);
}
