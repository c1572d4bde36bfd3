/*
 * Drives payment through each operator's SDK and checks what reaches Unity as
 * payObject.payCallback(index:result). launch picks the operator from the SIM operator,
 * Params.m_iPlatform chooses between two paths on 10086, and the paid flags decide the answer: 0
 * for unpaid, 1 for paid.
 */
package com.mellario.baojixiaoguaiwu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cn.cmgame.billing.api.GameInterface;
import cn.egame.terminal.paysdk.EgamePay;

import com.unicom.dcLoader.Utils;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import mm.purchasesdk.Purchase;

public class PayTest extends GameTest {

	@Test
	public void simOperatorChoosesTheOperator() {
		// Pairs of SIM operator code and the mType expected; an empty code falls back to 10086.
		String[][] cases = { { "46000", "10086" }, { "46002", "10086" }, { "46007", "10086" },
				{ "46001", "10010" }, { "46010", "10010" }, { "46006", "10010" }, { "46003", "10000" },
				{ "", "10086" } };
		for (String[] c : cases) {
			// Reset in each round, so a value left over from the previous case cannot let a case
			// pass.
			UnityPlayerNativeActivity.mType = Params.CHINA_MOBILE;
			launch(c[0]);
			assertEquals(c[0], Integer.parseInt(c[1]), UnityPlayerNativeActivity.mType);
		}
		// Of the eight launches only one uses 46003, and EgamePay logs init once.
		assertEquals(Collections.nCopies(1, "init"), logged("EgamePay"));
	}

	@Test
	public void mmInitResultShowsAsToast() {
		Params.m_iPlatform = 1;
		launch("46000");
		ShadowLooper.idleMainLooper();
		// BaseHandler shows the toast from the main looper, hence the idle first.
		assertEquals("初始化结果：" + Purchase.getReason(Purchase.INIT_OK), ShadowToast.getTextOfLatestToast());
	}

	/** Pays number 3 on each operator's path: platform 3 and MM on 10086, then 10010 and 10000. */
	private String payOnEachPath() {
		StringBuilder answers = new StringBuilder();
		// 46000 twice: round 0 runs with platform 3 and round 1 with platform 1 on the same
		// operator.
		String[] sims = { "46000", "46000", "46001", "46003" };
		for (int i = 0; i < sims.length; i++) {
			Params.m_iPlatform = i == 1 ? 1 : 3;
			UnityPlayerNativeActivity game = launch(sims[i]);
			game.pay(3);
			ShadowLooper.idleMainLooper();
			// pay records the number, which getIndex reads back.
			assertEquals(3, game.getIndex());
		}
		// Only payObject messages are kept, which drops lifecycle entries such as resume.
		return logged("Unity").stream().filter(m -> m.startsWith("payObject")).toList().toString();
	}

	@Test
	public void everyPathAnswersUnpaid() {
		assertEquals(Collections.nCopies(4, "payObject.payCallback(3:0)").toString(), payOnEachPath());
		// Number 3 picks index 2 of each operator's name and description tables.
		assertTrue(logged("GameInterface").contains("doBilling " + Params.unicom_names[2]));
		assertTrue(logged("EgamePay").contains("pay TOOL3 " + Params.chinatel_descs[2]));
	}

	@Test
	public void everyListenerAnswersPaid() {
		GameInterface.paid = Purchase.paid = Utils.paid = EgamePay.paid = true;
		assertEquals(Collections.nCopies(4, "payObject.payCallback(3:1)").toString(), payOnEachPath());
	}

	@Test
	public void mmPaidAnswerWithoutDetailsSendsNothing() {
		UnityPlayerNativeActivity game = launch("46000");
		// The MM listener is called directly with 104 and null details; nothing may reach Unity.
		new IAPListenner(game, new BaseHandler(game)).onBillingFinish(104, null);
		assertTrue(logged("Unity").stream().noneMatch(m -> m.startsWith("payObject")));
	}

	@Test
	public void numberWithoutPayCodeSendsNothing() {
		UnityPlayerNativeActivity game = launch("46000");
		game.pay(9);
		// 9 has no pay code, so pay queues no message 0 on the handler.
		assertFalse(UnityPlayerNativeActivity.mHandler.hasMessages(0));
		ShadowLooper.idleMainLooper();
		assertTrue(logged("Unity").stream().noneMatch(m -> m.startsWith("payObject")));
	}
}
