/*
 * Stores the signed-in account, a key/value preference table and seed data in a local SQLite
 * database named "diablo" at schema version 5. Callers normally go through scopedOperation, which
 * builds an adapter, opens the writable database, hands it to a callback and closes it afterwards.
 * The nested helper creates the four tables on first use and seeds two preferences. On an upgrade
 * from version 4 or lower to 5, it moves saved facility ids to the member's favorites through the
 * web service. Preferences are read and written by word, which is the dictionary table's primary
 * key.
 */
package com.obrebex.ghin.service;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.obrebex.ghin.model.Logger;
import com.obrebex.ghin.model.Golfer;

import java.util.ArrayList;
import java.util.List;

public class DiabloDBAdapter {

	public static final String KEY_WORD = "word";
	public static final String KEY_DEFINITION = "definition";
	
	public static final String KEY_ROWID = "_id";
	public static final String KEY_PASSWORD = "password";
	public static final String KEY_ASSOC = "assoc";
	public static final String KEY_GHIN_NUM = "ghin_num";
	public static final String KEY_CLUB_NAME = "club_name";
    public static final String KEY_FACILITY_NAME = "name";
	public static final String KEY_EMAIL = "email";

	private static final String TAG = "GHINDBAdapter";

	private static final String GHIN_TABLE = "ghin";
	private static final String DIABLO_TABLE = "diablo_user";
	private static final String DICTIONARY_TABLE = "dictionary";
	private static final String FACILITY = "facility";

	/**
	 * Holds one stored login; both fields start as empty strings, so hasCredentials returns false
	 * until both are filled from a row.
	 */
	public static class AccountCredentials {
		public String username = "";
		public String password = "";

		public boolean hasCredentials() {
			return !username.isEmpty() && !password.isEmpty();
		}
	}

	public interface ScopedAccessCallback {
		void execute(DiabloDBAdapter adatper);
	}

	/**
	 * The adapter is only usable inside the callback, because mDb is assigned in open and the
	 * helper is closed once execute returns.
	 */
	public static void scopedOperation(Context c, ScopedAccessCallback scopedAccessCallback) {
		DiabloDBAdapter dbAdapter = new DiabloDBAdapter(c);
		dbAdapter.open();

		scopedAccessCallback.execute(dbAdapter);

		dbAdapter.close(); // Auto CLose
	}

	/**
	 * Database creation sql statement
	 */
	private static final int DATABASE_VERSION = 5;

	private static final String DATABASE_CREATE_GHIN =
			"create table ghin(_id integer primary key autoincrement, "
					+ "ghin_num text not null, assoc text not null, club_name not null);";
	private static final String DATABASE_CREATE_DIABLO =
			"create table diablo_user(_id integer primary key autoincrement, "
					+ "email text not null, password text not null);";
	private static final String DATABASE_CREATE_FACILITY =
	"create table facility(_id integer primary key, "
					+ "name text not null);";
	private static final String DICTIONARY_TABLE_CREATE =
			"CREATE TABLE " + DICTIONARY_TABLE
					+ " (word TEXT primary key not null, definition TEXT not null);";


	private static final String DATABASE_NAME = "diablo";

	private DatabaseHelper mDbHelper;
	private SQLiteDatabase mDb;

	private final Context mCtx;

	/**
	 * SQLiteOpenHelper runs onCreate when the database file does not exist yet, and onUpgrade when
	 * the stored version is lower than DATABASE_VERSION.
	 */
	private static class DatabaseHelper extends SQLiteOpenHelper {

		public DatabaseHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			db.execSQL(DATABASE_CREATE_GHIN);
			db.execSQL(DATABASE_CREATE_DIABLO);
			db.execSQL(DATABASE_CREATE_FACILITY);
			db.execSQL(DICTIONARY_TABLE_CREATE);
			// Seeding runs only here, so databases that already existed before a version bump
			// never receive these rows.
			loadData(db);

		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			Logger.LogWarning(TAG, "Upgrading database from version " + oldVersion + " to "
					+ newVersion + ", which will destroy all old data");

			// Only the move to version 5 is handled; upgrades to any other version fall through
			// without changing the schema.
			if(oldVersion <= 4 && newVersion == 5) {
				// Move individually saved facilities to the web service
				Cursor diabloCredentialsCursor = db.query(true, DIABLO_TABLE,
						new String[] { KEY_ROWID, KEY_EMAIL, KEY_PASSWORD },
						null, null, null, null, null, null);
				if (diabloCredentialsCursor != null) {
					diabloCredentialsCursor.moveToFirst();

					// Only the first credential row is read, and its email is the username later
					// used to look up the member.
					if (diabloCredentialsCursor.getCount() != 0) {
						String email = diabloCredentialsCursor.getString(diabloCredentialsCursor.getColumnIndexOrThrow(KEY_EMAIL));
						diabloCredentialsCursor.getString(diabloCredentialsCursor.getColumnIndexOrThrow(KEY_PASSWORD));
						diabloCredentialsCursor.close();

						Cursor c = db.query(true, FACILITY,
								new String[] { KEY_ROWID, KEY_FACILITY_NAME },
								null, null, null, null, KEY_FACILITY_NAME, null);
						if (c != null) {
							c.moveToFirst();

							List<Integer> favorites = new ArrayList<Integer>();

							// Reads the _id of every facility row, ordered by name, as the
							// favorite ids to migrate.
							for(int i = 0; i < c.getCount(); ++i) {

								int value = (int)c.getLong(c.getColumnIndexOrThrow(KEY_ROWID));
								favorites.add(value);

								c.moveToNext();
							}
							c.close();

							// The local facility rows are removed before the service calls, so
							// they are gone whether or not the migration request succeeds.
							db.delete(FACILITY, null, null);

							Golfer user = DiabloMembersService.fetchGolferByUsername(email);
							DiabloUserService.migrateFavorites(user.getMemberID(), favorites);
						}
					}
				}
			}
		}

