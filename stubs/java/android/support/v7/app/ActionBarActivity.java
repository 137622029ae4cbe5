// Stand-in for the appcompat ActionBarActivity: a plain support FragmentActivity.
package android.support.v7.app;

public class ActionBarActivity extends android.support.v4.app.FragmentActivity {
}
