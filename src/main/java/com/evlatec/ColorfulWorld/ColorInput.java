/*
 * Lets the user pick an RGB colour with three number fields and three seek bars that mirror each
 * other, tinting the panel behind them as values change. The starting colour and a target slot
 * arrive as intent extras, and Confirm copies the chosen channels into one of three MixTool slots.
 * Channel values live in static fields, so they outlast the activity instance and are read back
 * after SelectColor returns. Paired flags stop a seek-bar change and a text change from endlessly
 * re-triggering each other. Text colour switches between white and black from the mean of the
 * channels so the digits stay readable.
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
import android.widget.Toast;

import com.tencent.beacon.event.UserAction;

public class ColorInput extends Activity {
    private EditText InputRed;
    private EditText InputBlue;
    private EditText InputGreen;
    /**
     * Opaque colour packed from the three channels. It is rebuilt after every channel change and
     * painted as the panel background.
     */
    private int ShowColor;

    private SeekBar sb_red;
    private SeekBar sb_green;
    private SeekBar sb_blue;

    /**
     * Suppression flags for red, green and blue. A text watcher sets its flag to 1 around its
     * setProgress call so the matching seek-bar listener skips writing the number back into the
     * field.
     */
    int flag2 = 0, flag3 = 0, flag4 = 0;


    /**
     * These are static, so they hold the last chosen channels across instances. onActivityResult
     * redraws from whatever they contain when SelectColor returns.
     */
    static int ShowRed = 0;
    static int ShowGreen = 0;
    static int ShowBlue = 0;

    static int position = -1;
    /**
     * Slot chosen by the caller. Confirm writes to MixTool slot 1, 2 or 3, and any other value
     * writes nothing.
     */
    int flag;
    /**
     * Integer mean of the three channels. It picks the text colour: below 128 is white, otherwise
     * black.
     */
    int Gray;

    LinearLayout ll_ci;
    Intent data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 将activity和外部的点击事件隔绝！
        setFinishOnTouchOutside(false);
        // 设置布局
        setContentView(R.layout.color_input);

        // Initialised here before any of the onUserAction calls in Confirm, Cancel and Load.
        UserAction.initUserAction(ColorInput.this);

        //全局修改输入框所在区域的绝对大小
        ll_ci=(LinearLayout)findViewById(R.id.ll_ci);
        // Changes the existing params object in place before the first layout pass, so the panel
        // is drawn at 85% of screen width. For example, 1080 px gives 918.
        ViewGroup.LayoutParams l = ll_ci.getLayoutParams();l.width = (int) (getWindowManager().getDefaultDisplay().getWidth() * .85);

        InputRed= (EditText)findViewById(R.id.InputRed);
        InputBlue=(EditText)findViewById(R.id.InputBlue);
        InputGreen=(EditText)findViewById(R.id.InputGreen);

        sb_red=(SeekBar)findViewById(R.id.sb_red);
        sb_green=(SeekBar)findViewById(R.id.sb_green);
        sb_blue=(SeekBar)findViewById(R.id.sb_blue);

        //传入数据
        data=getIntent();
        // A missing extra defaults to 0, so with no extras the panel starts black.
        ShowRed=data.getIntExtra("Red",0);
        ShowGreen=data.getIntExtra("Green",0);
        ShowBlue=data.getIntExtra("Blue",0);
        flag=data.getIntExtra("Flag",0);

        ShowColor=Color.rgb(ShowRed,ShowGreen,ShowBlue);
        ll_ci.setBackgroundColor(ShowColor);

        // Progress and text are set before any listener is attached, so none of the callbacks run
        // during this setup.
        sb_red.setProgress(ShowRed);
        sb_green.setProgress(ShowGreen);
        sb_blue.setProgress(ShowBlue);

        InputRed.setText(""+ShowRed);
        InputGreen.setText(""+ShowGreen);
        InputBlue.setText(""+ShowBlue);

        //算法
        Gray=(ShowRed+ShowGreen+ShowBlue)/3;
        //字体颜色随背景调整（算法）
        if(Gray>=0&&Gray<86)
        {
            InputRed.setTextColor(Color.WHITE);
            InputGreen.setTextColor(Color.WHITE);
            InputBlue.setTextColor(Color.WHITE);
        }
        else if(Gray>=86&&Gray<172)
        {
            // The middle band still splits at 128, so these three bands give the same result as
            // the single threshold used in the listeners. For example, (200,100,50) averages 116
            // and gives white.
            int textColor=Gray<128?Color.WHITE:Color.BLACK;
            InputRed.setTextColor(textColor);
            InputGreen.setTextColor(textColor);
            InputBlue.setTextColor(textColor);
        }
        else if(Gray>=172&&Gray<256)
        {
            InputRed.setTextColor(Color.BLACK);
            InputGreen.setTextColor(Color.BLACK);
            InputBlue.setTextColor(Color.BLACK);
        }



        //seekBar监听
        sb_red.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // A flag of 1 means the change came from the red text watcher. The listener only
                // clears the flag and leaves the field's text and cursor untouched.
                if(flag2==1)
                    flag2=0;
                else
                {
                    // Setting the text fires the red watcher. It calls setProgress with the same
                    // value, which makes no further callback, so the loop ends there.
                    InputRed.setText(""+progress);
                    ShowRed=progress;
                    ShowColor=Color.rgb(ShowRed,ShowGreen,ShowBlue);

                    //算法
                    Gray=(ShowRed+ShowGreen+ShowBlue)/3;
                    //字体颜色随背景调整（算法）
                    if(Gray>=0&&Gray<128)
                    {
                        // The threshold is the mean of the channels: 0 to 127 gives white text,
                        // 128 to 255 gives black.
                        InputRed.setTextColor(Color.WHITE);
                        InputGreen.setTextColor(Color.WHITE);
                        InputBlue.setTextColor(Color.WHITE);
                    }
                    else
                    if(Gray>=128&&Gray<256)
                    {
                        InputRed.setTextColor(Color.BLACK);
                        InputGreen.setTextColor(Color.BLACK);
                        InputBlue.setTextColor(Color.BLACK);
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

        // Same logic as the red listener, guarded by flag3 and updating ShowGreen.
        sb_green.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {


                if(flag3==1)
                    flag3=0;
                else
                {
                    InputGreen.setText(""+progress);
                    ShowGreen=progress;
                    ShowColor=Color.rgb(ShowRed,ShowGreen,ShowBlue);

                    //算法
                    Gray=(ShowRed+ShowGreen+ShowBlue)/3;
                    //字体颜色随背景调整（算法）
                    if(Gray>=0&&Gray<128)
                    {
                        InputRed.setTextColor(Color.WHITE);
                        InputGreen.setTextColor(Color.WHITE);
                        InputBlue.setTextColor(Color.WHITE);
                    }
                    else
                    if(Gray>=128&&Gray<256)
                    {
                        InputRed.setTextColor(Color.BLACK);
                        InputGreen.setTextColor(Color.BLACK);
                        InputBlue.setTextColor(Color.BLACK);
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

        // Same logic as the red listener, guarded by flag4 and updating ShowBlue.
        sb_blue.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                if(flag4==1)
                    flag4=0;
                else
                {
                    InputBlue.setText(""+progress);
                    ShowBlue=progress;
                    ShowColor=Color.rgb(ShowRed,ShowGreen,ShowBlue);

                    //算法
                    Gray=(ShowRed+ShowGreen+ShowBlue)/3;
                    //字体颜色随背景调整（算法）
                    if(Gray>=0&&Gray<128)
                    {
                        InputRed.setTextColor(Color.WHITE);
                        InputGreen.setTextColor(Color.WHITE);
                        InputBlue.setTextColor(Color.WHITE);
                    }
                    else
                        if(Gray>=128&&Gray<256)
                        {
                            InputRed.setTextColor(Color.BLACK);
                            InputGreen.setTextColor(Color.BLACK);
                            InputBlue.setTextColor(Color.BLACK);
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

        // Runs on every edit of the red field, including the setText calls made by the seek-bar
        // listener and by onActivityResult.
        InputRed.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Must be set before setProgress. SeekBar calls its listener synchronously during
                // that call, and only when the value actually changes.
                flag2=1;

                // An empty field counts as 0. Values above 255 are held to 255 for the colour and
                // the bar, but the field keeps showing what was typed; for example, "300" stays on
                // screen while the bar sits at 255.
                if(InputRed.getText().toString().isEmpty())
                    ShowRed=0;
                else
                    ShowRed=Math.min(255, Integer.parseInt(InputRed.getText().toString().trim()));
                sb_red.setProgress(ShowRed);
                // Cleared straight away, because when the progress was already equal no callback
                // ran to clear it.
                flag2=0;
                ShowColor=Color.rgb(ShowRed,ShowGreen,ShowBlue);

                //算法
                Gray=(ShowRed+ShowGreen+ShowBlue)/3;
                //字体颜色随背景调整（算法）
                if(Gray>=0&&Gray<128)
                {
                    InputRed.setTextColor(Color.WHITE);
                    InputGreen.setTextColor(Color.WHITE);
                    InputBlue.setTextColor(Color.WHITE);
                }
                else
                    if(Gray>=128&&Gray<256)
                    {
                        InputRed.setTextColor(Color.BLACK);
                        InputGreen.setTextColor(Color.BLACK);
                        InputBlue.setTextColor(Color.BLACK);
                    }
                ll_ci.setBackgroundColor(ShowColor);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Blue counterpart of the red watcher, using flag4 and sb_blue.
        InputBlue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Guards the blue listener during the setProgress below.
                flag4=1;

                if(InputBlue.getText().toString().isEmpty())
                    ShowBlue=0;
                else
                    ShowBlue=Math.min(255, Integer.parseInt(InputBlue.getText().toString().trim()));
                sb_blue.setProgress(ShowBlue);
                flag4=0;
                ShowColor=Color.rgb(ShowRed,ShowGreen,ShowBlue);

                //算法
                Gray=(ShowRed+ShowGreen+ShowBlue)/3;
                //字体颜色随背景调整（算法）
                if(Gray>=0&&Gray<128)
                {
                    InputRed.setTextColor(Color.WHITE);
                    InputGreen.setTextColor(Color.WHITE);
                    InputBlue.setTextColor(Color.WHITE);
                }
                else
                    if(Gray>=128&&Gray<256)
                    {
                        InputRed.setTextColor(Color.BLACK);
                        InputGreen.setTextColor(Color.BLACK);
                        InputBlue.setTextColor(Color.BLACK);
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
                // Guards the green listener during the setProgress below.
                flag3=1;

                if(InputGreen.getText().toString().isEmpty())
                    ShowGreen=0;
                else
                    ShowGreen=Math.min(255, Integer.parseInt(InputGreen.getText().toString().trim()));
                sb_green.setProgress(ShowGreen);
                flag3=0;
                ShowColor=Color.rgb(ShowRed,ShowGreen,ShowBlue);

                //算法
                Gray=(ShowRed+ShowGreen+ShowBlue)/3;
                //字体颜色随背景调整（算法）
                if(Gray>=0&&Gray<128)
                {
                    InputRed.setTextColor(Color.WHITE);
                    InputGreen.setTextColor(Color.WHITE);
                    InputBlue.setTextColor(Color.WHITE);
                }
                else
                    if(Gray>=128&&Gray<256)
                    {
                        InputRed.setTextColor(Color.BLACK);
                        InputGreen.setTextColor(Color.BLACK);
                        InputBlue.setTextColor(Color.BLACK);
                    }
                ll_ci.setBackgroundColor(ShowColor);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });



    }

    public void Confirm(View view){
        // 获取选择的颜色
        try {
            // Passes the event name ConfirmInput to UserAction before the colour is stored.
            UserAction.onUserAction("ConfirmInput", true, -1, -1, null, false, false);
            // The channels are copied into the MixTool statics, so the slot's values are whatever
            // the fields and bars last produced.
            if (flag == 1) {
                MixTool.color1_r = ShowRed;
                MixTool.color1_g = ShowGreen;
                MixTool.color1_b = ShowBlue;
            } else if (flag == 2) {
                MixTool.color2_r = ShowRed;
                MixTool.color2_g = ShowGreen;
                MixTool.color2_b = ShowBlue;
            } else if (flag == 3) {
                MixTool.color3_r = ShowRed;
                MixTool.color3_g = ShowGreen;
                MixTool.color3_b = ShowBlue;
            }
            // Success is shown and the screen closes even when flag matched no slot.
            Toast.makeText(this, "Success!", Toast.LENGTH_LONG).show();
            finish();
        } catch (Exception e)
        {
            // On an exception the activity stays open, so the user can try again or cancel.
            e.printStackTrace();
            Toast.makeText(this, "Fail!", Toast.LENGTH_LONG).show();
        }
    }

    public void Cancel(View view){
        // 关闭Activity
        UserAction.onUserAction("CancelInput", true, -1, -1, null, false, false);
        // Closes without touching MixTool, but the static channel fields keep any edits made on
        // this screen.
        finish();
    }

    public void Load(View view){
        // 打开颜色选择界面
        UserAction.onUserAction("LoadColor", true, -1, -1, null, false, false);
        // Request code 1 is the only code onActivityResult handles.
        Intent intent=new Intent(ColorInput.this,SelectColor.class);
        startActivityForResult(intent,1);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code and returned intent are not read. Any return from SelectColor, even a
        // cancel, redraws from the static channel fields.
        switch (requestCode){
            case 1:
                ShowColor=Color.rgb(ShowRed,ShowGreen,ShowBlue);
                ll_ci.setBackgroundColor(ShowColor);

                // The listeners are attached by now, so each changed bar writes its field, which
                // runs the watcher. That watcher then calls setProgress with the same value, which
                // stops the chain.
                sb_red.setProgress(ShowRed);
                sb_green.setProgress(ShowGreen);
                sb_blue.setProgress(ShowBlue);

                // These setText calls run the watchers again with the same numbers, which rebuild
                // the same colour and background.
                InputRed.setText(""+ShowRed);
                InputGreen.setText(""+ShowGreen);
                InputBlue.setText(""+ShowBlue);

                //算法
                Gray=(ShowRed+ShowGreen+ShowBlue)/3;
                //字体颜色随背景调整（算法）
                if(Gray>=0&&Gray<86)
                {
                    InputRed.setTextColor(Color.WHITE);
                    InputGreen.setTextColor(Color.WHITE);
                    InputBlue.setTextColor(Color.WHITE);
                }
                else if(Gray>=86&&Gray<172)
                {
                    // Same three-band rule as in onCreate. It runs last, so it sets the final text
                    // colour after the watchers have set theirs.
                    int textColor=Gray<128?Color.WHITE:Color.BLACK;
                    InputRed.setTextColor(textColor);
                    InputGreen.setTextColor(textColor);
                    InputBlue.setTextColor(textColor);
                }
                else if(Gray>=172&&Gray<256)
                {
                    InputRed.setTextColor(Color.BLACK);
                    InputGreen.setTextColor(Color.BLACK);
                    InputBlue.setTextColor(Color.BLACK);
                }
                break;
        }
    }
}
