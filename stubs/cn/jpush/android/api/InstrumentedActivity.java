// Stand-in for the JPush push SDK's InstrumentedActivity: a plain Activity, as push statistics are not sent here.
package cn.jpush.android.api;

import android.app.Activity;

public class InstrumentedActivity extends Activity {
}
