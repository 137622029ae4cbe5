/*
 * Shows the about screen, where the title text works as a back control: tapping it acts like the
 * system back key and returns to the previous screen.
 */
package soltania.sstc.com.soltania;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.TextView;

import com.sstc.soltania.R;

public class AboutMainActivity extends ActionBarActivity {

	private TextView back;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about_main);
		back = (TextView) findViewById(R.id.text_title_main);

		back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

	}

}
