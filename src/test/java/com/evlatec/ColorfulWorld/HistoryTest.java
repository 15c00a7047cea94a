/*
 * Tests the colour history, ShowResults, with its Search screen and the ViewColor, RGB_16 and
 * Share screens opened from it, plus how the DAO picks the record to modify or delete. openHistory
 * stores three colours, which the list shows in the order they were added, and opens the history
 * through the main screen. search follows Android's order for a child's result: the history is
 * paused, the result delivered, then the history resumed, and the tests expect the list to be
 * rebuilt on that resume.
 */
package com.evlatec.ColorfulWorld;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.widget.RadioButton;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

public class HistoryTest extends AppTest {

    private MyActivity main;

    private ActivityController<ShowResults> openHistory() {
        main = startMain();
        dao().Add(new SavedColor(10, 20, 30, "天空", "2026年01月01日", "北京", "晴天"));
        dao().Add(new SavedColor(40, 50, 60, "草地", "2025年05月01日", "上海", "晴天有风"));
        dao().Add(new SavedColor(70, 80, 90, "天空灰", "2025年09月01日", "北京海淀", "阴天"));
        click(main, R.id.btn_colorHistory);
        return follow(main, ShowResults.class);
    }

    /** Opens Search from the history, sets it up, presses {@code button} and returns to the history. */
    private static void search(ActivityController<ShowResults> history, String content, int field, int button) {
        click(history.get(), R.id.btn_search);
        Search search = follow(history.get(), Search.class).get();
        type(search, R.id.et_content, content);
        ((RadioButton) search.findViewById(field)).setChecked(true);
        click(search, button);
        // Android pauses the history while Search is in front, so the result arrives before the
        // resume.
        history.pause();
        returnResult(history.get(), search);
        history.resume();
    }

    @Test
    public void historyIsSearchedByEachField() {
        ActivityController<ShowResults> history = openHistory();
        // Each row is the name followed by the RGB text.
        List<String> all = Arrays.asList("天空 R:10 G:20 B:30", "草地 R:40 G:50 B:60", "天空灰 R:70 G:80 B:90");
        assertEquals(all, rows(history.get()));

        search(history, "天空", R.id.rb_name, R.id.btn_confirm);
        // Name search matches substrings, so 天空灰 is found as well.
        assertEquals(Arrays.asList(all.get(0), all.get(2)), rows(history.get()));
        search(history, "2025", R.id.rb_time, R.id.btn_confirm);
        assertEquals(Arrays.asList(all.get(1), all.get(2)), rows(history.get()));
        search(history, "上海", R.id.rb_location, R.id.btn_confirm);
        assertEquals(Arrays.asList(all.get(1)), rows(history.get()));
        search(history, "阴", R.id.rb_tips, R.id.btn_confirm);
        // This finds row 2 although the search before returned only row 1, so each search runs
        // over every record, not over the list shown.
        assertEquals(Arrays.asList(all.get(2)), rows(history.get()));
        search(history, "北京", R.id.rb_location, R.id.btn_cancel);
        // Cancel leaves the last result in place.
        assertEquals(Arrays.asList(all.get(2)), rows(history.get()));
        search(history, "", R.id.rb_name, R.id.btn_all);
        // btn_all shows every record again, whatever was typed.
        assertEquals(all, rows(history.get()));
    }

