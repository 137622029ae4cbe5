/*
 * Lets the user drill through three levels of majors in drop-down grids, then shows a detail text
 * and a grid of colleges for the chosen level-three major. Each level's popup fills its grid from
 * its own server request. Picking an item stores that level's id in a field, which both gates and
 * parameterizes the next level's popup. onCreateView loads the detail text and college grid once
 * for the start id and code, and after that only a level-three pick reloads them. Parsed lists are
 * kept in fields so click handlers can map a grid position back to its entity.
 */
package fagment;

import adapter.Adapter_ZhuanYeList;

import soltania.sstc.com.soltania.CollegeActivity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lidroid.xutils.exception.HttpException;
import com.sstc.soltania.R;

import entity.MajorEntity;
import entity.ResponseEntity;
import entity.SchoolPlan;

import http.PmRequestCallBack;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

import org.json.JSONException;

import widget.JustifyTextView;
import widget.MyGridView;

/**
 * Three-level major picker: level one sets zhuanyeid2, level two sets zhuanyeid3, and level three
 * sets major_id3 and major_code, which drive the interpretation text and the college grid.
 */
public class FragmentMajor extends BaseFragment implements View.OnClickListener {
	private TextView mMajorFirst, mMajorSecond, mMajorThree, mLookCollege;
	private View view;
	private MyGridView mMyGridView;// 院校列表
	private JustifyTextView mMajorRead;// 专业解读
	/**
	 * Lists from the last successful request of each level. A popup grid has no items until its
	 * list arrives and its adapter is set, so a click there finds the matching list already
	 * assigned.
	 */
	private ArrayList<SchoolPlan> firstList;
	private ArrayList<SchoolPlan> secondList;
	private ArrayList<SchoolPlan> thirdList;
	private ArrayList<SchoolPlan> collegeList;// 院校list
	private Adapter_ZhuanYeList adapter;
	/**
	 * Id of the chosen level-one item. It is null until one is picked, and while it is null the
	 * level-two and level-three popups only show a toast.
	 */
	private String zhuanyeid2 = null;
	/**
	 * Id of the chosen level-two item, passed to the level-three request. It is set back to null
	 * whenever a new level-one item is picked.
	 */
	private String zhuanyeid3 = null;
	/**
	 * Start values used by onCreateView for the first detail and college requests; they are
	 * replaced by the chosen level-three item's id and major code.
	 */
	private String major_id3 = "2";
	private String major_code = "010101";
	private ImageView imageView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		view = inflater.inflate(R.layout.fragment_major, null);
		mMajorFirst = (TextView) view.findViewById(R.id.major_first);
		mMajorSecond = (TextView) view.findViewById(R.id.major_second);
		mMajorThree = (TextView) view.findViewById(R.id.major_three);
		mMajorThree.setOnClickListener(this);
		mMajorFirst.setOnClickListener(this);
		mMajorSecond.setOnClickListener(this);
		mLookCollege = (TextView) view.findViewById(R.id.Major_lookCollegeList);
		mLookCollege.setOnClickListener(this);
		mMajorRead = (JustifyTextView) view.findViewById(R.id.Major_MajoeRead);
		mMyGridView = (MyGridView) view.findViewById(R.id.GridViewCollege);
		imageView = (ImageView) view.findViewById(R.id.majorpic);
		bitmapUtils.display(imageView, "http://static.campus-guide.example/app/banaer_major.png");
		// Fills the detail text and the college grid for the start major before the user makes any
		// selection.
		initCollegeReadDate(mMajorRead, major_id3);
		initCollegeDate(mMyGridView, major_code);
		return view;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.major_first:// 第一级别专业
			showPopupWindow(mMajorFirst, 1);
			break;
		case R.id.major_second:// 第二级别专业
			// Level two needs a level-one id to request its items, so without one the popup is not
			// opened.
			if (null == zhuanyeid2) {
				showToast("你还没有选择一级专业额！！！");
				break;
			}
			showPopupWindow(mMajorSecond, 2);
			break;
		case R.id.major_three:// 第三级
			// Level three needs both ids. zhuanyeid2 is checked first so the message names the
			// earliest missing level.
			if (zhuanyeid2 == null) {
				showToast("亲！忘记选择一级专业啦！ *^_^*");
				break;
			}
			if (zhuanyeid3 == null) {
				showToast("好吧！又忘记选择二级专业啦！ 晕死 T^T ");
				break;
			}
			showPopupWindow(mMajorSecond, 3);
			break;
		default:
			break;
		}
	}

	/**
	 * Builds a new popup on each click, starts the request for the level given by type, and lets
	 * the item handler write the pick back into that level's fields. The grid starts empty and is
	 * filled when the request callback sets its adapter.
	 */
	private void showPopupWindow(View view, final int type) {
		View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.popwindow_view, null);
		// The last argument makes the popup focusable, so it takes focus while it is open.
		final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		GridView mGrideView = (GridView) contentView.findViewById(R.id.girdviewPopwin);
		// 请求数据
		switch (type) {
		case 1:
			initFirstDate(mGrideView);
			break;
		case 2:
			initSecondDate(mGrideView, zhuanyeid2);
			break;
		case 3:
			initThreeDate(mGrideView, zhuanyeid3);
			break;
		}
		// The handler captures type, so one listener serves all three levels and reads the list
		// belonging to its level.
		mGrideView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				switch (type) {
				case 1:
					mMajorFirst.setText(firstList.get(position).getZhuanyename());
					showToast(firstList.get(position).getZhuanyename());
					// Choosing a new level-one item clears the level-two pick, so level three
					// cannot open with a level-two id of the previous level one.
					zhuanyeid2 = firstList.get(position).getId();
					zhuanyeid3 = null;
					mMajorSecond.setText("二级专业");
					popupWindow.dismiss();
					break;
				case 2:
					mMajorSecond.setText(secondList.get(position).getZhuanyename());
					showToast(secondList.get(position).getZhuanyename());
					// A level-two pick leaves the level-three label, major_id3 and the dependent
					// views unchanged; they keep showing the last level-three pick until a new one
					// is made.
					zhuanyeid3 = secondList.get(position).getId();
					popupWindow.dismiss();
					break;
				case 3:
					mMajorThree.setText(thirdList.get(position).getZhuanyename());
					showToast(thirdList.get(position).getZhuanyename());
					// Only a level-three pick changes major_id3 and major_code. The id feeds the
					// detail request and the code feeds the college request.
					major_id3 = thirdList.get(position).getId();
					major_code = thirdList.get(position).getMajorcode();
					initCollegeReadDate(mMajorRead, major_id3);
					initCollegeDate(mMyGridView, major_code);
					popupWindow.dismiss();
					break;
				}
			}
		});
		popupWindow.setTouchable(true);
		popupWindow.setTouchInterceptor(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return false;
				// 这里如果返回true的话，touch事件将被拦截
				// 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
			}
		});
		// With the focusable flag and a background drawable set, touching outside the popup
		// dismisses it.
		popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.material_card));
		popupWindow.showAsDropDown(view);
	}

	/**
	 * Requests the level-one items, parses them into firstList and binds them to the popup grid. A
	 * parse failure, connection failure or server error shows a toast and leaves the grid empty.
	 */
	private void initFirstDate(final GridView gridView) {
		try {
			httpManager.get_Search_condition("2", new PmRequestCallBack() {

				@Override
				public void onPmSuccess(ResponseEntity responseEntity) {
					try {
						firstList = httpResponseParser.ZhuanYeSearchParser(responseEntity);
						adapter = new Adapter_ZhuanYeList(getActivity(), firstList);
						gridView.setAdapter(adapter);
					} catch (JSONException e) {
						e.printStackTrace();
						showToast("服务器异常，请稍后再试！");
					}
				}

				@Override
				public void onPmFailure(HttpException error, String msg) {
					showToast("无法连接服务器！");
				}

				@Override
				public void onPmError(ResponseEntity responseEntity) {
					showToast("服务器异常，请稍后再试！");
				}
			});
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same flow as initFirstDate for level two: the level-one id selects the items, and the result
	 * replaces secondList.
	 */
	public void initSecondDate(final GridView gridView, String zhuanyeid) {
		try {
			httpManager.getMajor_get_types(zhuanyeid, new PmRequestCallBack() {

				@Override
				public void onPmSuccess(ResponseEntity responseEntity) {
					try {
						secondList = httpResponseParser.ZhuanYe2listParser(responseEntity);
						Adapter_ZhuanYeList adapter1 = new Adapter_ZhuanYeList(getActivity(), secondList);
						gridView.setAdapter(adapter1);
					} catch (JSONException e) {
						e.printStackTrace();
						showToast("服务器异常");
					}
				}

				@Override
				public void onPmFailure(HttpException error, String msg) {
					showToast("无法连接服务器");
				}

				@Override
				public void onPmError(ResponseEntity responseEntity) {
					showToast("服务器异常");
				}
			});
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Level-three counterpart of initFirstDate. Items are selected by the level-two id, and each
	 * must carry an id and a major code, which the level-three click handler reads.
	 */
	private void initThreeDate(final GridView gridView, String zhuanyeid) {
		try {
			httpManager.getMajorLists(zhuanyeid, new PmRequestCallBack() {

				@Override
				public void onPmSuccess(ResponseEntity responseEntity) {
					try {
						thirdList = httpResponseParser.ZhuanYe3listParser(responseEntity);
						Adapter_ZhuanYeList adapter1 = new Adapter_ZhuanYeList(getActivity(), thirdList);
						gridView.setAdapter(adapter1);
					} catch (JSONException e) {
						e.printStackTrace();
						showToast("服务器异常");
					}
				}

				@Override
				public void onPmFailure(HttpException error, String msg) {
					showToast("无法连接服务器");
				}

				@Override
				public void onPmError(ResponseEntity responseEntity) {
					showToast("服务器异常");
				}
			});
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 显示专业解读
	 * 
	 * @param textView
	 */
	public void initCollegeReadDate(final JustifyTextView textView, String major_id) {
		try {
			// Fetches the major's details by id and renders them as HTML. Failure callbacks do
			// nothing, so the text view keeps its previous content.
			httpManager.getMajorDetails(major_id, "2", new PmRequestCallBack() {
				@Override
				public void onPmSuccess(ResponseEntity responseEntity) {
					try {
						Log.e("院校解读", responseEntity.toString());
						MajorEntity majorEntity = httpResponseParser.ZhuanYeJieDuParser(responseEntity);
						String sContent = majorEntity.getDetails();
						// Html.fromHtml turns markup in the details into styled text instead of
						// showing the raw tags.
						textView.setText(Html.fromHtml(sContent));
					} catch (JSONException e1) {
						e1.printStackTrace();
					}
				}

				@Override
				public void onPmFailure(HttpException error, String msg) {

				}

				@Override
				public void onPmError(ResponseEntity responseEntity) {

				}
			});
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 显示院校列表
	 */
	public void initCollegeDate(final GridView mGrideView, String major_code) {
		try {
			// Uses the same details request as the interpretation text, but with the major code
			// and a different second argument, and parses the response as a list of colleges.
			httpManager.getMajorDetails(major_code, "4", new PmRequestCallBack() {
				@Override
				public void onPmSuccess(ResponseEntity responseEntity) {
					try {
						// collegeList is replaced rather than appended, so positions in the new
						// grid line up with it.
						collegeList = httpResponseParser.pareserKsyx(responseEntity);
						Adapter_ZhuanYeList adapter1 = new Adapter_ZhuanYeList(getActivity(), collegeList);
						mGrideView.setAdapter(adapter1);
						// The listener reads collegeList at click time, so after a reload it follows
						// the latest list.
						mGrideView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
							@Override
							public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
								// 启动院校详情页面
								Intent intent = new Intent();
								intent.putExtra("college_id", collegeList.get(position).getId());
								intent.setClass(getActivity(), CollegeActivity.class);
								startActivity(intent);
							}
						});
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

				@Override
				public void onPmFailure(HttpException error, String msg) {

				}

				@Override
				public void onPmError(ResponseEntity responseEntity) {

				}
			});
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}
}
