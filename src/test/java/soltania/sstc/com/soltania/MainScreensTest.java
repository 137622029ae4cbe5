/*
 * Robolectric tests that drive the main screen and the screens it opens, each run against the
 * PortalServer that PortalTest starts before every test and stops after it. Views are driven
 * through click, which performs the click and then idles the main looper, and server answers are
 * waited for with await. The local next helper checks which screen an Intent targets but never
 * creates that activity.
 */
package soltania.sstc.com.soltania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.sstc.soltania.R;

import fagment.FragmentCollege;
import fagment.FragmentGo;
import fagment.FragmentHomePage;
import fagment.FragmentMajor;
import fagment.FragmentMentality;
import fagment.FragmentNews;
import fagment.FragmentPolicy;
import fagment.FragmentUniversity;
import fagment.FragmentWish;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import portal.PortalServer;

public class MainScreensTest extends PortalTest {

	@Test
	public void eachTabShowsItsFragment() {
		MainActivity main = logInSeedUser();
		LinearLayout tabs = main.findViewById(R.id.main_tabs);
		Class<?>[] shown = { FragmentHomePage.class, FragmentCollege.class, FragmentMajor.class,
				FragmentUniversity.class, FragmentGo.class, FragmentNews.class, FragmentPolicy.class,
				FragmentWish.class, FragmentMentality.class };
		String[] names = { "首页", "高校", "专业", "留学", "志愿", "资讯", "政策", "报考", "心理" };
		assertEquals(shown.length, tabs.getChildCount());
		ViewGroup content = main.findViewById(R.id.main_content);
		// The first pass leaves each tab before its answer arrives; the second waits for each list.
		for (int k = 1; k <= 2 * shown.length; k++) {
			// k runs from 1 to 18, so i goes 1, 2, …, 8, 0 twice. The first click lands on tab 1
			// because tab 0 is already shown, and the home tab comes back at k = 9 and k = 18.
			int i = k % shown.length;
			TextView tab = (TextView) tabs.getChildAt(i);
			assertEquals(names[i], tab.getText().toString());
			click(tab);
			Fragment f = main.getSupportFragmentManager().findFragmentById(R.id.main_content);
			assertEquals(shown[i], f.getClass());
			// The fragment's view must hang directly under main_content, not merely exist.
			assertSame(content, f.getView().getParent());
			// Only k = 10 to 18 wait, through loaded, which passes once every list under the
			// content has an adapter.
			if (k > shown.length) {
				await(() -> loaded(content));
			}
		}
	}

	@Test
	public void listTabsStopTheSpinnerWhenARefreshFailsAndAskAgainForAFailedPage() throws Exception {
		MainActivity main = start(MainActivity.class, new Intent());
		ViewGroup content = main.findViewById(R.id.main_content);
		// tab, list, toast of a failed request, rows with the footer of one page and of two (0: one page only)
		Object[][] tabs = {{1, R.id.list_college, "无法连接网络", 21, 24}, {3, R.id.list_university, "无法连接服务器!", 6, 0},
				{5, R.id.list_news, "无法连接服务器", 21, 24}, {6, R.id.list_policy, "无法连接服务器", 5, 0},
				{7, R.id.list_wish, "无法连接服务器", 4, 0}, {8, R.id.list_mentality, "无法连接服务器", 4, 0}};
		for (Object[] t : tabs) {
			click(((LinearLayout) main.findViewById(R.id.main_tabs)).getChildAt((Integer) t[0]));
			ListView lv = content.findViewById((Integer) t[1]);
			// The first page must be complete before the server goes down, for example 21 news
			// rows: 20 articles plus the footer.
			await(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == (Integer) t[3]);
			SwipeRefreshLayout swipe = content.findViewById(R.id.swipe_container);
			// Stopping the server makes the refresh and the first footer click fail. The field is
			// reassigned on restart so that PortalTest's @After stops the server that is running.
			server.stop();
			// Clears older toasts so awaitToast only matches one raised from here on, even when
			// the previous tab used the same text.
			ShadowToast.reset();
			swipe.setRefreshing(true); // as a pull down does
			((SwipeRefreshLayout.OnRefreshListener) main.getSupportFragmentManager().findFragmentById(R.id.main_content)).onRefresh();
			awaitToast((String) t[2]);
			assertFalse(swipe.isRefreshing());
			if ((Integer) t[4] > 0) {
				// The footer is the last row, at position t[3] − 1, which is 20 for the college
				// and news tabs.
				View foot = lv.getAdapter().getView((Integer) t[3] - 1, null, lv);
				ShadowToast.reset();
				click(foot);
				awaitToast((String) t[2]);
				server = PortalServer.start();
				// The same footer view is clicked again after the restart, so the failed page is
				// requested once more and the rows grow from t[3] to t[4], for example 21 to 24.
				click(foot);
				await(() -> lv.getAdapter().getCount() == (Integer) t[4]);
			} else {
				// Tabs without paging only need the server back, for the next tab and for @After.
				server = PortalServer.start();
			}
		}
	}

