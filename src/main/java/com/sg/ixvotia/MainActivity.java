/*
 * Hosts the libGDX game and connects it to Android dialogs and the payment SDKs. onCreate sets the
 * shared static instance, loads the channel configuration, installs GameCallback and starts the
 * game. It then detects the carrier from the SIM subscriber ID and initializes the matching SDK.
 * Game code reaches the UI thread through sendWhat, which MessageHandler turns into dialogs and
 * toasts, and starts purchases through purchase, which routes on channelType.
 */
package com.sg.ixvotia;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.widget.EditText;
import android.widget.Toast;

import cn.egame.terminal.paysdk.EgamePay;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.sg.brironor.ScreenConfig;
import com.sg.prinoro.PayManager;
import com.sg.brironor.logic.screen.menu.AppInfo;
import com.sg.velnelin.login.GameFlags;
import com.sg.brironor.state.GameState;
import com.tendcloud.tenddata.TCAgent;
import com.unicom.dcLoader.Utils;

import java.lang.reflect.Field;
import java.util.List;

import mm.sms.purchasesdk.OnSMSPurchaseListener;
import mm.sms.purchasesdk.SMSPurchase;

/** Launches the Android application. */
public class MainActivity extends AndroidApplication {
	
	/**
	 * Set in onCreate; the static dialog, toast, URL and purchase helpers dereference it, so they
	 * must not run before the activity exists.
	 */
	static MainActivity instance;
	
	static boolean resumable=true; // 为false时onResume会取消当前购买
	static int channelType=-1; // 运营商类型，-1表示未识别
	static boolean egameChannel;//爱游戏渠道标识
	/**
	 * Created only when the operator type is 0, so purchase uses it only in that case.
	 */
	private static SMSPurchase smsPurchase;
	
	
	
	public final String cpCode="YOUR_CP_CODE";
	public final String transactionKey="YOUR_TRANSACTION_KEY";
	public final String shortCode="YOUR_SHORT_CODE";
	
	
	private static OnSMSPurchaseListener smsListener;
	
	private String smsAppIdA="YOUR_MM_APP_ID_A",smsAppKeyA="YOUR_MM_APP_KEY_A";
	private String smsAppIdB="YOUR_MM_APP_ID_B",smsAppKeyB="YOUR_MM_APP_KEY_B";
	
	private String smsAppId="YOUR_MM_APP_ID",smsAppKey="YOUR_MM_APP_KEY";
	private String smsAppIdC="YOUR_MM_APP_ID_C",smsAppKeyC="YOUR_MM_APP_KEY_C";
	private String smsAppIdD="YOUR_MM_APP_ID_D",smsAppKeyD="YOUR_MM_APP_KEY_D";
	private String smsAppIdE="YOUR_MM_APP_ID_E",smsAppKeyE="YOUR_MM_APP_KEY_E";
	
	
	static Toast toast;
	
	public static void showToast(){
		// Cancels the previous toast first, so rapid calls show only the newest GameCallback text
		// instead of queuing.
		if(toast!=null){
			toast.cancel();
			toast = null;
		}
		toast=Toast.makeText(instance, GameCallback.toastText, GameCallback.toastDuration);
		toast.show();
	}
	
	/**
	 * itemIndex must be a valid index into PayManager.itemTitles; the title becomes the TCAgent
	 * event name.
	 */
	public static void trackEvent(int itemIndex){
		TCAgent.onEvent( instance, PayManager.itemTitles[itemIndex]);
		System.out.println(PayManager.itemTitles[itemIndex]);
	}
	
	public static void openUrl(String url){
		Intent browse = new Intent( Intent.ACTION_VIEW , Uri.parse( url ) );
		instance.startActivity( browse ); 
	}
	
