// Stand-in for the MM SDK's internal state class mm.sms.purchasesdk.e: b is true once the last order has finished.
package mm.sms.purchasesdk;

final class e {
	private static volatile boolean b;

	static void set(boolean finished) {
		b = finished;
	}
}
