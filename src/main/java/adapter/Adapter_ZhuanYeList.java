package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sstc.soltania.R;

import entity.SchoolPlan;

import java.util.ArrayList;

/**
 * Grid adapter that shows the name of each SchoolPlan on a cycling background colour.
 */
public class Adapter_ZhuanYeList extends BaseAdapter {
	private LayoutInflater mInflater;
	private ArrayList<SchoolPlan> list;
	private int[] colors = new int[] { R.color.itemColor1, R.color.itemColor2, R.color.itemColor3 };

	public Adapter_ZhuanYeList(Context context, ArrayList<SchoolPlan> list) {
		mInflater = LayoutInflater.from(context);
		this.list = list;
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
			convertView = mInflater.inflate(R.layout.item_yxzy_gridview, null, true);
			holder = new ViewHolder();
			holder.zhuanyename = (TextView) convertView.findViewById(R.id.grideview_zyName);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.zhuanyename.setBackgroundResource(colors[position % colors.length]);
		holder.zhuanyename.setText(list.get(position).getZhuanyename());

		return convertView;
	}

	class ViewHolder {
		public TextView zhuanyename;
	}

}