	/**
	 * Empty override, so the Back key does not finish the activity.
	 */
	@Override
	public void onBackPressed() {
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		instance=this;
		
		// 初始化TD
		TCAgent.init(this);
		
		// 设置版本号
		AppInfo.version="1.6.0";
		
		// 初始化渠道配置
		ChannelConfig.init(instance);
		
		System.out.println("channel:"+ChannelConfig.getChannel());
		
		ScreenConfig.callback= new GameCallback();
		AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();

		
		// 获取爱游戏渠道
		ApplicationInfo appInfo=null;
		// If the lookup fails, appInfo stays null and channel stays 0.
		try {appInfo=getPackageManager().getApplicationInfo(
		  getPackageName(), PackageManager.GET_META_DATA);}
		catch (PackageManager.NameNotFoundException e) {e.printStackTrace();}
		int channel=0;
		if(appInfo!=null){
			channel=appInfo.metaData.getInt("EGAME_CHANNEL",0);
			System.out.println(""+appInfo.metaData.getInt("EGAME_CHANNEL",0));
		}
		// Any nonzero EGAME_CHANNEL, such as 5, enables the EgamePay path in DelayedPayTask; 0 or
		// a missing entry disables it.
		egameChannel=channel!=0;
		
		// 初始化Tracker
		PurchaseTracker.attach(instance);
		
		initialize(new ScreenConfig(), cfg);
		
		// 根据是不同的基地进行不同的初始化和SDK配置
		channelType=detectOperator();
		// Type 0 sets up SMSPurchase with its listener. Types 1 and 2 initialize EgamePay or
		// Utils, unless the channel is onlyMM. For -1 nothing is initialized, and purchase later
		// cancels every order.
		switch (channelType) {
		case 0:
			smsPurchase=SMSPurchase.getInstance();
			smsPurchase.setAppInfo(smsAppId,smsAppKey,1);
			smsListener=new SmsPurchaseListener(this);
			smsPurchase.smsInit(this, smsListener);
			GameFlags.featureM=true;
			break;
			
		case 1:
			GameFlags.featureM=false;
			if(ChannelConfig.getChannel()!=ChannelType.onlyMM)
				EgamePay.init(this);
			break;
			
		case 2:
			GameFlags.featureM=true;
			if(ChannelConfig.getChannel()!=ChannelType.onlyMM)
				Utils.getInstances().initSDK(this, 1);
			break;

		default:
			break;
		}

	}
	
	/**
	 * Returns the index of the first prefix group that the subscriber ID starts with, or -1 when
	 * there is no ID or no match. For example, "46003..." matches group 1 and returns 1, and
	 * "46001..." returns 2.
	 */
	private int detectOperator(){
		int op_sp=-1;
		TelephonyManager t = (TelephonyManager)getSystemService( Context.TELEPHONY_SERVICE );  
		String op=t.getSubscriberId();        		        	
        if(op!=null){
        	String sop[][]={
    			{"46000","46002","46007", "898600" },
    			{"46003","46005" },
    			{"46001","46006"}	
        	};
        	for(int i=0;i<sop.length;i++){
        		for(int j=0;j<sop[i].length;j++){
        			if(op.startsWith(sop[i][j])){
        				op_sp=i;
        				// This break leaves only the inner loop; the check below then stops the
        				// outer loop, so the first match wins.
        				break;
        			}
        				
        		}
        		if(op_sp>=0)
        			break;
        	}
        }
        
        return op_sp;
        
	}
	
	/**
	 * The prompt can't be cancelled, so it closes only through its two buttons;
	 * ActivationCodeListener checks the entered code.
	 */
	public final void showActivationDialog(){
		AlertDialog.Builder builder=new AlertDialog.Builder(instance);
		builder.setTitle("请输入激活码：");
		EditText text=new EditText(instance);
		builder.setCancelable(false);
		builder.setView(text);
		builder.setPositiveButton("确定", new ActivationCodeListener(this,text));
		builder.setNegativeButton("取消", new CancelClickListener(this));
		builder.create();
		builder.show();
	}
	
	protected static void showSendDialog() {
		AlertDialog.Builder builder=new AlertDialog.Builder(instance);
		builder.setMessage("确定发送？");
		builder.setTitle("发送框");
		builder.setPositiveButton("确定", new AboutOkListener());
		builder.setNegativeButton("返回", new EmptyClickListener());
		builder.create();
		builder.show();
	}
	
