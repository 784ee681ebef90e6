/*
 * Feeds a ListView from an in-memory list of Model rows, loaded from the database for the active
 * list stored in the "listaactiva" preferences. populateList rebuilds that list from scratch, and
 * getView draws each name, striking it through when the row is selected. Deleting a row and
 * refreshing the price are handed to a CallBackAdapter, as is the info button. registerCallback
 * must therefore run before remove is called or any info button is tapped.
 */
package com.syrelix.listacompra.adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syrelix.listacompra.R;
import com.syrelix.listacompra.data.AdaptadorBD;
import com.syrelix.listacompra.objects.Model;

import java.util.ArrayList;
import java.util.List;

public class EnhancedListAdapter extends BaseAdapter {

    /**
     * Holds the rows as they are shown. populateList rebuilds it, while remove and insert change
     * it in place.
     */
    private List<Model> mArticles = new ArrayList<>();
    /**
     * Stays null until registerCallback sets it.
     */
    CallBackAdapter callbackAdapter;
    private Context mContext;

    public boolean isFirstTime = true;

    // Constructor
    public EnhancedListAdapter(Context context) {
        mContext = context;
    }

    /**
     * Clears the rows first so that repeated calls never duplicate them. Row order follows the
     * sort setting applied by obtenerTodosLosArticulos.
     */
    public void populateList() {

        mArticles.clear();

        SharedPreferences prefs = mContext.getSharedPreferences("listaactiva", Context.MODE_PRIVATE);
        String listaActual = prefs.getString("actual", mContext.getString(R.string.default_list_name));

        AdaptadorBD db = new AdaptadorBD(mContext);
        db.abrir();

        String nombre;
        Cursor cursor = db.obtenerTodosLosArticulos(listaActual);
        if (cursor.moveToFirst()) {
            do {
                nombre = cursor.getString(2);
                // The placeholder article "tempArticle" is never shown.
                if (!nombre.equals("tempArticle")) {
                    // Column 3 is isSelected, and any value other than 0 is stored as 1. For
                    // example, "0" gives 0 and "1" gives 1.
                    if (Integer.parseInt(cursor.getString(3)) == 0) {
                        this.mArticles.add(get(Integer.parseInt(cursor.getString(0)), cursor.getString(2), 0));
                    } else {
                        this.mArticles.add(get(Integer.parseInt(cursor.getString(0)), cursor.getString(2), 1));
                    }
                }
            } while (cursor.moveToNext());
        }
        cursor.close();

        db.cerrar();

        notifyDataSetChanged();
    }

    private Model get(int id, String name, int selected) {
        return new Model(id, name, selected);

    }

    /**
     * The row at position is removed locally first. The callback then deletes the article and
     * refreshes the total price, so position must belong to article.
     */
    public void remove(Model article, int position) {
        mArticles.remove(position);
        callbackAdapter.borrarArticulo(article);
        callbackAdapter.actualizarPrecio();
        notifyDataSetChanged();
    }

    /**
     * Appends at the end regardless of the sort setting, until the next populateList.
     */
    public void insert(Model article) {
        mArticles.add(article);
        notifyDataSetChanged();
    }

    // BaseAdapter methods
    @Override
    public int getCount() {
        return mArticles.size();
    }

    // BaseAdapter methods
    @Override
    public Object getItem(int position) {
        return mArticles.get(position);
    }

    // BaseAdapter methods
    @Override
    public long getItemId(int position) {
        // Returns the position, not the database row id, so the value changes when rows shift.
        return position;
    }

    public void registerCallback(CallBackAdapter callbackClass) {
        callbackAdapter = callbackClass;
    }

    // BaseAdapter methods
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Declared final so that the click listener below captures this row's model.
        final Model article = mArticles.get(position);

        final ViewHolder holder;
        if (convertView == null) {
            final LayoutInflater layoutInflater = LayoutInflater.from(mContext);
            convertView = layoutInflater.inflate(R.layout.enhanced_listview_list_item, parent, false);
            holder = new ViewHolder();
            assert convertView != null;
            holder.mTextView = (TextView) convertView.findViewById(R.id.text);


            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Se asigna en cada llamada para que una vista reciclada use el articulo de esta posicion
        convertView.findViewById(R.id.infoButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                callbackAdapter.clicInfo(article);

            }
        });

        holder.position = position;
        holder.mTextView.setText(article.getName());


        // The flag is set with OR and cleared with AND-NOT because a recycled view may still carry
        // it from a previous row.
        if (article.isSelected()) {
            holder.mTextView.setPaintFlags(holder.mTextView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            holder.mTextView.setPaintFlags(holder.mTextView.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        }

        return convertView;
    }


    /**
     * Implemented by the host. remove calls borrarArticulo and then actualizarPrecio, and the info
     * button calls clicInfo.
     */
    public interface CallBackAdapter {
        void actualizarPrecio();

        void clicInfo(Model article);

        void borrarArticulo(Model article);
    }

    /**
     * Stored as the view's tag so the text view is looked up only once per inflated view.
     */
    private class ViewHolder {
        int position;
        TextView mTextView;
    }
}
