/*
 * Drives the university list, its detail screen and the application form through their views,
 * using PortalTest's helpers and seeded data. The form test walks the checks in order, filling one
 * field after each rejection until the submission is accepted.
 */
package soltania.sstc.com.soltania;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.sstc.soltania.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class AbroadTest extends PortalTest {

	/** Opens the choice list behind the view until its items have loaded, then picks the item. */
	private static void pick(Activity a, int id, String item) {
		// Opening, searching and picking all run inside the awaited condition; while the list is
		// not loaded yet the dialog is dismissed and false returned, so the next attempt opens a
		// fresh one.
		await(() -> {
			click(a.findViewById(id));
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			ListView lv = dialog.getListView();
			for (int i = 0; lv != null && i < lv.getAdapter().getCount(); i++) {
				if (item.equals(lv.getAdapter().getItem(i).toString())) {
					lv.performItemClick(lv.getAdapter().getView(i, null, lv), i, i);
					dialog.dismiss();
					// Idling the main looper runs the work the item click posted, so the chosen
					// text is on the view before it is compared.
					shadowOf(Looper.getMainLooper()).idle();
					return true;
				}
			}
			dialog.dismiss();
			return false;
		});
		assertEquals(item, text(a, id));
	}

	private static void submitExpecting(Activity a, String toast) {
		click(a.findViewById(R.id.text_shengqingzixun));
		// The toast is read at once, so these checks must be answered without waiting on a server
		// reply.
		assertEquals(toast, ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void universityListOpensItsDetailsAndTheApplicationForm() {
		MainActivity main = start(MainActivity.class, new Intent());
		// Child 3 of the tab strip is the university tab.
		click(((LinearLayout) main.findViewById(R.id.main_tabs)).getChildAt(3));
		ListView lv = (ListView) main.findViewById(R.id.list_university);
		await(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == 6);
		String[] names = {"西岭理工学院", "橡树学院", "北岸大学", "高地大学", "南港大学"};
		for (int i = 0; i < names.length; i++) {
			assertEquals(names[i], ((TextView) lv.getAdapter().getView(i, null, lv).findViewById(R.id.lx_chname)).getText().toString());
		}
		lv.performItemClick(lv.getAdapter().getView(0, null, lv), 0, 0);
		LiuXueMesActivity mes = awaitNext(main, LiuXueMesActivity.class);
		await(() -> "西岭理工学院".equals(text(mes, R.id.lx_text_SchoolName)));
		assertEquals("世界排名：5", text(mes, R.id.lx_text_paiming));
		assertEquals("本国排名：1", text(mes, R.id.lx_text_paiming2));
		int[][] sections = {{R.id.lx_content_name1, R.id.lx_content_info1}, {R.id.lx_content_name2, R.id.lx_content_info2},
				{R.id.lx_content_name3, R.id.lx_content_info3}, {R.id.lx_content_name4, R.id.lx_content_info4}};
		String[] titles = {"学校概况", "院系设置", "申请条件", "学费与奖学金"};
		for (int i = 0; i < 4; i++) {
			assertEquals(titles[i], text(mes, sections[i][0]));
			// Each section body is its title, a full-width colon and the school name.
			assertEquals(titles[i] + "：西岭理工学院。", text(mes, sections[i][1]));
		}
		click(mes.findViewById(R.id.lx_text_ShengQingZiXun));
		awaitNext(mes, LiuXueShengQingActivity.class);
	}

	@Test
	public void applicationFormAsksForEachMissingFieldThenIsAccepted() {
		logInSeedUser();
		LiuXueShengQingActivity form = start(LiuXueShengQingActivity.class, new Intent());
		submitExpecting(form, "请选择省份！");
		pick(form, R.id.lx_chooseShengFeng, "安徽");
		submitExpecting(form, "请选择文理科");
		click(form.findViewById(R.id.lx_like));
		Object[][] fields = {{R.id.edit_trueName, "张三", "请填写真实姓名！"}, {R.id.edit_school, "第一中学", "请填写学校！"},
				{R.id.edit_class, "三班", "请填写班级！"}, {R.id.edit_score, "640", "请填写分数！"},
				{R.id.edit_phoneNum, "13800138000", "请填写手机号！"}, {R.id.edit_qq, "10001", "请填写QQ号！"}};
		// Each submit is rejected for the first empty field, which is then filled, so the next
		// submit moves on to the following field.
		for (Object[] f : fields) {
			submitExpecting(form, (String) f[2]);
			type(form, (Integer) f[0], (String) f[1]);
		}
		submitExpecting(form, "请选择国家！");
		pick(form, R.id.lx_chooseCountry, "美国");
		click(form.findViewById(R.id.text_shengqingzixun));
		// Only the complete form waits for its toast, since acceptance arrives later than the
		// immediate validation toasts.
		awaitToast("申请成功");
	}
}
