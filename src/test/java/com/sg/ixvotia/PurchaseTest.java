/*
 * Boots MainActivity with a chosen subscriber id and drives purchases until complete or cancel
 * reaches the game. Result records which callback arrived, and await idles the main looper every
 * 20 ms for up to 5 s while waiting for it. After each test the paid flags of the three SDK
 * classes and MainActivity.resumable are reset and the game is stopped. One test takes the newbie
 * gift past the level gate, through a failed payment and then a paid one. The other runs
 * MainActivity.purchase with no subscriber id and with two others.
 */
package com.sg.ixvotia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.telephony.TelephonyManager;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.sg.a.b.d.rankup.BossSelectScreen;
import com.sg.a.b.d.rankup.HomeScreen;
import com.sg.a.b.d.rankup.LoadingScreen;
import com.sg.brironor.ScreenConfig;
import com.sg.brironor.state.GameState;
import com.sg.ixvotia.host.ShadowAndroidApplication;
import com.sg.prinoro.Layer;
import com.sg.prinoro.PayManager;
import com.sg.prinoro.PurchaseListener;
import com.sg.prinoro.SaveFile;
import com.sg.qualedex.BossStage;
import com.sg.qualedex.Effects;
import com.sg.talrolor.game.ui.screens.views.DialogBuilder;
import com.sg.talrolor.game.ui.widgets.ButtonBuilder;
import com.sg.velnelin.login.GameFlags;
import com.sg.velnelin.login.GiftType;
import com.sg.velnelin.login.RewardPanel;
import com.tendcloud.tenddata.TCAgent;
import com.unicom.dcLoader.Utils;

import cn.egame.terminal.paysdk.EgamePay;
import mm.sms.purchasesdk.SMSPurchase;

