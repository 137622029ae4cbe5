/*
 * Hosts the main screen: a row of text tabs built from tabNames, each showing the fragment at the
 * same index in fragments, plus an options menu that opens other screens. Tab taps and onCreate
 * both go through selectTab, which recolors the row, then swaps fragments in one transaction,
 * using current and added to choose between detach, attach and add. Menu items either start an
 * activity directly, pass a SearchWhat value to CollegeListActivity, or first ask the user for a
 * province or a search word in a dialog.
 */
package soltania.sstc.com.soltania;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.exception.HttpException;
import com.sstc.soltania.R;

import entity.ResponseEntity;

import fagment.FragmentCollege;
import fagment.FragmentGo;
import fagment.FragmentHomePage;
import fagment.FragmentMajor;
import fagment.FragmentMentality;
import fagment.FragmentNews;
import fagment.FragmentPolicy;
import fagment.FragmentUniversity;
import fagment.FragmentWish;

import http.PmRequestCallBack;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

import org.json.JSONException;

/**
 * 主界面：顶部一排标签，每个标签对应一个 Fragment
 */
public class MainActivity extends PmActvity implements View.OnClickListener {

	private static final int MENU_ASSESS = 1;
	private static final int MENU_985 = 2;
	private static final int MENU_211 = 3;
	private static final int MENU_RANK = 4;
	private static final int MENU_PROVINCE = 5;
	private static final int MENU_SEARCH = 6;
	private static final int MENU_USER = 7;
	private static final int MENU_ABOUT = 8;

	/**
	 * tabNames and fragments are parallel arrays of nine; a tab's index picks both its label and
	 * its fragment, so they must change together.
	 */
	private String[] tabNames = { "首页", "高校", "专业", "留学", "志愿", "资讯", "政策", "报考", "心理" };
	private Fragment[] fragments = { new FragmentHomePage(), new FragmentCollege(),
			new FragmentMajor(), new FragmentUniversity(), new FragmentGo(),
			new FragmentNews(), new FragmentPolicy(), new FragmentWish(),
			new FragmentMentality() };
	/**
	 * added[i] records whether fragments[i] has been added to the container once; later visits
	 * attach it instead.
	 */
	private boolean[] added = new boolean[fragments.length];
	/**
	 * -1 means no fragment is shown yet, so the first selectTab call detaches nothing.
	 */
	private int current = -1;
	private LinearLayout main_tabs;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		initView();
		selectTab(0);
	}

	private void initView() {
		main_tabs = (LinearLayout) findViewById(R.id.main_tabs);
		for (int i = 0; i < tabNames.length; i++) {
			TextView tab = new TextView(this);
			tab.setText(tabNames[i]);
			// The index is stored as the tag, so onClick can cast it back to Integer and call
			// selectTab.
			tab.setTag(i);
			tab.setPadding(30, 20, 30, 20);
			tab.setOnClickListener(this);
			main_tabs.addView(tab);
		}
	}

	@Override
	public void onClick(View v) {
		selectTab((Integer) v.getTag());
	}

	/**
	 * 显示第 index 个标签的 Fragment
	 */
	private void selectTab(int index) {
		// Colors are set before the early return, so re-tapping the current tab still leaves it
		// highlighted.
		for (int i = 0; i < main_tabs.getChildCount(); i++) {
			main_tabs.getChildAt(i).setBackgroundColor(getResources().getColor(
					i == index ? R.color.orange : R.color.grey));
		}
		if (index == current) {
			return;
		}
		// The tab left is detached, not removed, so a fragment whose answer comes later still has
		// its activity.
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		// Example: moving from tab 0 to tab 2 for the first time detaches fragments[0], adds
		// fragments[2] and sets added[2] to true; going back to 0 later attaches fragments[0]
		// again.
		if (current >= 0) {
			transaction.detach(fragments[current]);
		}
		if (added[index]) {
			transaction.attach(fragments[index]);
		} else {
			transaction.add(R.id.main_content, fragments[index]);
			added[index] = true;
		}
		transaction.commit();
		// current is updated after commit, so the next call detaches the fragment shown now.
		current = index;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(0, MENU_ASSESS, 1, "志愿评估");
		menu.add(0, MENU_985, 2, "985大学");
		menu.add(0, MENU_211, 3, "211大学");
		menu.add(0, MENU_RANK, 4, "大学排名");
		menu.add(0, MENU_PROVINCE, 5, "按省份");
		menu.add(0, MENU_SEARCH, 6, "搜索大学");
		menu.add(0, MENU_USER, 7, "个人信息");
		menu.add(0, MENU_ABOUT, 8, "关于");
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case MENU_ASSESS:
			startActivity(new Intent(this, AssessActivity.class));
			break;
		case MENU_985:
			openCollegeList("985");
			break;
		case MENU_211:
			openCollegeList("211");
			break;
		case MENU_RANK:
			openCollegeList("rank");
			break;
		case MENU_PROVINCE:
			chooseProvince();
			break;
		case MENU_SEARCH:
			searchCollege();
			break;
		case MENU_USER:
			startActivity(new Intent(this, GeRenXinXiActivity.class));
			break;
		case MENU_ABOUT:
			startActivity(new Intent(this, AboutMainActivity.class));
			break;
		default:
			// Unknown ids go to the superclass; every handled id returns true.
			return super.onOptionsItemSelected(item);
		}
		return true;
	}

	private void openCollegeList(String searchWhat) {
		Intent intent = new Intent(this, CollegeListActivity.class);
		intent.putExtra("SearchWhat", searchWhat);
		startActivity(intent);
	}

	/**
	 * 加载省份后弹出选择框，选中后按省份列出大学
	 */
	private void chooseProvince() {
		try {
			httpManager.get_Search_condition("1", new PmRequestCallBack() {

				@Override
				public void onPmSuccess(ResponseEntity responseEntity) throws JSONException {
					// The parser's result holds the province ids at index 0 and the names at index
					// 1, in matching order.
					ArrayList<String[]> mString = httpResponseParser.XueXiaoSerchParser(1, responseEntity);
					final String[] string_shengfen = mString.get(1);
					final String[] string_shengfenResult = mString.get(0);
					AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
					builder.setTitle("选择省份");
					// No item starts checked (-1); choosing one dismisses the dialog and opens the
					// list at once, using which to pick the matching id.
					builder.setSingleChoiceItems(string_shengfen, -1,
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
									Intent intent = new Intent(MainActivity.this, CollegeListActivity.class);
									intent.putExtra("SearchWhat", "provice");
									intent.putExtra("SearchKey", string_shengfenResult[which]);
									startActivity(intent);
								}
							});
					builder.show();
				}

				@Override
				public void onPmFailure(HttpException error, String msg) {
					showToast("无法连接服务器！");
				}

				@Override
				public void onPmError(ResponseEntity responseEntity) {
					showToast("服务器异常！");
				}
			});
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 输入大学名称搜索
	 */
	private void searchCollege() {
		final EditText editText = new EditText(this);
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("搜索大学");
		builder.setView(editText);
		builder.setPositiveButton("搜索", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				String wd = editText.getText().toString();
				// Only an exactly empty string is refused; text made of spaces passes through to
				// the search.
				if ("".equals(wd)) {
					showToast("请输入大学名称！");
				} else {
					Intent intent = new Intent(MainActivity.this, CollegeListActivity.class);
					intent.putExtra("SearchWhat", "sousuo");
					// The typed text goes out under both the wd and code extras.
					intent.putExtra("wd", wd);
					intent.putExtra("code", wd);
					startActivity(intent);
				}
			}
		});
		builder.setNegativeButton("取消", null);
		builder.show();
	}

}
