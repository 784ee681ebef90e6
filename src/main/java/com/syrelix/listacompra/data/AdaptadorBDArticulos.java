/*
 * Stores shopping items in a SQLite table, one row per item name and list name with a numeric
 * price, and reads the active list name from shared preferences. The adapter wraps a
 * SQLiteOpenHelper that creates the table on first use and drops and recreates it when the schema
 * version changes. Callers must call abrir before any query or write method, because each one uses
 * the db field that abrir sets, and should call cerrar when done.
 */
package com.syrelix.listacompra.data;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.syrelix.listacompra.R;

public class AdaptadorBDArticulos  {
	
	public static final String KEY_IDFILA = "_id";
	public static final String KEY_ARTICULO = "Articulo";
	public static final String KEY_PRECIO = "Precio";
	public static final String KEY_CANTIDAD = "Cantidad";
	public static final String KEY_NOMBRELISTA = "Nombrelista";



	
	public static final String TAG = "AdaptadorBD";
	
	public static final String NOMBRE_BASEDATOS = "articulos";
	public static final String NOMBRE_TABLA = "principal";
	
	public static final int VERSION_BASEDATOS = 1;
	
	/**
	 * Holds only four columns, so the KEY_CANTIDAD name above matches no column of this table.
	 */
	public static final String CREAR_BASEDATOS = "CREATE TABLE principal (_id integer primary key autoincrement, Articulo TEXT, Nombrelista TEXT, Precio NUMERIC);";
	
			
	private final Context context;
	
	private DatabaseHelper DBHelper;
	private SQLiteDatabase db;

	public AdaptadorBDArticulos(Context ctx) {
		this.context = ctx;
		DBHelper = new DatabaseHelper(context);
	}
		
	/**
	 * Opens the database file named by NOMBRE_BASEDATOS at VERSION_BASEDATOS and runs onCreate or
	 * onUpgrade when the stored version differs.
	 */
	public static class DatabaseHelper extends SQLiteOpenHelper {
		DatabaseHelper(Context context) {
			super(context, NOMBRE_BASEDATOS, null, VERSION_BASEDATOS);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			try {
				db.execSQL(CREAR_BASEDATOS);
			} 
			
			catch (SQLException e) {
				// Swallows the failure, so a broken CREATE leaves no table and later queries fail
				// instead.
				e.printStackTrace();
			}

		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			Log.w(TAG, "Actualizando base de datos de versión: " + " oldVErsion : " + oldVersion + " a "
					+ newVersion + ", lo que destruirá todos los datos viejos");
			// Drops the table instead of migrating it, so every item and price is lost on a
			// version change.
			db.execSQL("DROP TABLE IF EXISTS " + NOMBRE_TABLA);
			onCreate(db);
		}
	}

	//---abre la base de datos---
	public AdaptadorBDArticulos abrir() throws SQLException 
	{		
			// Opens or creates the file through the helper; it stays open until cerrar closes the
			// helper.
			db = DBHelper.getWritableDatabase();
		return this;
	}
	
	//---cierra la base de datos---
	public void cerrar() 
	{
		DBHelper.close();
	}
	
	//---inserta un nuevo artículo---
	public long insertarArticulo(String nombreArticulo, int precio, String lista) 
	{
		// Treats an item as a duplicate only when both its name and its list match, so one name
		// may exist once in each list.
		boolean existe = false ;
		
		//COMROBACIÓN SI EL NOMBRE YA EXISTE
		Cursor mCursor =
				db.query(true, NOMBRE_TABLA, new String[] {
						KEY_ARTICULO,
						KEY_NOMBRELISTA},
						null, 
						null, 
						null, 
						null, 
						null, 
						null);
		if (mCursor != null) {
			mCursor.moveToFirst();
		}

		//SI EL NOMBRE YA EXISTE NO AÑADE NADA 
		if (mCursor.moveToFirst()) 
		{
			do {
				// Compares in Java with equals, so nombreArticulo and lista must be non-null, and
				// the match is case-sensitive.
				if(nombreArticulo.equals(mCursor.getString(0)))
					if(lista.equals(mCursor.getString(1)))
						existe = true ;
			} while (mCursor.moveToNext());
		}
		mCursor.close();
		if (existe == false) 
		{
			ContentValues valoresIniciales = new ContentValues();
			valoresIniciales.put(KEY_ARTICULO, nombreArticulo);
			valoresIniciales.put(KEY_NOMBRELISTA, lista);

			valoresIniciales.put(KEY_PRECIO, precio);
			return db.insert(NOMBRE_TABLA, null, valoresIniciales);
		} 
		else
		{
			// Returns 0 instead of a row id to tell the caller the name and list pair already
			// existed and nothing was inserted.
			return 0 ;
		}

	}
	
	//---borra un artículo determinado---
	public boolean borrarArticulo(String articulo) 
	{
		// Matches on name alone, so the item is deleted from every list it appears in, and the
		// result is true if at least one row went.
		return db.delete(NOMBRE_TABLA, KEY_ARTICULO + "=?", new String[] {String.valueOf(articulo)}) > 0;
	}
	
