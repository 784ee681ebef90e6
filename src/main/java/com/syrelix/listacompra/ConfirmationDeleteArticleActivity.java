/*
 * Shows an article name with a two-second countdown and returns to the caller whether to delete
 * it: letting the timer run out answers "yes", tapping it answers "no". The theme is chosen from
 * preferences before the layout is set. The countdown's views are looked up only after the watch
 * stub has inflated its round or rectangular layout.
 */
package com.syrelix.listacompra;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.wearable.view.DelayedConfirmationView;
import android.support.wearable.view.WatchViewStub;
import android.view.View;
import android.widget.TextView;

public class ConfirmationDeleteArticleActivity extends Activity {

	private static final String PREFERENCES = "preferences";
	private static final String PREFERENCES_WATCH_THEME = "theme_watch";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// A stored "0", or no value (through the "0" default), gives the light theme and anything
		// else gives the dark one. setTheme must come before setContentView to affect the inflated
		// views.
		SharedPreferences spPreferences = getSharedPreferences(PREFERENCES, MODE_PRIVATE);
		String watchTheme = spPreferences.getString(PREFERENCES_WATCH_THEME, "0");
		if(watchTheme.equals("0")) {
			setTheme(R.style.CustomActionBarThemeLight);
		} else {
			setTheme(R.style.CustomActionBarThemeDark);
		}

		setContentView(R.layout.activity_delayed_confirmation);
		
		Bundle bundle = this.getIntent().getExtras();
		// Declared final so the nested listeners can read it; both result branches send it back
		// unchanged.
		final String article = bundle.getString("articleBundle");
		
		final WatchViewStub stub =  (WatchViewStub) findViewById(R.id.watch_view_stub);
		stub.setOnLayoutInflatedListener(new WatchViewStub.OnLayoutInflatedListener() {
			@Override
			public void onLayoutInflated(WatchViewStub stub) {
				// The stub's child views exist only once this callback fires, so this lookup
				// cannot happen directly in onCreate.
				TextView tvArticleName = (TextView) findViewById(R.id.tvArticleName);
				tvArticleName.setText(article);				
				
				final DelayedConfirmationView delayedConfirmationView = (DelayedConfirmationView)
						findViewById(R.id.delayed_confirmation);
				delayedConfirmationView.setTotalTimeMs(2000);
				
				delayedConfirmationView.setListener(new DelayedConfirmationView.DelayedConfirmationListener() {

					@Override
					public void onTimerFinished(View view) {
						Intent returnIntent = new Intent();
						returnIntent.putExtra("delete", "yes");
						returnIntent.putExtra("article", article);
						setResult(Activity.RESULT_OK, returnIntent);
						finish();
					}

					@Override
					public void onTimerSelected(View view) {
						Intent returnIntent = new Intent();
						returnIntent.putExtra("delete", "no");
						returnIntent.putExtra("article", article);
						setResult(Activity.RESULT_OK, returnIntent);
						finish();
					}
					
				});
				delayedConfirmationView.start();
			}
		});
		
	}

}
