/*
 * Replaces the nickname text with a new random name while keeping the prompt open. Clearing the
 * dialog's private mShowing flag makes the automatic dismiss after the click do nothing. If the
 * reflection fails, the dialog closes as usual.
 */
package com.sg.ixvotia;

import android.content.DialogInterface;
import android.widget.EditText;

import com.sg.brironor.logic.names.NameGenerator;

import java.lang.reflect.Field;

final class NameRandomListener implements DialogInterface.OnClickListener {
	
	NameRandomListener(final MessageHandler handler,final EditText text){
		this.handler=handler;
		this.text=text;
	}
	
	final MessageHandler handler;
	final EditText text;
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		try {
			Class<?> clazz=dialog.getClass().getSuperclass();
			Field field=clazz.getDeclaredField("mShowing");
			field.setAccessible(true);
			field.set(dialog, false);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		text.setText(NameGenerator.randomName());
	}

}
