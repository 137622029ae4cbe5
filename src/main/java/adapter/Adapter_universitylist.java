/*
 * Lists universities as item_listview_university rows, each with an image plus a Chinese and an
 * English name taken from a SchoolEntity. getView inflates a row only when no recycled view is
 * offered, keeping its three child views in a ViewHolder stored as the tag. Each call loads the
 * image from its URL, or falls back to the launcher icon, then sets both names. Add and addList
 * append records to the same list the adapter reads from.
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

public class Adapter_universitylist extends BaseAdapter {
    private Context context;
    private LayoutInflater mInflater;
    /**
     * The caller's list itself, so appends here also change the caller's copy and the count
     * getCount reports.
     */
    private ArrayList<SchoolEntity> list;
    private BitmapUtils bitmapUtils;

    public Adapter_universitylist(Context context, ArrayList<SchoolEntity> list) {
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

    public String getCollege_id(int position) {
        return null;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            // Inflated without a parent; the list view attaches the returned row.
            convertView = mInflater.inflate(R.layout.item_listview_university, null, true);
            holder = new ViewHolder();
            holder.lx_chname = (TextView) convertView.findViewById(R.id.lx_chname);
            holder.lx_ehname = (TextView) convertView.findViewById(R.id.lx_ehname);
            holder.lx_img = (ImageView) convertView.findViewById(R.id.lx_img);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The image is loaded only when its URL is non-null and non-empty. Otherwise the launcher
        // icon is set, which also clears a picture left on a recycled row.
        if (list.get(position).getImg() != null && !"".equals(list.get(position).getImg())) {
            bitmapUtils.display(holder.lx_img, list.get(position).getImg());
        } else {
            holder.lx_img.setImageResource(R.mipmap.ic_launcher);
        }

        // A null Chinese or English name shows as an empty line.
        String lx_chname = list.get(position).getCh_name();
        String lx_ehname = list.get(position).getEn_name();

        holder.lx_chname.setText(lx_chname);
        holder.lx_ehname.setText(lx_ehname);
        // Prints this row's image address to standard output on every getView call, recycled rows
        // included.
        System.out.println("图片地址" + list.get(position).getImg());

        return convertView;
    }

    /**
     * Appends the given records to the displayed list; Add and addList behave the same.
     */
    public void Add(ArrayList<SchoolEntity> list) {
        this.list.addAll(list);
    }

    public void addList(ArrayList<SchoolEntity> list) {
        this.list.addAll(list);
    }

    class ViewHolder {
        public TextView lx_chname;
        public TextView lx_ehname;
        public ImageView lx_img;
    }

}
