/*
 * Routes app start: shows the splash layout, then opens the guide on a first run or the login
 * screen otherwise, and finishes itself.
 */
package soltania.sstc.com.soltania;

import android.content.Intent;
import android.os.Bundle;

import com.sstc.soltania.R;

import config.AppConfig;

/**
 * 启动界面
 */
public class SplashActivity extends PmActvity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		// getInt returns -1 (IS_FIRST) while nothing has been stored yet.
		if (shareDataManager.getInt(AppConfig.IS_FIRST_RUN) == AppConfig.IS_FIRST) {
			startActivity(new Intent(SplashActivity.this, GuideActivity.class));
		} else {
			startActivity(new Intent(SplashActivity.this, LoginActivity.class));
		}
		// Finishing here takes the splash out of the back stack, so Back from the next screen does
		// not return to it.
		finish();
	}

}
