/*
 * Handles messages from a paired watch: the message path says what to change in the local
 * shopping-list database. After each message, the service publishes the articles, the selected
 * articles and the active list name as one data item. The path layout is "/", a three-letter
 * command, "/", then arguments. "sel" carries a one-character flag and a name, while "del" and
 * "add" carry only a name. The Google API client is built lazily by updateWearData, reused by
 * later calls, and released in onDestroy. The count field is read and changed only from the put
 * result callback.
 */
package com.syrelix.listacompra.listeners;

import android.os.Bundle;
import android.util.Log;

import com.syrelix.listacompra.data.AdaptadorBD;
import com.syrelix.listacompra.data.AdaptadorBDArticulos;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.wearable.DataApi;
import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.PutDataMapRequest;
import com.google.android.gms.wearable.PutDataRequest;
import com.google.android.gms.wearable.Wearable;
import com.google.android.gms.wearable.WearableListenerService;

public class HandHeldDataLayerListenerService extends WearableListenerService {
	private static final String TAG = "DataLayerListenerService Handheld";
	private GoogleApiClient mGoogleApiClient;
	private static final String LIST_KEY = "LIST_KEY";
	private static final String COUNT_KEY = "COUNT_KEY";
	private static final String LIST_PATH = "/key";
	private static final String ACTIVE_LIST="ACTIVE_LIST";
	private static final String LIST_SELECTEDS="LIST_SELECTEDS";
	/**
	 * This value goes into every data item. It changes only after a put completes, so two sends
	 * made before any callback finishes carry the same value.
	 */
	int count=0;
	
	@Override
	public void onMessageReceived(MessageEvent messageEvent) {

		// This reads the three characters after the leading slash. A path shorter than four
		// characters makes substring throw.
		String opcion = messageEvent.getPath().substring(1,4);
		String articulo;
		String isCheck;
		if (opcion.equals("sel")){
			// For "/sel/0/Milk" this gives flag "0" and name "Milk". The stored selection is the
			// opposite of the flag: "0" stores 1, and any other flag stores 0.
			isCheck = messageEvent.getPath().substring(5,6);
			articulo = messageEvent.getPath().substring(7);
			AdaptadorBD bd = new AdaptadorBD(this);
			bd.abrir();
			if (isCheck.equals("0"))
				bd.modificarSelecionadoPorNombre(articulo,1);
			else
				bd.modificarSelecionadoPorNombre(articulo,0);
			bd.cerrar();
		}else if (opcion.equals("del")){
			// For "/del/Milk", substring(5) gives "Milk".
			articulo = messageEvent.getPath().substring(5);
			AdaptadorBD bd = new AdaptadorBD(this);
			bd.abrir();
			bd.borrarArticuloPorNombre(articulo);
			bd.cerrar();
		}else if (opcion.equals("add")){
			articulo = messageEvent.getPath().substring(5);
			if (!anadirArticulo(articulo)) {
				// The article was not in the active list yet, so it is also stored through the articles adapter
				AdaptadorBDArticulos bdArticulos = new AdaptadorBDArticulos(this);
				bdArticulos.abrir();
				bdArticulos.logArrayArticulos();
				// The target list name is read from the articles adapter while it is open. The 0
				// argument matches the value Articulo.add passes for new articles.
				bdArticulos.insertarArticulo(articulo, 0, bdArticulos.getActiveList());
				bdArticulos.cerrar();
			}
		}
		
		// This runs after every message, including paths with an unknown command, so the watch is
		// sent the current state whatever it sent.
		updateWearData();
	}
	
	/**
	 * The method returns true when the name is already in the active list and nothing is inserted.
	 * It returns false after inserting the name into the active list.
	 */
	public Boolean anadirArticulo(String nombreArticulo) {
		Boolean existe = false;
		AdaptadorBD bd = new AdaptadorBD(this);
		bd.abrir();

		if (!bd.estaEnLista(nombreArticulo, bd.getActiveList()))
			bd.insertarArticulo(bd.getActiveList(), nombreArticulo);
		else {
			existe = true;
		}

		bd.cerrar();
		return existe;
	}
	
	/**
	 * Sends the articles, the selected ones and the active list name as a single data item under
	 * LIST_PATH. The first call builds the client; later calls reuse it, and onDestroy
	 * disconnects it.
	 */
	public void updateWearData(){
        if (mGoogleApiClient == null) {
            mGoogleApiClient = new GoogleApiClient.Builder(this)
                    .addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
                        @Override
                        public void onConnected(Bundle connectionHint) {                       
                            Log.d(TAG, "onConnected: " + connectionHint);
                        }
                        @Override
                        public void onConnectionSuspended(int cause) {                      
                            Log.d(TAG, "onConnectionSuspended: " + cause);
                        }
                    })
                    .addOnConnectionFailedListener(new GoogleApiClient.OnConnectionFailedListener() {
                        @Override
                        public void onConnectionFailed(ConnectionResult result) {                        
                            Log.d(TAG, "onConnectionFailed: " + result);
                        }
                    })
                    .addApi(Wearable.API)
                    .build();
        }

        // Connect is called on every update, not only when the client is new. The put below is
        // issued right away, without waiting for onConnected.
        mGoogleApiClient.connect();
        
        // 1. Get data from db
        // 2. Create DataMap and send to wear
        
       
        
        AdaptadorBD bd = new AdaptadorBD(this);
		bd.abrir();
		// All three reads happen inside one open/close pair. The adapter is closed before the data
		// item is built.
		String[] list = bd.obtenerArrayArticulos();
		String[] listItemSelected = bd.obtenerArraySelecionados();
		String activeList = bd.getActiveList();
		bd.cerrar();
        
        
        // Every update uses the same path, so each put overwrites the one data item instead of
        // creating a new one.
        PutDataMapRequest dataMap = PutDataMapRequest.create(LIST_PATH);
        dataMap.getDataMap().putStringArray(LIST_KEY, list);
        dataMap.getDataMap().putInt(COUNT_KEY, count);
        dataMap.getDataMap().putString(ACTIVE_LIST,activeList);
        dataMap.getDataMap().putStringArray(LIST_SELECTEDS,listItemSelected);
        PutDataRequest request = dataMap.asPutDataRequest();
        PendingResult<DataApi.DataItemResult> pendingResult = Wearable.DataApi
                .putDataItem(mGoogleApiClient, request);
        
        pendingResult.setResultCallback(new ResultCallback<DataApi.DataItemResult>() {
            @Override
            public void onResult(DataApi.DataItemResult dataItemResult) {               
                // Post-increment logs the old value and then bumps it. For example, the first
                // completed put logs 0 and leaves count at 1.
                Log.d(TAG, "count updated:" + count++);
            }
        });
     
		
	}

	@Override
	public void onDestroy() {
		// The client exists only if updateWearData ever ran, so the null check covers a service
		// that got no messages.
		if (mGoogleApiClient != null)
			mGoogleApiClient.disconnect();
		super.onDestroy();
	}
	
}
