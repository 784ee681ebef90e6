/*
 * Runs the phone screen of a shopping-list app and keeps a paired watch in step with it. A
 * navigation drawer lists the saved lists. The chosen name is stored under "actual" in the
 * "listaactiva" preferences, and a PrincipalFragment in the content frame shows that list. A
 * GoogleApiClient with the Wearable API is connected in onCreate. Its message and data listeners
 * refresh the fragment's adapter on the UI thread and push the current database state back through
 * updateListInWear. Selecting, creating or deleting a list updates the drawer adapter,
 * mListaPrincipal, the stored preference and the fragment together. Other public methods send the
 * watch theme and action-bar colour as separate data items.
 */
package com.syrelix.listacompra;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.syrelix.listacompra.data.AdaptadorBD;
import com.syrelix.listacompra.data.AdaptadorBDArticulos;
import com.syrelix.listacompra.fragments.PrincipalFragment;
import com.syrelix.listacompra.helpers.Utils;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.wearable.DataApi;
import com.google.android.gms.wearable.DataEventBuffer;
import com.google.android.gms.wearable.MessageApi;
import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.PutDataMapRequest;
import com.google.android.gms.wearable.PutDataRequest;
import com.google.android.gms.wearable.Wearable;

import java.util.ArrayList;
import java.util.Arrays;

public class HandHeldMainActivity extends ActionBarActivity {

	/**
	 * Data-item path for the list snapshot sent to the watch; the four keys below name the fields
	 * that updateListInWear puts in its DataMap.
	 */
	private static final String LIST_PATH = "/key";
	private static final String LIST_KEY = "LIST_KEY";
	private static final String COUNT_KEY = "COUNT_KEY";
	private static final String ACTIVE_LIST = "ACTIVE_LIST";
	private static final String LIST_SELECTEDS = "LIST_SELECTEDS";

	/**
	 * Paths of the data items written by updatePreferencesInWear and updateActionBarInWear, kept
	 * apart from LIST_PATH so each kind of data replaces only its own item.
	 */
	private static final String PREFERENCES_PATH = "/preferences_key";
	private static final String PREFERENCES_ACTIONBAR_PATH = "/preferences_actionbar";
	private static final String PREFERENCES_WATCH_THEME = "theme_watch";
	private static final String PREFERENCES_BACKGROUND_COLOR = "watch_background_color";
	private static final String PREFERENCES_TEXT_COLOR = "watch_text_color";
	private static final String PREFERENCES_ACTIONBAR_COLOR = "top_bar_watch_color";

	private static final String TAG = "TEST";
	/**
	 * Tag for the speech-recognition request; onActivityResult acts only on results carrying this
	 * code.
	 */
	private static final int REQUEST_CODE = 1234;

	/**
	 * Preferences file holding the active list name under the key "actual"; every place that
	 * changes the active list rewrites it.
	 */
	private String mArchivo = "listaactiva";

	private SharedPreferences mPrefs;
	private Lista mListaPrincipal;
	/**
	 * Phone theme read from settings and compared with THEME ordinals, so 0 means light and any
	 * other value means dark.
	 */
	private int mTheme;

	private Button mBtnAddNewList;
	private ListView mDrawerList;
	private DrawerLayout mDrawerLayout;
	private LinearLayout mDrawerLinear;
	private CharSequence mTitle;
	private ArrayAdapter<String> mDrawerListAdapter;
	private ActionBarDrawerToggle mDrawerToggle;
	private CharSequence mDrawerTitle;
	/**
	 * Name of the active list; the action bar always shows this value (see setTitle), so it must
	 * be updated before the title is set.
	 */
	private String mListaActual;
	/**
	 * List names loaded from Utils in onCreate and again after a new list is created; selectItem
	 * indexes into it by drawer position.
	 */
	private String[] mListas;
	/**
	 * Growable copy of the names backing the drawer adapter; rows are added through the adapter
	 * and removed by index in administrarListas.
	 */
	private ArrayList<String> mEntries;
	private int mSortby = 0;

