/*
 * Binds a list of SchoolPlan records to a list view, one item_college_plan_list row per record
 * with four text columns. getView reuses a recycled row when one is offered and otherwise inflates
 * a new one. Its four TextViews are cached in a ViewHolder kept in the row's tag. Each call then
 * overwrites all four columns for the requested position.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.sstc.soltania.R;

import entity.SchoolPlan;

import java.util.ArrayList;

public class Adapter_schoolPlan extends BaseAdapter{
	private Context context;
	private LayoutInflater mInflater;
	/**
	 * The caller's list itself, not a copy, so its size is what getCount reports.
	 */
	private ArrayList<SchoolPlan> list;
	private BitmapUtils bitmapUtils;
	
	public Adapter_schoolPlan(Context context,ArrayList<SchoolPlan> list){
		this.context = context;
		mInflater = LayoutInflater.from(context);
		this.list = list;
		bitmapUtils = new BitmapUtils(context);
	}
	
	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		
		if (convertView == null) {
			// Inflated without a parent; the list view attaches the returned row.
			convertView = mInflater.inflate(R.layout.item_college_plan_list, null,true);
			holder = new ViewHolder();
			holder.zsjh_id = (TextView) convertView.findViewById(R.id.text_zsjh_xuhao);
			holder.zsjh_zhuanyename = (TextView) convertView.findViewById(R.id.text_zsjh_zhuanyemingcheng);
			holder.zsjh_leixing = (TextView) convertView.findViewById(R.id.text_zsjh_jihualeixing);
			holder.zsjh_renshu = (TextView) convertView.findViewById(R.id.text_zsjh_jihuashu);
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// toString() is called on every getter result, so all four fields must be non-null or
		// getView throws a NullPointerException. A record whose id is 3 shows "3" in the first
		// column.
		String zsjh_id = list.get(position).getId().toString();
		String zsjh_zhuanyename = list.get(position).getZhuanyename().toString();
		String zsjh_leixing =list.get(position).getLeixing().toString();
		String zsjh_renshu =list.get(position).getRenshu().toString();
		
		// All four columns are set on every call, because a recycled row still holds the previous
		// record's text.
		holder.zsjh_id.setText(zsjh_id);
		holder.zsjh_zhuanyename.setText(zsjh_zhuanyename);
		holder.zsjh_leixing.setText(zsjh_leixing);
		holder.zsjh_renshu.setText(zsjh_renshu);
		
		return convertView;
	}
	
	class ViewHolder{
		public  TextView zsjh_id;;
		public  TextView zsjh_zhuanyename;
		public  TextView zsjh_leixing;
		public  TextView zsjh_renshu;
	}

}
