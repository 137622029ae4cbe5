/*
 * Collects a target university and a score, checks them, and starts AssessResultActivity with both
 * values as string extras named score and college_code. The other controls go back, open
 * PayDemoActivity, or show a placeholder toast. Every tap reaches the single onClick, which
 * dispatches on the view id. onCreate wires the four listened views.
 */
package soltania.sstc.com.soltania;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.sstc.soltania.R;

import pay.PayDemoActivity;

/**
 * 志愿评估主界面
 */

public class AssessActivity extends PmActvity implements View.OnClickListener {

    private Button begin_assess;
    private ImageView left_back;
    private EditText your_score, target_university;

    /**
     * These are copied from the fields only after validation passes, and are used only to fill the
     * Intent extras.
     */
    private int mScore;
    private String mUniversity;

    private TextView quick_pay,check_reports;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assess);

        begin_assess = (Button) findViewById(R.id.begin_assess);
        begin_assess.setOnClickListener(this);

        left_back = (ImageView) findViewById(R.id.left_back);
        left_back.setOnClickListener(this);

        your_score = (EditText) findViewById(R.id.your_score);
        target_university = (EditText) findViewById(R.id.target_university);

        quick_pay = (TextView) findViewById(R.id.quick_pay);
        quick_pay.setOnClickListener(this);

        check_reports = (TextView) findViewById(R.id.check_reports);
        check_reports.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.left_back:
                onBackPressed();
                break;
            case R.id.begin_assess:
                // The checks run in order: university entered, score entered, score in range. The
                // first failing check shows its own toast and nothing is started.
                if (target_university.getText().toString() != null && !target_university.getText().toString().equals("")) {
                    if (your_score.getText().toString() != null && !your_score.getText().toString().equals("")) {
                        // The range 0 to 750 is inclusive, so 750 passes and 751 shows the
                        // wrong-score toast.
                        if (Integer.parseInt(your_score.getText().toString()) >= 0 && Integer.parseInt(your_score.getText().toString()) <= 750) {

                            mScore = Integer.parseInt(your_score.getText().toString());
                            mUniversity = target_university.getText().toString();

                            Intent mIntent = new Intent(this, AssessResultActivity.class);
                            // The score is sent as text. Typing 0600 gives parseInt 600 and the
                            // extra "600", which AssessResultActivity turns back into a number.
                            mIntent.putExtra("score", mScore + "");
                            // The university text is passed exactly as entered, under the
                            // college_code key.
                            mIntent.putExtra("college_code", mUniversity);
                            startActivity(mIntent);
                        } else {
                            showToast("请填写正确的分数！");
                        }

                    } else {
                        showToast("请填写您的分数！");
                    }
                } else {
                    showToast("请填写您的目标大学名称！");
                }
                break;
            case R.id.quick_pay:
                startActivity(new Intent(this, PayDemoActivity.class));
                break;
            case R.id.check_reports:
                showToast("到时候会有一个图片额");
                break;
            default:
                break;

        }
    }
}
