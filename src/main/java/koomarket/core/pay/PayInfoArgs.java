/*
 * Adapters subclass it with SDK fields; PayBase keys its map by pointid.
 */
package koomarket.core.pay;

/**
 * One billing point: its id as the game names it and its price.
 */
public class PayInfoArgs {

	public String pointid;
	public String money;

	public PayInfoArgs(String pointid, String money) {
		this.pointid = pointid;
		this.money = money;
	}
}
