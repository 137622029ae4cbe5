/*
 * Tests college browsing: the colleges tab and CollegeListActivity with footer paging and
 * pull-to-refresh, each kind of list search, and the college, major and introduction screens. Row
 * names are read by building each adapter item fresh and leaving out footers; the last item is
 * taken as the footer's text. One test stops and restarts the server to see a failed page load
 * recover.
 */
package soltania.sstc.com.soltania;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.sstc.soltania.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import portal.PortalServer;

public class CollegeTest extends PortalTest {

	/**
	 * The second page holds these three, so after one footer click a 20-row list grows to 23.
	 */
	private static final List<String> PAGE_2 = asList("浙东海洋学院", "徽州学院", "鄂西学院");

	@Test
	public void collegesTabListsTwentyAndOpensTheTappedCollege() {
		ListView lv = collegesTab();
		List<String> names = names(lv);
		assertEquals(20, names.size());
		assertEquals(asList("京华大学", "海东大学", "金陵大学"), names.subList(0, 3));

		CollegeActivity college = open(lv, 1);
		// The id sent is the college's own, not its position: row 1 carries "3".
		assertEquals("3", college.getIntent().getStringExtra("college_id"));
		assertEquals("海东大学", awaitText(college, R.id.college_name));
	}

	@Test
	public void collegesTabFooterPagesToTheEndAndPullReloadsFirstPage() {
		ListView lv = collegesTab();
		click(footer(lv));
		await(() -> names(lv).size() == 23);
		assertEquals(PAGE_2, names(lv).subList(20, 23));
		// A second click at the end adds nothing and the footer text changes to 没有更多了.
		click(footer(lv));
		assertEquals("没有更多了", footer(lv).getText().toString());
		assertEquals(23, names(lv).size());

		assertEquals("浙东海洋学院", awaitText(open(lv, 20), R.id.college_name));

		// The list's parent is pulled; a refresh replaces all 23 rows with the first page of 20.
		pull(lv.getParent());
		await(() -> names(lv).size() == 20);
		assertEquals("京华大学", names(lv).get(0));
	}

	@Test
	public void collegeDetailShowsIntroMajorsAndLooksAllIntoIntroAndScoreLines() {
		CollegeActivity college = start(CollegeActivity.class, new Intent().putExtra("college_id", "7"));
		assertEquals("江淮科技大学", awaitText(college, R.id.college_name));
		assertEquals("江淮科技大学", text(college, R.id.title_collegeName));
		assertEquals("江淮科技大学位于安徽，是一所理工高校。", text(college, R.id.college_intro));
		AdapterView<?> majors = college.findViewById(R.id.GridViewMajor);
		await(() -> majors.getAdapter() != null);
		assertEquals(asList("计算机科学与技术", "软件工程", "电子信息工程"), cells(majors, R.id.grideview_zyName));

		// Both the major's id and code are passed on to MajorActivity.
		MajorActivity major = tap(majors, 1, college, MajorActivity.class);
		assertEquals("11", major.getIntent().getStringExtra("major_id"));
		assertEquals("080902", major.getIntent().getStringExtra("major_code"));
		assertEquals("软件工程学习工学基础理论。", awaitText(major, R.id.Major_MajoeRead));

		click(college.findViewById(R.id.college_look_all));
		CollegeInfroActivity infro = awaitNext(college, CollegeInfroActivity.class);
		assertEquals("江淮科技大学位于安徽，是一所理工高校。", awaitText(infro, R.id.yxjj_content));
		ListView lines = infro.findViewById(R.id.list_fsx);
		await(() -> lines.getAdapter() != null);
		List<String> rows = new ArrayList<>();
		// Each row's four cells are joined with spaces, year first.
		for (int i = 0; i < lines.getAdapter().getCount(); i++) {
			View row = lines.getAdapter().getView(i, null, lines);
			rows.add(String.join(" ", text(row, R.id.fsx_nianfen), text(row, R.id.fsx_zgf),
					text(row, R.id.fsx_zdf), text(row, R.id.fsx_pjf)));
		}
		assertEquals(asList("2015 664 627 640", "2014 668 631 644"), rows);
	}

	@Test
	public void collegeListsShowTheCollegesOfEachSearch() {
		// list() waits for this exact row count before the title and names are checked.
		CollegeListActivity list = list(new Intent().putExtra("SearchWhat", "985"), 8);
		assertEquals("985大学列表", text(list, R.id.titleName));
		assertEquals(asList("京华大学", "海东大学", "金陵大学", "申江交通大学", "钱塘大学", "燕山理工大学", "江淮科技大学", "江城大学"),
				names(list.findViewById(R.id.list_college)));
		click(footer(list.findViewById(R.id.list_college)));
		assertEquals("没有更多了", footer(list.findViewById(R.id.list_college)).getText().toString());

		list = list(new Intent().putExtra("SearchWhat", "211"), 14);
		assertEquals("211大学列表", text(list, R.id.titleName));
		assertEquals("皖南大学", names(list.findViewById(R.id.list_college)).get(13));

		list = list(new Intent().putExtra("SearchWhat", "rank"), 20);
		assertEquals("大学排名列表", text(list, R.id.titleName));
		assertEquals("京华大学", names(list.findViewById(R.id.list_college)).get(0));

		// The provice search also needs SearchKey, here 34, which matches the seed user's
		// shengfencode.
		list = list(new Intent().putExtra("SearchWhat", "provice").putExtra("SearchKey", "34"), 5);
		assertEquals(asList("江淮科技大学", "庐州工业大学", "皖南大学", "淮河师范大学", "徽州学院"),
				names(list.findViewById(R.id.list_college)));

		list = list(new Intent().putExtra("SearchWhat", "sousuo").putExtra("wd", "理工").putExtra("code", "理工"), 2);
		assertEquals(asList("燕山理工大学", "楚天理工大学"), names(list.findViewById(R.id.list_college)));
		SwipeRefreshLayout swipe = list.findViewById(R.id.swipe_container);
		// Refreshing a search keeps the same two rows, with none duplicated.
		pull(swipe);
		await(() -> !swipe.isRefreshing());
		assertEquals(asList("燕山理工大学", "楚天理工大学"), names(list.findViewById(R.id.list_college)));

		CollegeListActivity none = start(CollegeListActivity.class,
				new Intent().putExtra("SearchWhat", "sousuo").putExtra("wd", "无此校").putExtra("code", "无此校"));
		// A search with no match shows the 没有更多了 toast and an empty list.
		awaitToast("没有更多了");
		assertEquals(0, names(none.findViewById(R.id.list_college)).size());
	}

