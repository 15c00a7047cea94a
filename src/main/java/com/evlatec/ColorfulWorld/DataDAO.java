/*
 * Stores saved colors as rows of the SQLite table Colors in a private database file named by the
 * caller. Each public method opens the database through Open, runs one statement or query, then
 * closes it, so no connection is kept between calls. Values fixes the column order Red, Green,
 * Blue, Name, Time, Location, Tips, and INSERT, UPDATE, MATCH and Find's cursor indexes all depend
 * on that order. Rows have no id of their own, so modify and delete find the row by all seven old
 * values.
 */
package com.evlatec.ColorfulWorld;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

//保存的颜色存放在SQLite数据库文件中，每条记录对应一个SavedColor
public class DataDAO {
    Context context;
    String fileName;
    //SavedColor没有编号，按记录的全部值找到要修改或删除的那一行
    static final String MATCH = "rowid = (SELECT rowid FROM Colors WHERE Red IS ? AND Green IS ? AND Blue IS ?"
            + " AND Name IS ? AND Time IS ? AND Location IS ? AND Tips IS ? LIMIT 1)";

    public DataDAO(Context context, String fileName) {
        this.context = context;
        this.fileName = fileName;
    }

    /**
     * Creates the file on first use and the table if it is missing, so no setup call is needed;
     * every caller closes the handle it gets back.
     */
    SQLiteDatabase Open() {
        SQLiteDatabase db = context.openOrCreateDatabase(fileName, Context.MODE_PRIVATE, null);
        db.execSQL("CREATE TABLE IF NOT EXISTS Colors (Red INTEGER, Green INTEGER, Blue INTEGER,"
                + " Name TEXT, Time TEXT, Location TEXT, Tips TEXT)");
        return db;
    }

    /**
     * The order must equal the table's column order, because Add inserts by position and the
     * UPDATE and MATCH placeholders are bound in this same order.
     */
    static Object[] Values(SavedColor c) {
        return new Object[]{c.getRed(), c.getGreen(), c.getBlue(), c.getName(), c.getTime(), c.getLocation(), c.getTips()};
    }

    public void Add(SavedColor savedColor) {
        SQLiteDatabase db = Open();
        db.execSQL("INSERT INTO Colors VALUES (?, ?, ?, ?, ?, ?, ?)", Values(savedColor));
        db.close();
    }

    public List<SavedColor> FindAll() {
        return Find(null, null);
    }

    //type是列名Name、Time、Location或Tips之一
    public List<SavedColor> FindByType(String type, String content) {
        // Wraps content in % so it matches anywhere in the column, e.g. "sky" becomes "%sky%".
        return Find(type + " LIKE ?", new String[]{"%" + content + "%"});
    }

    List<SavedColor> Find(String where, String[] args) {
        List<SavedColor> savedColors = new ArrayList<SavedColor>();
        SQLiteDatabase db = Open();
        // Null columns selects all seven in table order, which the index-based getInt and
        // getString calls below rely on; rows come back ordered by rowid.
        Cursor cursor = db.query("Colors", null, where, args, null, null, "rowid");
        while (cursor.moveToNext()) {
            savedColors.add(new SavedColor(cursor.getInt(0), cursor.getInt(1), cursor.getInt(2), cursor.getString(3),
                    cursor.getString(4), cursor.getString(5), cursor.getString(6)));
        }
        cursor.close();
        db.close();
        return savedColors;
    }

    public int FindForTotalRecords() {
        SQLiteDatabase db = Open();
        Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM Colors", null);
        // COUNT(*) always returns exactly one row, so the result of moveToFirst is not checked.
        cursor.moveToFirst();
        int count = cursor.getInt(0);
        cursor.close();
        db.close();
        return count;
    }

    public void ModifyRecord(SavedColor now, SavedColor before) {
        Object[] values = Values(now);
        Object[] match = Values(before);
        // The SET placeholders come before MATCH's, so the new values go first and the old values
        // after, 14 arguments in all.
        Object[] args = new Object[values.length + match.length];
        System.arraycopy(values, 0, args, 0, values.length);
        System.arraycopy(match, 0, args, values.length, match.length);
        SQLiteDatabase db = Open();
        db.execSQL("UPDATE Colors SET Red = ?, Green = ?, Blue = ?, Name = ?, Time = ?, Location = ?, Tips = ?"
                + " WHERE " + MATCH, args);
        db.close();
    }

    public void Delete(SavedColor before) {
        SQLiteDatabase db = Open();
        // If several rows hold identical values, only one is removed, because MATCH selects a
        // single rowid with LIMIT 1.
        db.execSQL("DELETE FROM Colors WHERE " + MATCH, Values(before));
        db.close();
    }
}
