// Stand-in for China Telecom 爱游戏 pay SDK's result callback (cn.egame.terminal.paysdk.EgamePayListener).
package cn.egame.terminal.paysdk;

import java.util.Map;

public interface EgamePayListener {
	void paySuccess(Map payInfo);
	void payFailed(Map payInfo, int error);
	void payCancel(Map payInfo);
}
