/*
 * Calls MainActivity.pollPayStatus every 20 ms until payFinished becomes true; an exception also
 * ends the loop.
 */
package com.sg.ixvotia;

final class PayPollThread extends Thread {
	
	PayPollThread(int itemIndex){
		this.index=itemIndex;
	}
	
	final int index;
	
	@Override
	public final void run() {
		try {
			while(!MainActivity.payFinished){
				MainActivity.pollPayStatus(index);
				sleep(20);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
}
