/*
 * Covers the watch's two confirmation screens, SavingArticleActivity and
 * ConfirmationDeleteArticleActivity, each started with the extras a caller would send. Each one
 * shows the article, counts down for two seconds, then finishes with RESULT_OK, "yes" under add or
 * delete, and the article. A tap on the confirmation view finishes it at once with "no". Both take
 * their theme from theme_watch in the preferences file that SettingsFragment writes.
 */
package com.syrelix.listacompra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The watch's screens that confirm an add or a delete with a 2-second countdown. */
@RunWith(RobolectricTestRunner.class)
public class WatchConfirmationTest {

    private static Activity saving() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SavingArticleActivity.class)
                .putExtra("results", new String[] { "Pan", "Pon" });
        return Robolectric.buildActivity(SavingArticleActivity.class, intent).setup().get();
    }

    private static Activity deleting() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(),
                ConfirmationDeleteArticleActivity.class).putExtra("articleBundle", "Leche");
        return Robolectric.buildActivity(ConfirmationDeleteArticleActivity.class, intent).setup().get();
    }

    private static String shownArticle(Activity activity) {
        return ((TextView) activity.findViewById(R.id.tvArticleName)).getText().toString();
    }

    /** Lets the countdown run out, then returns the result the screen finished with. */
    private static Intent resultAfterTwoSeconds(Activity activity) {
        // Splitting the wait at 1900 ms shows the screen stays open until the full 2000 ms have
        // passed.
        ShadowLooper.idleMainLooper(1900, TimeUnit.MILLISECONDS);
        assertFalse(activity.isFinishing());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertTrue(activity.isFinishing());
        // Both outcomes finish with RESULT_OK; the answer is in the extras.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        return shadowOf(activity).getResultIntent();
    }

    @Test
    public void savingConfirmsTheHeardArticleWhenTheCountdownEnds() {
        Activity activity = saving();
        assertEquals("Pan", shownArticle(activity));
        Intent result = resultAfterTwoSeconds(activity);
        assertEquals("yes", result.getStringExtra("add"));
        assertEquals("Pan", result.getStringExtra("article"));
    }

    @Test
    public void deleteConfirmsTheArticleWhenTheCountdownEnds() {
        Activity activity = deleting();
        assertEquals("Leche", shownArticle(activity));
        Intent result = resultAfterTwoSeconds(activity);
        assertEquals("yes", result.getStringExtra("delete"));
        assertEquals("Leche", result.getStringExtra("article"));
    }

    @Test
    public void aTapCancelsAndTheWatchThemeApplies() {
        Activity activity = saving();
        // Tapping the confirmation view cancels: the result code is still RESULT_OK, but add is
        // "no".
        activity.findViewById(R.id.dcSaving).performClick();
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals("no", shadow.getResultIntent().getStringExtra("add"));
        // With no theme_watch stored, the screens use the light theme.
        assertEquals(R.style.CustomActionBarThemeLight, (int) shadow.callGetThemeResId());

        activity = deleting();
        activity.findViewById(R.id.delayed_confirmation).performClick();
        assertEquals("no", shadowOf(activity).getResultIntent().getStringExtra("delete"));
        // Waiting past the countdown leaves the result at "no", so the countdown does not
        // overwrite a cancel.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals("no", shadowOf(activity).getResultIntent().getStringExtra("delete"));

        // commit writes at once, so screens started after it read "1" and use the dark theme.
        RuntimeEnvironment.getApplication().getSharedPreferences("preferences", Context.MODE_PRIVATE)
                .edit().putString("theme_watch", "1").commit();
        assertEquals(R.style.CustomActionBarThemeDark, (int) shadowOf(saving()).callGetThemeResId());
        assertEquals(R.style.CustomActionBarThemeDark, (int) shadowOf(deleting()).callGetThemeResId());
    }
}
