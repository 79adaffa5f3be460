/*
 * Serves quiz questions from the Question table of the same Quiz database file the category helper
 * uses, copying the bundled asset over it on first access. Questions are fetched per category, and
 * a flag column tracks which ones have been asked. getRandomQuestionId picks only rows with flag
 * 0, setFlag marks one question, and setFlag_zero resets a whole category. The two flag updates
 * swallow any exception, and the random pick swallows SQLite errors instead of passing them on.
 */
package com.ixrovio.databasehandling;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DataBaseHandlerQuestion extends SQLiteOpenHelper {
	private static final String dbName = "Quiz";
	private static final int dbVersion = 1;
	private static final String TABLE_NAME = "Question";
	private static final String KEY_DOCID = "Id";
	private static final String KEY_QUESID = "ques_id";
	private static final String KEY_CATID = "cat_id";
	private static final String KEY_QUESTION = "question";
	private static final String KEY_ANS_A = "ans_a";
	private static final String KEY_ANS_B = "ans_b";
	private static final String KEY_ANS_C = "ans_c";
	private static final String KEY_ANS_D = "ans_d";
	private static final String FLAG = "flag";
	
	private Context context;
	private File dbFile;
	
	public DataBaseHandlerQuestion(Context context) {
		super(context, dbName, null, dbVersion);
		this.context = context;
		// Both helpers point at the Quiz file, so whichever class is opened first does the copy
		// and the other finds the file already present.
		dbFile = context.getDatabasePath(dbName);
	}
	
	// On first access the bundled database asset is copied over the newly created file
	@Override
	public synchronized SQLiteDatabase getWritableDatabase() {
		if (!dbFile.exists()) {
			SQLiteDatabase db = super.getWritableDatabase();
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

	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * Same copy as in the category helper: 1024-byte chunks into a truncated target, with an
	 * IOException only printed.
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
	  * Returns an open cursor that the caller must close, with columns Id through ans_d and
	  * without the flag. Cat_ID is bound as a selection argument, not concatenated.
	  */
	 public Cursor getAllQuestions(String Cat_ID) {  
		 SQLiteDatabase db = getReadableDatabase();
	     String[] coloums = {KEY_DOCID, KEY_QUESID, KEY_CATID, KEY_QUESTION, KEY_ANS_A, KEY_ANS_B, KEY_ANS_C, KEY_ANS_D
		 };
	     return db.query(TABLE_NAME, coloums, KEY_CATID+" == ?", new String[] { String.valueOf(Cat_ID) }, null, null,
		 null);
	    }  
	 
	 
	 // The update only runs once the cursor is stepped, hence the moveToFirst
	 public void setFlag(int quesId){
		 SQLiteDatabase db = getWritableDatabase();
		 Cursor cursor = null;
		 try {
			 // quesId is an int, so only digits reach the SQL. Flag 1 marks the question as already
			 // used.
			 cursor = db.rawQuery("update "+TABLE_NAME+ " set "+FLAG+ " = 1 " + "where  "+ KEY_QUESID +" = "+ quesId, null);
			 Log.e("zzz in DB.setFlag ", "set Flag");
	            if(cursor.moveToFirst()) {
	            	cursor.close();
	            }
		 }catch(Exception e){
			 // A failure is dropped without a log, and the question keeps its old flag.
			 return;
		 }finally{
			 if(cursor != null){
				 cursor.close();
			 }
		 }
		 
	 }
	 
		/**
		 * Clears the used flag for every question of the category, so getRandomQuestionId can offer
		 * them again.
		 */
		public void setFlag_zero(int catId){
			SQLiteDatabase db = getWritableDatabase();
			 Cursor cursor = null;
			 try {
				 // catId is an int, so only digits enter the SQL. Every row of the category gets
				 // flag 0, whatever its current value.
				 cursor = db.rawQuery("update "+TABLE_NAME+ " set "+FLAG+ " = 0 " + "where  "+ KEY_CATID +" =" + catId, null);
		            if(cursor.moveToFirst()) {
		            	cursor.close();
		            }
			 }catch(Exception e){
				 return;
			 }finally{
				 if(cursor != null){
					 cursor.close();
				 }
			 }
		}
	 
	 
	 // Picks a random not-yet-flagged question id of the category, 0 if none is left
	 public int getRandomQuestionId(int cat_id){
		 	SQLiteDatabase db = this.getReadableDatabase();
		 	
		 	int returnINT=0;
		 	
		 	
		 	// The "limit 1" rides on the orderBy argument, so SQLite shuffles the category's
		 	// unflagged rows and returns one. For category 3 with every flag at 1, the cursor is
		 	// empty and 0 comes back.
		 	Cursor cursor = db.query(TABLE_NAME,
	                new String[] { KEY_QUESID,KEY_CATID,FLAG}, KEY_CATID + " = " + cat_id + " and " + FLAG + " = " + 0, null, null, null,
	                "random() limit 1");
			try{
				if (cursor != null && cursor.moveToFirst())
		        {
					 // Column 0 is ques_id, the key setFlag matches on.
					 returnINT=cursor.getInt(0);
						Log.e(" returnINT 11 ", String.valueOf(returnINT));
					 cursor.close();
		        }
			}catch (SQLiteException e){
				// returnINT stays 0 here, the same result as a category with no unflagged
				// questions.
				Log.e(" returnINT 1111 ", "catch ");
			}finally{
				if (cursor != null){
					cursor.close();
					}
			}
			Log.e(" returnINT ", String.valueOf(returnINT));
		 return returnINT;
		 
	 }

}
