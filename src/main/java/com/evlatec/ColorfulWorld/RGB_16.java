/*
 * Lets the user edit one saved color entry, picked by the "Position" intent extra from the shared
 * ShowResults.savedColors list, on a screen whose ll_ci panel is 80% of the display wide. onCreate
 * loads that entry into three seek bars, three numeric text fields and four detail fields. It then
 * attaches listeners that keep each seek bar and its text field in step through the shared
 * ShowRed/ShowGreen/ShowBlue fields and the flag2/flag3/flag4 guards. Every component change
 * repaints the ll_ci background and chooses white or black text from the average gray level.
 * Confirm writes the edited entry through DataDAO in place of the original, Delete removes the
 * original, Redo reloads the original color, and Cancel closes without saving.
 */
package com.evlatec.ColorfulWorld;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

public class RGB_16 extends Activity {
    /**
     * Current red component, kept equal to the red seek bar's progress and the value parsed from
     * InputRed; Confirm saves it as is. The green and blue fields below work the same way for
     * their own controls.
     */
    private int ShowRed = 0;
    private int ShowGreen = 0;
    private int ShowBlue = 0;
    /**
     * Packed color from Color.rgb, which makes it fully opaque; recomputed after every component
     * change and used as the ll_ci background.
     */
    private int ShowColor;
    private SeekBar sb_red;
    private SeekBar sb_green;
    private SeekBar sb_blue;
    private EditText InputRed;
    private EditText InputBlue;
    private EditText InputGreen;
    LinearLayout ll_ci;
    /**
     * Integer average of the three components that picks the text color: below 128 gives white
     * text and 128 to 255 gives black. For example, (200, 100, 30) sums to 330, and 330 / 3 = 110,
     * so the text turns white.
     */
    int Gray;
    Intent data;
    /**
     * Index into ShowResults.savedColors of the entry being edited; -1 when the intent carries no
     * "Position" extra.
     */
    int position;
    EditText et_name, et_time, et_location, et_tips;
    TextView tv_name, tv_time, tv_location, tv_tips;
    // When 1, the next progress callback of the matching seek bar is skipped (it came from a text edit)
    int flag2 = 0;
    /**
     * Same guard as flag2, for the green seek bar; flag4 below does the same for blue.
     */
    int flag3 = 0;
    int flag4 = 0;
    /**
     * Created anew on each Confirm or Delete call, opened with this activity and
     * MyActivity.FileName.
     */
    DataDAO dataDAO;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView adds content, so
        // this call must stay first; it removes the title bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Keeps the screen open when the user touches outside it, so a stray touch does not drop
        // unsaved edits.
        setFinishOnTouchOutside(false);
        setContentView(R.layout.view_color);
        ll_ci=(LinearLayout) findViewById(R.id.ll_ci);
        // The layout params object is changed in place before the first layout pass, so the new
        // width takes effect without setLayoutParams. On a display 1080 pixels wide, the panel
        // becomes 864 pixels.
        ViewGroup.LayoutParams l=ll_ci.getLayoutParams();
        l.width=(int)(getWindowManager().getDefaultDisplay().getWidth()*0.8);
        InputRed=(EditText)findViewById(R.id.InputRed);
        InputBlue = (EditText)findViewById(R.id.InputBlue);
        InputGreen = (EditText)findViewById(R.id.InputGreen);
        sb_red=(SeekBar)findViewById(R.id.sb_red);
        sb_green=(SeekBar)findViewById(R.id.sb_green);
        sb_blue=(SeekBar)findViewById(R.id.sb_blue);
        et_name=(EditText)findViewById(R.id.et_name);
        et_time=(EditText)findViewById(R.id.et_time);
        et_location=(EditText)findViewById(R.id.et_location);
        et_tips=(EditText)findViewById(R.id.et_tips);
        tv_name=(TextView)findViewById(R.id.tv_name);
        tv_location=(TextView)findViewById(R.id.tv_location);
        tv_time=(TextView)findViewById(R.id.tv_time);
        tv_tips=(TextView)findViewById(R.id.tv_tips);
        data=getIntent();
        // A missing extra yields -1, which leads to the error branch below.
        position=data.getIntExtra("Position",-1);
        // The initial setProgress and setText calls run before any listener is attached, so they
        // fire no callbacks. If the listeners were registered first, each initial value would
        // bounce between seek bar and text field.
        if(position!=-1){
            ShowRed = ShowResults.savedColors.get(position).getRed();
            ShowGreen= ShowResults.savedColors.get(position).getGreen();
            ShowBlue= ShowResults.savedColors.get(position).getBlue();
            ShowColor= Color.rgb(ShowRed, ShowGreen, ShowBlue);
            ll_ci.setBackgroundColor(ShowColor);
            sb_red.setProgress(ShowRed);
            sb_green.setProgress(ShowGreen);
            sb_blue.setProgress(ShowBlue);
            InputRed.setText(ShowRed + "");
            InputGreen.setText(ShowGreen+"");
            InputBlue.setText(ShowBlue+"");
            et_name.setText( ShowResults.savedColors.get(position).getName());
            et_tips.setText( ShowResults.savedColors.get(position).getTips());
            et_location.setText( ShowResults.savedColors.get(position).getLocation());
            et_time.setText( ShowResults.savedColors.get(position).getTime());
            Gray=(ShowRed + ShowGreen + ShowBlue )/3;

            // Dark backgrounds get white text and light ones black, so the labels and fields stay
            // readable over ll_ci.
            if (Gray >= 0 && Gray < 128){
                InputRed.setTextColor(Color.WHITE);
                InputGreen.setTextColor(Color.WHITE);
                InputBlue.setTextColor(Color.WHITE);
                et_name.setTextColor(Color.WHITE);
                et_time.setTextColor(Color.WHITE);
                et_location.setTextColor(Color.WHITE);
                et_tips.setTextColor(Color.WHITE);
                tv_name.setTextColor(Color.WHITE);
                tv_location.setTextColor(Color.WHITE);
                tv_time.setTextColor(Color.WHITE);
                tv_tips.setTextColor(Color.WHITE);
            }else if(Gray >= 128 && Gray< 256){
                InputRed.setTextColor(Color.BLACK);
                InputGreen.setTextColor(Color.BLACK);
                InputBlue.setTextColor(Color.BLACK);
                et_name.setTextColor(Color.BLACK);
                et_time.setTextColor(Color.BLACK);
                et_location.setTextColor(Color.BLACK);
                et_tips.setTextColor(Color.BLACK);
                tv_name.setTextColor(Color.BLACK);
                tv_location.setTextColor(Color.BLACK);
                tv_time.setTextColor(Color.BLACK);
                tv_tips.setTextColor(Color.BLACK);
            }

            // Runs for user drags and for programmatic setProgress alike, because the fromUser
            // argument b is ignored; Redo's setProgress therefore also rewrites InputRed. The
            // setText here fires the InputRed watcher, which calls setProgress with the value the
            // bar already has. An unchanged progress fires no new callback, so the exchange ends
            // after one round.
            sb_red.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                    // The InputRed watcher raises flag2 around its own setProgress call. Skipping
                    // here stops the seek bar from writing text back into the field the user is
                    // typing in, which would replace the text and move the cursor.
                    if (flag2 == 1) {
                        flag2=0;
                    }else{
                        InputRed.setText(i + "");
                        ShowRed = i;
                        ShowColor = Color.rgb(ShowRed, ShowGreen, ShowBlue);
                        Gray = (ShowRed + ShowGreen + ShowBlue) / 3;
                        if (Gray >= 0 && Gray < 128) {
                            InputRed.setTextColor(Color.WHITE);
                            InputGreen.setTextColor(Color.WHITE);
                            InputBlue.setTextColor(Color.WHITE);
                            et_name.setTextColor(Color.WHITE);
                            et_time.setTextColor(Color.WHITE);
                            et_location.setTextColor(Color.WHITE);
                            et_tips.setTextColor(Color.WHITE);
                            tv_name.setTextColor(Color.WHITE);
                            tv_location.setTextColor(Color.WHITE);
                            tv_time.setTextColor(Color.WHITE);
                            tv_tips.setTextColor(Color.WHITE);
                        } else if (Gray >= 128 && Gray < 256) {
                            InputRed.setTextColor(Color.BLACK);
                            InputGreen.setTextColor(Color.BLACK);
                            InputBlue.setTextColor(Color.BLACK);
                            et_name.setTextColor(Color.BLACK);
                            et_time.setTextColor(Color.BLACK);
                            et_location.setTextColor(Color.BLACK);
                            et_tips.setTextColor(Color.BLACK);
                            tv_name.setTextColor(Color.BLACK);
                            tv_location.setTextColor(Color.BLACK);
                            tv_time.setTextColor(Color.BLACK);
                            tv_tips.setTextColor(Color.BLACK);
                        }
                        // Repaints only after the text colors are chosen, so panel and text change
                        // together on each step.
                        ll_ci.setBackgroundColor(ShowColor);
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });

