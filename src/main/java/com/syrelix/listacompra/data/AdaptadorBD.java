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
import com.syrelix.listacompra.SettingsFragment;

import java.text.DecimalFormat;
import java.util.Arrays;

/**
 * Every query method needs abrir() first. cerrar() closes the helper.
 */
public class AdaptadorBD {

    //Estas variables de abajo se usan para crear la base de datos

    /**
     * NOTE CRITICA
     * Cada vez que se incremente esta variable VERSION_BASEDATOS se ejecutara el metodo
     * onUpgrade, y se borraran todos los datos de la tabla.
     */
    public static final int VERSION_BASEDATOS = 1;

    /**
     * NOMBRE_BASEDATOS valor: listacompra
     * KEY_IDFILA valor: _id
     * <p/>
     * Estos datos son los nombres de las variables que se utilizan en la base de datos
     */
    public static final String NOMBRE_BASEDATOS = "listacompra";
    public static final String NOMBRE_TABLA = "principal";

    public static final String KEY_IDFILA = "_id";
    public static final String KEY_NOMBRELISTA = "Nombrelista";
    public static final String KEY_ARTICULO = "Articulo";
    public static final String KEY_PRECIO = "Precio";
    public static final String KEY_CANTIDAD = "Cantidad";
    public static final String KEY_SELECTED = "isSelected";

    /**
     * Variable que se utiliza para cargar el codigo SQL para crear la base de datos.
     * Las columnas son las siguientes.
     * <p/>
     * _id            ---->       Incremental auto (1,2,3,4,5,...)
     * NOMBRELISTA    ---->       Cadena de texto (Lista 1, Lista 2,...)
     * ARTICULO       ---->       Cadena de texto (Leche, Agua, Aceite,...)
     * PRECIO         ---->       Numero con decimales para el calculo de los articulos.
     * CANTIDAD       ---->       Numero entero que representa las unidades del producto
     */
    public static final String CREAR_BASEDATOS =
            "CREATE TABLE " + NOMBRE_TABLA + " (" +
                    KEY_IDFILA + " integer primary key autoincrement, " +
                    KEY_NOMBRELISTA + " TEXT, " +
                    KEY_ARTICULO + " TEXT," +
                    KEY_PRECIO + " NUMERIC," +
                    KEY_CANTIDAD + " INTEGER," +
                    KEY_SELECTED + " BOOLEAN DEFAULT '0' NOT NULL" +


                    ");";

    /**
     * Etiqueta usada en los mensajes de log
     */
    public static final String TAG = "AdaptadorBD";

    /**
     * Asistente (SQLiteOpenHelper) que crea y abre la base de datos
     */
    private DatabaseHelper DBHelper;

    /**
     * Esto es el objeto de la base de datos. Evidentemente se usá con esto para manejar la base de datos.
     */
    private SQLiteDatabase db;

    /**
     * Es el contexto de esta clase para referenciar la base de datos a la clase llamante
     */
    private final Context context;


    /**
     * Construccion de la base de datos
     *
     * @param context
     */

    public AdaptadorBD(Context context) {

        this.context = context;
        DBHelper = new DatabaseHelper(context);
        System.out.println(CREAR_BASEDATOS);

    }

    /**
     * Es la forma de abrir la base de datos y por tanto poder manejarla sobre los metodos
     * que hay en esta clase. Devuelve un objeto de esta misma clase
     */
    public AdaptadorBD abrir() throws SQLException {
        // The first call creates the table through onCreate, or runs onUpgrade if
        // VERSION_BASEDATOS was raised.
        db = DBHelper.getWritableDatabase();
        System.out.println(CREAR_BASEDATOS);
        return this;
    }

    /**
     * Método para cerrar la base de datos y así puedan acceder a la misma
     * otras clases.
     */
    public void cerrar() {
        // Closing the helper closes the database returned by abrir(). Call abrir() again before
        // further queries.
        DBHelper.close();
    }


    /**
     * Inserta un articulo en la lista con cantidad 1 y el precio guardado para ese articulo,
     * si existe. Devuelve el id de la nueva fila, o -1 si falla.
     *
     * @param nombreLista nombre de la lista
     * @param articulo    nombre del articulo
     */
    public long insertarArticulo(String nombreLista, String articulo) {
        // Quantity always starts at 1. The price is looked up in AdaptadorBDArticulos by article
        // and list, while this database stays open.
        ContentValues valoresIniciales = new ContentValues();
        valoresIniciales.put(KEY_NOMBRELISTA, nombreLista);
        valoresIniciales.put(KEY_ARTICULO, articulo);
        valoresIniciales.put(KEY_CANTIDAD, 1);

        double precio = 0;

        AdaptadorBDArticulos dbArticulos = new AdaptadorBDArticulos(context);
        dbArticulos.abrir();
        precio = dbArticulos.obtenerPrecioSiExisteArticulo(articulo, nombreLista);
        dbArticulos.cerrar();

        valoresIniciales.put(KEY_PRECIO, precio);


        return db.insert(NOMBRE_TABLA, null, valoresIniciales);
    }

