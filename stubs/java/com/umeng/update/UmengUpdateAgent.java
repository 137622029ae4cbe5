// Stand-in for the Umeng update service: always finds no newer version.
package com.umeng.update;

import android.content.Context;
import android.util.Log;

public class UmengUpdateAgent {
    public static void update(Context context) {
        Log.i("UmengUpdateAgent", "update check: no update available");
    }
}
