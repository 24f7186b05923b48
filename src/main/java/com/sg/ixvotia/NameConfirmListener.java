/*
 * Validates and saves the nickname from the prompt built for message 7. It first clears the
 * dialog's private mShowing flag, so the automatic dismiss after a button click does nothing and
 * the prompt stays open when the input is rejected. Once the name passes, it restores the flag so
 * the dismiss below closes the dialog.
 */
package com.sg.ixvotia;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.sg.prinoro.SaveFile;
import com.sg.a.b.d.rankup.RankUpScreen;
import com.sg.brironor.logic.screen.menu.RankingScreen;
import com.sg.brironor.state.GameState;

import java.lang.reflect.Field;

final class NameConfirmListener implements DialogInterface.OnClickListener {
	
	NameConfirmListener(final MessageHandler handler,final EditText text){
		this.handler=handler;
		this.text=text;
	}
	
	final MessageHandler handler;
	final EditText text;
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		Field field=null;
		try {
			Class<?> clazz=dialog.getClass().getSuperclass();
			field=clazz.getDeclaredField("mShowing");
			field.setAccessible(true);
			field.set(dialog,false);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		
		String name=text.getText().toString().trim();
		
		// 只允许数字和字母
		for(int i = 0;i < name.length();i++){
			char c =name.charAt(i);
			// Allows only ASCII digits and letters, so "Ab3" passes while "a_b" or any non-Latin
			// character is rejected.
			if((c<'0'||c>'9')&&(c<'a'||c>'z')&&(c<'A'||c>'Z')){
				Toast.makeText(MainActivity.instance, "名称不合法", 0).show();
				return ;
			}
		}
		
		// An empty name passes the loop above, so it is caught here; names longer than 11
		// characters are rejected.
		if(name.equals("")||name==null){
			Toast.makeText(MainActivity.instance, "请输入名称", 0).show();
			return;
		}else if(name.length()>11){
			Toast.makeText(MainActivity.instance, "名称过长。", 0).show();
			return;
		}
		
		if(field!=null){
			field.setAccessible(true);
			try {
				field.set(dialog,true);
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		}
		
		GameState.setPlayerName(name);
		
		dialog.dismiss();
		
		SaveFile.save();
		
		// Refreshes whichever ranking screen exists, preferring RankingScreen when both do.
		if(RankingScreen.instance!=null){
			RankingScreen.instance.refresh();
		} else {
			if(RankUpScreen.instance!=null){
				RankUpScreen.instance.refresh();
			}
		}
	}

}