	/**
	 * Fragment currently in the content frame; the watch listeners and several dialogs cast it to
	 * PrincipalFragment.
	 */
	private Fragment mFragment;

	private GoogleApiClient mGoogleApiClient;
	private MessageApi.MessageListener mMessageListener;
	private DataApi.DataListener mDataListener;

	private boolean mResolvingError = false;

	/**
	 * Sent as COUNT_KEY with every list snapshot; nothing in this class changes it, so the watch
	 * always receives 100.
	 */
	private int count = 100;

	/**
	 * Ordinals LIGHT = 0 and DARK = 1 match the numeric strings stored under "theme_phone".
	 */
	private enum THEME {
		LIGHT, DARK
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// updateTheme, which runs next, calls setTheme before setContentView; every findViewById
		// below needs the layout it inflates.
		super.onCreate(savedInstanceState);

		// Set the theme
		updateTheme();

		// The names read here fill mEntries for the drawer and give selectItem its index source.
		mListas = Utils.getListas(this);

		// onConnected only logs and runs a background task that does nothing; connect() returns at
		// once and the connection completes later.
		mGoogleApiClient = new GoogleApiClient.Builder(this)
				.addApi(Wearable.API)
				.addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {

					@Override
					public void onConnected(Bundle connectionHint) {

						Log.d(TAG, "Google Api Client connected");

						new AsyncTask<Void, Void, Void>() {
							@Override
							protected Void doInBackground(Void... voids) {
								return null;
							}
						}.execute();

					}

					@Override
					public void onConnectionSuspended(int cause) {

					}
				})
				.build();
		mGoogleApiClient.connect();

		// Any message from the watch, whatever its path, reloads the fragment's list. The reload
		// is posted to the UI thread because listener callbacks arrive off it, while
		// updateListInWear runs directly on the listener's thread.
		Wearable.MessageApi.addListener(mGoogleApiClient,
				mMessageListener = new MessageApi.MessageListener() {

					@Override
					public void onMessageReceived(MessageEvent messageEvent) {
						Log.v("onMessageReceived", "HandHeldMain");
						runOnUiThread(new Runnable() {

							@Override
							public void run() {

								((PrincipalFragment) mFragment).mEnhancedAdapter
										.populateList();
							}
						});
						updateListInWear();

					}

				});

		// Data changes get the same treatment as messages: refresh the visible list, then
		// republish the database snapshot.
		Wearable.DataApi.addListener(mGoogleApiClient, mDataListener = new DataApi.DataListener() {

			@Override
			public void onDataChanged(DataEventBuffer dataEvents) {
				Log.v("onDataChanged", "HandHeldMain");
				runOnUiThread(new Runnable() {

					@Override
					public void run() {

						((PrincipalFragment) mFragment).mEnhancedAdapter
								.populateList();
					}
				});
				updateListInWear();
			}
		});

		mPrefs = getSharedPreferences(mArchivo, MODE_PRIVATE);
		// When nothing has been stored yet, the default list name from resources becomes the
		// active list.
		mListaActual = mPrefs
				.getString("actual", getString(R.string.default_list_name));

		// Both fields start as the activity label, but the bar itself shows mListaActual through
		// the setTitle override.
		mTitle = mDrawerTitle = getTitle();
		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

		mDrawerLinear = (LinearLayout) findViewById(R.id.left_drawer);