    /**
     * Actualiza la cantidad y el precio del articulo con el nombre dado en la lista activa.
     *
     * @param articulo nombre del artículo a modificar
     * @param cant     cantidad del artículo
     * @param precio   precio  del artículo
     */
    public long modificarArticulo(String articulo, int cant, double precio) {

        // The list comes from preferences, not a parameter. Every row with this name in that list
        // is updated.
        String listaActual = getActiveList();

        ContentValues valoresIniciales = new ContentValues();
        valoresIniciales.put(KEY_CANTIDAD, cant);
        valoresIniciales.put(KEY_PRECIO, precio);

        return db.update(NOMBRE_TABLA, valoresIniciales, KEY_ARTICULO + "=? AND " + KEY_NOMBRELISTA + "=?",
                new String[]{String.valueOf(articulo), String.valueOf(listaActual)});
    }


    /**
     * Actualiza un artículo para tacharlo.
     *
     * @param id          ID del articulo columna ID
     * @param selecionado 0 si no está seleccionado, 1 si lo está
     */
    public long modificarSelecionado(int id, int selecionado) {

        ContentValues valoresIniciales = new ContentValues();
        valoresIniciales.put(KEY_SELECTED, selecionado);

        // id is an int, so the concatenated clause only ever contains digits.
        return db.update(NOMBRE_TABLA, valoresIniciales, KEY_IDFILA + "=" + id, null);
    }

    /**
     * Same active-list rule as modificarArticulo.
     */
    public long modificarSelecionadoPorNombre(String article, int selecionado) {

        String listaActual = getActiveList();

        ContentValues valoresIniciales = new ContentValues();
        valoresIniciales.put(KEY_SELECTED, selecionado);

        return db.update(NOMBRE_TABLA, valoresIniciales, KEY_ARTICULO + "=? AND " + KEY_NOMBRELISTA + "=?",
                new String[]{String.valueOf(article), String.valueOf(listaActual)});
    }

    /**
     * Delete the articulo with the given rowId
     *
     * @param idFila id del documento a borrar
     * @return true if deleted, false otherwise
     */
    public boolean borrarArticulo(long idFila) {
        // True when at least one row was deleted.
        return db.delete(NOMBRE_TABLA, KEY_IDFILA + "=" + idFila, null) > 0;
    }

    /**
     * Deletes only within the active list read from preferences.
     */
    public boolean borrarArticuloPorNombre(String nombre) {

        String listaActual = getActiveList();
        return db.delete(NOMBRE_TABLA, KEY_ARTICULO + "=? AND " + KEY_NOMBRELISTA + "=?",
                new String[]{String.valueOf(nombre), String.valueOf(listaActual)}) > 0;
    }

    /**
     * Borra los articulos de una lista determinada
     *
     * @param lista lista a borrar de la tabla.
     * @return si se ha borrado todo correctamente.
     */
    public boolean borrarLista(String lista) {
        // Also removes the "tempArticle" row, so the list no longer appears in obtenerArrayListas.
        return db.delete(NOMBRE_TABLA, KEY_NOMBRELISTA + "=?", new String[]{String.valueOf(lista)}) > 0;
    }

    /**
     * Devuelve un Cursor con los articulos de la lista dada, ordenados segun la preferencia "sortbysettings"
     *
     * @return Cursor con los articulos de la lista
     */
    public Cursor obtenerTodosLosArticulos(String nombrelista) {

        String where = KEY_NOMBRELISTA + " = ?";
        String[] whereArgs = new String[]{String.valueOf(nombrelista)};

        SharedPreferences shared = context.getSharedPreferences(SettingsFragment.SETTINGS_SHARED_PREFERENCES_FILE_NAME, Context.MODE_PRIVATE);
        String sortby = shared.getString("sortbysettings", "0");
        int sortbyint = Integer.valueOf(sortby);
        Cursor cursor;

        switch (sortbyint) {
            case 0:
                cursor = db.query(NOMBRE_TABLA, new String[]{KEY_IDFILA, KEY_NOMBRELISTA, KEY_ARTICULO, KEY_SELECTED}, where, whereArgs, null, null, KEY_ARTICULO + " ASC");
                break;
            case 1:
                cursor = db.query(NOMBRE_TABLA, new String[]{KEY_IDFILA, KEY_NOMBRELISTA, KEY_ARTICULO, KEY_SELECTED}, where, whereArgs, null, null, KEY_ARTICULO + " DESC");
                break;
            case 2:
                cursor = db.query(NOMBRE_TABLA, new String[]{KEY_IDFILA, KEY_NOMBRELISTA, KEY_ARTICULO, KEY_SELECTED}, where, whereArgs, null, null, null);
                break;
            default:
                cursor = db.query(NOMBRE_TABLA, new String[]{KEY_IDFILA, KEY_NOMBRELISTA, KEY_ARTICULO, KEY_SELECTED}, where, whereArgs, null, null, null);
                break;
        }

        return cursor;

    }