	@Test
	public void optionsMenuOpensEachScreen() {
		MainActivity main = logInSeedUser();
		shadowOf(main).clickMenuItem(1);
		next(main, AssessActivity.class);
		String[] lists = { "985", "211", "rank" };
		for (int i = 0; i < lists.length; i++) {
			// Items 2, 3 and 4 open the college list with SearchWhat set to 985, 211 and rank.
			shadowOf(main).clickMenuItem(2 + i);
			assertEquals(lists[i], next(main, CollegeListActivity.class).getStringExtra("SearchWhat"));
		}

		shadowOf(main).clickMenuItem(5);
		await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog provinces = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("安徽", shadowOf(provinces).getItems()[4].toString());
		ListView lv = provinces.getListView();
		// Row 4, the one whose text is checked above, must yield SearchKey 34.
		lv.performItemClick(lv.getAdapter().getView(4, null, lv), 4, lv.getAdapter().getItemId(4));
		Intent byProvince = next(main, CollegeListActivity.class);
		assertEquals("provice", byProvince.getStringExtra("SearchWhat"));
		assertEquals("34", byProvince.getStringExtra("SearchKey"));

		shadowOf(main).clickMenuItem(6);
		AlertDialog search = ShadowAlertDialog.getLatestAlertDialog();
		// With the field left empty, the positive button only warns, and no screen is started.
		click(search.getButton(AlertDialog.BUTTON_POSITIVE));
		assertEquals("请输入大学名称！", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(main).getNextStartedActivity());
		shadowOf(main).clickMenuItem(6);
		search = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(search).getView()).setText("海东");
		click(search.getButton(AlertDialog.BUTTON_POSITIVE));
		Intent found = next(main, CollegeListActivity.class);
		assertEquals("sousuo", found.getStringExtra("SearchWhat"));
		assertEquals("海东", found.getStringExtra("wd"));
		assertEquals("海东", found.getStringExtra("code"));

		shadowOf(main).clickMenuItem(7);
		next(main, GeRenXinXiActivity.class);
		shadowOf(main).clickMenuItem(8);
		next(main, AboutMainActivity.class);
	}

	@Test
	public void aboutTitleGoesBack() {
		AboutMainActivity about = start(AboutMainActivity.class, new Intent());
		TextView title = about.findViewById(R.id.text_title_main);
		assertEquals("‹ 关于我们", title.getText().toString());
		click(title);
		assertTrue(about.isFinishing());
	}

	@Test
	public void homePageButtonsOpenTheirScreens() {
		MainActivity main = start(MainActivity.class, new Intent());
		int[] buttons = { R.id.goLogin, R.id.goRegister, R.id.goGuid, R.id.goChangePsw, R.id.SlashPsw, R.id.button };
		Class<?>[] opened = { LoginActivity.class, RegisterActivity.class, GuideActivity.class,
				ChangePsdActivity.class, SplashActivity.class, ActivityTest.class };
		for (int i = 0; i < buttons.length; i++) {
			// Buttons are looked up in the home fragment, which fills main_content at start. next
			// consumes each Intent, so each check sees only its own click's launch.
			click(main.findViewById(R.id.main_content).findViewById(buttons[i]));
			next(main, opened[i]);
		}
	}

	/** Every list in the view has its data (the fragment's first answer has arrived). */
	private static boolean loaded(View v) {
		if (v instanceof AdapterView) {
			return ((AdapterView<?>) v).getAdapter() != null;
		}
		// A group passes only if every child does, checked depth first; the first child that fails
		// ends the search.
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				if (!loaded(((ViewGroup) v).getChildAt(i))) {
					return false;
				}
			}
		}
		// Any other view counts as loaded, so a tab with no lists passes at once.
		return true;
	}

	/**
	 * Waits up to await's 15 seconds for the next Intent started by from, checks that it names
	 * cls, and returns it without building the screen.
	 */
	private static Intent next(Activity from, Class<?> cls) {
		Intent[] next = new Intent[1];
		// getNextStartedActivity removes the Intent it returns, so the next call sees the
		// following launch.
		await(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
		assertNotNull(next[0].getComponent());
		assertEquals(cls.getName(), next[0].getComponent().getClassName());
		return next[0];
	}
}
