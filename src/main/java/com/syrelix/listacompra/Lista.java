/*
 * Wraps the database operations for one shopping list whose name is fixed at construction. Each
 * method opens its own AdaptadorBD, performs a single operation and closes it again. So no
 * connection is shared between calls, and the methods can be called in any order. Price edits are
 * written in two places: to the list row, and to the article store kept by AdaptadorBDArticulos.
 */
package com.syrelix.listacompra;

import android.app.AlertDialog;
import android.content.Context;
import android.database.Cursor;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.syrelix.listacompra.data.AdaptadorBD;
import com.syrelix.listacompra.data.AdaptadorBDArticulos;
import com.syrelix.listacompra.objects.Model;

import java.text.DecimalFormat;

public class Lista {

    private String nombreLista;
    private Context context;
    private TextView tvPrecio;

    public Lista(String nombreLista, Context context, TextView tvPrecio) {
        this.nombreLista = nombreLista;
        this.context = context;
        this.tvPrecio = tvPrecio;
    }

    /**
     * Returns true when the article is already in this list. In that case nothing is inserted and
     * a dialog with an OK button is shown. A new row starts with quantity 1 and the price that
     * insertarArticulo looks up for that article.
     */
    public Boolean anadirArticulo(String nombreArticulo) {
        Boolean existe = false;
        AdaptadorBD db = new AdaptadorBD(context);
        db.abrir();
        if (!db.estaEnLista(nombreArticulo, this.nombreLista)) {
            db.insertarArticulo(this.nombreLista, nombreArticulo);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(context.getString(R.string.duplicate));
            builder.setMessage(context.getString(R.string.article_exists));
            builder.setPositiveButton("OK", null);
            builder.show();
            existe = true;
        }
        db.cerrar();
        return existe;
    }
    /**
     * Performs the same insert as anadirArticulo but shows no dialog, so re-adding an article from
     * undo never interrupts the user when the article is already present.
     */
    public Boolean anadirArticuloFromUndo(String nombreArticulo) {
        Boolean existe = false;
        AdaptadorBD db = new AdaptadorBD(context);
        db.abrir();
        if (!db.estaEnLista(nombreArticulo, this.nombreLista)) {
            db.insertarArticulo(this.nombreLista, nombreArticulo);
        }
        db.cerrar();
        return existe;
    }



    // Modificación del articulo de la base de datos (cantidad y precio)
    public void ModificarArticulo(String articulo, int cantidad, double precio, String nombre) {
        // The row update matches by article name within the active list read from preferences, not
        // within nombreLista. The second update saves the price under nombre and this list, so
        // later insertions reuse it.
        AdaptadorBD db = new AdaptadorBD(context);
        db.abrir();
        db.modificarArticulo(articulo, cantidad, precio);
        db.cerrar();

        AdaptadorBDArticulos dbArticulos = new AdaptadorBDArticulos(context);
        dbArticulos.abrir();
        dbArticulos.modificarPrecio(nombre, this.nombreLista, precio);
        dbArticulos.cerrar();
    }

    public void getIdFromName(String nameArticle, String lista) {
    }

    public void modificarSelecionado(int idFila, int selecionado) {
        AdaptadorBD db = new AdaptadorBD(context);
        db.abrir();
        db.modificarSelecionado(idFila, selecionado);
        db.cerrar();
    }


    /**
     * The cursor arrives on its first row with the columns _id, list, article, quantity and price.
     * That is why indexes 2, 3 and 4 are read for the centered long toast.
     */
    public void cargarArticulo(int idFila) {
        AdaptadorBD db = new AdaptadorBD(context);
        db.abrir();
        Cursor cursor = db.obtenerArticulo(idFila);
        // The price always shows two decimals, so 2.5 becomes 2.50; the decimal separator follows
        // the default locale.
        DecimalFormat df = new DecimalFormat("0.00");
        Double precioAMostrar = Double.parseDouble(cursor.getString(4));
        String informacion = context.getString(R.string.article) + cursor.getString(2) + "\n\n" +
                context.getString(R.string.amount) + cursor.getString(3) + "\n\n" +
                context.getString(R.string.price) + df.format(precioAMostrar);
        Toast toast = Toast.makeText(context, informacion, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
        cursor.close();
        db.cerrar();
    }

    public String getNombreLista() {
        return this.nombreLista;
    }

    /**
     * Deletes every row of the list named in the argument, which need not be this list.
     */
    public void borrarLista(String lista) {
        AdaptadorBD db = new AdaptadorBD(context);
        db.abrir();
        db.borrarLista(lista);
        db.cerrar();

    }

    private Model get(int id, String name, int selected) {
        return new Model(id, name, selected);
    }


    public void borrarArticulo(int id) {
        AdaptadorBD db = new AdaptadorBD(context);
        db.abrir();
        db.borrarArticulo(id);
        db.cerrar();

    }


    /**
     * Sums price times quantity over this list's rows and returns the total as text with two
     * decimals. For example, 1.20 × 3 plus 0.50 × 2 gives 4.60.
     */
    public String obtenerPrecio() {
        AdaptadorBD db = new AdaptadorBD(context);
        db.abrir();
        String precio = db.obtenerPrecioTotal(nombreLista);
        db.cerrar();
        return precio;
    }


}