		// Set the adapter for the list view
		mDrawerList = (ListView) findViewById(R.id.list_drawer);
		mBtnAddNewList = (Button) findViewById(R.id.btnAddNewList);
		mBtnAddNewList.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				crearNuevaLista();
			}
		});

		mDrawerLayout.setDrawerShadow(R.drawable.drawer_shadow,
				GravityCompat.START);

		// Arrays.asList gives a fixed-size list; wrapping it in an ArrayList lets the adapter's
		// add and the later remove work without UnsupportedOperationException.
		mEntries = new ArrayList<String>(Arrays.asList(mListas));
		mDrawerListAdapter = new ArrayAdapter<String>(this,
				R.layout.drawer_list_item, mEntries) {

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {

				// The ArrayAdapter constructor without a text-view id expects drawer_list_item to
				// be a TextView; text1 is looked up here only to recolour it.
				View view = super.getView(position, convertView, parent);

				TextView textView = (TextView) view
						.findViewById(android.R.id.text1);
				// Only the light theme darkens the drawer text; the dark theme keeps the
				// layout's color.
				if (mTheme == THEME.LIGHT.ordinal()) {
					textView.setTextColor(Color.DKGRAY);
				}

				return view;
			}
		};
		mDrawerList.setAdapter(mDrawerListAdapter);

		mDrawerList.setOnItemClickListener(new DrawerItemClickListener());

		// enable ActionBar app icon to behave as action to toggle nav drawer
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);

		// ActionBarDrawerToggle ties together the the proper interactions
		// between the sliding drawer and the action bar app icon
		mDrawerToggle = new ActionBarDrawerToggle(this, /* host Activity */
		mDrawerLayout, /* DrawerLayout object */
		R.drawable.ic_drawer, /* nav drawer image to replace 'Up' caret */
		R.string.drawer_open, /* "open drawer" description for accessibility */
		R.string.drawer_close /* "close drawer" description for accessibility */
		) {
			@Override
			public void onDrawerClosed(View view) {
				// Both drawer callbacks show the active list name, so the title is the same
				// whether the drawer is open or closed.
				getSupportActionBar().setTitle(mListaActual);
				supportInvalidateOptionsMenu(); // creates call to
												// onPrepareOptionsMenu()
			}

			@Override
			public void onDrawerOpened(View drawerView) {
				getSupportActionBar().setTitle(mListaActual);
				supportInvalidateOptionsMenu(); // creates call to
												// onPrepareOptionsMenu()
			}
		};

		mDrawerLayout.setDrawerListener(mDrawerToggle);

		// The first list is selected only on a fresh start; a recreated screen gets its fragment back.
		if (savedInstanceState == null) {
			// selectItem commits a new PrincipalFragment, checks row 0 and closes the drawer.
			selectItem(0);
		} else {
			// After recreation the fragment manager has already restored the fragment, so only the
			// reference is fetched again for the listeners and dialogs.
			mFragment = getSupportFragmentManager().findFragmentById(R.id.content_frame);
		}

		// The Lista is built for the active list with a TextView that is never attached to the
		// layout.
		mListaPrincipal = new Lista(mListaActual, this, new TextView(this));

		// Tips on how to swipe
		final String preferences = "tipswipe";
		// The "dialog" flag in the "tipswipe" file makes both tip dialogs appear only on the first
		// launch; commit writes it before onCreate continues.
		SharedPreferences settings = getSharedPreferences(preferences, MODE_PRIVATE);
		boolean dialogShown = settings.getBoolean("dialog", false);
		// dialogShown is false when the dialog with tips has never been shown
		if (!dialogShown) {
			crearSwipeTipDialog();
			// Both tips are shown one after another, so the wear instructions open on top of the
			// swipe tip.
			crearWearInstructions();
			SharedPreferences.Editor editor = settings.edit();
			editor.putBoolean("dialog", true);
			editor.commit();
		}

	}

	/**
	 * Parses the stored "theme_phone" string with Integer.valueOf, so a non-numeric value throws
	 * NumberFormatException. For example "1" selects CustomActionBarThemeDark. The layout is
	 * inflated last so it picks up the chosen style.
	 */
	public void updateTheme() {
		SharedPreferences preferences = getSharedPreferences(
				SettingsFragment.SETTINGS_SHARED_PREFERENCES_FILE_NAME, MODE_PRIVATE);
		String theme = preferences.getString("theme_phone", "0");
		mTheme = Integer.valueOf(theme);
		if (mTheme == THEME.LIGHT.ordinal()) {
			setTheme(R.style.CustomActionBarThemeLight);
		} else {
			setTheme(R.style.CustomActionBarThemeDark);
		}
		setContentView(R.layout.activity_main);

	}

	/**
	 * Finishes and restarts the same intent with transitions turned off, so a new onCreate
	 * reapplies the theme; the watch is then sent the current list.
	 */
	public void refreshActivity() {
		finish();
		Intent intent = getIntent();
		overridePendingTransition(0, 0);
		intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		overridePendingTransition(0, 0);
		startActivity(intent);

		updateListInWear();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	/**
	 * Every call replaces the content frame with a new PrincipalFragment. commit is asynchronous,
	 * so the new fragment's views do not exist yet when this returns.
	 */
	public void createPrincipalFragment() {
		Log.v("createPrincipalFragment", "createPrincipalFragment");
		mFragment = new PrincipalFragment();
		FragmentManager fragmentManager = getSupportFragmentManager();
		fragmentManager.beginTransaction()
				.replace(R.id.content_frame, mFragment).commit();
	}

	/**
	 * Shows a fixed version notice whose OK button only dismisses it.
	 */
	private void crearWhatsNew() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Version 2.0");
		builder.setMessage(
				getString(R.string.text_message_alert_whatsnew))
				.setPositiveButton(android.R.string.ok,

				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int id) {

					}
				});
		AlertDialog alert = builder.create();
		alert.show();

	}

	private void crearSwipeTipDialog() {
		// Any touch on the dialog dismisses it, so the tip needs no buttons.
		final Dialog dialog = new Dialog(this) {
			@Override
			public boolean onTouchEvent(MotionEvent event) {
				dismiss();
				return true;
			}
		};

		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		LayoutInflater inflater = (LayoutInflater) this
				.getSystemService(LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.alertdialog_swipe,
				(ViewGroup) findViewById(R.id.root));

		ImageView hand = (ImageView) layout.findViewById(R.id.swipe_hand);
		dialog.setContentView(layout);
		dialog.show();

		// Slides the hand 100 pixels to the right over 2000 ms and repeats without end; fillAfter
		// keeps the final offset.
		TranslateAnimation anim = new TranslateAnimation(0, 100, 0, 0);
		anim.setDuration(2000);
		anim.setRepeatCount(Animation.INFINITE);
		anim.setRepeatMode(Animation.RELATIVE_TO_SELF);
		anim.setFillAfter(true);

		hand.startAnimation(anim);
	}

	private void crearWearInstructions() {
		// Same dismiss-on-touch dialog as the swipe tip, with a static layout and no animation.
		final Dialog dialog = new Dialog(this) {
			@Override
			public boolean onTouchEvent(MotionEvent event) {
				dismiss();
				return true;
			}
		};

		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		LayoutInflater inflater = (LayoutInflater) this
				.getSystemService(LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.alertdialog_wear,
				(ViewGroup) findViewById(R.id.root));

		dialog.setContentView(layout);
		dialog.show();

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.menu1, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {

		return super.onPrepareOptionsMenu(menu);
	}

	/**
	 * The drawer toggle gets the event first so the home icon opens and closes the drawer. Every
	 * other id, including unknown ones, returns true.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// Pass the event to ActionBarDrawerToggle, if it returns
		// true, then it has handled the app icon touch event
		if (mDrawerToggle.onOptionsItemSelected(item)) {
			return true;
		} else {
			// Handle your other action bar items...
			switch (item.getItemId()) {
			case R.id.moreapps:
				Utils.moreApps(this);
				break;

			case R.id.administrarListas:
				administrarListas();
				break;

			case R.id.administrarArticulos:
				administrarArticulos();
				break;

			case R.id.contacto:
				Utils.correoAlDesarrollador(this);
				break;

			case R.id.use_on_phone:
				crearSwipeTipDialog();
				break;
				
			case R.id.use_on_wear:
				crearWearInstructions();
				break;

			// Show the settings fragment unless it is already shown
			case R.id.settings:
				// The settings fragment is placed in android.R.id.content rather than
				// content_frame. Finding one there means it is already open, so another is not
				// stacked. addToBackStack lets Back remove it.
				SettingsFragment myFragment = (SettingsFragment) getSupportFragmentManager()
						.findFragmentById(android.R.id.content);
				if (myFragment == null) {
					getSupportFragmentManager()
							.beginTransaction()
							.replace(android.R.id.content, new SettingsFragment())
							.addToBackStack(null).commit();
				}

				break;

			}

			return true;
		}

	}

	@Override
	public void onBackPressed() {
		Log.v("onBackPressed", getSupportFragmentManager()
				.getBackStackEntryCount() + "");
		// Exactly one back-stack entry means the settings fragment is showing. Leaving it reloads
		// the list and republishes it, because settings may have changed what is shown.
		if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
			((PrincipalFragment) mFragment).mEnhancedAdapter.populateList();
			updateListInWear();
		}
		// A fresh PrincipalFragment is committed before super pops the back stack; with no entries
		// super finishes the activity.
		createPrincipalFragment();
		super.onBackPressed();
	}

	// Item click listener for the lists in the drawer
	private class DrawerItemClickListener implements ListView.OnItemClickListener {

		/**
		 * Makes the clicked row the active list: saves the name, rebuilds the Lista, swaps in a
		 * new fragment, highlights the row and pushes the list to the watch.
		 */
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// The row view is the adapter's TextView, so its text is the list name.
			mListaActual = (String) ((TextView) view).getText();
			mPrefs = getSharedPreferences(mArchivo, MODE_PRIVATE);
			SharedPreferences.Editor editor = mPrefs.edit();
			editor.putString("actual", mListaActual);
			editor.commit();

			mListaPrincipal = new Lista(mListaActual,
					HandHeldMainActivity.this, new TextView(HandHeldMainActivity.this));
			createPrincipalFragment();
			selectItem(position);
			updateListInWear();
		}
	}

	/**
	 * Deletes a list chosen from the database names after a confirmation that cannot be cancelled
	 * by tapping outside. The drawer row removed is the one at the picked index, so
	 * obtenerArrayListas and mEntries must list names in the same order.
	 */
	private void administrarListas() {
		AdaptadorBD db = new AdaptadorBD(this);
		db.abrir();
		final String[] list = db.obtenerArrayListas();
		db.cerrar();

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getString(R.string.select_to_remove));

		builder.setItems(list, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, final int item) {
				final String borrarLista = list[item];
				AlertDialog.Builder dialogo3 = new AlertDialog.Builder(
						HandHeldMainActivity.this);
				dialogo3.setTitle(getString(R.string.delete_list));
				dialogo3.setMessage(getString(R.string.remove_list)
						+ borrarLista + "?");
				dialogo3.setCancelable(false);
				dialogo3.setPositiveButton(android.R.string.ok,
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialogo1, int id) {
								// The count comes from the drawer entries, so the last remaining
								// list can never be removed.
								if (mEntries.size() == 1) {
									Toast toast = Toast
											.makeText(
													HandHeldMainActivity.this,
													getString(R.string.remove_last_list),
													Toast.LENGTH_LONG);
									toast.show();
								} else {
									mEntries.remove(item);
									mDrawerListAdapter.notifyDataSetChanged();
									mListaPrincipal.borrarLista(borrarLista);

								// If the deleted list was active, the first remaining entry takes
								// its place. For example, with entries [A, B, C] and B active,
								// deleting B makes A active, stores it and shows its fragment.
								if (borrarLista.equals(mListaActual)) {
									mListaActual = mEntries.get(0);
									mListaPrincipal = new Lista(mListaActual,
											HandHeldMainActivity.this, new TextView(HandHeldMainActivity.this));
									mPrefs = getSharedPreferences(mArchivo, MODE_PRIVATE);
									SharedPreferences.Editor editor = mPrefs.edit();
									editor.putString("actual", mEntries.get(0));
									editor.commit();
									getSupportActionBar().setTitle(
											mEntries.get(0));
									createPrincipalFragment();
								}

							}
						}
						});

				dialogo3.setNegativeButton(android.R.string.cancel,

				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialogo1, int id) {

					}
					});

				dialogo3.show();

			}

		});

		AlertDialog alert = builder.create();
		alert.show();
	}

	/**
	 * Lets the user pick an article name from the article table and, after confirmation, delete it
	 * with a new adapter instance. The dialog message says the article is removed from all lists.
	 * The visible fragment is not refreshed afterwards.
	 */
	private void administrarArticulos() {
		AdaptadorBDArticulos dbArticulos = new AdaptadorBDArticulos(this);
		dbArticulos.abrir();
		final String[] listaArticulos = dbArticulos.obtenerArrayArticulos();
		dbArticulos.cerrar();

		AlertDialog.Builder builderArticulos = new AlertDialog.Builder(this);
		// With no articles the picker still opens, showing only the empty-list title.
		if (listaArticulos.length == 0) {
			builderArticulos.setTitle(getString(R.string.empty_list));
		} else {
			builderArticulos.setTitle(getString(R.string.select_to_remove));
		}

		builderArticulos.setItems(listaArticulos,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, final int item) {
						final String nombreArticulo = listaArticulos[item];
						AlertDialog.Builder dialogo2 = new AlertDialog.Builder(
								HandHeldMainActivity.this);
						dialogo2.setTitle(getString(R.string.remove_article));
						dialogo2.setMessage(getString(R.string.remove_the_article)
								+ nombreArticulo
								+ getString(R.string.from_all_list));
						dialogo2.setCancelable(false);
						dialogo2.setPositiveButton(android.R.string.ok,
								new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialogo1,
									int id) {

								AdaptadorBDArticulos dbArticulos = new AdaptadorBDArticulos(
										HandHeldMainActivity.this);
								dbArticulos.abrir();
								dbArticulos.borrarArticulo(nombreArticulo);
								dbArticulos.cerrar();

							}
						});

						dialogo2.setNegativeButton(android.R.string.cancel,

						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialogo1,
									int id) {

							}
								});

						dialogo2.show();

					}

				});

		AlertDialog alertArticulo = builderArticulos.create();
		alertArticulo.show();

		dbArticulos.cerrar();
	}

	/**
	 * Swaps fragments in the main content view
	 */
	private void selectItem(int position) {

		// Commits a new PrincipalFragment before the drawer state and title are updated.
		createPrincipalFragment();

		// Highlight the selected item, update the title, and close the drawer
		mDrawerList.setItemChecked(position, true);
		for (int i = 0; i < mListas.length; i++) {
			Log.v("lista " + mListas[i], "position: " + position);
		}

		// position must be within mListas; the name passed here is kept in mTitle, but the bar
		// shows mListaActual.
		setTitle(mListas[position]);
		mDrawerLayout.closeDrawer(mDrawerLinear);
	}

	@Override
	public void setTitle(CharSequence title) {
		// The argument is stored, but the action bar always shows mListaActual, so callers change
		// that field first.
		mTitle = title;
		getSupportActionBar().setTitle(mListaActual);
	}

	@Override
	protected void onPause() {

		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// Both listeners are removed before the client disconnects, so no callback touches the
		// fragment after the activity is destroyed.
		Wearable.MessageApi.removeListener(mGoogleApiClient, mMessageListener);
		Wearable.DataApi.removeListener(mGoogleApiClient, mDataListener);
		mGoogleApiClient.disconnect();
		super.onDestroy();
	}

	/**
	 * When using the ActionBarDrawerToggle, you must call it during
	 * onPostCreate() and onConfigurationChanged()...
	 */

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {

		super.onPostCreate(savedInstanceState);
		// Sync the toggle state after onRestoreInstanceState has occurred.
		mDrawerToggle.syncState();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {

		super.onConfigurationChanged(newConfig);
		// Pass any configuration change to the drawer toggls
		mDrawerToggle.onConfigurationChanged(newConfig);
	}

	public Lista getmListaPrincipal() {
		// Returns the Lista for the active list, rebuilt each time the active list changes.
		return mListaPrincipal;
	}
	
	public GoogleApiClient getmGoogleApiClient() {
		// Returns the client that this activity connects in onCreate and disconnects in onDestroy.
		return mGoogleApiClient;
	}

	/**
	 * Asks for a new list name in a dialog whose layout holds editText1.
	 */
	public void crearNuevaLista() {

		LayoutInflater factory = LayoutInflater.from(this);
		final View textEntryView = factory.inflate(R.layout.dialoglistanueva,
				null);

		AlertDialog.Builder alert = new AlertDialog.Builder(this);

		alert.setTitle(getString(R.string.create_new_list));
		alert.setMessage(getString(R.string.insert_name_of_list));
		alert.setView(textEntryView);

		final EditText input1 = (EditText) textEntryView
				.findViewById(R.id.editText1);

		alert.setPositiveButton(getString(R.string.add),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int whichButton) {
						boolean existe = false;

						// A name that is blank after trimming is ignored without any message, but
						// the untrimmed text is what gets saved.
						if (!input1.getText().toString().trim().equals("")) {
							AdaptadorBD db = new AdaptadorBD(HandHeldMainActivity.this);
							db.abrir();
							String[] list = db.obtenerArrayListas();
							db.cerrar();

							String nuevaLista = input1.getText().toString();
							// The duplicate check is an exact, case-sensitive comparison against
							// every stored name. " Leche" and "Leche" therefore count as different
							// lists.
							for (int i = 0; i < list.length; i++) {
								if (nuevaLista.equals(list[i])) {
									existe = true;
								}
							}

							if (existe) {

								// Control de si ya existe la lista
								// para que no se repitan

								AlertDialog.Builder builder = new AlertDialog.Builder(
										HandHeldMainActivity.this);
								builder.setTitle("Error");
								builder.setMessage(getString(R.string.list_exits));
								builder.setPositiveButton(android.R.string.ok, null);
								AlertDialog alert = builder.create();
								alert.show();
							} else {

								mListaPrincipal = new Lista(nuevaLista, HandHeldMainActivity.this,
										new TextView(HandHeldMainActivity.this));
								// The new list is created with one article, "tempArticle", added
								// through the new Lista.
								mListaPrincipal.anadirArticulo("tempArticle");
								mDrawerListAdapter.add(nuevaLista);
								mDrawerListAdapter.notifyDataSetChanged();
								((PrincipalFragment) mFragment)
										.actualizarPrecio();
								mPrefs = getSharedPreferences(mArchivo, MODE_PRIVATE);
								SharedPreferences.Editor editor = mPrefs.edit();
								editor.putString("actual", nuevaLista);
								editor.commit();
								// mListas is reloaded so selectItem's index lookup covers the new
								// name.
								mListas = Utils.getListas(HandHeldMainActivity.this);
								mListaActual = nuevaLista;
								setTitle(nuevaLista);
								// The fragment is replaced last, after the preference and
								// mListaActual already name the new list.
								createPrincipalFragment();

							}

						}

					}
				});

		alert.setNegativeButton(android.R.string.cancel,

		new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int whichButton) {

					}
				});

		alert.show();

	}

	// ====================
	// USED TO GENERATE VOICE RECOGNITION
	// ====================

	public void speakButtonClicked() {
		// Public entry point that starts speech input.
		startVoiceRecognitionActivity();
	}

	/**
	 * Fire an intent to start the speech recognition activity.
	 */
	public void startVoiceRecognitionActivity() {
		// Free-form recognition; the result comes back to onActivityResult tagged with
		// REQUEST_CODE.
		Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
		intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
				RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
		intent.putExtra(RecognizerIntent.EXTRA_PROMPT,
				"Voice recognition Demo...");
		startActivityForResult(intent, REQUEST_CODE);
	}

	/**
	 * Handle the results from the recognition activity.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.v("REQUEST_CODE", resultCode + "");
		// Cancelled or unrelated results are ignored; on RESULT_OK the recognizer's candidate
		// phrases are offered for the user to choose from.
		if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
			// Fill the list view with the strings the recognizer
			// thought it could have heard
			ArrayList<String> matches = data
					.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
			crearDialogoSeleccion(matches);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void crearDialogoSeleccion(ArrayList<String> matches) {
		// The candidate list is copied into an array because AlertDialog.Builder.setItems takes a
		// CharSequence array.
		final String[] elementos = new String[matches.size()];
		matches.toArray(elementos);
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Elige el art\u00edculo");
		builder.setItems(elementos, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, final int item) {

				AdaptadorBDArticulos dbArticulos = new AdaptadorBDArticulos(HandHeldMainActivity.this);
				dbArticulos.abrir();
				// The chosen phrase is stored as an article of the current Lista's list, then
				// added to the fragment, and the price is recalculated.
				dbArticulos.insertarArticulo(elementos[item], 0,
						mListaPrincipal.getNombreLista());
				dbArticulos.cerrar();

				((PrincipalFragment) mFragment)
						.anadirArticuloFromVoice(elementos[item]);
				((PrincipalFragment) mFragment).actualizarPrecio();
			}
		});

		builder.show();
	}

	public void updateListInWear() {
		// Reads the articles, the selected items and the active list in one open/close of the
		// database. The snapshot is published at a single fixed path, so each call replaces the
		// previous data item.
		AdaptadorBD db = new AdaptadorBD(HandHeldMainActivity.this);
		db.abrir();
		String[] list = db.obtenerArrayArticulos();
		String[] listItemSelected = db.obtenerArraySelecionados();
		String activeList = db.getActiveList();
		db.cerrar();

		PutDataMapRequest dataMap = PutDataMapRequest.create(LIST_PATH);
		dataMap.getDataMap().putStringArray(LIST_KEY, list);
		dataMap.getDataMap().putInt(COUNT_KEY, count);
		dataMap.getDataMap().putString(ACTIVE_LIST, activeList);
		dataMap.getDataMap().putStringArray(LIST_SELECTEDS, listItemSelected);

		PutDataRequest request = dataMap.asPutDataRequest();
		// putDataItem is asynchronous and the result callback ignores the outcome, so a failed
		// send goes unnoticed here.
		PendingResult<DataApi.DataItemResult> pendingResult = Wearable.DataApi
				.putDataItem(mGoogleApiClient, request);
		pendingResult.setResultCallback(new ResultCallback<DataApi.DataItemResult>() {
			@Override
			public void onResult(DataApi.DataItemResult dataItemResult) {
			}
		});

	}

	public void updatePreferencesInWear() {

		SharedPreferences preferences = this.getSharedPreferences(
				SettingsFragment.SETTINGS_SHARED_PREFERENCES_FILE_NAME, MODE_PRIVATE);
		// The watch theme is sent as its raw stored string, defaulting to "0", under its own path.
		String watchTheme = preferences.getString("theme_watch", "0");
		PutDataMapRequest dataMap = PutDataMapRequest
				.create(PREFERENCES_PATH);
		dataMap.getDataMap().putString(PREFERENCES_WATCH_THEME, watchTheme);

		PutDataRequest request = dataMap.asPutDataRequest();
		PendingResult<DataApi.DataItemResult> pendingResult = Wearable.DataApi
				.putDataItem(mGoogleApiClient, request);
		pendingResult.setResultCallback(new ResultCallback<DataApi.DataItemResult>() {
			@Override
			public void onResult(DataApi.DataItemResult dataItemResult) {
			}
		});

	}
	
	public void updateActionBarInWear() {
		
		SharedPreferences mPreferences = this.getSharedPreferences(
				SettingsFragment.SETTINGS_SHARED_PREFERENCES_FILE_NAME, MODE_PRIVATE);
		// The stored colour int is sent unchanged; Color.BLUE is used when no colour has been
		// saved.
		int actionbarColorBack = mPreferences.getInt("top_bar_watch_color", Color.BLUE);
		PutDataMapRequest dataMap = PutDataMapRequest
				.create(PREFERENCES_ACTIONBAR_PATH);
		dataMap.getDataMap().putInt(PREFERENCES_ACTIONBAR_COLOR, actionbarColorBack);
		Log.v("updateActionBarInWear", "" + actionbarColorBack);

		PutDataRequest request = dataMap.asPutDataRequest();
		PendingResult<DataApi.DataItemResult> pendingResult = Wearable.DataApi
				.putDataItem(mGoogleApiClient, request);
		pendingResult.setResultCallback(new ResultCallback<DataApi.DataItemResult>() {
			@Override
			public void onResult(DataApi.DataItemResult dataItemResult) {
			}
		});

	}

}
