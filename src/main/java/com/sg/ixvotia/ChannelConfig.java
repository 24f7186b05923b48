/*
 * Reads a distribution channel number from the ChannelID.properties asset and sets the GameFlags
 * feature switches to match it. init must run before getChannel, which returns null until then.
 * MainActivity.onCreate calls it before any payment SDK is set up. The number is used as an
 * ordinal of ChannelType, so the asset value and the enum order must stay aligned.
 */
package com.sg.ixvotia;

import android.content.Context;

import com.sg.velnelin.login.GameFlags;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public final class ChannelConfig {

	// 获取渠道标识
	public static ChannelType getChannel() {
		return channel;
	}

	// 渠道标识
	private static ChannelType channel;

	// 上下文
	private static Context appContext;

	// 初始化渠道相关参数
	public static void init(Context context){
		
		appContext=context;
		channel=loadChannelId();
		
		// waifang and onlyMM share applyDefaultConfig. The tencent and wandoujia branches leave
		// featureN at its current value instead of clearing it, and tencent also sets featureI to
		// true.
		switch (channel) {
		case waifang:
			applyDefaultConfig();
			break;
		case tencent:
			GameFlags.featureB=false;
			GameFlags.featureC=false;
			GameFlags.featureD=true;
			GameFlags.featureE=false;
			GameFlags.featureF=false;
			GameFlags.featureG=false;
			GameFlags.featureH=false;
			GameFlags.featureI=true;
			GameFlags.featureJ=false;
			GameFlags.featureK=false;
			GameFlags.featureL=false;
			GameFlags.featureM=true;
			GameFlags.featureO=true;
			break;
		case wandoujia:
			GameFlags.featureB=false;
			GameFlags.featureC=false;
			GameFlags.featureD=true;
			GameFlags.featureE=false;
			GameFlags.featureF=false;
			GameFlags.featureG=false;
			GameFlags.featureH=false;
			GameFlags.featureI=false;
			GameFlags.featureJ=false;
			GameFlags.featureK=false;
			GameFlags.featureL=false;
			GameFlags.featureM=true;
			GameFlags.featureO=true;
			break;
		case onlyMM:
			applyDefaultConfig();
			break;
		default:
			break;
		}
	}
	
	private static ChannelType loadChannelId(){
		Properties properties=new Properties();
		try (InputStream in = appContext.getAssets().open("ChannelID.properties")) {
			properties.load(in);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		String stringChannelId=properties.getProperty("channelID");
		System.out.println("id:"+stringChannelId);
		// The property is read as an ordinal; for example "2" yields ChannelType.values()[2],
		// which is wandoujia.
		return ChannelType.values()[Integer.parseInt(stringChannelId)];
	}
	
	private static void applyDefaultConfig(){
		GameFlags.featureB=false;
		GameFlags.featureC=false;
		GameFlags.featureD=true;
		GameFlags.featureE=false;
		GameFlags.featureF=false;
		GameFlags.featureG=false;
		GameFlags.featureH=false;
		GameFlags.featureI=false;
		GameFlags.featureJ=false;
		GameFlags.featureK=false;
		GameFlags.featureL=false;
		GameFlags.featureM=true;
		GameFlags.featureN=false;
		GameFlags.featureO=true;
	}

	
}
