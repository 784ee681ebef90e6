package com.syrelix.listacompra.fragments;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.syrelix.listacompra.HandHeldMainActivity;
import com.syrelix.listacompra.Lista;
import com.syrelix.listacompra.R;
import com.syrelix.listacompra.adapters.EnhancedListAdapter;
import com.syrelix.listacompra.data.AdaptadorBD;
import com.syrelix.listacompra.data.AdaptadorBDArticulos;
import com.syrelix.listacompra.enhancedlistview.EnhancedListView;
import com.syrelix.listacompra.objects.Model;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.wearable.DataApi;
import com.google.android.gms.wearable.PutDataMapRequest;
import com.google.android.gms.wearable.PutDataRequest;
import com.google.android.gms.wearable.Wearable;

import java.text.DecimalFormat;

/**
 * Main shopping list screen. It implements the adapter callback for price refresh, deletion and
 * article editing, and mirrors the list to a wearable through the Data Layer.
 */
public class PrincipalFragment extends Fragment implements EnhancedListAdapter.CallBackAdapter {

    public EnhancedListAdapter mEnhancedAdapter;
    private TextView mTotalPrecio;
    private AutoCompleteTextView mAutocompleteTextViewAnadir;
    private Lista mListaPrincipal;
    /**
     * Tells the wear side whether the last change removed an article (true) or only toggled a
     * selection mark (false).
     */
    private Boolean mIsActionDelete = true;

    private EnhancedListView mEnhancedListView;
    
    private static final String LIST_PATH = "/key";
    private static final String LIST_KEY = "LIST_KEY";
    private static final String COUNT_KEY = "COUNT_KEY";
    private static final String IS_ACTION_DELETE = "IS_ACTION_DELETE";
    private static final String ACTIVE_LIST = "ACTIVE_LIST";
    private static final String LIST_SELECTEDS = "LIST_SELECTEDS";
    int count = 0;

    public PrincipalFragment() {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_principal,
                container, false);

        // The host activity must be HandHeldMainActivity, otherwise these casts throw
        // ClassCastException.
        mListaPrincipal = ((HandHeldMainActivity) getActivity()).getmListaPrincipal();

        // Adapter
        mEnhancedAdapter = new EnhancedListAdapter(getActivity());

        // CallbackAdapter
        mEnhancedAdapter.registerCallback(this);

        // Listview configuration
        mEnhancedListView = (EnhancedListView) rootView
                .findViewById(R.id.list_enchanced);
        mEnhancedListView.setAdapter(mEnhancedAdapter);

        // Metodos deshacer
        mEnhancedListView.setSwipeDirection(EnhancedListView.SwipeDirection.BOTH);
        // The undo popup stays for 5000 ms. After that the removal can no longer be undone.
        mEnhancedListView.setUndoHideDelay(5000);
        mEnhancedListView.setRequireTouchBeforeDismiss(false);
        mEnhancedListView.setDismissCallback(new EnhancedListView.OnDismissCallback() {
            @Override
            public EnhancedListView.Undoable onDismiss(EnhancedListView listView,
                                                       final int position) {
                final Model model = (Model) mEnhancedAdapter.getItem(position);

                // Se comprueba si se trata de un swipe a la derecha o izquierda,
                // si es a la izquierda se sigue mandando el item para deshacerlo,
                // de lo contrario se manda a null.
                EnhancedListView.Undoable undoable;
                // A right swipe only toggles the selection mark and returns null, so no undo popup
                // is shown. A left swipe removes the article and returns an Undoable.
                if(mEnhancedListView.getIsDirectionToRightSide()) {
                    // Se pone a false la variable para que al mandar el mensaje
                    // al wear no borre los articulos, ya que solo se modifica el
                    // false/true.
                    mIsActionDelete = false;

                    // Se comprueba si esta selecionado o no para marcar o desmarcar
                    // cuando se hace el swipe para no tener que abrir el menu de opciones.
                    if(model.isSelected()) {
                        // The selection is stored as 1 or 0. The database is updated before the
                        // in-memory model.
                        mListaPrincipal.modificarSelecionado(model.getId(), 0);
                        model.setSelected(false);
                    } else {
                        mListaPrincipal.modificarSelecionado(model.getId(), 1);
                        model.setSelected(true);
                    }

                    updateListInWear();
                    mEnhancedAdapter.populateList();
                    undoable = null;
                } else {
                    // Se pone a true la variable para que al mandar el mensaje
                    // al wear borre los articulos ya que se ha eliminado.
                    mIsActionDelete = true;

                    // Se borra y seguidamente se crea el mensaje para deshacerlo.
                    mEnhancedAdapter.remove(model, position);
                    undoable = new EnhancedListView.Undoable() {
                        @Override
                        public void undo() {
                            // Undo restores the article by name only. The removed model's quantity
                            // and price are not passed back.
                            mListaPrincipal.anadirArticuloFromUndo(model
                                    .getName());
                            mEnhancedAdapter.populateList();
                            // This sync sends whatever mIsActionDelete holds when undo is pressed.
                            updateListInWear();
                        }

                        @Override
                        public String getTitle() {
                            // This uses getActivity(), so the fragment must still be attached
                            // while the popup is visible.
                            return getActivity().getString(R.string.removed)
                                    + model.getName();
                        }
                    };
                }

                return undoable;
            }
        });