		/**
		 * Inserts FIND_TYPE mapped to "name" and HOME_PAGE mapped to "view" as default
		 * preferences.
		 */
		public void loadData(SQLiteDatabase db) {

			ContentValues initialValues = new ContentValues();
			initialValues.put(KEY_WORD, "FIND_TYPE");
			initialValues.put(KEY_DEFINITION, "name");
			db.insert(DICTIONARY_TABLE, null, initialValues);

			initialValues = new ContentValues();
			initialValues.put(KEY_WORD, "HOME_PAGE");
			initialValues.put(KEY_DEFINITION, "view");
			db.insert(DICTIONARY_TABLE, null, initialValues);

		}

	}

	/**
	 * Constructor - takes the context to allow the database to be
	 * opened/created
	 * 
	 * @param ctx
	 *            the Context within which to work
	 */
	protected DiabloDBAdapter(Context ctx) {
		mCtx = ctx;
	}

	/**
	 * Open the database. If it cannot be opened, try to create a new
	 * instance of the database. If it cannot be created, throw an exception to
	 * signal the failure
	 * 
	 * @return this (self reference, allowing this to be chained in an
	 *         initialization call)
	 * @throws SQLException
	 *             if the database could be neither opened or created
	 */
	private DiabloDBAdapter open() throws SQLException {
		mDbHelper = new DatabaseHelper(mCtx);
		mDb = mDbHelper.getWritableDatabase();
		return this;
	}

	private void close() {
		mDbHelper.close();
	}

	/**
	 * Replaces the stored account: both account tables and the GHIN_TRANSFER preference are
	 * cleared first, so after a successful insert exactly one credential row exists. Returns the
	 * new row id, -1 if SQLite rejects the insert, or 0 when the database is not open.
	 */
	public long createDiablo(String username, String password) {
		ContentValues initialValues = new ContentValues();
		initialValues.put(KEY_EMAIL, username);
		initialValues.put(KEY_PASSWORD, password);
		if (mDb.isOpen()) {
			mDb.delete(DIABLO_TABLE, null, null);
			mDb.delete(GHIN_TABLE, null, null);
			deletePrefrence("GHIN_TRANSFER");
			return mDb.insert(DIABLO_TABLE, null, initialValues);
		}
		return 0;

	}

	/**
	 * Word is the primary key, so a plain insert for a word that already exists would fail.
	 * Checking with getPrefrence first picks update instead.
	 */
	public void createOrUpdatePreferance(String word, String definition) {
		if (getPrefrence(word) == null) {
			createPrefrence(word, definition);
		} else {
			updatePrefrence(word, definition);
		}
	}

	public void createPrefrence(String word, String definition) {
		ContentValues initialValues = new ContentValues();
		initialValues.put(KEY_WORD, word);
		initialValues.put(KEY_DEFINITION, definition);
		mDb.insert(DICTIONARY_TABLE, null, initialValues);
	}

	public void deletePrefrence(String word) {
		mDb.delete(DICTIONARY_TABLE, KEY_WORD + "=?", new String[] { String.valueOf(word) });
	}

	/**
	 * Only the first row of the credential table is copied. An empty table yields empty strings
	 * rather than nulls.
	 */
	public AccountCredentials getAccountCredentials() {
		AccountCredentials credentials = new AccountCredentials();

		Cursor diablocredentialsCursor = mDb.query(true, DIABLO_TABLE,
				new String[] { KEY_ROWID, KEY_EMAIL, KEY_PASSWORD },
				null, null, null, null, null, null);
		if (diablocredentialsCursor != null) {
			diablocredentialsCursor.moveToFirst();
			if(diablocredentialsCursor.getCount() > 0) {
				credentials.username = diablocredentialsCursor.getString(diablocredentialsCursor.getColumnIndexOrThrow(KEY_EMAIL));
				credentials.password = diablocredentialsCursor.getString(diablocredentialsCursor.getColumnIndexOrThrow(KEY_PASSWORD));
			}
		}
		diablocredentialsCursor.close();

		return credentials;
	}

	/**
	 * Definitions are declared not null, so a null result means the word has no row.
	 */
	public String getPrefrence(String word) {
		String def = null;
		Cursor cursor = mDb
				.query(true, DICTIONARY_TABLE, new String[] { KEY_WORD, KEY_DEFINITION },
						KEY_WORD + "=?", new String[] { String.valueOf(word) }, null, null,
						null, null);

		if (cursor != null && cursor.moveToFirst()) {
			def = cursor.getString(cursor.getColumnIndexOrThrow(KEY_DEFINITION));
			cursor.close();
		}
		cursor.close();

		return def;

	}

	/**
	 * Rewrites the definition of the row matching word; if no row matches, nothing is changed and
	 * no row is added.
	 */
	public void updatePrefrence(String word, String definition) {
		ContentValues args = new ContentValues();
		args.put(KEY_WORD, word);
		args.put(KEY_DEFINITION, definition);
		mDb.update(DICTIONARY_TABLE, args, KEY_WORD + "=?",
				new String[] { String.valueOf(word) });

	}

}