	/**
	 * Created while the activity is constructed, so it processes the messages from sendWhat on the
	 * main thread.
	 */
	private Handler handler=new MessageHandler(this);
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		
	}

	@Override
	protected void onResume() {
		if(!resumable) // 若不可交互
			PayManager.cancelPurchase(); //取消购买
		super.onResume();
		
	}

	@Override
	protected void onStop() {
		super.onStop();
		
	}
	
	
	/**
	 * Lets game code queue a dialog or toast request for the main thread; MessageHandler defines
	 * the codes, for example 5 shows the current toast.
	 */
	public static void sendWhat(int what){
		// 为Message分配新的Message对象  同时设置参数what
		Message message=instance.handler.obtainMessage(what);
		//把message对象压入到消息队列中 
		instance.handler.sendMessage(message);
	}
	
	/**
	 * With no detected operator the purchase is cancelled at once. Type 0 orders by SMS using
	 * productIdsD and starts PayPollThread. Other types post a DelayedPayTask to the UI thread.
	 */
	public static void purchase(int itemIndex){
		if(channelType<0){
			PayManager.cancelPurchase();
		} else if(channelType==0){
			// Reset before the order so the new poll thread does not stop at once on a previous
			// purchase's true value.
			payFinished=false;
			smsPurchase.smsOrder(instance, PayManager.productIdsD[itemIndex], smsListener);
			new PayPollThread(itemIndex).start(); //轮询支付状态
		} else{
			instance.uiHandler.post(new DelayedPayTask(itemIndex));
		}
		
	}
	
	/**
	 * PayPollThread loops while this is false, pollPayStatus sets it, and SmsPurchaseListener
	 * resets it after billing.
	 */
	static boolean payFinished=false; // 支付是否已完成
	
	protected static void hideLoading(){
	}
	
	public static void showAboutDialog() {
		AlertDialog.Builder builder=new AlertDialog.Builder(instance);
		builder.setMessage("开发商:示例公司\n客服电话:000-00000000\n客服邮箱：support@mail.example");
		builder.setTitle("关于");
		builder.setNegativeButton("返回", new DismissClickListener());
		builder.create();
		builder.show();
	}
	
	/**
	 * Adds one insurance, one shield and 4888 crystals.
	 */
	static void grantReward(){
		GameState.setInsurance(GameState.getInsurance()+1);
		GameState.setShield(GameState.getShield()+1);
		GameState.addCrystals(4888);
	}
	
	/**
	 * Reads static field b of mm.sms.purchasesdk.e through reflection. When the value differs from
	 * payFinished, it copies it over and reports the product to PurchaseTracker. Any reflection
	 * failure leaves finished false.
	 */
	static void pollPayStatus(int itemIndex){
		boolean finished=false;
		try{
			Class<?> classE=Class.forName("mm.sms.purchasesdk.e");
			Field fb=classE.getDeclaredField("b");
			fb.setAccessible(true);
			finished=((Boolean)fb.get(null)).booleanValue();
		} catch(Exception ex) {
			
		}
		
		// A change to true ends PayPollThread's loop.
		if(payFinished!=finished){
			payFinished=finished;
			PurchaseTracker.track(PayManager.productIdsD[itemIndex]);
			System.out.println(finished+" #############################  "+payFinished);
		}
	}
	
	public static void noAction(){}
	
	private Handler uiHandler=new Handler();
	
	public static void openWapGame() {
		Intent browse = new Intent( Intent.ACTION_VIEW , Uri.parse( "http://wapgame.189.cn" ) );
		instance.startActivity( browse ); 
	}
	
	/**
	 * Scans the installed-package list for this app's own package name and returns true on the
	 * first match.
	 */
	static boolean isPackageInstalled() {
        String packageName = instance.getApplicationInfo().packageName;
        Activity activity = instance;
        List<PackageInfo> pinfo = activity.getPackageManager().getInstalledPackages(PackageManager.GET_SIGNATURES);
        for(int i = 0; i < pinfo.size(); i++){
            String pn = pinfo.get(i).packageName;
            if(pn.equals(packageName)){
            	return true;
            }
        }
        return false;
    }

}
