/*
 * Caches bitmaps in one SQLite table keyed by the Base64 form of their URL, with each image stored
 * as Base64 text. Every read and write opens the database and closes it before returning, and any
 * change of schema version drops and recreates the table, throwing away what was cached.
 */
package com.rensatec.compassBuzz.commons.tools;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;

import android.util.Base64;

import com.rensatec.compassBuzz.commons.tools.format.BitmapUtils;

/**
 * Helper to manage the card images cache
 */

public class ImageCacheHelper extends SQLiteOpenHelper {
  private Context context;

  public ImageCacheHelper(Context context) {
    super(context, "bbva_card_images.db", null, 3);
    this.context = context;
  }

  public boolean deleteDatabase() {
    return context.deleteDatabase("bbva_card_images.db");
  }

  public Bitmap getImage(String url) {
    SQLiteDatabase database = getReadableDatabase();
    // The key is the URL's bytes in Base64 with NO_WRAP, exactly as saveImage writes it; changing
    // the encoding on one side only makes every lookup miss.
    Cursor c = database.query("images_table", new String[] { "image" }, "url = ?", new String[] { Base64.encodeToString(url.getBytes(), Base64.NO_WRAP)
    }, null, null, null);
    Bitmap bitmap = null;
    try {
      // With no matching row, moveToFirst returns false and getString throws; that exception is
      // caught, so a missing image gives null.
      c.moveToFirst();
      bitmap = BitmapUtils.decodeBase64(c.getString(0));
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      c.close();
    }
    database.close();
    return bitmap;
  }

  public boolean hasImage(String url) {
    SQLiteDatabase database = getReadableDatabase();
    Cursor cursor = database.query("images_table", new String[] { "url" }, "url = ?", new String[] { Base64.encodeToString(url.getBytes(), Base64.NO_WRAP)
    }, null, null, null);
    int count = cursor.getCount();
    if (count > 0) {
      cursor.close();
      database.close();
      return true;
    } else {
      cursor.close();
      database.close();
      return false;
    }
  }

  public void saveImage(String key, Bitmap bitmap) {
    // Get the Data Repository in write mode
    SQLiteDatabase db = getWritableDatabase();

    // Create a new map of values, where column names are the keys
    ContentValues values = new ContentValues();
    values.put("url", Base64.encodeToString(key.getBytes(), Base64.NO_WRAP));
    values.put("image", BitmapUtils.encodePngBase64(bitmap));

    // Because url is the primary key, insert fails for a URL that is already cached and returns -1
    // without throwing, so the older image stays.
    db.insert("images_table", null, values);
    db.close();
    String str = "insertBitmap: " + key;
  }

  @Override
  public void onCreate(final SQLiteDatabase db) {
    db.execSQL("CREATE TABLE images_table(url TEXT PRIMARY KEY,image TEXT)");
  }

  @Override
  public void onDowngrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
    db.execSQL("DROP TABLE IF EXISTS images_table");
    onCreate(db);
    db.setVersion(3);
  }

  @Override
  public void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
    // Both upgrade and downgrade rebuild an empty table rather than carrying rows over.
    if (oldVersion < newVersion) {
      db.execSQL("DROP TABLE IF EXISTS images_table");
      onCreate(db);
      String dbString = "Database version " + oldVersion + " Destroyed";
    }
  }
}
