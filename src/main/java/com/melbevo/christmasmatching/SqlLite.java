/*
 * Wraps a SQLite table of player names and scores. open creates the helper and gets a writable
 * database; kayit, the get methods and updateVelues use that handle, and close releases it, so
 * open must be called first. Each get method runs the same query ordered by score from high to
 * low. It returns one column as newline-separated text, so the rank, name and score lists line up
 * row by row.
 */
package com.melbevo.christmasmatching;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SqlLite {
	
	public static final String Key_Rowid = "_id";
	public static final String Key_Name = "persons_name";
	 public static final String Key_Score = "persons_score";
	 
	private static final String Database_Name = "myDatabase";
	private static final String Database_Table = "people";
	private static final int Database_Version = 1;
	
	/**
	 * Score uses NUM affinity, so numbers stored as text can still sort numerically.
	 */
	private static final String DATABASE_CREATE =
			"CREATE TABLE " + Database_Table + " "+
	"(" +Key_Rowid+ " INTEGER PRIMARY KEY AUTOINCREMENT, " +

									Key_Name + " TEXT NOT NULL, "+

									Key_Score + " NUM"+");";

							

	private final Context myContext;
	private DbHelper myHelper;
	private SQLiteDatabase myDatabase;
	
	private static class DbHelper extends SQLiteOpenHelper
	{

		public DbHelper(Context context) {
			super(context, Database_Name, null, Database_Version);
		}



		@Override
		public void onCreate(SQLiteDatabase db) {
				db.execSQL(DATABASE_CREATE);
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			// On a version change the table is dropped and rebuilt, which deletes every saved
			// score.
			db.execSQL("DROP TABLE IF EXISTS "+ Database_Table);
			onCreate(db);
			
		}
	}
	
	public SqlLite(Context context)
	{
		myContext = context;
	}
	
	
	public SqlLite open() throws SQLException
	{
		myHelper = new DbHelper(myContext);
		// Opening the database runs DbHelper.onCreate the first time, which creates the table.
		myDatabase = myHelper.getWritableDatabase();	
		return this;		
	}
	
	public void close()
	{
		myHelper.close();
	}
	
	//add a new name and score row
	
	
	public long kayit(String isim, int not)
	{
		ContentValues cv =new ContentValues();
		
		cv.put(Key_Name, isim);
		cv.put(Key_Score, not);
		
		// Returns the new row id, or -1 if the insert fails.
		return myDatabase.insert(Database_Table, null, cv);
		
	}
	
	public String getNos()
	{
		//create columns 
		String[] columns = new String[]{Key_Rowid,Key_Name,Key_Score};
		//take data
		Cursor c = myDatabase.query(Database_Table, columns, null, null, null, null, Key_Score+ " DESC");
		//create the result
		String result="";
		
		// Gives one rank line per row, such as "  1\n  2\n" for two rows, to sit beside getNames
		// and getScores. An empty table yields "".
		int iRow =0;
		c.moveToFirst();
		while(c.isAfterLast()==false)
		{
			iRow= iRow+1;
			
			result += "  "+iRow +"\n";
			c.moveToNext();
			
			
		}
		c.close();
		
		return result;
	}
	
	public String getNames()
	{
		//create columns 
		String[] columns = new String[]{Key_Rowid,Key_Name,Key_Score};
		//take data
		Cursor c = myDatabase.query(Database_Table, columns, null, null, null, null, Key_Score+ " DESC");
		//create the result
		String result="";
		
		// Names come in the same score order as getScores, so line n of each belongs to the same
		// row.
		int iName =c.getColumnIndex(Key_Name);
		c.moveToFirst();
		while(c.isAfterLast()==false)
		{
			
			result += c.getString(iName) + "\n" ;
			c.moveToNext();
			
			
		}
		c.close();
		
		return result;
	}
	public String getScores()
	{
		//create columns 
		String[] columns = new String[]{Key_Rowid,Key_Name,Key_Score};
		//take data
		Cursor c = myDatabase.query(Database_Table, columns, null, null, null, null, Key_Score+ " DESC");
		//create the result
		String result="";
		
		
		// getString returns the score as text.
		int iScore =c.getColumnIndex(Key_Score);
		c.moveToFirst();
		while(c.isAfterLast()==false)
		{
			
			
			result += c.getString(iScore) + "\n" ;
			c.moveToNext();
			
			
		}
		c.close();
		
		return result;
	}
	
	
	public void updateVelues(long ups,String upnot, String upisim) throws SQLException
	{
		ContentValues upcv = new ContentValues();
		
		upcv.put(Key_Name, upisim);
		upcv.put(Key_Score, upnot);
		// The row id is joined straight into the where clause; the score is stored from the given
		// string.
		myDatabase.update(Database_Table, upcv, Key_Rowid + "=" +ups, null);
		
	}
	
	

}
