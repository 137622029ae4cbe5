/*
 * Lists cards from the server and runs a purchase for the one tapped. onCreate requests the card
 * list; the success callback parses it into the list field and only then installs the adapter, so
 * a tap always indexes that same list. A tap goes through commitOrder, which registers an order
 * with the server; once that succeeds, billing.PayClient.pay runs, and a non-null trade number
 * leads to commitPaid reporting the payment. Each stage shows a toast on network failure or server
 * error and stops there.
 */
package pay;

import adapter.Adapter_cardPayList;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.exception.HttpException;
import com.sstc.soltania.R;

import entity.CardEntity;
import entity.ResponseEntity;

import http.PmRequestCallBack;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONException;

import soltania.sstc.com.soltania.PmActvity;

/**
 * 商城：卡片列表，点击卡片下单并支付
 */
public class PayDemoActivity extends PmActvity implements AdapterView.OnItemClickListener {

	private ListView pay_list;
	private TextView text_title_main;
	private ArrayList<CardEntity> list;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay_demo);
		initView();
		initCardList();
	}

	private void initView() {
		pay_list = (ListView) findViewById(R.id.pay_list);
		pay_list.setOnItemClickListener(this);
		text_title_main = (TextView) findViewById(R.id.text_title_main);
		text_title_main.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
	}

	/**
	 * 加载卡片列表
	 */
	private void initCardList() {
		try {
			httpManager.getCardPayList(new PmRequestCallBack() {

				@Override
				public void onPmSuccess(ResponseEntity responseEntity) {
					try {
						// A JSONException leaves the list unassigned and no adapter set, so the
						// screen stays empty and nothing can be tapped.
						list = httpResponseParser.parserCard(responseEntity);
						pay_list.setAdapter(new Adapter_cardPayList(PayDemoActivity.this, list));
					} catch (JSONException e) {
						e.printStackTrace();
					}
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
			// These checked exceptions come from the request call itself; they are only printed,
			// so the user sees no message.
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position matches the list index because the adapter was built over this same list.
		commitOrder(list.get(position));
	}

	/**
	 * 创建订单，成功后支付
	 */
	private void commitOrder(CardEntity card) {
		final String orderUid = shareDataManager.getString("user_id");
		// The order number is the user id followed by the current milliseconds: user_id "7" at
		// 123456 ms gives "7123456".
		final String orderNo = orderUid + System.currentTimeMillis();
		// The amount is the card's price string as received, passed on unparsed.
		final String money = card.getNow_price();
		// Formatted in the device's default time zone and locale.
		String orderCreateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
		try {
			httpManager.CommitPayMes(orderNo, money, orderCreateTime, "1", "0", "1",
					"android", orderUid, new PmRequestCallBack() {

						@Override
						public void onPmSuccess(ResponseEntity responseEntity) {
							// null means the payment was not completed
							String tradeNo = billing.PayClient.pay(orderNo, money);
							if (tradeNo == null) {
								showToast("支付未完成！");
							} else {
								commitPaid(tradeNo, orderNo, orderUid, money);
							}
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
	 * 支付完成后通知服务器
	 */
	private void commitPaid(String tradeNo, String orderNo, String orderUid, String money) {
		// Payment time is taken now, when the report is made, not when the order was created.
		String payTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
		try {
			httpManager.CommitPayMesTwo(tradeNo, orderNo, payTime, orderUid, money, orderUid,
					new PmRequestCallBack() {

						@Override
						public void onPmSuccess(ResponseEntity responseEntity) {
							showToast("支付成功！");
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

}