	//---recupera todos los artículos---
	public Cursor obtenerTodosLosArticulos() 
	{
		// Returns an open cursor that the caller must close.
		return db.query(NOMBRE_TABLA, 
						new String[] {KEY_IDFILA, 
									  KEY_ARTICULO}, 
									  null, 
									  null, 
									  null, 
									  null, 
									  null);
	}
	
	//---recupera un artículo en particular---
	public Cursor obtenerArticulo(long idFila) throws SQLException 
	{
		Cursor mCursor =
					   db.query(true, NOMBRE_TABLA, new String[] {
							 	KEY_IDFILA, 
							 	KEY_ARTICULO}, 
								KEY_IDFILA + "=" + idFila, 
								null, 
								null, 
								null, 
								null, 
								null);
		// Leaves the cursor on its first row; when no row has that id, moveToFirst is false and
		// the cursor is empty.
		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		return mCursor;
	}
	
	//---devuelve la lista de artículos como ARRAY de Strings---
	public String[] obtenerArrayArticulos() throws SQLException 
	{
		int i = 0 ;
		
		Cursor mCursor =
					   db.query(true, NOMBRE_TABLA, new String[] {
							 	KEY_ARTICULO}, 
								null, 
								null, 
								null, 
								null, 
								null, 
								null);
		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		
		String[] articulos = new String[mCursor.getCount()];

		if (mCursor.moveToFirst()) 
		{
			do {
				articulos[i] = mCursor.getString(0);
				i++;	

			} while (mCursor.moveToNext());
		}
		mCursor.close();

		return articulos;	
	}

//---devuelve los artículos como ARRAY de Strings y registra cada uno con su lista---
	public String[] logArrayArticulos() throws SQLException
	{
		int i = 0 ;

		Cursor mCursor =
				db.query(true, NOMBRE_TABLA, new String[] {
								KEY_ARTICULO,
								KEY_NOMBRELISTA},
						null,
						null,
						null,
						null,
						null,
						null);
		if (mCursor != null) {
			mCursor.moveToFirst();
		}

		String[] articulos = new String[mCursor.getCount()];

		if (mCursor.moveToFirst())
		{
			do {
				articulos[i] = mCursor.getString(0);
				i++;
				// Logs with the item name as the tag and its list name as the message.
				Log.v(mCursor.getString(0),mCursor.getString(1));

			} while (mCursor.moveToNext());
		}
		mCursor.close();

		return articulos;
	}

	//---actualiza el Precio de un artículo concreto---
	public long modificarPrecio(String nombreArticulo, String lista, double precio) 
	{
		ContentValues valoresIniciales = new ContentValues();
		// Writes the same name and list back with the new price, so only Precio actually changes
		// on matching rows.
		valoresIniciales.put(KEY_ARTICULO, nombreArticulo);
		valoresIniciales.put(KEY_NOMBRELISTA, lista);
		valoresIniciales.put(KEY_PRECIO, precio);

		String where = KEY_ARTICULO + "=? AND " + KEY_NOMBRELISTA + "=?" ;

		// Returns the number of rows whose name and list both match, 0 when the pair is absent.
		return db.update(NOMBRE_TABLA, valoresIniciales, where,
				new String[] {String.valueOf(nombreArticulo), String.valueOf(lista)});
	}

		
	public double obtenerPrecioSiExisteArticulo(String nombreArticulo, String lista) 
	{
		double precio = 0.0 ;
		
		//COMROBACIÓN SI EL NOMBRE YA EXISTE
		Cursor mCursor =
					   db.query(true, NOMBRE_TABLA, new String[] {
							 	KEY_ARTICULO,
							 	KEY_NOMBRELISTA,
							 	KEY_PRECIO}, 
								null, 
								null, 
								null, 
								null, 
								null, 
								null);
		if (mCursor != null)
		{
			mCursor.moveToFirst();
		}

		//SI EL NOMBRE YA EXISTE DEVUELVE EL PRECIO DEL ARTÍCULO
		if (mCursor.moveToFirst()) 
		{
			do {
				if(nombreArticulo.equals(mCursor.getString(0)))
					if(lista.equals(mCursor.getString(1)))
					{
						// Keeps the price of the last matching row scanned.
						precio = mCursor.getDouble(2);
					}
			} while (mCursor.moveToNext());
		}
		mCursor.close();

		// Gives 0.0 when no row matches, so a stored price of zero cannot be told apart from an
		// absent item.
		return precio;
	}

	public String getActiveList() {
		SharedPreferences mPrefs; //creamos variable para acceder a las SharedPreferences
		// With no saved "actual" value, the default list name resource is used.
		mPrefs = context.getSharedPreferences("listaactiva", Context.MODE_PRIVATE);
		// Reads the key "actual" from the private "listaactiva" preferences file.
		String lista = mPrefs.getString("actual",context.getString(R.string.default_list_name)); //recogemos el valor de la lista activa
		return lista;
	}

}
