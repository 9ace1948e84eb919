/*
 * Stores each saved result as a row of date, time and text in the history table of history.db,
 * which onCreate makes once. getAll returns every row newest first by sorting on the autoincrement
 * id, which grows with each insert.
 */
package util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * The saved speech-to-text history, newest first.
 */
public class DBHelper extends SQLiteOpenHelper {
    public DBHelper(Context con) {
        super(con, "history.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE history (id INTEGER PRIMARY KEY AUTOINCREMENT, date TEXT, time TEXT, result TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void insert(Data d) {
        ContentValues cv = new ContentValues();
        cv.put("date", d.getDate());
        cv.put("time", d.getTime());
        cv.put("result", d.getResult());
        getWritableDatabase().insert("history", null, cv);
    }

    public ArrayList<Data> getAll() {
        ArrayList<Data> al = new ArrayList<>();
        // Columns are requested in the order date, time, result, so indexes 0, 1 and 2 line up
        // with the Data constructor.
        Cursor c = getReadableDatabase().query("history", new String[]{"date", "time", "result"},
                null, null, null, null, "id DESC");
        while (c.moveToNext())
            al.add(new Data(c.getString(0), c.getString(1), c.getString(2)));
        c.close();
        return al;
    }
}