    @Test
    public void searchWithoutFieldAsksForOne() {
        ActivityController<ShowResults> history = openHistory();
        click(history.get(), R.id.btn_search);
        Search search = follow(history.get(), Search.class).get();
        type(search, R.id.et_content, "天空");
        click(search, R.id.btn_confirm);
        // With no field chosen, Search stays open and shows a message.
        assertFalse(search.isFinishing());
        assertEquals("请选择检索字段！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void savedColourIsViewedModifiedAndDeleted() {
        ActivityController<ShowResults> history = openHistory();
        // Row 1 opens ViewColor on the second record.
        clickRow(history.get(), 1);
        ViewColor view = follow(history.get(), ViewColor.class).get();
        assertEquals("草地", text(view, R.id.et_name));
        assertEquals("50", text(view, R.id.InputGreen));
        assertEquals("上海", text(view, R.id.et_location));
        assertEquals(Color.rgb(40, 50, 60), background(view, R.id.ll_ci));
        type(view, R.id.et_name, "青草");
        type(view, R.id.InputGreen, "150");
        // Red and blue then come from the slider and the 255 cap, while green keeps the typed 150.
        slideRedAndTypeBlue(view);
        click(view, R.id.btn_confirm);
        // The list is reloaded on resume, and the edited record keeps its place.
        history.pause().resume();
        assertEquals(Arrays.asList("天空 R:10 G:20 B:30", "青草 R:102 G:150 B:255", "天空灰 R:70 G:80 B:90"),
                rows(history.get()));

        clickRow(history.get(), 0);
        view = follow(history.get(), ViewColor.class).get();
        // Delete removes the record, and the rest move up.
        click(view, R.id.btn_delete);
        history.pause().resume();
        assertEquals(Arrays.asList("青草 R:102 G:150 B:255", "天空灰 R:70 G:80 B:90"), rows(history.get()));
        assertEquals(2, dao().FindForTotalRecords());
    }

    @Test
    public void savedColourIsModifiedInRgb16() {
        openHistory();
        // RGB_16 is built directly with Position 0, the first record.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RGB_16.class).putExtra("Position", 0);
        RGB_16 view = Robolectric.buildActivity(RGB_16.class, intent).setup().get();
        slideRedAndTypeBlue(view);
        click(view, R.id.btn_confirm);
        SavedColor saved = dao().FindAll().get(0);
        // Only red and blue change; the name and green are kept.
        assertEquals("天空 102 20 255", saved.getName() + " " + saved.getRed() + " " + saved.getGreen() + " " + saved.getBlue());
    }

    @Test
    public void sharedColourComesBackThroughTheClipboard() {
        ActivityController<ShowResults> history = openHistory();
        clickRow(history.get(), 2);
        ViewColor view = follow(history.get(), ViewColor.class).get();
        click(view, R.id.btn_share);
        Share share = follow(view, Share.class).get();
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        String text = clipboard.getText().toString();
        // The shared text is a fixed prefix, the name and the packed ARGB int from Color.rgb, each
        // followed by #.
        assertEquals("【多彩世界颜色分享】天空灰#" + Color.rgb(70, 80, 90) + "#", text);
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps a send intent carrying the same text.
        assertEquals(text, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(share.isFinishing());

        // A new main screen finds the text on the clipboard and opens AddShare with it, closing
        // the round trip.
        MyActivity other = Robolectric.buildActivity(MyActivity.class).setup().get();
        AddShare add = follow(other, AddShare.class).get();
        assertEquals("天空灰", text(add, R.id.et_name));
        assertEquals(Arrays.asList("70", "80", "90"),
                Arrays.asList(text(add, R.id.InputRed), text(add, R.id.InputGreen), text(add, R.id.InputBlue)));
    }

    @Test
    public void viewWithoutPositionShowsError() {
        startMain();
        // Without a Position extra ViewColor has no record to show.
        Robolectric.buildActivity(ViewColor.class, new Intent(RuntimeEnvironment.getApplication(), ViewColor.class)).setup();
        assertEquals("Error!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void recordToModifyOrDeleteIsFoundByAllItsValues() {
        startMain();
        SavedColor first = new SavedColor(1, 2, 3, "同名", "今天", "这里", "甲");
        // Differs from first only in tips, and is stored twice.
        SavedColor second = new SavedColor(1, 2, 3, "同名", "今天", "这里", "乙");
        dao().Add(first);
        dao().Add(second);
        dao().Add(second);
        // Only the first match changes: index 1 becomes 丙 while the copy at index 2 stays 乙, so
        // matching uses every field, tips included, and one call touches one record.
        dao().ModifyRecord(new SavedColor(9, 9, 9, "新", "明天", "那里", "丙"), second);
        List<SavedColor> saved = dao().FindAll();
        assertEquals(Arrays.asList("甲", "丙", "乙"), Arrays.asList(saved.get(0).getTips(), saved.get(1).getTips(), saved.get(2).getTips()));
        assertEquals(9, saved.get(1).getRed());

        // This removes the remaining 乙 copy, and the next line removes 甲, leaving only the
        // modified record.
        dao().Delete(second);
        dao().Delete(first);
        saved = dao().FindAll();
        assertEquals(1, saved.size());
        assertEquals("新", saved.get(0).getName());
    }
}