import java.lang.reflect.Field;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {
	/**
	 * The texts expected in the top layer's label after a refusal by the gate and after a failed
	 * payment.
	 */
	static final String GATE = "没有开启全部关卡前，不能购买!", FAILED = "购买失败！";

	@After
	public void stopGame() {
		SMSPurchase.setPaid(false);
		EgamePay.setPaid(false);
		Utils.setPaid(false);
		MainActivity.resumable = true;
		ShadowAndroidApplication.stop();
	}

	static final class Result extends PurchaseListener {
		/**
		 * Written by the callbacks and read by await on the test thread; volatile makes the write
		 * visible there.
		 */
		volatile String value;

		@Override
		public void onCancelled() {
			value = "cancelled";
		}

		@Override
		public void onPurchased() {
			value = "purchased";
		}

		String await() throws Exception {
			// Stops at the first outcome, or after 5 s, in which case it returns null.
			for (long end = System.currentTimeMillis() + 5000; value == null && System.currentTimeMillis() < end; Thread.sleep(20))
				Boot.idle();
			return value;
		}
	}

	/**
	 * The permission and the subscriber id are set before setup, so the activity starts with them;
	 * the controller is returned so a test can pause and resume it.
	 */
	static ActivityController<MainActivity> start(String subscriberId) {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class)).setSubscriberId(subscriberId);
		return Robolectric.buildActivity(MainActivity.class).setup();
	}

	/** Opens the newbie gift dialog as its buttons do, taps confirm, and waits for the outcome. */
	static String buyNewbieGift() throws Exception {
		Result result = new Result();
		// Builds the gift dialog, shows it on the top layer, sets result as its listener and taps
		// confirm, all on the game thread.
		ShadowAndroidApplication.call(() -> confirm(new DialogBuilder(Effects.gameScreen).setGift(GiftType.XINSHOU_GIFT).build().show(Layer.top).setListener(result)));
		return result.await();
	}

	static Actor confirm(DialogBuilder dialog) {
		for (Actor a : dialog.getChildren())
			if (a instanceof ButtonBuilder) return tap(a); // the first button is confirm
		return null;
	}

	static Actor tap(Actor a) {
		Vector2 c = a.localToStageCoordinates(new Vector2(a.getWidth() / 2, a.getHeight() / 2));
		// The touch goes to the actor itself rather than to what a stage hit test finds at that
		// point.
		Taps.touch(a, c);
		return a;
	}

	static String message() throws Exception {
		return ShadowAndroidApplication.call(() -> {
			// The text of the first Label on the top layer, or null when there is none.
			for (Actor a : Layer.top.getGroup().getChildren())
				if (a instanceof Label) return ((Label) a).getText().toString();
			return null;
		});
	}

	static int[] stock() throws Exception {
		// Crystals, insurance and shield in one array, to compare as a string.
		return ShadowAndroidApplication.call(() -> new int[] {GameState.getCrystals(), GameState.getInsurance(), GameState.getShield()});
	}

	@Test
	public void newbieGiftIsGatedThenCancelledThenPaidThroughTheSmsSdk() throws Exception {
		start("460001234567890");
		Boot.waitFor(HomeScreen.class, 30);
		ShadowAndroidApplication.call(() -> {
			Arrays.fill(PayManager.purchased, false);
			GameFlags.levelGate = true;
			GameState.setCrystals(100);
			GameState.setInsurance(0);
			GameState.setShield(0);
			return null;
		});
		// Nothing bought, the level gate on, and stock of 100, 0 and 0; the event count taken
		// before the first attempt shows that the refused purchase logged nothing.
		int orders = TCAgent.events.size();

		// without the advanced function the gate refuses it before any order
		assertEquals("cancelled", buyNewbieGift());
		assertEquals(GATE, message());
		assertEquals(orders, TCAgent.events.size());
		assertEquals("[100, 0, 0]", Arrays.toString(stock()));

		// the SDK stand-in answers unpaid
		PayManager.purchased[0] = true;
		// With item 0 marked as bought the gate lets the gift through, but the payment is not
		// paid: the failure message shows, the stock stays the same and item 16, the gift, is not
		// marked.
		assertEquals("cancelled", buyNewbieGift());
		assertEquals(FAILED, message());
		assertEquals("[100, 0, 0]", Arrays.toString(stock()));
		assertFalse(PayManager.purchased[16]);
		// a tap outside the advanced-function offer, made modal after build() as its callers do, cancels it
		Result outside = new Result();
		// The offer is made modal after build(), and its first child is tapped.
		ShadowAndroidApplication.call(() -> tap(new DialogBuilder(Effects.gameScreen).setGift(GiftType.OPEN_ADVANCED_FUNCTION).build()
				.setModal(true).show(Layer.top).setListener(outside).getChildren().first()));
		assertEquals("cancelled", outside.await());
		assertEquals(FAILED, message());

		// paid, from the level map's newbie button, which goes once bought
		ShadowAndroidApplication.call(() -> {
			// The level map is opened on the game thread; newbieButton is private to RewardPanel
			// and is read from the current screen.
			BossStage.setBossType((byte) 0);
			ScreenConfig.game.switchScreen(new BossSelectScreen());
			return null;
		});
		Field field = RewardPanel.class.getDeclaredField("newbieButton");
		field.setAccessible(true);
		Actor button = (Actor) field.get(ScreenConfig.game.getCurrent());
		assertTrue(button.isVisible());
		// With paid on, tapping the button opens the gift dialog on the top layer, and confirm
		// accepts it.
		SMSPurchase.setPaid(true);
		ShadowAndroidApplication.call(() -> {
			tap(button);
			return confirm((DialogBuilder) Layer.top.getGroup().getChildren().peek());
		});
		// Polls until the button leaves its parent, or until 5 s pass.
		for (long end = System.currentTimeMillis() + 5000; button.hasParent() && System.currentTimeMillis() < end; Thread.sleep(20))
			Boot.idle();
		assertFalse(button.hasParent());
		assertEquals("获得新手礼包！", message());
		// The 100 crystals before plus the gift's 2888 make 2988, with one insurance and one
		// shield. Item 16 is marked bought, and after clearing both and reloading the save both
		// come back, so the purchase was saved.
		assertEquals("[2988, 1, 1]", Arrays.toString(stock()));
		assertTrue(PayManager.purchased[16]);
		assertTrue(ShadowAndroidApplication.call(() -> {
			PayManager.purchased[16] = false;
			GameState.setCrystals(0);
			SaveFile.load();
			return PayManager.purchased[16] && GameState.getCrystals() == 2988;
		}));
	}

	/** Runs MainActivity.purchase on the game thread and waits for complete or cancel to reach the game. */
	static String purchase() throws Exception {
		Result result = new Result();
		ShadowAndroidApplication.call(() -> {
			PayManager.setPayIndex(6); // its reward is a message only
			PayManager.setListener(result);
			MainActivity.purchase(2);
			return null;
		});
		return result.await();
	}

	static void onlyMM(boolean only) throws Exception {
		// channel is private and static; this switches it between onlyMM and waifang without a new
		// init.
		Field channel = ChannelConfig.class.getDeclaredField("channel");
		channel.setAccessible(true);
		channel.set(null, only ? ChannelType.onlyMM : ChannelType.waifang);
	}

	@Test
	public void eachOperatorPathEndsInCompleteOrCancel() throws Exception {
		// With no subscriber id, the purchase cancels.
		ActivityController<MainActivity> noSim = start(null);
		Boot.waitFor(LoadingScreen.class, 5);
		assertEquals("cancelled", purchase());
		// a purchase left open when the game comes back is cancelled, if the activity says so
		MainActivity.resumable = false;
		// With resumable false, a pause and resume cancels the listener that is still waiting.
		Result left = new Result();
		PayManager.setListener(left);
		noSim.pause().resume();
		assertEquals("cancelled", left.await());
		MainActivity.resumable = true;

		start("460031234567890"); // China Telecom; the manifest's EGAME_CHANNEL is 1
		Boot.waitFor(LoadingScreen.class, 5);
		// On this subscriber id, a paid EgamePay completes the purchase, while onlyMM, or
		// egameChannel set to false, cancels it.
		EgamePay.setPaid(true);
		assertEquals("purchased", purchase());
		onlyMM(true);
		assertEquals("cancelled", purchase());
		onlyMM(false);
		MainActivity.egameChannel = false;
		assertEquals("cancelled", purchase());

		start("460011234567890"); // China Unicom
		Boot.waitFor(LoadingScreen.class, 5);
		// On this subscriber id, an unpaid purchase cancels and a paid one completes; onlyMM
		// cancels it again.
		assertEquals("cancelled", purchase());
		Utils.setPaid(true);
		assertEquals("purchased", purchase());
		onlyMM(true);
		assertEquals("cancelled", purchase());
		onlyMM(false);
	}
}
