/*
 * Tests the majors tab (tab 2) and MajorActivity. The tests check the default description and
 * college grid, the three-level major picker shown in popup windows, and opening a college from
 * the grid. majorsTab must run first in each test, since it sets main and tab, which pick and the
 * text lookups read. Picks go through pick, which opens a selector's popup, waits for its grid,
 * taps a cell and checks that the popup closes.
 */
package soltania.sstc.com.soltania;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sstc.soltania.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class MajorTest extends PortalTest {

	private MainActivity main;
	private View tab;

	@Test
	public void majorsTabShowsDefaultThenPickedMajorAndOpensItsCollege() {
		majorsTab();
		assertEquals("哲学学习哲学基础理论。", awaitText(tab, R.id.Major_MajoeRead));
		AdapterView<?> colleges = tab.findViewById(R.id.GridViewCollege);
		assertEquals(asList("京华大学", "海东大学", "金陵大学", "江城大学", "北辰师范大学", "皖南大学", "淮河师范大学"),
				awaitCells(colleges));

		// pick returns every cell of the popup, here picking index 2, 工学.
		assertEquals(asList("哲学", "经济学", "工学"), pick(R.id.major_first, 2));
		assertEquals("工学", text(tab, R.id.major_first));
		assertEquals(asList("计算机类", "电子信息类"), pick(R.id.major_second, 0));
		assertEquals("计算机类", text(tab, R.id.major_second));
		assertEquals(asList("计算机科学与技术", "软件工程"), pick(R.id.major_three, 1));
		assertEquals("软件工程", text(tab, R.id.major_three));

		// The description and the grid refresh asynchronously after the third-level pick, so both
		// are awaited rather than read.
		await(() -> text(tab, R.id.Major_MajoeRead).equals("软件工程学习工学基础理论。"));
		await(() -> cells(colleges).equals(asList("申江交通大学", "燕山理工大学", "江淮科技大学", "江城大学")));
		// Position 2 of the refreshed grid is 江淮科技大学, which the opened college screen must show.
		CollegeActivity college = tap(colleges, 2, main, CollegeActivity.class);
		assertEquals("江淮科技大学", awaitText(college.getWindow().getDecorView(), R.id.college_name));
	}

	@Test
	public void majorsTabLevelsNeedTheLevelAbove() {
		majorsTab();
		click(tab.findViewById(R.id.major_second));
		awaitToast("你还没有选择一级专业额！！！");
		click(tab.findViewById(R.id.major_three));
		awaitToast("亲！忘记选择一级专业啦！ *^_^*");
		// No selector opened a popup yet, so the latest popup is still null.
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());

		pick(R.id.major_first, 0);
		PopupWindow first = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		click(tab.findViewById(R.id.major_three));
		awaitToast("好吧！又忘记选择二级专业啦！ 晕死 T^T ");
		// The popup from the first-level pick is still the latest, so the refused click opened
		// nothing.
		assertEquals(first, shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
		assertEquals("三级专业", text(tab, R.id.major_three));
	}

	@Test
	public void majorDetailShowsTheMajorPassedInAndOpensItsColleges() {
		MajorActivity major = start(MajorActivity.class,
				new Intent().putExtra("major_id", "8").putExtra("major_code", "020301"));
		View root = major.getWindow().getDecorView();
		assertEquals("金融学学习经济学基础理论。", awaitText(root, R.id.Major_MajoeRead));
		AdapterView<?> colleges = major.findViewById(R.id.GridViewCollege);
		assertEquals(asList("海东大学", "申城财经大学", "皖南大学", "京北工商大学"), awaitCells(colleges));

		CollegeActivity college = tap(colleges, 1, major, CollegeActivity.class);
		assertEquals("申城财经大学", awaitText(college.getWindow().getDecorView(), R.id.college_name));
	}

	private void majorsTab() {
		main = start(MainActivity.class, new Intent());
		click(((LinearLayout) main.findViewById(R.id.main_tabs)).getChildAt(2));
		tab = main.findViewById(R.id.main_content);
	}

	/** Taps the selector, waits for its popup grid, taps the item at position; returns the grid's items. */
	private List<String> pick(int selector, int position) {
		// Remembered so the check below proves this click opened a new popup.
		PopupWindow before = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		click(tab.findViewById(selector));
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup != null && popup != before && popup.isShowing());
		AdapterView<?> grid = popup.getContentView().findViewById(R.id.girdviewPopwin);
		List<String> items = awaitCells(grid);
		ListAdapter a = (ListAdapter) grid.getAdapter();
		grid.performItemClick(a.getView(position, null, grid), position, a.getItemId(position));
		shadowOf(Looper.getMainLooper()).idle();
		// The app answers a pick with a toast of the picked cell's text.
		awaitToast(items.get(position));
		assertFalse(popup.isShowing());
		return items;
	}

	private static List<String> awaitCells(AdapterView<?> grid) {
		await(() -> !cells(grid).isEmpty());
		return cells(grid);
	}

	private static List<String> cells(AdapterView<?> grid) {
		ListAdapter a = (ListAdapter) grid.getAdapter();
		List<String> texts = new ArrayList<>();
		// A grid without an adapter yields an empty list, which keeps awaitCells waiting.
		for (int i = 0; a != null && i < a.getCount(); i++) {
			// Each row is built through the adapter and read by its name view, so rows need not be
			// on screen.
			texts.add(text(a.getView(i, null, grid), R.id.grideview_zyName));
		}
		return texts;
	}

	private static String awaitText(View root, int id) {
		await(() -> !text(root, id).isEmpty());
		return text(root, id);
	}
}
