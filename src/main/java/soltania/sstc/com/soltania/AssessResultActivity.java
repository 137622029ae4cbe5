/*
 * Shows the server's assessment for one score and target college. onCreate reads the score and
 * college from the Intent, and the user id, province code and stream code from shared data. It
 * then prepares a hidden score bar, opens a spinning progress dialog and sends one request. The
 * success callback fills in the batch label, probability icon, comment and target text, then
 * reveals the bar. Each of the three callbacks closes the dialog through the shared
 * mMaterialDialog field.
 */
package soltania.sstc.com.soltania;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.exception.HttpException;
import com.sstc.soltania.R;

import entity.AssessResultEntity;
import entity.ResponseEntity;

import http.PmRequestCallBack;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;

import me.drakeet.materialdialog.MaterialDialog;

import org.json.JSONException;

import widget.NumberSeekBar;

/**
 * 模拟结果
 */

public class AssessResultActivity extends PmActvity implements View.OnClickListener {
    private TextView over, TextPiCi, TextTipProbability, TextTipScore;
    private TextView text_title_main;
    private ImageView IconProbability;
    private NumberSeekBar pb, pb1, scoreBar;
    private AssessResultEntity entity;
    /**
     * These are the request parameters. type is fixed to "2" and the others are filled in onCreate
     * from the Intent and shared data.
     */
    private String user_id, source, collegeCode, type, citycode, wenlikecode;
    private MaterialDialog mMaterialDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assess_result);
        scoreBar = (NumberSeekBar) findViewById(R.id.bar2);
        text_title_main = (TextView) findViewById(R.id.text_title_main);
        // A listener set further down replaces this one with a call to onBackPressed, so the
        // switch in onClick never receives title taps.
        text_title_main.setOnClickListener(this);

        TextPiCi = (TextView) findViewById(R.id.TextPiCi);
        over = (TextView) findViewById(R.id.over);
        IconProbability = (ImageView) findViewById(R.id.IconProbability);
        TextTipProbability = (TextView) findViewById(R.id.TextTipProbability);
        TextTipScore = (TextView) findViewById(R.id.TextTipScore);

        user_id = shareDataManager.getString("user_id");

        // AssessActivity puts both the college_code and score extras before starting this screen.
        collegeCode = getIntent().getExtras().getString("college_code");
        type = "2";
        source = getIntent().getExtras().getString("score");
        citycode = shareDataManager.getString("shengfencode");
        wenlikecode = shareDataManager.getString("wenlikecode");

        Log.e("参数", user_id + "///" + collegeCode + "///" + source);
        // init must run after source is set, because it decodes source into the bar's progress.
        init();

        // The dialog has to exist before the request, because the callbacks dismiss it.
        showDialog(this);
        NetWorkAssessEResult(user_id, collegeCode, type, source, citycode, wenlikecode);

        text_title_main = (TextView) findViewById(R.id.text_title_main);
        text_title_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


    }


    @Override
    public void onClick(View v) {
        // The switch has no cases, so every click that reaches it does nothing.
        switch (v.getId()) {

        }
    }

    /**
     * Builds a dialog with a rotating image that stays open until the response arrives.
     */
    public void showDialog(Context mContext)/* 初始显示对话框 */ {
        View view = getLayoutInflater().inflate(R.layout.dialog_assess, null);

        // The field is overwritten on each call, so the callbacks dismiss whichever dialog was
        // created last.
        mMaterialDialog = new MaterialDialog(mContext);
        mMaterialDialog.setView(view);
        ImageView mImageView=(ImageView) view.findViewById(R.id.progresspic);
        Animation rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.prigresscicle);
        mImageView.startAnimation(rotateAnimation);
        mMaterialDialog.show();
    }

    private void init() {

        // The bar spans 0 to 750, the same range AssessActivity accepts. It stays invisible until
        // the request succeeds.
        scoreBar.setMax(750);
        scoreBar.setVisibility(View.INVISIBLE);
        scoreBar.setTextSize(16);
        scoreBar.setTextColor(0xFFFFFFFF);
        scoreBar.setMyPadding(10, 10, 10, 10);
        scoreBar.setImagePadding(0, 1);
        scoreBar.setTextPadding(0, 0);

        // The bar is marked not clickable, and its progress comes from the score rather than from
        // the user.
        scoreBar.setClickable(false);
        // decode reads the plain decimal text that AssessActivity built. A score of 600 sets
        // progress 600 out of 750.
        scoreBar.setProgress(Integer.decode(source));

    }


    public void NetWorkAssessEResult(String user_id, String collegeCode, String type, String source, String citycode, String wenlikecode) {
        try {
            httpManager.getAssessResult(user_id, collegeCode, type, source, citycode, wenlikecode, new PmRequestCallBack() {
                @Override
                public void onPmSuccess(ResponseEntity responseEntity) throws JSONException {

                    // The parser turns the response into the entity read below. Each of its fields
                    // used here is compared as a string.
                    entity = httpResponseParser.parserAssessResult(responseEntity);


                    // Batch codes "1" to "3" map to their labels. Any other code leaves TextPiCi
                    // unchanged.
                    switch (entity.getPici()) {
                        case "1":
                            TextPiCi.setText("本科一批");
                            break;
                        case "2":
                            TextPiCi.setText("本科二批");
                            break;
                        case "3":
                            TextPiCi.setText("本科三批");
                            break;
                    }

                    over.setText(entity.getOver());

                    // Codes "1" to "4" choose the drawables assess1 to assess4. Any other code
                    // keeps the image from the layout.
                    switch (entity.getMsg()) {
                        case "1":
                            IconProbability.setImageDrawable(getResources().getDrawable(R.drawable.assess1));
                            break;
                        case "2":
                            IconProbability.setImageDrawable(getResources().getDrawable(R.drawable.assess2));
                            break;
                        case "3":
                            IconProbability.setImageDrawable(getResources().getDrawable(R.drawable.assess3));
                            break;
                        case "4":
                            IconProbability.setImageDrawable(getResources().getDrawable(R.drawable.assess4));
                            break;
                    }

                    TextTipProbability.setText(entity.getPingyu());
                    TextTipScore.setText(entity.getTarget());

                    // This is the only place the bar is shown, so it appears only after a
                    // successful result.
                    scoreBar.setVisibility(View.VISIBLE);

                    // The dialog is dismissed last, after every view has been filled.
                    mMaterialDialog.dismiss();

                }

                // On failure or error the dialog is closed and the bar stays hidden.
                @Override
                public void onPmFailure(HttpException error, String msg) {
                    mMaterialDialog.dismiss();
                    showToast("无法连接服务器！");
                }

                @Override
                public void onPmError(ResponseEntity responseEntity) {
                    mMaterialDialog.dismiss();
                    showToast("操作有误！");
                }
            });
        } catch (NoSuchAlgorithmException e) {
            // Both checked exceptions come from the signature of getAssessResult and are only
            // printed here.
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

    }
}
