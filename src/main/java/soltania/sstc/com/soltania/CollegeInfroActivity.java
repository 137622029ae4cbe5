package soltania.sstc.com.soltania;

import android.os.Bundle;

import com.sstc.soltania.R;

/**
 * 大学详情简介界面
 */

public class CollegeInfroActivity extends PmActvity {


	/**
	 * This screen only shows its layout. Its two fragments read the college_id extra sent by
	 * CollegeActivity.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_college_infro);
	}
}
