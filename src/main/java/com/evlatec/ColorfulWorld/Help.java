/*
 * Shows the help screen without a title bar and sets its title in the typeface kept in
 * MyActivity's static field, so that field must already be set when this screen opens.
 */
package com.evlatec.ColorfulWorld;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.tencent.beacon.event.UserAction;

public class Help extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.help);
        UserAction.initUserAction(this);

        TextView title_text = (TextView) findViewById(R.id.title_text);
        title_text.setTypeface(MyActivity.typeFaceJimo);
        title_text.setText("使用帮助");
    }
}