    /**
     * Devuelve un Cursor posicionado en el articulo con el id dado
     *
     * @param idFila id of articulo to retrieve
     * @return Cursor positioned to matching note, if found
     * @throws SQLException conexion a bases de datos
     */
    public Cursor obtenerArticulo(long idFila) throws SQLException {

        // The cursor is left on its first row and the caller closes it. Indexes are 0 id, 1 list,
        // 2 article, 3 quantity and 4 price. With no match, moveToFirst returns false.
        Cursor mCursor =

                db.query(true, NOMBRE_TABLA, new String[]{KEY_IDFILA,
                                KEY_NOMBRELISTA, KEY_ARTICULO, KEY_CANTIDAD, KEY_PRECIO}, KEY_IDFILA + "=" + idFila, null,
                        null, null, null, null);

        if (mCursor != null) {
            mCursor.moveToFirst();
        }

        return mCursor;


    }


    /**
     * Devuelve un Cursor posicionado en el articulo con el nombre dado en la lista dada
     *
     * @param nombre      nombre del articulo
     * @param nombreLista nombre de la lista
     * @return Cursor positioned to matching note, if found
     * @throws SQLException conexion a bases de datos
     */
    public Cursor obtenerArticuloPorNombre(String nombre, String nombreLista) throws SQLException {


        Cursor mCursor =

                db.query(true, NOMBRE_TABLA, new String[]{KEY_IDFILA,
                                KEY_NOMBRELISTA, KEY_ARTICULO, KEY_CANTIDAD, KEY_PRECIO}, KEY_ARTICULO + "=? AND " + KEY_NOMBRELISTA + "=?",
                        new String[]{String.valueOf(nombre), String.valueOf(nombreLista)},
                        null, null, null, null);

        if (mCursor != null) {
            mCursor.moveToFirst();
        }

        return mCursor;


    }


    /**
     * Devuelve las listas existentes de la base de datos en un array
     *
     * @return array con los nombres de las listas
     * @throws SQLException conexion a bases de datos
     */
    public String[] obtenerArrayListas() throws SQLException {

        int i = 0;


        // DISTINCT yields each list name once.
        Cursor mCursor = db.query(true, NOMBRE_TABLA, new String[]{KEY_NOMBRELISTA}, null, null, null, null, null, null);

        if (mCursor != null) {
            mCursor.moveToFirst();
        }
        String[] arrayListas;

        // On an empty table it returns {"Lista"} and inserts the "tempArticle" placeholder, so the
        // list exists on later calls.
        if (mCursor.getCount() == 0) {
            arrayListas = new String[1];
            arrayListas[0] = "Lista";
            // Si no hay listas en la base de datos, entonces ponemos la lista principal
            insertarArticulo("Lista", "tempArticle");
            mCursor.close();
        } else {
            arrayListas = new String[mCursor.getCount()];

            if (mCursor.moveToFirst()) {
                do {
                    arrayListas[i] = mCursor.getString(0);
                    i++;
                } while (mCursor.moveToNext());
            }

            mCursor.close();
        }
        return arrayListas;
    }


    /**
     * Calcula el precio total (precio por cantidad) de los articulos de una lista
     *
     * @param lista El nombre de la lista a seleccionar
     * @return precio total formateado con dos decimales
     * @throws SQLException conexion a bases de datos
     */
    public String obtenerPrecioTotal(String lista) throws SQLException {

        // Sums price times quantity over every row of the list, e.g. 1.25×3 + 2×1 = 5.75, returned
        // as "5.75". The decimal separator follows the default locale.
        double precio = 0;
        DecimalFormat df = new DecimalFormat("0.00");

        Cursor mCursor =

                db.query(false, NOMBRE_TABLA, new String[]{KEY_PRECIO, KEY_CANTIDAD}, KEY_NOMBRELISTA + "=?",
                        new String[]{String.valueOf(lista)},
                        null, null, null, null);

        if (mCursor != null) {
            mCursor.moveToFirst();
        }


        // This moveToFirst also checks for emptiness. An empty list yields "0.00".
        if (mCursor.moveToFirst()) {
            do {
                int cantidad = mCursor.getInt(1);
                Double precioArticulo = Double.parseDouble(mCursor.getString(0));

                precio += (precioArticulo * cantidad);

            } while (mCursor.moveToNext());
        }

        mCursor.close();

        return df.format(precio);
    }


