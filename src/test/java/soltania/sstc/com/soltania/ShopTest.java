/*
 * Checks that ordering a card from PayDemoActivity grants the paid power only when
 * billing.PayClient reports a payment. hasPower asks the server through HttpManager.getUserPower.
 * The static paid flag is reset after each test so the next one starts unpaid.
 */
package soltania.sstc.com.soltania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.exception.HttpException;
import com.sstc.soltania.R;

import entity.ResponseEntity;

import http.HttpManager;
import http.PmRequestCallBack;

import org.junit.After;
import org.junit.Test;

import pay.PayDemoActivity;

public class ShopTest extends PortalTest {

	@After
	public void unpay() {
		billing.PayClient.setPaid(false);
	}

	/** Asks the server, as the app does, whether the seed user has the paid power. */
	private static boolean hasPower(PayDemoActivity shop) throws Exception {
		// onPmFailure leaves the answer null, so a failed request makes await time out with an
		// AssertionError after 15 seconds.
		Boolean[] answer = new Boolean[1];
		new HttpManager(shop).getUserPower("1001", "2", new PmRequestCallBack() {
			@Override
			public void onPmSuccess(ResponseEntity entity) {
				answer[0] = true;
			}

			@Override
			public void onPmFailure(HttpException error, String msg) {
			}

			@Override
			public void onPmError(ResponseEntity entity) {
				answer[0] = false;
			}
		});
		await(() -> answer[0] != null);
		return answer[0];
	}

	private static void buy(ListView cards, int pos) {
		cards.performItemClick(cards.getAdapter().getView(pos, null, cards), pos, pos);
	}

	@Test
	public void cardOrderGivesThePowerOnlyOncePaid() throws Exception {
		logInSeedUser();
		PayDemoActivity shop = start(PayDemoActivity.class, new Intent());
		ListView cards = (ListView) shop.findViewById(R.id.pay_list);
		await(() -> cards.getAdapter() != null && cards.getAdapter().getCount() == 2);
		String[] names = {"志愿评估卡", "志愿填报VIP卡"};
		for (int i = 0; i < 2; i++) {
			assertEquals(names[i], ((TextView) cards.getAdapter().getView(i, null, cards).findViewById(R.id.cardName)).getText().toString());
		}

		// With the paid flag off, the order ends in the unfinished-payment toast and grants
		// nothing.
		buy(cards, 0);
		awaitToast("支付未完成！");
		assertFalse(hasPower(shop));

		// Turning the flag on before the second card makes the payment succeed.
		billing.PayClient.setPaid(true);
		buy(cards, 1);
		awaitToast("支付成功！");
		assertTrue(hasPower(shop));
	}
}
