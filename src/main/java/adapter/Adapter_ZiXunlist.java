/*
 * Feeds a ListView with news rows: each row shows an entity's title, source, its content text as
 * the summary, and an image loaded by URL through BitmapUtils. The adapter keeps the caller's list
 * object itself, so addList and any outside change to that list alter what getCount and getView
 * see. Rows are reused through a ViewHolder kept in each view's tag.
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

import entity.ZiXunEntity;

import java.util.ArrayList;

/**
 * News list adapter: title, source, summary and image. addList appends to the caller's list
 * without calling notifyDataSetChanged.
 */
public class Adapter_ZiXunlist extends BaseAdapter {
    private Context context;
    private LayoutInflater mInflater;
    private ArrayList<ZiXunEntity> list;
    private BitmapUtils bitmapUtils;

    public Adapter_ZiXunlist(Context context, ArrayList<ZiXunEntity> list) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        // The list is held by reference, not copied, and getView reads entries from it directly by
        // position.
        this.list = list;
        bitmapUtils = new BitmapUtils(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the entity, so callers that need the entity must index the
        // list they passed in.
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
            convertView = mInflater.inflate(R.layout.item_listview_zixun, null, true);
            holder = new ViewHolder();
            holder.zx_title = (TextView) convertView.findViewById(R.id.zx_title);
            holder.zx_from = (TextView) convertView.findViewById(R.id.zx_from);
            holder.zx_summary = (TextView) convertView.findViewById(R.id.zx_summary);
            holder.zx_img = (ImageView) convertView.findViewById(R.id.zx_img);
            // The holder stored in the tag lets a recycled row skip the findViewById lookups on
            // later calls.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ZiXunEntity entity = list.get(position);
        // The list parser keeps the summary in the content field.
        holder.zx_title.setText(entity.getTitle());
        holder.zx_from.setText(entity.getFrom());
        holder.zx_summary.setText(entity.getContent());
        // A null or empty URL sets the launcher icon, which also replaces any image a recycled row
        // was still showing.
        if (entity.getImgurl() != null && !"".equals(entity.getImgurl())) {
            bitmapUtils.display(holder.zx_img, entity.getImgurl());
        } else {
            holder.zx_img.setImageResource(R.mipmap.ic_launcher);
        }

        return convertView;
    }

    public void addList(ArrayList<ZiXunEntity> list) {
        this.list.addAll(list);
    }

    class ViewHolder {
        public TextView zx_title;
        public TextView zx_from;
        public TextView zx_summary;
        public ImageView zx_img;
    }

}
