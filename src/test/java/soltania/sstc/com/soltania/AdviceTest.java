/*
 * Tests the score tab, which checks the score and sends unpaid users to the shop, the college list
 * a paid user gets for a score, and the assessment screen with its validation, verdict and failure
 * cases. PayClient's paid flag is static, so it is reset after each test.
 */
package soltania.sstc.com.soltania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.sstc.soltania.R;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import pay.PayDemoActivity;

public class AdviceTest extends PortalTest {

	@After
	public void unpay() {
		// Without this, a paid state set by one test would carry into the next.
		billing.PayClient.setPaid(false);
	}

	/** The view showing this text inside the tree, or null. */
	private static View find(View v, String text) {
		// Depth-first in child order; the first match is returned.
		if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
			return v;
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			View found = find(((ViewGroup) v).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	private static void submitScore(MainActivity main, String score) {
		type(main, R.id.go_score_edit, score);
		click(main.findViewById(R.id.go_score_ok));
	}

	private static MainActivity openScoreTab() {
		MainActivity main = logInSeedUser();
		// Child 4 of the tab strip is the score tab.
		click(((LinearLayout) main.findViewById(R.id.main_tabs)).getChildAt(4));
		return main;
	}

	@Test
	public void scoreAdviceChecksTheScoreAndSendsAnUnpaidUserToTheShop() {
		MainActivity main = openScoreTab();
		submitScore(main, "");
		assertEquals("您还没有填写分数呢!", ShadowToast.getTextOfLatestToast());
		// 751 and an eleven-digit value are both rejected with the same message.
		for (String score : new String[] {"751", "99999999999"}) {
			submitScore(main, score);
			assertEquals("请填写正确的分数!", ShadowToast.getTextOfLatestToast());
		}
		submitScore(main, "640");
		// A one-element array lets the lambda hand the found button out.
		View[] shop = new View[1];
		await(() -> {
			AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
			// Waits until the showing dialog carries both the paid-only notice and the shop
			// button.
			return d != null && d.isShowing() && find(d.getWindow().getDecorView(), "只有付费用户才可以使用此功能！") != null
					&& (shop[0] = find(d.getWindow().getDecorView(), "逛商城~~！")) != null;
		});
		click(shop[0]);
		awaitNext(main, PayDemoActivity.class);
	}

	@Test
	public void paidUserGetsTheCollegesTheScoreReaches() {
		MainActivity main = openScoreTab();
		billing.PayClient.setPaid(true);
		PayDemoActivity shop = start(PayDemoActivity.class, new Intent());
		ListView cards = (ListView) shop.findViewById(R.id.pay_list);
		await(() -> cards.getAdapter() != null && cards.getAdapter().getCount() == 2);
		cards.performItemClick(cards.getAdapter().getView(0, null, cards), 0, 0);
		awaitToast("支付成功！");

		// The main screen opened before paying is reused for this submit.
		submitScore(main, "640");
		GoResultActivity result = awaitNext(main, GoResultActivity.class);
		// Ten name slots, 01 to 05 and 11 to 15, matched in order against names.
		int[] nameIds = {R.id.go_CollegeName01, R.id.go_CollegeName02, R.id.go_CollegeName03, R.id.go_CollegeName04,
				R.id.go_CollegeName05, R.id.go_CollegeName11, R.id.go_CollegeName12, R.id.go_CollegeName13,
				R.id.go_CollegeName14, R.id.go_CollegeName15};
		String[] names = {"江淮科技大学", "江城大学", "北辰师范大学", "申城财经大学", "楚天理工大学", "庐州工业大学",
				"江东农业大学", "皖南大学", "西湖工业大学", "金陵医科大学"};
		// Only the first slot is awaited; the rest are then read directly.
		await(() -> names[0].equals(text(result, nameIds[0])));
		for (int i = 0; i < names.length; i++) {
			assertEquals(names[i], text(result, nameIds[i]));
		}
		assertEquals("排名：7", text(result, R.id.go_CollegeRank01));
		click(result.findViewById(R.id.go_CollegePic01));
		CollegeActivity college = awaitNext(result, CollegeActivity.class);
		await(() -> "江淮科技大学".equals(text(college, R.id.college_name)));

		// A lower score gives a different list whose first college shows 暂无排名 in place of a rank.
		submitScore(main, "470");
		GoResultActivity unranked = awaitNext(main, GoResultActivity.class);
		await(() -> "徽州学院".equals(text(unranked, R.id.go_CollegeName01)));
		assertEquals("暂无排名", text(unranked, R.id.go_CollegeRank01));
	}

	@Test
	public void assessmentChecksItsInputsAndShowsTheVerdict() {
		MainActivity main = logInSeedUser();
		shadowOf(main).clickMenuItem(1);
		AssessActivity assess = awaitNext(main, AssessActivity.class);
		// Each row is target college, score and expected toast; both fields are retyped on every
		// try, so each row isolates one check.
		Object[][] tries = {{"", "", "请填写您的目标大学名称！"}, {"海东大学", "", "请填写您的分数！"},
				{"海东大学", "751", "请填写正确的分数！"}};
		for (Object[] t : tries) {
			type(assess, R.id.target_university, (String) t[0]);
			type(assess, R.id.your_score, (String) t[1]);
			click(assess.findViewById(R.id.begin_assess));
			assertEquals(t[2], ShadowToast.getTextOfLatestToast());
		}
		// The target stays 海东大学 from the last try.
		type(assess, R.id.your_score, "690");
		click(assess.findViewById(R.id.begin_assess));
		AssessResultActivity result = awaitNext(assess, AssessResultActivity.class);
		await(() -> "682".equals(text(result, R.id.TextTipScore)));
		assertEquals("本科一批", text(result, R.id.TextPiCi));
		// Here +28 equals 690 - 682, the typed score against the shown one.
		assertEquals("+28", text(result, R.id.over));
		assertEquals("录取希望很大", text(result, R.id.TextTipProbability));

		// an unknown college, then no server: the loading dialog closes and says why
		assessFails(assess, "无此校", "操作有误！");
		// With the server stopped, the same request has to fail with the connection message.
		server.stop();
		assessFails(assess, "海东大学", "无法连接服务器！");
	}

	/**
	 * The result screen opens before the failure toast, and the loading dialog must be closed
	 * afterwards.
	 */
	private static void assessFails(AssessActivity assess, String college, String toast) {
		type(assess, R.id.target_university, college);
		click(assess.findViewById(R.id.begin_assess));
		awaitNext(assess, AssessResultActivity.class);
		awaitToast(toast);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}
}
