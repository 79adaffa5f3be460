/*
 * Reads and writes the Category table of the Quiz SQLite database, which ships as an app asset.
 * The overridden getReadableDatabase and getWritableDatabase let the helper create the file on
 * first use and then overwrite it with the asset, so every query below runs on the bundled data.
 * The question helper uses the same file and asset. The list, delete and insert methods each fetch
 * a connection and close it before returning.
 */
package com.ixrovio.databasehandling;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.ixrovio.datamodel.CategoryDataModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class DataBaseHandlerCategory extends SQLiteOpenHelper {
	private static final String dbName = "Quiz";
	private static final int dbVersion = 1;
	private static final String TABLE_NAME = "Category";
	private static final String KEY_DOCID = "Id";
	private static final String KEY_CATID ="cat_id";
	private static final String KEY_CATNAME ="cat_name";
	private static final String KEY_CATACCESSFLAG ="cat_access_flag";
	private Context context;
	private File dbFile;
	
	public DataBaseHandlerCategory(Context context) {
		super(context, dbName, null, dbVersion);
		this.context = context;
		// The existence check in the get*Database overrides uses the path where the helper creates
		// the file, so the asset is copied only once.
		dbFile = context.getDatabasePath(dbName);
	}
	
	// On first access the bundled database asset is copied over the newly created file
	@Override
	public synchronized SQLiteDatabase getWritableDatabase() {
		if (!dbFile.exists()) {
			SQLiteDatabase db = super.getWritableDatabase();
			// getPath gives the location the helper just created, which the asset copy then
			// overwrites.
			copyDataBase(db.getPath());
		}
		return super.getWritableDatabase();
	}

	@Override
	public synchronized SQLiteDatabase getReadableDatabase() {
		if (!dbFile.exists()) {
			SQLiteDatabase db = super.getReadableDatabase();
			copyDataBase(db.getPath());

		}
		return super.getReadableDatabase();
	}

	/**
	 * Empty because the Category table comes from the copied asset, not from SQL run here.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * Streams the asset into dbPath in 1024-byte chunks, truncating the target first. An
	 * IOException is only printed, which leaves whatever the helper created at that path.
	 */
	private void copyDataBase(String dbPath) {
		try {
			InputStream assestDB = this.context.getAssets().open(
					"database/Quiz");
			OutputStream appDB = new FileOutputStream(dbPath, false);

			byte[] buffer = new byte[1024];
			int length;
			while ((length = assestDB.read(buffer)) > 0) {
				appDB.write(buffer, 0, length);
			}
			appDB.flush();
			appDB.close();
			assestDB.close();

		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Only forces the first-use copy; the returned connection is discarded.
	 */
	public void opendb() {
		getReadableDatabase();
	}

	public void closebd() {
		close();
	}
	
	
	/**
	 * Cursor indexes 0 to 3 follow the order of coloums, so that array and the getter calls must
	 * change together. An empty table gives an empty list.
	 */
	public ArrayList<CategoryDataModel> getAllCategory() {
		CategoryDataModel listModel;
		ArrayList<CategoryDataModel> catList = new ArrayList<CategoryDataModel>();
		SQLiteDatabase db = getReadableDatabase();
		String[] coloums = { KEY_DOCID,KEY_CATID, KEY_CATNAME,KEY_CATACCESSFLAG};

		Cursor cursor = db.query(TABLE_NAME, coloums, null, null, null, null,
				null);
		if (cursor.moveToFirst()) {
			do {
				listModel = new CategoryDataModel();
				listModel.setDoc_id(cursor.getString(0));
				listModel.setCat_Id(cursor.getString(1));
				listModel.setCat_Name(cursor.getString(2));
				listModel.setCat_Access_Flag(cursor.getInt(3));
				catList.add(listModel);
				
				Log.e("Cate No "+ listModel.getCat_Id() ,
						   "Cat Name : " + listModel.getCat_Name() +" Access Flog : "+listModel.getCat_Access_Flag());

			} while (cursor.moveToNext());
		}

		cursor.close();
		db.close();
		return catList;
	}


	/**
	 * Reports whether at least one row was removed, so an already empty table returns false.
	 */
	public boolean deleteCategory() {
		SQLiteDatabase db = getWritableDatabase();
		int result = db.delete(TABLE_NAME, null, null);
		db.close();
		if (result == 0)
			return false;
		else
			return true;		
	}

	
	
	/**
	 * Id is not supplied, only cat_id, name and flag. Inserts run one by one without a
	 * transaction: the first insert returning -1 ends the loop with false, and rows already
	 * written stay.
	 */
	public boolean insertCategories(ArrayList<CategoryDataModel> catArray){
		SQLiteDatabase db = getWritableDatabase();

		for (int i = 0; i < catArray.size(); i++) {
			
			ContentValues values = new ContentValues();
			values.put(KEY_CATID, catArray.get(i).getCat_Id());
			values.put(KEY_CATNAME, catArray.get(i).getCat_Name());
			values.put(KEY_CATACCESSFLAG, catArray.get(i).getCat_Access_Flag());
			long status = db.insert(TABLE_NAME, null, values);
			if(status < 0) {
				db.close();
				return false;
			}
		}
		db.close();
		return true;
	}

	
	/**
	 * Sets the flag to 1 on the caller's own model before reading it back. The row is matched on
	 * its Id, and the count of updated rows is returned, 0 if none matches.
	 */
	public int updateCategory_Access_Flag(CategoryDataModel dataModel){
		SQLiteDatabase db = getWritableDatabase();
 
        ContentValues values = new ContentValues();
        dataModel.setCat_Access_Flag(1);
        values.put(KEY_CATID, dataModel.getCat_Id());
		values.put(KEY_CATNAME, dataModel.getCat_Name());
		values.put(KEY_CATACCESSFLAG, dataModel.getCat_Access_Flag());
 
        // updating row
        return db.update(TABLE_NAME, values, KEY_DOCID + " = ?",
                new String[] { String.valueOf(dataModel.getDoc_id()) });
		
	} 
	

}
