/*
 * Fills a list view with one item_fsx_listview row per SchoolPlan, showing six per-record values.
 * getView inflates a row only when no recycled view is given and caches the six TextViews in a
 * ViewHolder held in the row's tag. Each call reads all six fields for the position and writes
 * them to the cached views, so recycled rows are fully overwritten.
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

public class Adapter_school_fsx extends BaseAdapter{
	private Context context;
	private LayoutInflater mInflater;
	private ArrayList<SchoolPlan> list;
	private BitmapUtils bitmapUtils;
	
	public Adapter_school_fsx(Context context,ArrayList<SchoolPlan> list){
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
			convertView = mInflater.inflate(R.layout.item_fsx_listview, null,true);
			holder = new ViewHolder();
			holder.nianfen = (TextView) convertView.findViewById(R.id.fsx_nianfen);
			holder.zgf = (TextView) convertView.findViewById(R.id.fsx_zgf);
			holder.zdf = (TextView) convertView.findViewById(R.id.fsx_zdf);
			holder.pjf = (TextView) convertView.findViewById(R.id.fsx_pjf);
			holder.luqurenshu = (TextView) convertView.findViewById(R.id.fsx_lqrs);
			holder.pici = (TextView) convertView.findViewById(R.id.fsx_pici);
			
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// Each of the six getters must return non-null, since toString() is called on every result
		// and a null would throw.
		String nianfen = list.get(position).getNianfen().toString();
		String zgf =list.get(position).getZgf().toString();
		String pjf =list.get(position).getPjf().toString();
		String zdf =list.get(position).getZdf().toString();
		String luqurenshu =list.get(position).getLuqurenshu().toString();
		String pici =list.get(position).getPici().toString();
		
		// Each value goes to the TextView bound to its matching fsx_ id, so rearranging columns in
		// the layout needs no change here.
		holder.nianfen.setText(nianfen);
		holder.zgf.setText(zgf);
		holder.pjf.setText(pjf);
		holder.zdf.setText(zdf);
		holder.luqurenshu.setText(luqurenshu);
		holder.pici.setText(pici);
		
		return convertView;
	}
	
	class ViewHolder{
		public  TextView nianfen;
		public  TextView zgf;
		public  TextView zdf;
		public  TextView pjf;
		public  TextView luqurenshu;
		public  TextView pici;
	}

}
