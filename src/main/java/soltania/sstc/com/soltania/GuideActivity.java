/*
 * Shows a guide screen with one start button whose tap marks the app as run before and moves on to
 * login.
 */
package soltania.sstc.com.soltania;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.sstc.soltania.R;

import config.AppConfig;

/**
 * 引导界面，只在第一次运行时显示
 */
public class GuideActivity extends PmActvity {

	private Button guide_start;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guide);
		initView();
	}

	private void initView() {
		guide_start = (Button) findViewById(R.id.guide_start);
		guide_start.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The flag is saved before leaving; finish then removes this screen so Back does
				// not return to it.
				shareDataManager.putInt(AppConfig.IS_FIRST_RUN, AppConfig.NOT_FIRST);
				startActivity(new Intent(GuideActivity.this, LoginActivity.class));
				finish();
			}
		});
	}

}