        // Evento clic normal
        mEnhancedListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                Model model = (Model) mEnhancedListView.getItemAtPosition(position);
                String nombreArticulo = model.getName();
                mostrarToastDatosArticulo(nombreArticulo);
            }
        });
        mEnhancedAdapter.populateList();

        mAutocompleteTextViewAnadir = (AutoCompleteTextView) rootView
                .findViewById(R.id.atAnadir);
        // Suggestions appear after the first typed character.
        mAutocompleteTextViewAnadir.setThreshold(1);
        // Suggestions are loaded once, when the view is created. Articles added later do not
        // appear until the view is rebuilt.
        AdaptadorBDArticulos dbArticulos = new AdaptadorBDArticulos(
                getActivity());
        dbArticulos.abrir();
        String[] articulos = dbArticulos.obtenerArrayArticulos();
        dbArticulos.cerrar();

        ArrayAdapter<String> atAdapter = new ArrayAdapter<String>(
                getActivity(), android.R.layout.simple_dropdown_item_1line,
                articulos);
        mAutocompleteTextViewAnadir.setAdapter(atAdapter);

        ImageButton addArticle = (ImageButton) rootView
                .findViewById(R.id.addButton);
        addArticle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                anadirArticulo();
            }
        });

        ImageButton speakButton = (ImageButton) rootView
                .findViewById(R.id.speakButton);
        speakButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((HandHeldMainActivity) getActivity())
                        .startVoiceRecognitionActivity();
            }
        });

        mTotalPrecio = (TextView) rootView.findViewById(R.id.totalPrecio);

        // Re-applies the swipe direction and enables swipe-to-dismiss, so it must run after the
        // list view is configured.
        applySettings();

        // Para mostrar que el articulo se ha añadido satisfactoriamente
        // al principio
        SharedPreferences settings = getActivity().getSharedPreferences(
                "tipaddarticle", Context.MODE_PRIVATE);
        // Nothing reads the flag; it is written as true on every view creation.
        SharedPreferences.Editor editor = settings.edit();
        // solo para mostrarlo por primera vez
        editor.putBoolean("addarticle", true);

        editor.commit();

        // This must run after mTotalPrecio is assigned above, or setText fails on null.
        actualizarPrecio();

        return rootView;
    }

    private void applySettings() {
        mEnhancedListView.setUndoStyle(EnhancedListView.UndoStyle.COLLAPSED_POPUP);
        mEnhancedListView.enableSwipeToDismiss();
        mEnhancedListView.setSwipeDirection(EnhancedListView.SwipeDirection.BOTH);
    }

    /**
     * Metodo llamado por la interfaz para actualizar el precio
     */
    @Override
    public void actualizarPrecio() {
        mTotalPrecio.setText(mListaPrincipal.obtenerPrecio());
    }

    /**
     * Mecanismo para borrar articulo
     *
     */
    @Override
    public void borrarArticulo(Model item) {
        // Borra el articulo
        mListaPrincipal.borrarArticulo(item.getId());
        // Every deletion made through the adapter is mirrored to the wear side.
        updateListInWear();
    }

    /**
     * Metodo para añadir articulo por voz
     *
     */
    public void anadirArticuloFromVoice(String articulo) {
        // devuelve true, muestra toast articulo ya anadido
        if (!mListaPrincipal.anadirArticulo(articulo)) {
            AdaptadorBDArticulos dbArticulos = new AdaptadorBDArticulos(
                    getActivity());
            dbArticulos.abrir();
            // Cantidad la mandamos a 0, articulo ya se ha insertado en la otra
            // bd al crear la entrada para la lista.
            dbArticulos.insertarArticulo(articulo, 0,
                    mListaPrincipal.getNombreLista());
            dbArticulos.cerrar();
            updateListInWear();
            // Same as anadirArticulo, but without clearing the text field.
            insertarEnLista(articulo);
        }
    }

    /**
     * Metodo para añadir un articulo normal
     */
    private void anadirArticulo() {
        String articulo = mAutocompleteTextViewAnadir.getText().toString();
        // Only the exact empty string is skipped. Input made of spaces is still added.
        if (!articulo.equals("")) {
            // hide/cierra el teclado al añadir el articulo
            InputMethodManager imm = (InputMethodManager) getActivity()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(mAutocompleteTextViewAnadir.getWindowToken(), 0);

            // devuelve true, muestra toast articulo ya anadido
            if (!mListaPrincipal.anadirArticulo(articulo)) {
                // The text is cleared only after a successful add. On a duplicate, the typed name
                // stays in the field.
                mAutocompleteTextViewAnadir.setText("");
                // vuelve a mostrar "add"
                mAutocompleteTextViewAnadir.setHint(getActivity().getString(R.string.add));
                AdaptadorBDArticulos dbArticulos = new AdaptadorBDArticulos(
                        getActivity());
                dbArticulos.abrir();
                dbArticulos.insertarArticulo(articulo, 0, mListaPrincipal.getNombreLista());
                dbArticulos.cerrar();
                updateListInWear();
                insertarEnLista(articulo);
            }
        }
    }

    /**
     * Shows a stored article as a new row, with its row id, so that a swipe on it reaches it.
     */
    private void insertarEnLista(String articulo) {
        AdaptadorBD db = new AdaptadorBD(getActivity());
        db.abrir();
        Cursor cursor = db.obtenerArticuloPorNombre(articulo, mListaPrincipal.getNombreLista());
        // Column 0 is parsed as the article id for the new Model. A non-numeric value
        // throws NumberFormatException.
        String articleID = cursor.getString(0);
        cursor.close();
        db.cerrar();

        mEnhancedAdapter.insert(new Model(Integer.parseInt(articleID), articulo, 0));
    }

    /**
     * Metodo para actualizar la lista en el Wear.
     */
    public void updateListInWear() {
        // Takes a snapshot of the articles, the selection marks and the active list name, and
        // closes the database before anything is sent.
        AdaptadorBD db = new AdaptadorBD(getActivity());
        db.abrir();
        String[] list = db.obtenerArrayArticulos();
        String [] listItemSelected = db.obtenerArraySelecionados();
        String activeList = db.getActiveList();
        db.cerrar();

        // Every update overwrites the single data item at "/key". The wear side must read this
        // path and the same key names.
        PutDataMapRequest dataMap = PutDataMapRequest.create(LIST_PATH);
        dataMap.getDataMap().putStringArray(LIST_KEY, list);
        // The counter makes every put differ from the last one, because the Data Layer only
        // reports a change when the item's content changes. Without it, re-sending an identical
        // list would not reach the wear side.
        dataMap.getDataMap().putInt(COUNT_KEY, count++);
        dataMap.getDataMap().putBoolean(IS_ACTION_DELETE, mIsActionDelete);
        dataMap.getDataMap().putString(ACTIVE_LIST, activeList);
        dataMap.getDataMap().putStringArray(LIST_SELECTEDS, listItemSelected);

        PutDataRequest request = dataMap.asPutDataRequest();
        GoogleApiClient googleApiClient = ((HandHeldMainActivity)
                getActivity()).getmGoogleApiClient();

        PendingResult<DataApi.DataItemResult> pendingResult;
        // putDataItem is asynchronous. It needs the client held by the host activity.
        pendingResult = Wearable.DataApi.putDataItem(googleApiClient, request);

        pendingResult.setResultCallback(new ResultCallback<DataApi.DataItemResult>() {
            @Override
            public void onResult(DataApi.DataItemResult dataItemResult) {
            }
        });
    }

    /**
     * Muestra toast con informacion del articulo
     * 
     * @param nombreArticulo
     */
    public void mostrarToastDatosArticulo(String nombreArticulo) {
        AdaptadorBD db = new AdaptadorBD(getActivity());
        db.abrir();
        Cursor cursor = db.obtenerArticuloPorNombre(nombreArticulo, mListaPrincipal.getNombreLista());
        DecimalFormat df = new DecimalFormat("0.00");
        // Column 4 holds the price as text and must parse as a double. The "0.00" pattern uses the
        // default locale, so 3.5 shows as "3.50", or as "3,50" where the comma is the decimal
        // separator.
        Double precioAMostrar = Double.parseDouble(cursor.getString(4));
        String informacion = getActivity().getString(R.string.article)
                + cursor.getString(2) + "\n\n"
                + getActivity().getString(R.string.amount)
                + cursor.getString(3) + "\n\n"
                + getActivity().getString(R.string.price)
                + df.format(precioAMostrar);

        Toast toast = Toast.makeText(getActivity(), informacion,
                Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
        // The cursor and the database are closed only after every cursor read above.
        cursor.close();
        db.cerrar();
    }

    @Override
    public void clicInfo(final Model element) {
        // programa modificar cantidad
        LayoutInflater factory = LayoutInflater.from(getActivity());
        final View textEntryView = factory.inflate(R.layout.dialogeditar, null);
        AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
        alert.setTitle(getActivity().getString(R.string.edit_article));
        alert.setMessage(getActivity().getString(
                R.string.insert_amount_and_price));
        alert.setView(textEntryView);

        final EditText etPrecio = (EditText) textEntryView
                .findViewById(R.id.etPrecio);
        final EditText etCantidad = (EditText) textEntryView
                .findViewById(R.id.etCantidad);

        alert.setPositiveButton(getActivity().getString(R.string.modify),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        String cantidad = etCantidad.getText().toString();
                        String precio = etPrecio.getText().toString();

                        // An empty field counts as zero rather than failing the parse.
                        if (cantidad.equals("")) {
                            cantidad = "0";
                        }

                        if (precio.equals("")) {
                            precio = "0";
                        }

                        // A comma counts as the decimal point, so price "2,5" saves 2.5. If either
                        // field still fails to parse ("1.5" as an amount, since parseInt takes
                        // whole numbers only), the article keeps its values and a toast says so.
                        try {
                            mListaPrincipal.ModificarArticulo(element.getName(),
                                    Integer.parseInt(cantidad),
                                    Double.parseDouble(precio.replace(',', '.')), element.getName());
                        } catch (NumberFormatException numberFormatException) {
                            Toast.makeText(getActivity(), R.string.invalid_amount_or_price,
                                    Toast.LENGTH_SHORT).show();
                        }

                        // Refreshes the total right after the edit, the same way actualizarPrecio
                        // does.
                        mTotalPrecio.setText(mListaPrincipal.obtenerPrecio());
                    }
                });

        alert.setNegativeButton(android.R.string.cancel,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                    }
                });

        alert.show();
    }
}
