/*
 * Keeps a prebuilt SQLite file from assets as recipe.db in the app's database folder and reads and
 * updates its single table. createDatabase copies the asset only when no file exists yet, so it
 * must run before any query. Most query methods close the shared static handle and reopen the file
 * read-write before running; getPrevItemId instead queries through the helper's own
 * getReadableDatabase handle. Each row maps to an ItemModel with a string id, title, description
 * and a favourite flag stored as "0" or "1". getNextItemId and getPrevItemId step through ids for
 * the whole list or for favourites only.
 */
package com.bravator.divorcedrebuildlife.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.bravator.divorcedrebuildlife.interfaces.Extras;
import com.bravator.divorcedrebuildlife.models.ItemModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class DataBaseHelper extends SQLiteOpenHelper {
    public static final String DATABASE_PATH = "/data/data/com.bravator.divorcedrebuildlife/databases/";
    public static final String DATABASE_NAME = "recipe.db";
    public static final int DATABASE_VERSION = 1;
    public static final String TABLE_NAME = "valentine";
    public static final String _ID = "valentineid";
    public static final String TITLE = "valentinetitle";
    public static final String DESC = "valentinedesc";
    /**
     * updateFavourite writes "1" or "0" here, while the read methods count any value other than
     * "0" as a favourite.
     */
    public static final String ISFAVOURITE = "isfavourite";
    /**
     * Static, so it is shared by every instance. Each query method closes it, then reopens and
     * reassigns it.
     */
    private static SQLiteDatabase db;
    private final Context mContext;

    public DataBaseHelper(Context context) {
        // Passing DATABASE_VERSION makes SQLiteOpenHelper call onUpgrade when the file it opens
        // records a lower version.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.mContext = context;
    }

    /**
     * Left empty because the table arrives with the copied asset file, not from SQL run here.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    /**
     * Copies only when no file exists at the database path, so stored favourite flags survive later
     * launches.
     */
    public void createDatabase() {
        boolean isExist = checkDataBase();
        if (!isExist) {
            // Opening through the helper creates the database folder, so the FileOutputStream in
            // copyDataBase can open its path; close releases that handle before the file is
            // overwritten.
            this.getReadableDatabase();
            try {
                this.close();
                copyDataBase();
            } catch (IOException e) {
                // The IOException is rethrown as an Error, which a catch (Exception) block in the
                // caller does not catch.
                throw new Error("Error copying database");
            }
        }
    }

    private boolean checkDataBase() {
        boolean fileExist = false;
        try {
            // This is the same path copyDataBase writes to, so a copied file is found on later
            // launches.
            String myPath = mContext.getDatabasePath(DATABASE_NAME).getPath();
            File databasePath = new File(myPath);
            fileExist = databasePath.exists();
        } catch (SQLiteException e) {

        }
        return fileExist;
    }

    public void copyDataBase() throws IOException {
        String outputFileName = mContext.getDatabasePath(DATABASE_NAME).getPath();
        OutputStream outputFileStream = new FileOutputStream(outputFileName);
        InputStream inputFileStream = mContext.getAssets().open("recipe.db");
        byte[] buffer = new byte[1024];
        int bytesRead;
        // Copies in 1024-byte chunks until read returns -1; a 2500-byte asset is written as 1024,
        // 1024 and 452 bytes.
        while ((bytesRead = inputFileStream.read(buffer)) > 0) {
            outputFileStream.write(buffer, 0, bytesRead);
        }

        inputFileStream.close();
        outputFileStream.flush();
        outputFileStream.close();
    }

    /**
     * Removing the file makes the next createDatabase call copy the asset again, which resets
     * every favourite flag.
     */
    public void db_delete() {
        File file = new File(mContext.getDatabasePath(DATABASE_NAME).getPath());
        if (file.exists()) {
            file.delete();
            System.out.println("delete database file.");
        }
    }

    public void openDatabase() throws SQLException {
        String myPath = mContext.getDatabasePath(DATABASE_NAME).getPath();
        // The old handle is closed before the static field is reassigned, so the field holds only
        // one open handle.
        if (db != null)
            db.close();
        db = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
    }

    public synchronized void closeDataBase() throws SQLException {
        if (db != null)
            db.close();
        // super.close closes the handle opened through getReadableDatabase, which is separate from
        // the static db.
        super.close();
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The db parameter hides the static field here; the file is deleted whenever the version
        // rises, so the next createDatabase call recopies the asset.
        if (newVersion > oldVersion) {
            Log.v("Database Upgrade", "Database version higher than old.");
            db_delete();
        }

    }

    //Retrieving all the records from the database
    public ArrayList<ItemModel> getAllRecords() {
        String sdb = mContext.getDatabasePath(DATABASE_NAME).getPath();
        if (db != null)
            db.close();
        db = SQLiteDatabase.openDatabase(sdb, null, SQLiteDatabase.OPEN_READWRITE);
        // No ORDER BY is given, so rows come in whatever order SQLite returns them.
        Cursor c = db.rawQuery("SELECT * FROM " + TABLE_NAME, null);
        ArrayList<ItemModel> list = new ArrayList<>();
        // An empty table skips the loop and returns an empty list, not null.
        if (c.getCount() != 0) {
            if (c.moveToFirst()) {
                do {
                    ItemModel item = new ItemModel();
                    item.setId(c.getString(c.getColumnIndex(_ID)));
                    item.setTitle(c.getString(c.getColumnIndex(TITLE)));
                    item.setDescription(c.getString(c.getColumnIndex(DESC)));
                    // "0" maps to false; "1" and any other string map to true.
                    item.setFavorite(!c.getString(c.getColumnIndex(ISFAVOURITE)).equals("0"));
                    list.add(item);
                } while (c.moveToNext());
            }
        }
        c.close();
        return list;
    }

    public void updateFavourite(String id, Boolean val) {
        System.out.println("update id:" + id + "\t Val:" + val);
        String sdb = mContext.getDatabasePath(DATABASE_NAME).getPath();
        if (db != null)
            db.close();
        db = SQLiteDatabase.openDatabase(sdb, null, SQLiteDatabase.OPEN_READWRITE);
        ContentValues values = new ContentValues();
        if (val) {
            values.put(ISFAVOURITE, "1");
        } else {
            values.put(ISFAVOURITE, "0");
        }
        // An id with no matching row updates nothing and raises no error; the handle stays open
        // until the next query method closes it.
        db.update(TABLE_NAME, values, "valentineid = ?", new String[]{id});
    }

    public ItemModel getRecordUsingid(String id) {
        String sdb = mContext.getDatabasePath(DATABASE_NAME).getPath();
        if (db != null)
            db.close();
        db = SQLiteDatabase.openDatabase(sdb, null, SQLiteDatabase.OPEN_READWRITE);
        Cursor c = db.query(TABLE_NAME, null, _ID + " = ?", new String[]{id}, null, null, null);
        // With no matching row this empty ItemModel is returned instead of null; if several rows
        // match, the last one's fields remain.
        ItemModel item = new ItemModel();
        if (c.getCount() != 0) {
            if (c.moveToFirst()) {
                do {
                    item.setId(c.getString(c.getColumnIndex(_ID)));
                    item.setTitle(c.getString(c.getColumnIndex(TITLE)));
                    item.setDescription(c.getString(c.getColumnIndex(DESC)));
                    item.setFavorite(!c.getString(c.getColumnIndex(ISFAVOURITE)).equals("0"));
                } while (c.moveToNext());
            }
        }
        c.close();
        return item;
    }

    /**
     * Counts by loading the whole table; any exception is printed and 0 is returned, so 0 means
     * either an empty table or a failure.
     */
    public int getCount() {
        int count = 0;
        try {
            String sdb = mContext.getDatabasePath(DATABASE_NAME).getPath();
            if (db != null)
                db.close();
            db = SQLiteDatabase.openDatabase(sdb, null, SQLiteDatabase.OPEN_READWRITE);
            Cursor c = db.rawQuery("SELECT * FROM " + TABLE_NAME, null);
            count = c.getCount();
            c.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return count;
    }

    public ArrayList<ItemModel> getAllFavouritesRecords() {
        String sdb = mContext.getDatabasePath(DATABASE_NAME).getPath();
        if (db != null)
            db.close();
        db = SQLiteDatabase.openDatabase(sdb, null, SQLiteDatabase.OPEN_READWRITE);
        // Matches only rows whose flag equals "1", which is narrower than the any-value-but-"0"
        // rule the read methods use.
        Cursor c = db.query(TABLE_NAME, null, ISFAVOURITE + " =? ", new String[]{"1"}, null, null, null);
        ArrayList<ItemModel> list = new ArrayList<>();
        if (c.getCount() != 0) {
            if (c.moveToFirst()) {
                do {
                    ItemModel item = new ItemModel();
                    item.setId(c.getString(c.getColumnIndex(_ID)));
                    item.setTitle(c.getString(c.getColumnIndex(TITLE)));
                    item.setDescription(c.getString(c.getColumnIndex(DESC)));
                    item.setFavorite(!c.getString(c.getColumnIndex(ISFAVOURITE)).equals("0"));
                    list.add(item);
                } while (c.moveToNext());
            }
        }
        c.close();
        return list;
    }

    /**
     * Returns the first id greater than cId that the query yields, limited to favourites when
     * listId is Extras.FAVOURITE_LIST, or 0 when there is none. It queries the static db, so an
     * earlier query method must have opened it.
     */
    public int getNextItemId(int listId, int cId) {
        Cursor cursor = null;
        // cId is an int, so only a number can be concatenated into the SQL text.
        String query = "SELECT valentineid FROM valentine WHERE valentineid > " + String.valueOf(cId);
        if (listId == Extras.FAVOURITE_LIST) {
            query = "SELECT valentineid FROM valentine where isfavourite = 1 and valentineid > " + String.valueOf(cId);
        }

        System.out.println("cId:" + cId + "\t Sid:" + query);
        cursor = db.rawQuery(query, null);
        cId = 0;
        if ((cursor != null) && (cursor.getCount() > 0)) {
            cursor.moveToFirst();
            // The id column is read as a string and parsed, so a non-numeric id throws
            // NumberFormatException.
            cId = Integer.parseInt(cursor.getString(cursor.getColumnIndex("valentineid")));
        }
        cursor.close();
        return cId;
    }

    /**
     * Returns the largest id below cId, limited to favourites when listId is
     * Extras.FAVOURITE_LIST, or 0 when there is none; with ids 1, 2 and 5 and cId 5 it returns 2.
     * It does not rely on the static db being open.
     */
    public int getPrevItemId(int listId, int cId) {
        Cursor cursor = null;
        String selectQuery = "SELECT valentineid FROM valentine where valentineid < " + String.valueOf(cId) + " order by valentineid desc";
        if (listId == Extras.FAVOURITE_LIST)
            selectQuery = "SELECT valentineid FROM valentine where isfavourite = 1 and valentineid < " + String.valueOf(cId) + " order by valentineid desc";
        cursor = getReadableDatabase().rawQuery(selectQuery, null);
        cId = 0;
        if ((cursor != null) && (cursor.getCount() > 0)) {
            cursor.moveToFirst();
            cId = Integer.parseInt(cursor.getString(cursor.getColumnIndex("valentineid")));
        }
        cursor.close();
        return cId;
    }

}