	@Test
	public void rankListFooterLoadsPageTwoAndRowsOpenTheirColleges() throws Exception {
		CollegeListActivity list = list(new Intent().putExtra("SearchWhat", "rank"), 20);
		ListView lv = list.findViewById(R.id.list_college);
		// With the server stopped a footer click shows the connection toast; the restarted server
		// is assigned to the inherited field, and the next click loads page two.
		server.stop();
		click(footer(lv));
		awaitToast("无法连接服务器");
		server = PortalServer.start();
		click(footer(lv));
		await(() -> names(lv).size() == 23);
		assertEquals(PAGE_2, names(lv).subList(20, 23));

		assertEquals("海东大学", awaitText(tap(lv, 1, list, CollegeActivity.class), R.id.college_name));
		// Row 20, from the second page, opens its own college too.
		assertEquals("浙东海洋学院", awaitText(tap(lv, 20, list, CollegeActivity.class), R.id.college_name));
	}

	@Test
	public void rankListPullAfterPagingReloadsFirstPage() {
		CollegeListActivity list = list(new Intent().putExtra("SearchWhat", "rank"), 20);
		ListView lv = list.findViewById(R.id.list_college);
		click(footer(lv));
		await(() -> names(lv).size() == 23);

		pull(list.findViewById(R.id.swipe_container));
		// Waits for any change from 23, then checks it is exactly the 20 rows of the first page.
		await(() -> names(lv).size() != 23);
		assertEquals(20, names(lv).size());
		assertEquals("京华大学", names(lv).get(0));
	}

	/**
	 * Set by collegesTab and used by open, so open only works after collegesTab.
	 */
	private MainActivity main;

	private ListView collegesTab() {
		main = logInSeedUser();
		click(((LinearLayout) main.findViewById(R.id.main_tabs)).getChildAt(1));
		// Searched inside main_content, so the colleges tab's list is the one found by its id.
		ListView lv = main.findViewById(R.id.main_content).findViewById(R.id.list_college);
		await(() -> names(lv).size() == 20);
		return lv;
	}

	private CollegeActivity open(ListView lv, int position) {
		return tap(lv, position, main, CollegeActivity.class);
	}

	private static CollegeListActivity list(Intent intent, int rows) {
		CollegeListActivity list = start(CollegeListActivity.class, intent);
		await(() -> names(list.findViewById(R.id.list_college)).size() == rows);
		return list;
	}

	/** The college names of the loaded rows, footer left out. */
	private static List<String> names(ListView lv) {
		// Example: 21 adapter items with one footer give the first 20 names; no adapter yet gives
		// an empty list.
		return lv.getAdapter() == null ? new ArrayList<>() : cells(lv, R.id.gx_name)
				.subList(0, lv.getAdapter().getCount() - lv.getFooterViewsCount());
	}

	private static List<String> cells(AdapterView<?> view, int id) {
		ListAdapter a = (ListAdapter) view.getAdapter();
		List<String> texts = new ArrayList<>();
		for (int i = 0; i < a.getCount(); i++) {
			// Passing null as convertView builds a new item view every time; an item without the
			// cell, such as a footer, yields null.
			TextView cell = a.getView(i, null, view).findViewById(id);
			texts.add(cell == null ? null : cell.getText().toString());
		}
		return texts;
	}

	private static TextView footer(ListView lv) {
		// Assumes the footer is the adapter's last item and a TextView.
		return (TextView) lv.getAdapter().getView(lv.getAdapter().getCount() - 1, null, lv);
	}

	/** A real pull-down gesture on the SwipeRefreshLayout. */
	private static void pull(Object swipe) {
		View layout = (View) swipe;
		long t = SystemClock.uptimeMillis();
		// Down near the top, two moves far downward and an up make a pull that starts a refresh;
		// idling the main looper then runs what it posted.
		layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 20, 0));
		layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 50, 200, 0));
		layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 50, 500, 0));
		layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 50, 500, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String awaitText(Activity activity, int id) {
		// Waits until the text is non-empty, since the screens fill it in after loading.
		await(() -> !text(activity, id).isEmpty());
		return text(activity, id);
	}
}
