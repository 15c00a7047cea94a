/*
 * Runs as a small dialog-style activity that collects a search term and the field to search in.
 * Confirm writes both into static fields of ShowResults and returns result code 1 with an "IsOk"
 * extra. All returns code 1 with an "IsAll" extra and leaves the term and field untouched. Cancel
 * finishes without setting a result. The term and field travel through ShowResults rather than the
 * intent, so they are set before finish is called.
 */
package com.evlatec.ColorfulWorld;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.tencent.beacon.event.UserAction;

//单选框弹出后作为一个小Activity
public class Search extends Activity {
    LinearLayout ll_search;
    EditText et_content;
    RadioGroup rg_type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features have to be requested before setContentView, as Android requires, so this
        // step comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A touch outside the panel does not close it, so it is left only through its buttons or
        // the back key.
        setFinishOnTouchOutside(false);
        UserAction.initUserAction(this);
        setContentView(R.layout.search);

        ll_search = (LinearLayout) findViewById(R.id.ll_search);
        et_content = (EditText) findViewById(R.id.et_content);
        rg_type = (RadioGroup) findViewById(R.id.rg_conditions);

        ViewGroup.LayoutParams params = ll_search.getLayoutParams();
        WindowManager wm = this.getWindowManager();
        // The panel is set to 80% of the display width, truncated to an int: a 1080-pixel-wide
        // display gives 864. The params object is changed in place, before the first layout pass.
        params.width = (int) (wm.getDefaultDisplay().getWidth() * 0.8);
    }

    public void Confirm(View V) {      //通过该小Activity成为全局变量传递新的值
        UserAction.onUserAction("SearchConfirm", true, -1, -1, null, false, false);
        // The trimmed term is written before the field is checked, so it is updated even when no
        // field is chosen and the method returns early.
        ShowResults.search_content = et_content.getText().toString().trim();
        switch (rg_type.getCheckedRadioButtonId()) {
            case R.id.rb_name:
                ShowResults.Type = "Name";
                UserAction.onUserAction("SearchName",true,-1,-1,null,false,false);
                break;
            case R.id.rb_time:
                ShowResults.Type = "Time";
                UserAction.onUserAction("SearchTime",true,-1,-1,null,false,false);
                break;
            case R.id.rb_location:
                ShowResults.Type = "Location";
                UserAction.onUserAction("SearchLocation",true,-1,-1,null,false,false);
                break;
            case R.id.rb_tips:
                ShowResults.Type = "Tips";
                UserAction.onUserAction("SearchTips",true,-1,-1,null,false,false);
                break;
            // getCheckedRadioButtonId returns -1 when no button is checked. The activity then
            // stays open with no result set, so the user can pick a field and confirm again.
            default:
                Toast.makeText(this, "请选择检索字段！", Toast.LENGTH_SHORT).show();
                return;
        }
        Intent i = new Intent();
        i.putExtra("IsOk", true);
        setResult(1, i);
        finish();
    }

    public void Cancel(View V) {
        UserAction.onUserAction("CancelSearch",true,-1,-1,null,false,false);
        finish();
    }

    public void All(View V) {
        UserAction.onUserAction("SearchAll",true,-1,-1,null,false,false);
        Intent i = new Intent();
        i.putExtra("IsAll", true);
        setResult(1, i);
        finish();
    }
}