    /**
     * Indica si un articulo se encuentra en la lista
     *
     * @return true si se ha encontrado el articulo - false si no se ha encontrado
     * @throws SQLException conexion a bases de datos donde se buscará
     */
    public boolean estaEnLista(String articulo, String lista) {

        // Matching uses SQLite's default case-sensitive comparison, so "Leche" and "leche" count
        // as different articles.
        String where = KEY_NOMBRELISTA + "=? AND " + KEY_ARTICULO + "=?";

        Cursor mCursor = db.query(true, NOMBRE_TABLA, new String[]{KEY_ARTICULO, KEY_NOMBRELISTA}, where,
                new String[]{String.valueOf(lista), String.valueOf(articulo)}, null, null, null, null);

        // Indicamos si esta en la lista o no.
        boolean existe;
        if (mCursor.getCount() == 0) {
            existe = false;
        } else {
            existe = true;
        }
        mCursor.close();
        return existe;
    }

    /**
     * Devuelve los articulos de la lista activa en un array
     *
     * @return array con los nombres de los articulos
     * @throws SQLException conexion a bases de datos
     */
    public String[] obtenerArrayArticulos() throws SQLException {
        // The array is cut to the articles kept, so a skipped "tempArticle" leaves no null.
        String listaactual = getActiveList();

        int i = 0;
        Cursor mCursor;
        String[] arrayArticulos;

        mCursor = obtenerTodosLosArticulos(listaactual);

        if (mCursor != null) {
            mCursor.moveToFirst();
        }

        arrayArticulos = new String[mCursor.getCount()];
        String articulo;

        if (mCursor.moveToFirst()) {
            do {
                articulo = mCursor.getString(2);
                if (!articulo.equals("tempArticle")) {
                    arrayArticulos[i] = articulo;
                    i++;
                }
            } while (mCursor.moveToNext());
        }

        mCursor.close();

        return Arrays.copyOf(arrayArticulos, i);
    }


    /**
     * Devuelve el estado de seleccion de los articulos de la lista activa en un array
     *
     * @return array con el valor isSelected de cada articulo
     * @throws SQLException conexion a bases de datos
     */
    public String[] obtenerArraySelecionados() throws SQLException {

        // Uses the same query and the same skip as obtenerArrayArticulos, so index i refers to the
        // same article in both arrays. Values are the text "0" or "1".
        String listaActual = getActiveList();

        int i = 0;
        String[] arraySelecionados;

        Cursor mCursor = obtenerTodosLosArticulos(listaActual);

        if (mCursor != null) {
            mCursor.moveToFirst();
        }

        arraySelecionados = new String[mCursor.getCount()];

        if (mCursor.moveToFirst()) {
            do {
                String articulo = mCursor.getString(2);
                if (!articulo.equals("tempArticle")) {
                    arraySelecionados[i] = mCursor.getString(3);
                    i++;
                }

            } while (mCursor.moveToNext());
        }

        mCursor.close();

        return Arrays.copyOf(arraySelecionados, i);
    }

    /**
     * Metodo para obtener el nombre de la lista activa
     */
    public String getActiveList() {

        // Same file and key as EnhancedListAdapter.populateList. Falls back to default_list_name
        // when no list was chosen.
        SharedPreferences mPrefs = context.getSharedPreferences("listaactiva", Context.MODE_PRIVATE);
        return mPrefs.getString("actual", context.getString(R.string.default_list_name));
    }


    /**
     * Asistente que crea la base de datos y la recrea al cambiar de version
     */
    public static class DatabaseHelper extends SQLiteOpenHelper {

        /**
         * Constructor
         *
         * @param context constexto incial para la generacion de la base de datos
         */
        DatabaseHelper(Context context) {
            // SQLiteOpenHelper calls onUpgrade when this version exceeds the one stored on the
            // device.
            super(context, NOMBRE_BASEDATOS, null, VERSION_BASEDATOS);
        }

        /**
         * Crea la base de datos inicial
         */
        @Override
        public void onCreate(SQLiteDatabase db) {
            try {
                db.execSQL(CREAR_BASEDATOS);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }

        /**
         * Borra la tabla y la vuelve a crear, perdiendo los datos
         *
         * @param db         base de datos actual
         * @param oldVersion version anterior de la base de datos
         * @param newVersion nueva version a actualizar
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.w(TAG, "Actualizando base de datos de versión: " + " oldVErsion : " + oldVersion + " a " + newVersion
                    + ", lo que destruirá todos los datos viejos");
            // The table is dropped before onCreate so that CREATE TABLE does not fail on an
            // existing table.
            db.execSQL("DROP TABLE IF EXISTS " + NOMBRE_TABLA);
            onCreate(db);
        }

    }

}
