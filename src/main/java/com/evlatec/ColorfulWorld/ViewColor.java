/*
 * Shows one saved color record, picked by an index passed in the launching Intent, for editing.
 * The record's red, green and blue values go into three seek bars and three text fields, its name,
 * time, location and tips go into edit fields, and the dialog background is painted in that color.
 * Each seek bar and its matching text field keep each other in step through the shared
 * ShowRed/ShowGreen/ShowBlue fields. Every change repaints the background and switches all text to
 * white or black by average brightness. Confirm and Delete write through DataDAO, using the record
 * at that index in ShowResults.savedColors as the old value, and close the activity only on
 * success.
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

import com.tencent.beacon.event.UserAction;

/**
 * Activity used as a fixed-width dialog. All editing state lives in its fields, which the
 * anonymous listeners registered in onCreate read and write directly.
 */
public class ViewColor extends Activity {
    LinearLayout ll_ci;
    private EditText InputRed, InputGreen, InputBlue;
    private SeekBar sb_red, sb_green, sb_blue;
    /**
     * Current channel values, each 0–255, shared by every listener. ShowColor is the packed color
     * built from them, and it is what Confirm saves and Share sends.
     */
    private int ShowColor, ShowRed = 0, ShowBlue = 0, ShowGreen = 0;
    EditText et_name, et_time, et_location, et_tips;
    TextView tv_name, tv_time, tv_location, tv_tips;
    Intent data;
    int position;
    /**
     * Integer average of the three channels, e.g. (200 + 100 + 50) / 3 = 116, which is below 128
     * and so selects white text.
     */
    int Gray;
    /**
     * Per-channel re-entry guards: flag2 for red, flag3 for green, flag4 for blue. A text watcher
     * sets its flag to 1 only while it calls setProgress, so the seek bar listener can tell that
     * the change did not come from the user dragging.
     */
    int flag2 = 0, flag3 = 0, flag4 = 0;
    /**
     * Created anew in Confirm and in Delete rather than here, using MyActivity.FileName.
     */
    DataDAO dataDAO;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, otherwise the window feature request is rejected.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//隐藏标题栏
        this.setFinishOnTouchOutside(false);//点击对话框外的区域不关闭
        this.setContentView(R.layout.view_color);
        // Initialises the UserAction analytics before any of the button handlers below call
        // onUserAction.
        UserAction.initUserAction(this);
        ll_ci = (LinearLayout) findViewById(R.id.ll_ci);//获取控件
        ViewGroup.LayoutParams l = ll_ci.getLayoutParams();
        // Writes into the existing layout params object before the first layout pass, e.g. a 1080
        // px wide display gives a dialog 864 px wide.
        l.width = (int) (getWindowManager().getDefaultDisplay().getWidth() * 0.8);//对话框的宽度为手机屏幕宽度的0.8
        InputRed = (EditText) findViewById(R.id.InputRed);//获取控件
        InputBlue = (EditText) findViewById(R.id.InputBlue);
        InputGreen = (EditText) findViewById(R.id.InputGreen);
        sb_red = (SeekBar) findViewById(R.id.sb_red);
        sb_green = (SeekBar) findViewById(R.id.sb_green);
        sb_blue = (SeekBar) findViewById(R.id.sb_blue);
        et_name = (EditText) findViewById(R.id.et_name);
        et_time = (EditText) findViewById(R.id.et_time);
        et_location = (EditText) findViewById(R.id.et_location);
        et_tips = (EditText) findViewById(R.id.et_tips);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_location = (TextView) findViewById(R.id.tv_location);
        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_tips = (TextView) findViewById(R.id.tv_tips);
        data = getIntent();
        // Defaults to -1 when the extra is absent. In that case only the error toast is shown, no
        // listeners are attached and the channel fields stay at 0.
        position = data.getIntExtra("Position", -1);
        if (position == -1)
            Toast.makeText(this, "Error!", Toast.LENGTH_LONG).show();
        else {
            // Reads the record at position from the static list, so position must be a valid index
            // into ShowResults.savedColors.
            ShowRed = ShowResults.savedColors.get(position).getRed();
            ShowGreen = ShowResults.savedColors.get(position).getGreen();
            ShowBlue = ShowResults.savedColors.get(position).getBlue();
            // Color.rgb packs the channels into an opaque ARGB int, e.g. (255, 0, 0) becomes
            // 0xFFFF0000.
            ShowColor = Color.rgb(ShowRed, ShowGreen, ShowBlue);
            ll_ci.setBackgroundColor(ShowColor);
            // The widgets are filled before any listener is attached, so these setProgress and
            // setText calls do not trigger the cross-updating handlers below.
            sb_red.setProgress(ShowRed);
            sb_green.setProgress(ShowGreen);
            sb_blue.setProgress(ShowBlue);
            InputRed.setText("" + ShowRed);
            InputGreen.setText("" + ShowGreen);
            InputBlue.setText("" + ShowBlue);
            // The four descriptive fields are loaded once here and only read back in Confirm and
            // Share.
            et_name.setText(ShowResults.savedColors.get(position).getName());
            et_tips.setText(ShowResults.savedColors.get(position).getTips());
            et_location.setText(ShowResults.savedColors.get(position).getLocation());
            et_time.setText(ShowResults.savedColors.get(position).getTime());

            //改变字体颜色
            Gray = (ShowRed + ShowGreen + ShowBlue) / 3;
            // Channels are at most 255, so Gray always lands in one of these two bands: below 128
            // (a dark color) turns all eleven text widgets white, and 128 to 255 turns them black.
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


            // Red slider to text field. The green and blue listeners below repeat this pattern
            // with their own field and flag.
            sb_red.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // flag2 is 1 only while InputRed's watcher is calling setProgress. The
                    // callback is skipped so it does not call setText on the field whose watcher
                    // is still running, and the flag is cleared here as well.
                    if (flag2 == 1) {
                        flag2 = 0;
                    } else {
                        // setText fires InputRed's watcher synchronously, which parses the same
                        // value into ShowRed and recomputes the colors. The lines below then
                        // repeat that work with progress directly.
                        InputRed.setText("" + progress);
                        ShowRed = progress;
                        // The color is rebuilt from all three fields, so the other two channels
                        // keep their last values from either a slider or a text field.
                        ShowColor = Color.rgb(ShowRed, ShowGreen, ShowBlue);
                        //改变字体颜色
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
                        // The background is repainted after the text colors, so the panel and its
                        // labels change together on each step of the drag.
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

            // Green slider listener, guarded by flag3. It writes into InputGreen and ShowGreen and
            // otherwise works like the red listener.
            sb_green.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Set by InputGreen's watcher around its setProgress call, so a change that
                    // came from the text field is not written back into it.
                    if (flag3 == 1) {
                        flag3 = 0;
                    } else {
                        // Fires InputGreen's watcher synchronously before ShowGreen is updated
                        // below.
                        InputGreen.setText("" + progress);
                        ShowGreen = progress;
                        ShowColor = Color.rgb(ShowRed, ShowGreen, ShowBlue);
                        //改变字体颜色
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
                        // Repaints with the new green channel after the text colors are chosen.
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


            // Blue slider listener, guarded by flag4. It writes into InputBlue and ShowBlue and
            // otherwise works like the red listener.
            sb_blue.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Set by InputBlue's watcher around its setProgress call. The callback is
                    // skipped and the flag cleared.
                    if (flag4 == 1) {
                        flag4 = 0;
                    } else {
                        // Fires InputBlue's watcher synchronously before ShowBlue is updated
                        // below.
                        InputBlue.setText("" + progress);
                        ShowBlue = progress;
                        ShowColor = Color.rgb(ShowRed, ShowGreen, ShowBlue);
                        //改变字体颜色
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
                        // Repaints with the new blue channel after the text colors are chosen.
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

            //对InputRed的监听
            InputRed.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Raised before setProgress, because setProgress calls the red seek bar
                    // listener synchronously whenever the progress actually changes.
                    flag2 = 1;
                    // An empty field counts as 0, e.g. while the user deletes the old digits.
                    // Otherwise the trimmed text is parsed and capped at 255, so typing 300 moves
                    // the slider and ShowRed to 255 while the field still shows 300.
                    if (InputRed.getText().toString().isEmpty())//如果编辑框为空
                        ShowRed = 0;
                    else
                        ShowRed = Math.min(255, Integer.parseInt(InputRed.getText().toString().trim()));
                    sb_red.setProgress(ShowRed);
                    // Cleared right after setProgress returns, so a later drag by the user is
                    // handled normally by the seek bar listener.
                    flag2 = 0;
                    // Recomputes the color from the new red value and the stored green and blue
                    // values.
                    ShowColor = Color.rgb(ShowRed, ShowGreen, ShowBlue);
                    //改变字体颜色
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
                    // Repaints with the typed red value after the text colors are set.
                    ll_ci.setBackgroundColor(ShowColor);

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            //对InputBlue的监听
            InputBlue.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Raised before setProgress so the blue seek bar listener ignores the callback
                    // it triggers synchronously.
                    flag4 = 1;
                    // An empty field gives 0, and larger numbers are capped at 255 for ShowBlue
                    // and the slider.
                    if (InputBlue.getText().toString().isEmpty())//如果编辑框为空
                        ShowBlue = 0;
                    else
                        ShowBlue = Math.min(255, Integer.parseInt(InputBlue.getText().toString().trim()));
                    sb_blue.setProgress(ShowBlue);
                    // Cleared once setProgress has returned, so later drags update the text again.
                    flag4 = 0;
                    ShowColor = Color.rgb(ShowRed, ShowGreen, ShowBlue);
                    //改变字体颜色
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
                    // Repaints with the typed blue value after the text colors are set.
                    ll_ci.setBackgroundColor(ShowColor);

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            //对InputGreen的监听
            InputGreen.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Raised before setProgress so the green seek bar listener ignores the
                    // callback it triggers synchronously.
                    flag3 = 1;
                    // An empty field gives 0, and larger numbers are capped at 255 for ShowGreen
                    // and the slider.
                    if (InputGreen.getText().toString().isEmpty())//如果编辑框为空
                        ShowGreen = 0;
                    else
                        ShowGreen = Math.min(255, Integer.parseInt(InputGreen.getText().toString().trim()));
                    sb_green.setProgress(ShowGreen);
                    // Cleared once setProgress has returned, so later drags update the text again.
                    flag3 = 0;
                    ShowColor = Color.rgb(ShowRed, ShowGreen, ShowBlue);
                    //改变字体颜色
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
                    // Repaints with the typed green value after the text colors are set.
                    ll_ci.setBackgroundColor(ShowColor);

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

        }
    }

    /**
     * Saves the edits. Any exception during the save shows a failure toast and leaves the activity
     * open with the edits intact.
     */
    public void Confirm(View view) {
        try {
            // Records the "ConfirmModify" analytics event before the save is attempted, so the
            // event is logged even if the save fails.
            UserAction.onUserAction("ConfirmModify", true, -1, -1, null, false, false);
            dataDAO = new DataDAO(this, MyActivity.FileName);
            String tempName = et_name.getText().toString().trim();
            String tempTime = et_time.getText().toString().trim();
            String tempLocation = et_location.getText().toString().trim();
            String tempTips = et_tips.getText().toString().trim();
            // Built from the live channel fields, not by re-reading the text inputs, so a capped
            // value such as 255 is what gets stored. The text fields are trimmed. Argument order
            // is red, green, blue, name, time, location, tips.
            SavedColor savedColor = new SavedColor(ShowRed, ShowGreen, ShowBlue, tempName, tempTime, tempLocation, tempTips);
            // The unedited record at the same index is passed as the old value, so DataDAO can
            // locate the entry it replaces.
            SavedColor before = ShowResults.savedColors.get(position);
            dataDAO.ModifyRecord(savedColor, before);
            Toast.makeText(ViewColor.this, "Success!", Toast.LENGTH_LONG).show();
            // Reached only when ModifyRecord returns without throwing.
            this.finish();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(ViewColor.this, "Fail!", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Closes without writing anything, so all edits on this screen are discarded.
     */
    public void Cancel(View view) {
        UserAction.onUserAction("CancelModify", true, -1, -1, null, false, false);
        this.finish();
    }

    /**
     * Restores only the color channels from the stored record. The name, time, location and tips
     * fields keep whatever was typed into them.
     */
    public void Redo(View view) {
        UserAction.onUserAction("RedoModify", true, -1, -1, null, false, false);
        ShowRed = ShowResults.savedColors.get(position).getRed();
        ShowGreen = ShowResults.savedColors.get(position).getGreen();
        ShowBlue = ShowResults.savedColors.get(position).getBlue();
        ShowColor = Color.rgb(ShowRed, ShowGreen, ShowBlue);
        ll_ci.setBackgroundColor(ShowColor);
        // The listeners are attached by now, so each setProgress that changes a value runs the
        // seek bar handler, which writes the text field and recolors. The setText calls then run
        // the watchers again with the same numbers.
        sb_red.setProgress(ShowRed);
        sb_green.setProgress(ShowGreen);
        sb_blue.setProgress(ShowBlue);
        InputRed.setText("" + ShowRed);
        InputGreen.setText("" + ShowGreen);
        InputBlue.setText("" + ShowBlue);
        //改变字体颜色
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
    }

    /**
     * Removes the stored record at position. It uses the stored record, not the on-screen edits,
     * and follows the same success and failure handling as Confirm.
     */
    public void Delete(View view) {
        try {
            UserAction.onUserAction("DeleteRecord", true, -1, -1, null, false, false);
            dataDAO = new DataDAO(this, MyActivity.FileName);
            SavedColor before = ShowResults.savedColors.get(position);
            // Any exception here skips finish and shows the failure toast instead.
            dataDAO.Delete(before);
            Toast.makeText(ViewColor.this, "Success!", Toast.LENGTH_LONG).show();
            this.finish();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(ViewColor.this, "Fail!", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Opens the Share activity with the current packed color and the trimmed name as the "Color"
     * and "Name" extras. This activity stays open underneath, so coming back returns to the edit
     * screen.
     */
    public void Share(View view) {
        UserAction.onUserAction("ShareColor", true, -1, -1, null, false, false);
        Intent i = new Intent(this, Share.class);
        // Sends the live ShowColor, so unsaved slider changes are shared too.
        i.putExtra("Color", ShowColor);
        i.putExtra("Name", et_name.getText().toString().trim());
        startActivity(i);
    }
}
