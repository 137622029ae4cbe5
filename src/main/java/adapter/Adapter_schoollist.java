/*
 * Renders a list of SchoolEntity records as item_college_list rows, each with a logo, a name, a
 * rank line and up to seven attribute tags. getView recycles rows through a ViewHolder kept in the
 * view tag. It loads the logo from its URL, or shows the launcher icon when there is none, and
 * switches each tag on or off from a matching flag field. Add and addList append more records to
 * the same list, so the rows shown grow with each call.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.sstc.soltania.R;

import entity.SchoolEntity;

import java.util.ArrayList;

public class Adapter_schoollist extends BaseAdapter{
	private Context context;
	private LayoutInflater mInflater;
	/**
	 * Shared with the caller by reference, so appends through Add or addList also grow the
	 * caller's list.
	 */
	private ArrayList<SchoolEntity> list;
	private BitmapUtils bitmapUtils;
	
	public Adapter_schoollist(Context context,ArrayList<SchoolEntity> list){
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
		// Returns the position as a boxed Integer, not the SchoolEntity.
		return position;
	}

	@Override
	public long getItemId(int position){
		return position;
	}
	
	public String getCollege_id(int position){
		return null;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		
		if (convertView == null) {
			// Inflated without a parent; the list view attaches the returned row.
			convertView = mInflater.inflate(R.layout.item_college_list, null,true);
			holder = new ViewHolder();
			holder.gx_name = (TextView) convertView.findViewById(R.id.gx_name);
			holder.gx_rank = (TextView) convertView.findViewById(R.id.gx_rank);
			holder.gx_imageView = (ImageView) convertView.findViewById(R.id.gx_imageView);
			holder.gx_shuxing1 = (TextView) convertView.findViewById(R.id.gx_shuxing1);
			holder.gx_shuxing2 = (TextView) convertView.findViewById(R.id.gx_shuxing2);
			holder.gx_shuxing3 = (TextView) convertView.findViewById(R.id.gx_shuxing3);
			holder.gx_shuxing4 = (TextView) convertView.findViewById(R.id.gx_shuxing4);
			holder.gx_shuxing5 = (TextView) convertView.findViewById(R.id.gx_shuxing5);
			holder.gx_shuxing6 = (TextView) convertView.findViewById(R.id.gx_shuxing6);
			holder.gx_shuxing7 = (TextView) convertView.findViewById(R.id.gx_shuxing7);
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// A logo URL is loaded only when it is non-null and non-empty. Otherwise the launcher icon
		// is set explicitly, so a recycled row never keeps the previous school's logo.
		if(list.get(position).getView_logo()!=null&&!"".equals(list.get(position).getView_logo()))
		{
			bitmapUtils.display( holder.gx_imageView,list.get(position).getView_logo());
		}else{
			holder.gx_imageView.setImageResource(R.mipmap.ic_launcher);
		}
		
		// Name and rank must be non-null for toString(). A rank of "5" shows as " 排名： 5".
		String name = list.get(position).getName().toString();
		String rank =list.get(position).getRank().toString();
		
		holder.gx_name.setText(name);
		holder.gx_rank.setText(" 排名： "+rank);
		
		// Each of the seven flags shows its tag only when the field equals exactly "1", and any
		// other value sets it GONE so the row closes the gap. Both branches are needed because a
		// recycled row keeps its earlier visibility. equals is called on the field, so a null flag
		// throws.
		if(list.get(position).getCollege_211().equals("1"))
        {
        	holder.gx_shuxing1.setVisibility(View.VISIBLE);
        }
        else
        {
        	holder.gx_shuxing1.setVisibility(View.GONE);
        }
        if(list.get(position).getCollege_985().equals("1"))
        {
        	holder.gx_shuxing2.setVisibility(View.VISIBLE);
        }
        else
        {
        	holder.gx_shuxing2.setVisibility(View.GONE);
        }
        if(list.get(position).getCollege_2011().equals("1"))
        {
        	holder.gx_shuxing3.setVisibility(View.VISIBLE);
        }
        else
        {
        	holder.gx_shuxing3.setVisibility(View.GONE);
        }
        if(list.get(position).getCollege_zz().equals("1"))
        {
        	holder.gx_shuxing4.setVisibility(View.VISIBLE);
        }
        else
        {
        	holder.gx_shuxing4.setVisibility(View.GONE);
        }
        if(list.get(position).getCollege_gf().equals("1"))
        {
        	holder.gx_shuxing5.setVisibility(View.VISIBLE);
        }
        else
        {
        	holder.gx_shuxing5.setVisibility(View.GONE);
        }
        if(list.get(position).getCollege_zy().equals("1"))
        {
        	holder.gx_shuxing6.setVisibility(View.VISIBLE);
        }
        else
        {
        	holder.gx_shuxing6.setVisibility(View.GONE);
        }
        if(list.get(position).getCollege_yjsy().equals("1"))
        {
        	holder.gx_shuxing7.setVisibility(View.VISIBLE);
        }
        else
        {
        	holder.gx_shuxing7.setVisibility(View.GONE);
        }

		return convertView;
	}
	/**
	 * Appends the given records to the displayed list, so getCount grows by their count; Add and
	 * addList do the same thing.
	 */
	public void Add(ArrayList<SchoolEntity> list){
		this.list.addAll(list);
	}
	public void addList(ArrayList<SchoolEntity> list){
		this.list.addAll(list);
	}
	class ViewHolder{ 
		public  TextView gx_name;
		public  TextView gx_rank;
		public ImageView gx_imageView;
		public TextView gx_shuxing1;
		public TextView gx_shuxing2;
		public TextView gx_shuxing3;
		public TextView gx_shuxing4;
		public TextView gx_shuxing5;
		public TextView gx_shuxing6;
		public TextView gx_shuxing7;
		
	}

}
