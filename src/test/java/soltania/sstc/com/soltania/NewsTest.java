/*
 * Tests for the article list tabs 5 to 8, paging with the footer row, and sharing from
 * NewsMesActivity. openTab waits for an exact row count, which includes header and footer rows.
 * tapRow clicks a row, creates the article screen from the started Intent, and waits for its title
 * to load.
 */
package soltania.sstc.com.soltania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.sstc.soltania.R;

import org.junit.Test;

public class NewsTest extends PortalTest {

	private static String rowTitle(ListView lv, int pos) {
		return text(lv.getAdapter().getView(pos, null, lv), R.id.zx_title);
	}

	private static ListView openTab(MainActivity main, int tab, int listId, int rows) {
		click(((LinearLayout) main.findViewById(R.id.main_tabs)).getChildAt(tab));
		ListView lv = (ListView) main.findViewById(listId);
		await(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == rows);
		return lv;
	}

	private static NewsMesActivity tapRow(MainActivity main, ListView lv, int pos, String aid) {
		lv.performItemClick(lv.getAdapter().getView(pos, null, lv), pos, lv.getAdapter().getItemId(pos));
		NewsMesActivity news = awaitNext(main, NewsMesActivity.class);
		assertEquals(aid, news.getIntent().getStringExtra("aid"));
		// The article arrives after the screen is created, so the title is awaited.
		await(() -> text(news.getWindow().getDecorView(), R.id.newTitle).length() > 0);
		return news;
	}

	@Test
	public void eachNewsTabListsItsTypeAndOpensTheTappedArticle() {
		MainActivity main = start(MainActivity.class, new Intent());
		// tab, list, header rows, articles listed, newest title, second row's aid and title
		Object[][] tabs = {
				{5, R.id.list_news, 0, 20, "高考资讯23", "28", "高考资讯22"},
				{6, R.id.list_policy, 1, 3, "招生政策解读3", "2", "招生政策解读2"},
				{7, R.id.list_wish, 0, 3, "志愿填报指南3", "5", "志愿填报指南2"},
				{8, R.id.list_mentality, 0, 3, "招生政策解读3", "2", "招生政策解读2"}};
		for (Object[] t : tabs) {
			int header = (Integer) t[2];
			// Header, articles and one footer make the count: 0 + 20 + 1 = 21 for news and 1 + 3 +
			// 1 = 5 for policy.
			ListView lv = openTab(main, (Integer) t[0], (Integer) t[1], header + (Integer) t[3] + 1);
			// The first article row, right after any header, holds the newest title.
			assertEquals(t[4], rowTitle(lv, header));
			NewsMesActivity news = tapRow(main, lv, header + 1, (String) t[5]);
			assertEquals(t[6], text(news.getWindow().getDecorView(), R.id.newTitle));
			// The body is the title followed by 正文, compared after trimming.
			assertEquals(t[6] + "正文", text(news.getWindow().getDecorView(), R.id.newsContent).trim());
		}
	}

	@Test
	public void footerLoadsTheNextPageWhoseRowsOpenTheirOwnArticles() {
		MainActivity main = start(MainActivity.class, new Intent());
		ListView lv = openTab(main, 5, R.id.list_news, 21);
		TextView foot = lv.getAdapter().getView(20, null, lv).findViewById(R.id.foot_textview);
		click(foot);
		// The second page adds three articles, giving 24 rows. Row i holds 高考资讯(23 − i), so row 22
		// holds 高考资讯1 and row 23 is the footer.
		await(() -> lv.getAdapter().getCount() == 24);
		assertEquals("高考资讯1", rowTitle(lv, 22));
		// Each pair is a row position and the aid it must pass: row 1 comes from the first page
		// and row 20 from the second.
		String[][] taps = {{"1", "28"}, {"20", "9"}};
		for (String[] tap : taps) {
			int pos = Integer.parseInt(tap[0]);
			String title = rowTitle(lv, pos);
			NewsMesActivity news = tapRow(main, lv, pos, tap[1]);
			assertEquals(title, text(news.getWindow().getDecorView(), R.id.newTitle));
		}
		// With no further page, clicking again only changes the footer text, and the count stays
		// at 24.
		click(foot);
		assertEquals("没有更多数据了", foot.getText().toString());
		assertEquals(24, lv.getAdapter().getCount());
	}

	@Test
	public void shareHandsTheArticleTitleToTheChooser() {
		Intent intent = new Intent().putExtra("aid", "7");
		NewsMesActivity news = start(NewsMesActivity.class, intent);
		await(() -> "高考资讯1".equals(((TextView) news.findViewById(R.id.newTitle)).getText().toString()));
		click(news.findViewById(R.id.newsShare));
		Intent chooser = shadowOf(news).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps the ACTION_SEND Intent in EXTRA_INTENT.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("高考资讯1"));
	}
}
