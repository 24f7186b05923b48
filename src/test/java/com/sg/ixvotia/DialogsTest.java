/*
 * Checks MainActivity's start-up and the Android dialogs the game asks for by number through
 * ScreenConfig.callback. send posts the request on the game thread, idles the main looper and
 * returns the latest AlertDialog, which must be showing. click puts text in the dialog's EditText
 * when given, presses a button and idles again. The second test runs the about, pay, toast,
 * activation code and nickname steps in order, all on the game booted at its start.
 */
package com.sg.ixvotia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.res.AssetManager;
import android.telephony.TelephonyManager;
import android.widget.EditText;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.sg.a.b.d.rankup.HomeScreen;
import com.sg.brironor.ScreenConfig;
import com.sg.brironor.engine.service.ActivationCodes;
import com.sg.brironor.logic.screen.menu.RankingScreen;
import com.sg.brironor.state.GameState;
import com.sg.ixvotia.host.ShadowAndroidApplication;
import com.sg.prinoro.Layer;
import com.sg.prinoro.PayManager;
import com.sg.prinoro.SaveFile;
import com.sg.velnelin.login.GameFlags;
import com.tendcloud.tenddata.TCAgent;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import mm.sms.purchasesdk.SMSPurchase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** MainActivity's start (channel, operator SDK, analytics) and the Android dialogs the game opens through ScreenConfig.callback. */
@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
	@After
	public void stopGame() {
		ShadowAndroidApplication.stop();
	}

	/** ChannelConfig reads the assets of the context it is given: here an apk holding only ChannelID.properties. */
	@Test
	public void channelOneSetsTheTencentFlags() throws Exception {
		// A temporary apk holds one asset. A new AssetManager pointed at it becomes the context's
		// assets, so ChannelConfig reads channelID=1 from there.
		File apk = File.createTempFile("channel", ".apk");
		apk.deleteOnExit();
		try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
			zip.putNextEntry(new ZipEntry("assets/ChannelID.properties"));
			zip.write("channelID=1\n".getBytes("UTF-8"));
		}
		final AssetManager assets = new AssetManager();
		assets.addAssetPath(apk.getPath());
		Context context = new ContextWrapper(RuntimeEnvironment.getApplication()) {
			@Override
			public AssetManager getAssets() {
				return assets;
			}
		};
		// Each flag starts opposite to what channel 1 gives, so the asserts show that init changed
		// it; featureN, set beforehand, is still set afterwards.
		GameFlags.featureB = GameFlags.featureN = true;
		GameFlags.featureD = GameFlags.featureI = false;
		ChannelConfig.init(context);
		assertEquals(ChannelType.tencent, ChannelConfig.getChannel());
		assertTrue(GameFlags.featureD && GameFlags.featureI && GameFlags.featureM && GameFlags.featureO);
		assertFalse(GameFlags.featureB || GameFlags.featureC || GameFlags.featureL);
		assertTrue("tencent leaves featureN as it was", GameFlags.featureN);
	}

	@Test
	public void chinaMobileSimStartsTheSmsSdkAndEachMessageOpensItsDialog() throws Exception {
		// The subscriber id is set and the two initialized flags cleared before Boot.start, so the
		// asserts show this start set channel type 0, both initialized flags and egameChannel.
		shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class)).setSubscriberId("460001234567890");
		SMSPurchase.initialized = TCAgent.initialized = false;
		Boot.start();
		assertEquals(0, MainActivity.channelType);
		assertTrue(SMSPurchase.initialized && TCAgent.initialized && MainActivity.egameChannel);
		assertEquals("the shipped ChannelID.properties", ChannelType.waifang, ChannelConfig.getChannel());
		Boot.waitFor(HomeScreen.class, 30);

		// Messages 0, 1 and 3 each open the dialog titled 关于, and its negative button closes it.
		for (int what : new int[] {0, 1, 3}) {
			AlertDialog about = send(what);
			assertEquals("关于", shadowOf(about).getTitle());
			click(about, DialogInterface.BUTTON_NEGATIVE, null);
			assertFalse(about.isShowing());
		}
		// payIndex 5 is set before message 2; confirming adds item 5's reward of 10000 crystals.
		PayManager.payIndex = 5;
		int crystals = GameState.getCrystals();
		AlertDialog confirm = send(2);
		assertEquals("确定发送？", shadowOf(confirm).getMessage());
		click(confirm, DialogInterface.BUTTON_POSITIVE, null);
		assertEquals("PayManager's reward for item 5", crystals + 10000, GameState.getCrystals());

		// showMessage becomes a toast only once the main looper runs.
		ShadowAndroidApplication.call(() -> { ScreenConfig.callback.showMessage("hello"); return null; });
		Boot.idle();
		assertEquals("hello", ShadowToast.getTextOfLatestToast());

		activationCodes();
		nickname();
	}

	private void activationCodes() throws Exception {
		// 'ALPHA2' matches no code and leaves the crystals as they were, while 'alpha1' redeems
		// ALPHA1, so case does not matter.
		ActivationCodes.setCodes(new String[] {"ALPHA1", "BETA2", "GAMMA3"});
		forgetRedeemed(); // a save of an earlier run may hold them
		int crystals = GameState.getCrystals();
		click(send(6), DialogInterface.BUTTON_POSITIVE, "ALPHA2");
		assertEquals("激活码不正确！", ShadowToast.getTextOfLatestToast());
		assertEquals(crystals, GameState.getCrystals());

		click(send(6), DialogInterface.BUTTON_POSITIVE, "alpha1");
		assertEquals("兑换成功！获得必杀X1护盾X1宝石X4888", ShadowToast.getTextOfLatestToast());
		assertEquals(crystals += 4888, GameState.getCrystals());
		// Once the redeemed set is emptied, SaveFile.load has to bring ALPHA1 back for it to be
		// refused, which shows that the redemption was written to the save.
		forgetRedeemed(); // then take the set back from the save
		ShadowAndroidApplication.call(() -> { SaveFile.load(); return null; });
		click(send(6), DialogInterface.BUTTON_POSITIVE, "ALPHA1");
		assertEquals("激活码已兑换！", ShadowToast.getTextOfLatestToast());
		assertEquals(crystals, GameState.getCrystals());

		// GAMMA3, at index 2, gives twice the reward of ALPHA1: 9776 is 2 × 4888.
		click(send(6), DialogInterface.BUTTON_POSITIVE, "GAMMA3");
		assertEquals("index 2 pays twice", "兑换成功！获得必杀X2护盾X2宝石X9776", ShadowToast.getTextOfLatestToast());
		assertEquals(crystals + 9776, GameState.getCrystals());
	}

	private static void forgetRedeemed() throws Exception {
		// An empty stream leaves no codes marked as redeemed.
		ActivationCodes.load(new DataInputStream(new ByteArrayInputStream(new byte[0])));
	}

	private void nickname() throws Exception {
		GameState.setPlayerName("Before1");
		// RankingScreen is switched to first so the new name can be found among its ui labels.
		ShadowAndroidApplication.call(() -> { ScreenConfig.game.switchScreen(new RankingScreen()); return null; });
		// each listener keeps its own dialog open: one dialog for the random name, one for the rules
		AlertDialog random = send(7);
		// The negative button fills in a random name of 1 to 11 letters or digits and keeps the
		// dialog open.
		click(random, DialogInterface.BUTTON_NEGATIVE, "");
		assertTrue(random.isShowing());
		assertTrue("a random name", ((EditText) shadowOf(random).getView()).getText().toString().matches("[A-Za-z0-9]{1,11}"));

		AlertDialog dialog = send(7);

		// Each bad name gives its own toast, keeps the dialog open and leaves the name at Before1:
		// an empty name, one with '#', and one of twelve characters.
		String[][] wrong = {{"", "请输入名称"}, {"ab#c", "名称不合法"}, {"abcdefghijkl", "名称过长。"}};
		for (String[] name : wrong) {
			click(dialog, DialogInterface.BUTTON_POSITIVE, name[0]);
			assertEquals(name[1], ShadowToast.getTextOfLatestToast());
			assertTrue("stays open on '" + name[0] + "'", dialog.isShowing());
			assertEquals("Before1", GameState.getPlayerName());
		}
		// A good name closes the dialog and shows on RankingScreen. Clearing the name and
		// reloading the save brings back Pilot7, so the name was saved.
		click(dialog, DialogInterface.BUTTON_POSITIVE, "Pilot7");
		assertFalse(dialog.isShowing());
		assertTrue("RankingScreen shows the new name", ShadowAndroidApplication.call(() -> {
			for (Actor a : Layer.ui.getGroup().getChildren())
				if (a instanceof Label && ((Label) a).getText().toString().equals("Pilot7")) return true;
			return false;
		}));
		GameState.setPlayerName("");
		ShadowAndroidApplication.call(() -> { SaveFile.load(); return null; });
		assertEquals("Pilot7", GameState.getPlayerName());
		// a dialog class whose parent holds no mShowing field takes a good name all the same
		EditText text = new EditText(RuntimeEnvironment.getApplication());
		text.setText("Pilot8");
		new NameConfirmListener(null, text).onClick(new AlertDialog(RuntimeEnvironment.getApplication()) {}, DialogInterface.BUTTON_POSITIVE);
		assertEquals("Pilot8", GameState.getPlayerName());
	}

	/** The game asks for dialog what; the main looper then shows it. */
	private static AlertDialog send(int what) throws Exception {
		// call returns once send has run on the game thread; idling the main looper then shows the
		// dialog.
		ShadowAndroidApplication.call(() -> { ScreenConfig.callback.send(what); return null; });
		Boot.idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		return dialog;
	}

	private static void click(AlertDialog dialog, int button, String text) {
		// The dialog's custom view is its EditText; text null leaves it unchanged.
		if (text != null) ((EditText) shadowOf(dialog).getView()).setText(text);
		dialog.getButton(button).performClick();
		Boot.idle();
	}
}
