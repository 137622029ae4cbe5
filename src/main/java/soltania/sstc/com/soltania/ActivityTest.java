/*
 * An empty activity that only runs the base onCreate and sets no layout.
 */
package soltania.sstc.com.soltania;

import android.app.Activity;
import android.os.Bundle;

public class ActivityTest extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
}
