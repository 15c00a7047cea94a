package com.evlatec.ColorfulWorld;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;
import org.robolectric.RuntimeEnvironment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    @Test
    public void starts() {
        RuntimeEnvironment.getApplication().getSharedPreferences("config", 0).edit().putBoolean("Background", false).commit();
        MyActivity a = Robolectric.buildActivity(MyActivity.class).setup().get();
        assertEquals("多彩世界", ((TextView) a.findViewById(R.id.title_text)).getText().toString());
        a.findViewById(R.id.btn_colorHistory).performClick();
        Intent i = shadowOf(a).getNextStartedActivity();
        Robolectric.buildActivity(ShowResults.class, i).setup();
        a.findViewById(R.id.btn_add).performClick();
        Add add = Robolectric.buildActivity(Add.class, shadowOf(a).getNextStartedActivity()).setup().get();
        add.findViewById(R.id.btn_confirm).performClick();
        assertEquals(1, new DataDAO(a, MyActivity.FileName).FindAll().size());
    }
}
