/*
 * Feeds a list view with payment-card rows, turning each CardEntity in the caller's list into one
 * item_paylist row with a name, a description, three price labels and a remote image. The list
 * view gets the row total from getCount and calls getView for each visible position. getView
 * inflates a row only when no recycled view is offered. It caches that row's child views in a
 * ViewHolder stored as the view's tag, so later calls skip findViewById.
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

import entity.CardEntity;

import java.util.ArrayList;

public class Adapter_cardPayList extends BaseAdapter{
	private Context context;
	private LayoutInflater mInflater;
	/**
	 * Held by reference rather than copied, so getCount reflects changes made to the caller's
	 * list.
	 */
	private ArrayList<CardEntity> list;
	private BitmapUtils bitmapUtils;
	
	public Adapter_cardPayList(Context context,ArrayList<CardEntity> list){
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
		// Returns the position as a boxed Integer rather than the CardEntity, since getView reads
		// each row's data straight from list.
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
			// Inflated with no parent, so the row comes back unattached and the list view adds it
			// itself.
			convertView = mInflater.inflate(R.layout.item_paylist, null,true);
			holder = new ViewHolder();
			holder.cardImage = (ImageView) convertView.findViewById(R.id.cardImage);
			holder.cardMoneyNow = (TextView) convertView.findViewById(R.id.cardMoneyNow);
			holder.cardMoneyOld = (TextView) convertView.findViewById(R.id.cardMoneyOld);
			holder.cardMoneyMarket = (TextView) convertView.findViewById(R.id.cardMoneyMarket);
			holder.cardText = (TextView) convertView.findViewById(R.id.cardIntroduce);
			holder.cardName = (TextView) convertView.findViewById(R.id.cardName);
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// Every field is read and written on each call, recycled or not, so a reused row never
		// keeps the previous card's text or image.
		String cardname =list.get(position).getName();
		String cardMoneyNow =list.get(position).getNow_price();
		String cardMoneyOld =list.get(position).getOriginal_price();
		String cardMoneyMarket =list.get(position).getMarket_price();
		String imgurl =list.get(position).getImgs();
		String cardText =list.get(position).getText();
		
		// Prices are shown as they arrive, after fixed label prefixes, and only the current price
		// gets the trailing unit, e.g. "12.5" becomes 现价12.5 元.
		holder.cardMoneyNow.setText("现价"+cardMoneyNow+" 元");
		holder.cardMoneyOld.setText("原价"+cardMoneyOld);
		holder.cardMoneyMarket.setText("市场价"+cardMoneyMarket);
		holder.cardName.setText(cardname);
		holder.cardText.setText(cardText);
		//网络获取图片
		bitmapUtils.display( holder.cardImage, imgurl );
		
		return convertView;
	}
	
	class ViewHolder{
		public  TextView cardName;
		public  TextView cardMoneyOld;
		public  TextView cardMoneyNow;
		public  TextView cardMoneyMarket;
		public  TextView cardText;
		public  TextView okPay;
		public ImageView cardImage;
	}

}
