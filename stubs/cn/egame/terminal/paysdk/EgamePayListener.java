/*
 * Stand-in for China Telecom's billing SDK (see EgamePay): the listener that receives each answer.
 */
package cn.egame.terminal.paysdk;

import java.util.Map;

public interface EgamePayListener {

	void paySuccess(Map params);

	void payFailed(Map params, int errorInt);

	void payCancel(Map params);
}
