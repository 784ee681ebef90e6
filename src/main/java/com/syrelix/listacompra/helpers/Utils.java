/*
 * Static helpers for Android activities. The first method opens the list database, reads the array
 * of list names and closes it again. The others start outside apps through intents: a mail
 * chooser, the store page of this app, or a dialog that leads to the store pages of other apps. If
 * no app can open a store link, a long toast is shown instead.
 */
package com.syrelix.listacompra.helpers;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.syrelix.listacompra.R;
import com.syrelix.listacompra.data.AdaptadorBD;

public class Utils {

	private static final String TAG = "WearMainActivity";
	private static final String LIST_KEY = "LIST_KEY";
	private static final String UPDATE_LIST = "UPDATELIST";
	private static final String LIST_PATH = "/key";
	private static final String ACTIVE_LIST="ACTIVE_LIST";
	private static final String LIST_SELECTEDS="LIST_SELECTEDS";

	/**
	 * The adapter is closed before the array is returned, so callers get plain data and never hold
	 * an open database.
	 */
	public static String[] getListas(Context context) {
		AdaptadorBD db = new AdaptadorBD(context);
		db.abrir();
		// Obtener array listas
		String[] listas = db.obtenerArrayListas();
		db.cerrar();
		return listas;
	}

	/**
	 * ACTION_SENDTO with a mailto URI matches only apps that handle mail. Wrapping the intent in
	 * createChooser makes the user pick an app each time.
	 */
	public static void correoAlDesarrollador(Activity activity) {
		Intent sendIntent = new Intent(Intent.ACTION_SENDTO);
        String uriText = "mailto:" + Uri.encode("contacto@example.com");
        
       
        Uri uri = Uri.parse(uriText);

        sendIntent.setData(uri);
        activity.startActivity(Intent.createChooser(sendIntent, activity.getString(R.string.send_mail)));
        
	}

	public static void puntuarYComentar(Activity activity) {
		Uri uri = Uri.parse("market://details?id="
				+ activity.getPackageName());
		Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
		try {
			activity.startActivity(goToMarket);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(
					activity,
					activity.getString(R.string.error_opening_market),
					Toast.LENGTH_LONG).show();
		}
	}

	public static void moreApps(final Activity activity) {
		final CharSequence[] items = activity.getResources().getStringArray(
				R.array.more_apps);
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(activity.getString(R.string.more_applications));
		builder.setItems(items, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int item) {
				String paquete="";
				// The positions here must match the order of the entries in R.array.more_apps. For
				// example, tapping the third title gives item 2 and opens the store page for the
				// case 2 package.
				switch (item) {
				case 0:
					paquete = "com.example.beautifulwatchfaces";
					break;
				case 1:
					paquete = "com.example.videotutoriales";
					break;
				case 2:
					paquete = "com.droide.inglesconvideos";
					break;
				case 3:
					paquete = "com.syrelix.phrasalverbs";
					break;
				case 4:
					paquete = "com.example.repos";
					break;
				case 5:
					paquete = "com.syrelix.verbosirregulares";
					break;
				default:
					break;
				}
				Uri uri = Uri.parse("market://details?id="
						+ paquete);
				Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
				// The same fallback as puntuarYComentar: a missing store app gives a toast, not a
				// crash.
				try {
					activity.startActivity(goToMarket);
				} catch (ActivityNotFoundException e) {
					Toast.makeText(
							activity,
							activity.getString(R.string.error_opening_market),
							Toast.LENGTH_LONG).show();
				}
			}
		});
		AlertDialog alert = builder.create();
		alert.show();
	}
}
