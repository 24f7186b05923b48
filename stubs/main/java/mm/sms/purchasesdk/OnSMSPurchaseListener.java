// Stand-in for China Mobile MM's SMS purchase SDK callback interface (mm.sms.purchasesdk.OnSMSPurchaseListener).
package mm.sms.purchasesdk;

import java.util.HashMap;

public interface OnSMSPurchaseListener {
	void onInitFinish(int status);
	void onBillingFinish(int status, HashMap orderInfo);
}
