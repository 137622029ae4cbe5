/*
 * Shows one news article identified by the "aid" extra, with its picture loaded straight from the
 * "imgUrl" extra. The title and HTML body are fetched by getInformationDetails, and the title is
 * kept for the share sheet built in showShare. Tapping the title bar goes back, and the share icon
 * opens a ShareSDK one-key share dialog. Each request outcome either fills the views or shows a
 * toast.
 */
package soltania.sstc.com.soltania;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.lidroid.xutils.exception.HttpException;
import com.sstc.soltania.R;

import entity.ResponseEntity;
import entity.ZiXunEntity;

import http.PmRequestCallBack;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;

import org.json.JSONException;

import widget.JustifyTextView;

public class NewsMesActivity extends PmActvity implements View.OnClickListener {

    private TextView newsTitle;
    private JustifyTextView newsContent;
    private ImageView newsShare;
    private ImageView newsImageview;
    private String aid;
    private String imgUrl;
    private TextView text_title_main;
    /**
     * Null until the details request succeeds, so a share opened before then passes a null text.
     */
    private String mShareTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_mes);
        aid = getIntent().getStringExtra("aid");
        imgUrl = getIntent().getStringExtra("imgUrl");
        text_title_main = (TextView) findViewById(R.id.text_title_main);
        text_title_main.setOnClickListener(this);
        newsTitle = (TextView) findViewById(R.id.newTitle);
        newsContent = (JustifyTextView) findViewById(R.id.newsContent);
        newsShare = (ImageView) findViewById(R.id.newsShare);
        newsShare.setOnClickListener(this);
        newsImageview = (ImageView) findViewById(R.id.newsImageview);
        // The picture loads from the URL passed in, in parallel with the details request rather
        // than after it.
        bitmapUtils.display(newsImageview, imgUrl);
        initData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_title_main:
                onBackPressed();
                break;
            case R.id.newsShare:
                showShare();
                break;
        }
    }

    private void showShare() {
        // The SDK is initialised on every share tap, before the OnekeyShare dialog is configured.
        ShareSDK.initSDK(this);
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        oks.setTitle(getString(R.string.share));  // title标题,印象笔记,邮箱,信息,微信,人人网和QQ空间使用
        oks.setTitleUrl("http://www.exam-portal.example"); // titleUrl是标题的网络链接，仅在人人网和QQ空间使用
        // Uses the article title saved in the success callback as the shared text.
        oks.setText(mShareTitle);   // text是分享文本，所有平台都需要这个字段
        oks.setUrl("http://www.exam-portal.example"); //url仅在微信（包括好友和朋友圈）中使用
        oks.setComment(getString(R.string.share_content));  //comment是我对这条分享的评论，仅在人人网和QQ空间使用
        oks.setSite(getString(R.string.app_name));  //QZone分享完之后返回应用时提示框上显示的名称,任意字符串
        oks.setSiteUrl("www.exam-portal.example"); //QZone分享时，点击内容标题的放回链接,任意链接
// 启动分享GUI
        oks.show(this);
    }

    private void initData() {
        try {
            httpManager.getInformationDetails(aid, new PmRequestCallBack() {
                @Override
                public void onPmSuccess(ResponseEntity responseEntity) {
                    try {
                        // A JSONException from the parser falls to the catch below. That leaves
                        // the title and body empty and shows the "网络异常" toast.
                        ZiXunEntity content = httpResponseParser.pareserZiunContent(responseEntity);
                        String sTitle = content.getTitle();
                        String sContent = content.getContent();
                        newsTitle.setText(sTitle);
                        // The article body is HTML, so it is converted with Html.fromHtml before
                        // display.
                        newsContent.setText(Html.fromHtml(sContent));
                        mShareTitle = sTitle;
                    } catch (JSONException e) {
                        e.printStackTrace();
                        showToast("网络异常");
                    }
                }

                @Override
                public void onPmFailure(HttpException error, String msg) {
                    // A transport failure shows a connection message, while onPmError below shows
                    // the generic network-error message used for parse failures.
                    showToast("无法连接网络");
                }

                @Override
                public void onPmError(ResponseEntity responseEntity) {
                    showToast("网络异常");
                }
            });
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

}