            // Green counterpart of the red listener, guarded by flag3 and writing InputGreen and
            // ShowGreen.
            sb_green.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                    if (flag3 == 1) {
                        flag3=0;
                    }else {
                        InputGreen.setText(i + "");
                        ShowGreen = i;
                        ShowColor = Color.rgb(ShowRed, ShowGreen, ShowBlue);
                        Gray = (ShowRed + ShowGreen + ShowBlue) / 3;
                        if (Gray >= 0 && Gray < 128) {
                            InputRed.setTextColor(Color.WHITE);
                            InputGreen.setTextColor(Color.WHITE);
                            InputBlue.setTextColor(Color.WHITE);
                            et_name.setTextColor(Color.WHITE);
                            et_time.setTextColor(Color.WHITE);
                            et_location.setTextColor(Color.WHITE);
                            et_tips.setTextColor(Color.WHITE);
                            tv_name.setTextColor(Color.WHITE);
                            tv_location.setTextColor(Color.WHITE);
                            tv_time.setTextColor(Color.WHITE);
                            tv_tips.setTextColor(Color.WHITE);
                        } else if (Gray >= 128 && Gray < 256) {
                            InputRed.setTextColor(Color.BLACK);
                            InputGreen.setTextColor(Color.BLACK);
                            InputBlue.setTextColor(Color.BLACK);
                            et_name.setTextColor(Color.BLACK);
                            et_time.setTextColor(Color.BLACK);
                            et_location.setTextColor(Color.BLACK);
                            et_tips.setTextColor(Color.BLACK);
                            tv_name.setTextColor(Color.BLACK);
                            tv_location.setTextColor(Color.BLACK);
                            tv_time.setTextColor(Color.BLACK);
                            tv_tips.setTextColor(Color.BLACK);
                        }
                        ll_ci.setBackgroundColor(ShowColor);
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });

            // Blue counterpart of the red listener, guarded by flag4 and writing InputBlue and
            // ShowBlue.
            sb_blue.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                    if (flag4 == 1) {
                        flag4=0;
                    }else {
                        InputBlue.setText(i + "");
                        ShowBlue = i;
                        ShowColor = Color.rgb(ShowRed, ShowGreen, ShowBlue);
                        Gray = (ShowRed + ShowGreen + ShowBlue) / 3;
                        if (Gray >= 0 && Gray < 128) {
                            InputRed.setTextColor(Color.WHITE);
                            InputGreen.setTextColor(Color.WHITE);
                            InputBlue.setTextColor(Color.WHITE);
                            et_name.setTextColor(Color.WHITE);
                            et_time.setTextColor(Color.WHITE);
                            et_location.setTextColor(Color.WHITE);
                            et_tips.setTextColor(Color.WHITE);
                            tv_name.setTextColor(Color.WHITE);
                            tv_location.setTextColor(Color.WHITE);
                            tv_time.setTextColor(Color.WHITE);
                            tv_tips.setTextColor(Color.WHITE);
                        } else if (Gray >= 128 && Gray < 256) {
                            InputRed.setTextColor(Color.BLACK);
                            InputGreen.setTextColor(Color.BLACK);
                            InputBlue.setTextColor(Color.BLACK);
                            et_name.setTextColor(Color.BLACK);
                            et_time.setTextColor(Color.BLACK);
                            et_location.setTextColor(Color.BLACK);
                            et_tips.setTextColor(Color.BLACK);
                            tv_name.setTextColor(Color.BLACK);
                            tv_location.setTextColor(Color.BLACK);
                            tv_time.setTextColor(Color.BLACK);
                            tv_tips.setTextColor(Color.BLACK);
                        }
                        ll_ci.setBackgroundColor(ShowColor);
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });

            // Fires on every keystroke and also on setText calls from the red seek bar listener
            // and from Redo.
            InputRed.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Raised before setProgress so the progress callback it causes, when the value
                    // changes, is skipped. It is lowered again afterwards because an unchanged
                    // value fires no callback that would clear it.
                    flag2=1;
                    // An empty field counts as 0, and numbers above 255 are capped. For example,
                    // typing 300 sets ShowRed to 255 and moves the seek bar there, while the field
                    // still shows 300 because nothing rewrites it.
                    if (InputRed.getText().toString().isEmpty())
                        ShowRed = 0;
                    else
                        ShowRed = Math.min(255, Integer.parseInt(InputRed.getText().toString().trim()));
                    sb_red.setProgress(ShowRed);
                    flag2=0;

                    // The color is recomputed from all three shared fields, so the green and blue
                    // values set by the other controls are kept.
                    ShowColor = Color.rgb(ShowRed, ShowGreen, ShowBlue);

                    Gray=(ShowRed + ShowGreen + ShowBlue )/3;
                    if (Gray >= 0 && Gray < 128){
                        InputRed.setTextColor(Color.WHITE);
                        InputGreen.setTextColor(Color.WHITE);
                        InputBlue.setTextColor(Color.WHITE);
                        et_name.setTextColor(Color.WHITE);
                        et_time.setTextColor(Color.WHITE);
                        et_location.setTextColor(Color.WHITE);
                        et_tips.setTextColor(Color.WHITE);
                        tv_name.setTextColor(Color.WHITE);
                        tv_location.setTextColor(Color.WHITE);
                        tv_time.setTextColor(Color.WHITE);
                        tv_tips.setTextColor(Color.WHITE);
                    }
                    else if (Gray >= 128 && Gray < 256){
                        InputRed.setTextColor(Color.BLACK);
                        InputGreen.setTextColor(Color.BLACK);
                        InputBlue.setTextColor(Color.BLACK);
                        et_name.setTextColor(Color.BLACK);
                        et_time.setTextColor(Color.BLACK);
                        et_location.setTextColor(Color.BLACK);
                        et_tips.setTextColor(Color.BLACK);
                        tv_name.setTextColor(Color.BLACK);
                        tv_location.setTextColor(Color.BLACK);
                        tv_time.setTextColor(Color.BLACK);
                        tv_tips.setTextColor(Color.BLACK);
                    }
                    ll_ci.setBackgroundColor(ShowColor);
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            // Blue counterpart of the red watcher, using flag4 and sb_blue; the order in which the
            // watchers are registered does not matter.
            InputBlue.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Must be set before sb_blue.setProgress below, for the same reason as flag2
                    // in the red watcher.
                    flag4=1;
                    if (InputBlue.getText().toString().isEmpty())
                        ShowBlue = 0;
                    else
                        ShowBlue = Math.min(255, Integer.parseInt(InputBlue.getText().toString().trim()));
                    sb_blue.setProgress(ShowBlue);
                    flag4=0;
                    ShowColor = Color.rgb(ShowRed, ShowGreen, ShowBlue);
                    Gray=(ShowRed + ShowGreen + ShowBlue )/3;
                    if (Gray >= 0 && Gray < 128){
                        InputRed.setTextColor(Color.WHITE);
                        InputGreen.setTextColor(Color.WHITE);
                        InputBlue.setTextColor(Color.WHITE);
                        et_name.setTextColor(Color.WHITE);
                        et_time.setTextColor(Color.WHITE);
                        et_location.setTextColor(Color.WHITE);
                        et_tips.setTextColor(Color.WHITE);
                        tv_name.setTextColor(Color.WHITE);
                        tv_location.setTextColor(Color.WHITE);
                        tv_time.setTextColor(Color.WHITE);
                        tv_tips.setTextColor(Color.WHITE);
                    }
                    else if (Gray >= 128 && Gray < 256){
                        InputRed.setTextColor(Color.BLACK);
                        InputGreen.setTextColor(Color.BLACK);
                        InputBlue.setTextColor(Color.BLACK);
                        et_name.setTextColor(Color.BLACK);
                        et_time.setTextColor(Color.BLACK);
                        et_location.setTextColor(Color.BLACK);
                        et_tips.setTextColor(Color.BLACK);
                        tv_name.setTextColor(Color.BLACK);
                        tv_location.setTextColor(Color.BLACK);
                        tv_time.setTextColor(Color.BLACK);
                        tv_tips.setTextColor(Color.BLACK);
                    }
                    ll_ci.setBackgroundColor(ShowColor);
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

            // Green counterpart of the red watcher, using flag3 and sb_green.
            InputGreen.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    flag3=1;
                    if (InputGreen.getText().toString().isEmpty())
                        ShowGreen = 0;
                    else
                        ShowGreen = Math.min(255, Integer.parseInt(InputGreen.getText().toString().trim()));
                    // Any callback this triggers sees flag3 set, and flag3 is cleared right after
                    // in case no callback ran.
                    sb_green.setProgress(ShowGreen);
                    flag3=0;
                    ShowColor = Color.rgb(ShowRed, ShowGreen, ShowBlue);
                    Gray=(ShowRed + ShowGreen + ShowBlue )/3;
                    if (Gray >= 0 && Gray < 128){
                        InputRed.setTextColor(Color.WHITE);
                        InputGreen.setTextColor(Color.WHITE);
                        InputBlue.setTextColor(Color.WHITE);
                        et_name.setTextColor(Color.WHITE);
                        et_time.setTextColor(Color.WHITE);
                        et_location.setTextColor(Color.WHITE);
                        et_tips.setTextColor(Color.WHITE);
                        tv_name.setTextColor(Color.WHITE);
                        tv_location.setTextColor(Color.WHITE);
                        tv_time.setTextColor(Color.WHITE);
                        tv_tips.setTextColor(Color.WHITE);
                    }
                    else if (Gray >= 128 && Gray < 256){
                        InputRed.setTextColor(Color.BLACK);
                        InputGreen.setTextColor(Color.BLACK);
                        InputBlue.setTextColor(Color.BLACK);
                        et_name.setTextColor(Color.BLACK);
                        et_time.setTextColor(Color.BLACK);
                        et_location.setTextColor(Color.BLACK);
                        et_tips.setTextColor(Color.BLACK);
                        tv_name.setTextColor(Color.BLACK);
                        tv_location.setTextColor(Color.BLACK);
                        tv_time.setTextColor(Color.BLACK);
                        tv_tips.setTextColor(Color.BLACK);
                    }
                    ll_ci.setBackgroundColor(ShowColor);
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }else{
            // No listeners are attached on this branch, so the seek bars and fields do not react
            // to input here.
            Toast.makeText(this, "Error!", Toast.LENGTH_LONG).show();
        }

    }
    /**
     * Saves the edit. A new SavedColor is built from the current components and the trimmed detail
     * fields, then passed to DataDAO.ModifyRecord together with the original entry at position. On
     * success the screen closes. On any exception the trace is printed and a "Fail!" toast is
     * shown, and the screen stays open with the edits intact.
     */
    public void Confirm(View view){
        try{
            dataDAO=new DataDAO(this, MyActivity.FileName);
            String tempName=et_name.getText().toString().trim();
            String tempTime=et_time.getText().toString().trim();
            String tempLocation=et_location.getText().toString().trim();
            String tempTips=et_tips.getText().toString().trim();
            // Components come from the ShowRed/ShowGreen/ShowBlue fields, not from the text boxes,
            // so a typed 300 is saved as 255.
            SavedColor savedColor=new SavedColor(ShowRed,ShowGreen,ShowBlue,tempName, tempTime,tempLocation,tempTips);
            // The original entry is read from the shared list, not from the fields, so it still
            // holds the values the screen opened with.
            SavedColor before=ShowResults.savedColors.get(position);
            dataDAO.ModifyRecord(savedColor,before);
            Toast.makeText(this, "Success!", Toast.LENGTH_LONG).show();
            finish();
        }catch(Exception e){
            e.printStackTrace();
            Toast.makeText(this,"Fail!",Toast.LENGTH_LONG).show();
        }
    }
    /**
     * Closes without writing anything; only Confirm and Delete call DataDAO.
     */
    public void Cancel(View view){
        finish();
    }
    /**
     * Restores the original entry's color. The listeners are attached by now, so each setProgress
     * call that changes a value runs its seek bar listener, which rewrites the text field and
     * repaints. The explicit setText calls then run the watchers again with the same values. Only
     * the color is reset: the name, time, location and tips fields keep their edits.
     */
    public void Redo(View view){
        ShowRed = ShowResults.savedColors.get(position).getRed();
        ShowGreen= ShowResults.savedColors.get(position).getGreen();
        ShowBlue= ShowResults.savedColors.get(position).getBlue();
        ShowColor= Color.rgb(ShowRed, ShowGreen, ShowBlue);
        // The background is set here directly as well, in case no setProgress call changes its bar
        // and so no callback repaints.
        ll_ci.setBackgroundColor(ShowColor);
        sb_red.setProgress(ShowRed);
        sb_green.setProgress(ShowGreen);
        sb_blue.setProgress(ShowBlue);
        InputRed.setText(ShowRed + "");
        InputGreen.setText(ShowGreen+"");
        InputBlue.setText(ShowBlue+"");
        // Recomputed after the listeners have run, so the text color matches the restored color
        // even when no callback fired.
        Gray=(ShowRed + ShowGreen + ShowBlue )/3;

        if (Gray >= 0 && Gray < 128){
            InputRed.setTextColor(Color.WHITE);
            InputGreen.setTextColor(Color.WHITE);
            InputBlue.setTextColor(Color.WHITE);
            et_name.setTextColor(Color.WHITE);
            et_time.setTextColor(Color.WHITE);
            et_location.setTextColor(Color.WHITE);
            et_tips.setTextColor(Color.WHITE);
            tv_name.setTextColor(Color.WHITE);
            tv_location.setTextColor(Color.WHITE);
            tv_time.setTextColor(Color.WHITE);
            tv_tips.setTextColor(Color.WHITE);
        }else if(Gray >= 128 && Gray< 256){
            InputRed.setTextColor(Color.BLACK);
            InputGreen.setTextColor(Color.BLACK);
            InputBlue.setTextColor(Color.BLACK);
            et_name.setTextColor(Color.BLACK);
            et_time.setTextColor(Color.BLACK);
            et_location.setTextColor(Color.BLACK);
            et_tips.setTextColor(Color.BLACK);
            tv_name.setTextColor(Color.BLACK);
            tv_location.setTextColor(Color.BLACK);
            tv_time.setTextColor(Color.BLACK);
            tv_tips.setTextColor(Color.BLACK);
        }
    }
    /**
     * Removes the original entry at position through DataDAO.Delete and closes on success. On any
     * exception it prints the trace, shows "Fail!" and stays open. This method itself does not
     * remove the entry from ShowResults.savedColors.
     */
    public void Delete(View view){
        try{
            dataDAO=new DataDAO(this, MyActivity.FileName);
            // The entry is taken from the shared list, so any unsaved edits on screen do not
            // affect which record is passed to Delete.
            SavedColor before=ShowResults.savedColors.get(position);
            dataDAO.Delete(before);
            Toast.makeText(this, "Success!", Toast.LENGTH_LONG).show();
            finish();
        }catch(Exception e){
            e.printStackTrace();
            Toast.makeText(this,"Fail!",Toast.LENGTH_LONG).show();
        }
    }
}
