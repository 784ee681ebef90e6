/*
 * Shows the name of an article about to be added with a two-second countdown and returns to the
 * caller whether to add it. Letting the timer finish answers "yes" and tapping it answers "no",
 * both under the "add" extra with the article name echoed back. The theme comes from the same
 * preference as the delete confirmation, and the views are looked up only after the watch stub has
 * inflated its round or rectangular layout.
 */
package com.syrelix.listacompra;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.wearable.view.DelayedConfirmationView;
import android.support.wearable.view.WatchViewStub;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

public class SavingArticleActivity extends Activity{
	
	private static final String PREFERENCES = "preferences";
	private static final String PREFERENCES_WATCH_THEME = "theme_watch";
	private static final int CONFIRMATION_ADD_ARTICLE_CODE = 2;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		SharedPreferences spPreferences = getSharedPreferences(PREFERENCES, MODE_PRIVATE);
		String watchTheme = spPreferences.getString(PREFERENCES_WATCH_THEME, "0");
		// A missing preference falls back to "0" and so to the light theme. Any other stored value
		// selects the dark theme, and this must happen before setContentView.
		if(watchTheme.equals("0")) {
			setTheme(R.style.CustomActionBarThemeLight);
		} else {
			setTheme(R.style.CustomActionBarThemeDark);
		}
		
		setContentView(R.layout.activity_saving_article);
		
		Bundle bundle = this.getIntent().getExtras();
		// Only the first element of the "results" array is used as the article name; any further
		// elements are ignored.
		String[] data = bundle.getStringArray("results");
		final String article = data[0];
		
		final WatchViewStub stub =  (WatchViewStub) findViewById(R.id.watch_view_stub);
		stub.setOnLayoutInflatedListener(new WatchViewStub.OnLayoutInflatedListener() {
			@Override
			public void onLayoutInflated(WatchViewStub stub) {
				TextView tvArticleName = (TextView) findViewById(R.id.tvArticleName);
				tvArticleName.setText(article);
				
				final DelayedConfirmationView delayedConfirmationView = (DelayedConfirmationView)
						findViewById(R.id.dcSaving);
				// The countdown lasts 2000 ms, which is two seconds before onTimerFinished fires
				// on its own.
				delayedConfirmationView.setTotalTimeMs(2000);
				
				delayedConfirmationView.setListener(new DelayedConfirmationView.DelayedConfirmationListener() {

					@Override
					public void onTimerFinished(View view) {
						Log.v("SavingArticleActivity", "onTimerFinished");
						Intent returnIntent = new Intent();
						returnIntent.putExtra("add", "yes");
						returnIntent.putExtra("article", article);
						setResult(Activity.RESULT_OK, returnIntent);
						finish();
					}

					@Override
					public void onTimerSelected(View view) {
						Log.v("SavingArticleActivity", "onTimerFinished");
						Intent returnIntent = new Intent();
						returnIntent.putExtra("add", "no");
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
