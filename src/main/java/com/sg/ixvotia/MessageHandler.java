/*
 * Turns the what codes sent by MainActivity.sendWhat into UI actions on the main thread. Codes 0,
 * 1 and 3 show the About dialog, 2 shows the send confirmation, 5 the pending toast, 6 the
 * activation prompt and 7 a nickname prompt. The other handled codes do nothing visible.
 */
package com.sg.ixvotia;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.widget.EditText;

import com.sg.brironor.logic.names.NameGenerator;

final class MessageHandler extends Handler {
	
	MessageHandler(MainActivity activity) {
		this.activity = activity;
	}

	private final MainActivity activity;

	@Override
	public final void handleMessage( final Message msg) {
		//确定Message的来源   
		//用不同的id来区分不同的发送者  
		super.handleMessage(msg);
		if(msg.what==0){
			MainActivity.showAboutDialog();
		}
		if(msg.what==1){
		    MainActivity.hideLoading();
		    MainActivity.showAboutDialog();
		}
		if(msg.what==2){
			MainActivity.showSendDialog();
		}
		if(msg.what==3){
		    MainActivity.showAboutDialog();
		}
		if(msg.what==4){
			MainActivity.noAction();
		}
		if(msg.what==5){
			MainActivity.showToast();
		}
		if(msg.what==6){
			activity.showActivationDialog();
		}
		if(msg.what==7){
			// The nickname prompt is prefilled with a random name and can't be cancelled. Its
			// buttons either validate and save the name or swap in another random one.
			AlertDialog.Builder builder=new AlertDialog.Builder(MainActivity.instance);
			builder.setTitle("请输入昵称：");
			final EditText text=new EditText(MainActivity.instance);
			text.setText(NameGenerator.randomName());
			builder.setCancelable(false);
			builder.setView(text);
			builder.setPositiveButton("确定", new NameConfirmListener(this,text));
			builder.setNegativeButton("随机取名", new NameRandomListener(this,text));
			builder.create();
			builder.show();
		}
		if(msg.what==8){
			
		}
		if(msg.what==9){
			
		}
		if(msg.what==10){
			
		}
		
		
	}
}
