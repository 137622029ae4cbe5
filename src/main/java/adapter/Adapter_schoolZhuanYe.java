/*
 * Shows the getZhuanyename value of each SchoolPlan in a grid, one item_yxzy_gridview cell per
 * record. The background colour of each cell is chosen from a fixed colour table by position.
 * getView reuses recycled cells through a ViewHolder kept in the view tag and inflates only when
 * none is offered.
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

public class Adapter_schoolZhuanYe extends BaseAdapter{
	private Context context;
	private LayoutInflater mInflater;
	private ArrayList<SchoolPlan> list;
	private BitmapUtils bitmapUtils;
	/**
	 * Six slots hold the three colours twice, so position % 6 repeats every three cells: positions
	 * 0, 3 and 6 get itemColor1, and position 4 gets itemColor2.
	 */
	private int[] colors = new int[] { R.color.itemColor1, R.color.itemColor2, R.color.itemColor3,  R.color.itemColor1, R.color.itemColor2, R.color.itemColor3};
	
	public Adapter_schoolZhuanYe(Context context,ArrayList<SchoolPlan> list){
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
			// Inflated without a parent; the grid attaches the returned cell.
			convertView = mInflater.inflate(R.layout.item_yxzy_gridview, null,true);
			holder = new ViewHolder();
			holder.zsjh_zhuanyename = (TextView) convertView.findViewById(R.id.grideview_zyName);
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder) convertView.getTag();
		}
		// 按位置循环设置背景色，复用的视图也要重新设置
		holder.zsjh_zhuanyename.setBackgroundResource(colors[position %6]);
		
		// getZhuanyename() must be non-null, because toString() is called on it.
		String zsjh_zhuanyename = list.get(position).getZhuanyename().toString();
		
		holder.zsjh_zhuanyename.setText(zsjh_zhuanyename);
	
		return convertView;
	}
	
	class ViewHolder{
		public  TextView zsjh_zhuanyename;
	}

}
