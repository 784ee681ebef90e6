/*
 * Checks the settings screen opened from the main menu: choices made there reach the main list,
 * the watch and the phone theme. choose finds a preference row by its visible title and picks an
 * entry in the list dialog that the support preference library opens under its fixed fragment tag.
 * The fragment sits in android.R.id.content, so settings() returns null once back has removed it.
 */
package com.syrelix.listacompra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.android.gms.wearable.Wearable;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

public class SettingsFragmentTest extends AppTest {

    private SettingsFragment settings() {
        return (SettingsFragment) activity.getSupportFragmentManager()
                .findFragmentById(android.R.id.content);
    }

    /** Taps the setting with that title, then the choice at index in its dialog. */
    private void choose(int title, int index) {
        // Only rows currently bound in the RecyclerView are searched.
        RecyclerView rows = settings().getListView();
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView rowTitle = (TextView) rows.getChildAt(i).findViewById(android.R.id.title);
            if (rowTitle.getText().toString().equals(activity.getString(title))) {
                rows.getChildAt(i).performClick();
            }
        }
        idle();
        // The support preference library shows list choices as a DialogFragment under this tag.
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("android.support.v7.preference.PreferenceFragment.DIALOG");
        ((AlertDialog) dialog.getDialog()).getListView().performItemClick(null, index, index);
        idle();
    }

    private void openSettings() {
        shadowOf(activity).clickMenuItem(R.id.settings);
        idle();
    }

    @Test
    public void sortOrderAppliesWhenBackReturnsToTheList() {
        start();
        type("Leche");
        type("Pan");
        type("Azúcar");
        // The default order is alphabetical.
        assertEquals(Arrays.asList("Azúcar", "Leche", "Pan"), shown());

        openSettings();
        assertTrue(settings().getView().isShown());
        // Entry 1 reverses the alphabetical order.
        choose(R.string.sort_by, 1);
        // The new order shows only after back has removed the settings and the list has been
        // rebuilt.
        activity.onBackPressed();
        idle();
        assertEquals(null, settings());
        assertEquals(Arrays.asList("Pan", "Leche", "Azúcar"), shown());

        openSettings();
        // Entry 2 shows the articles in the order they were added.
        choose(R.string.sort_by, 2);
        activity.onBackPressed();
        idle();
        assertEquals(Arrays.asList("Leche", "Pan", "Azúcar"), shown());
    }

    @Test
    public void themesAndBarColourReachThePhoneAndTheWatch() {
        start();
        openSettings();
        // Entry 1 of the watch theme is stored as the text "1" and sent to the watch in the
        // /preferences_key data item.
        choose(R.string.theme_watch, 1);
        assertEquals("1", Wearable.DataApi.getDataItem(activity, "/preferences_key").get("theme_watch"));
        // The bar colour arrives as an int, Color.RED for entry 1, because the fragment stores the
        // parsed colour rather than its text.
        choose(R.string.top_bar_watch_color, 1);
        assertEquals(Color.RED, (int) Wearable.DataApi.getDataItem(activity, "/preferences_actionbar")
                .<Integer>get("top_bar_watch_color"));

        // A phone theme change finishes the activity and starts it again, and the new instance
        // uses the dark theme.
        choose(R.string.theme_phone, 1);
        assertTrue(activity.isFinishing());
        Intent restart = shadowOf(activity).getNextStartedActivity();
        activity = Robolectric.buildActivity(HandHeldMainActivity.class, restart).setup().get();
        assertEquals(R.style.CustomActionBarThemeDark, (int) shadowOf(activity).callGetThemeResId());
    }
}
