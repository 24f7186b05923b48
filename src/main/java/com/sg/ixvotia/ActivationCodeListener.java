/*
 * Checks a typed activation code. Empty input, an unparseable code (negative index) or an already
 * redeemed index each show a toast and grant nothing. A valid code grants its reward, is marked
 * redeemed so it can't be used again, plays a sound, saves game state and dismisses the dialog.
 */
package com.sg.ixvotia;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.sg.brironor.engine.service.ActivationCodes;
import com.sg.prinoro.MusicPlayer;
import com.sg.prinoro.SaveFile;

final class ActivationCodeListener implements DialogInterface.OnClickListener {
	ActivationCodeListener(final MainActivity activity,final EditText text){
		this.activity=activity;
		this.text=text;
	}
	final MainActivity activity;
	final EditText text;
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		String code=text.getText().toString().trim();
		if(code.equals("")||code==null){
			Toast.makeText(MainActivity.instance, "请输入激活码！", 0).show();
		} else {
			int codeIndex=ActivationCodes.parseCode(code);
			if(codeIndex<0){
				Toast.makeText(MainActivity.instance, "激活码不正确！", 0).show();
			} else if(ActivationCodes.isRedeemed(codeIndex)){
				Toast.makeText(MainActivity.instance, "激活码已兑换！", 0).show();
			} else {
				// An index with remainder 2 mod 5, such as 7, calls MainActivity.grantReward
				// twice: once here and once below. Any other index, such as 8, gets one call.
				if(codeIndex%5==2){
					Toast.makeText(MainActivity.instance, "兑换成功！获得必杀X2护盾X2宝石X9776", Toast.LENGTH_SHORT).show();
					MainActivity.grantReward();
				}
				else {
					Toast.makeText(MainActivity.instance, "兑换成功！获得必杀X1护盾X1宝石X4888", Toast.LENGTH_SHORT).show();
				}
				ActivationCodes.markRedeemed(codeIndex);
				MusicPlayer.playSound("planebigtosmall.ogg");
				MainActivity.grantReward();
				SaveFile.save();
				dialog.dismiss();
			}
		}
	}

}
