/*
 * Base for the app's Robolectric tests. start launches HandHeldMainActivity through the package's
 * launch intent, and the helpers act on that activity as a user would: typing into the add field,
 * swiping rows with raw touch events, reading row names and the total, and answering the speech
 * request. Each helper except speak ends by draining the main looper with idle, so posted work
 * such as list refreshes has run before the test asserts. start must come first, because the
 * helpers read the activity field it sets.
 */
package com.syrelix.listacompra;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.speech.RecognizerIntent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import com.syrelix.listacompra.enhancedlistview.EnhancedListView;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Starts the app as its launcher does and drives its main screen as a user would. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected HandHeldMainActivity activity;
    protected ActivityController<HandHeldMainActivity> controller;

    protected HandHeldMainActivity start() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.syrelix.listacompra");
        // Checks that the launcher entry points at the main activity, so the tests start the
        // screen a user would reach.
        assertEquals(HandHeldMainActivity.class.getName(), launch.getComponent().getClassName());
        // setup drives the activity through creation to a resumed, visible state before the test
        // touches it.
        controller = Robolectric.buildActivity(HandHeldMainActivity.class, launch).setup();
        activity = controller.get();
        idle();
        return activity;
    }

    protected static void idle() {
        // Runs the work already queued on the main looper; delayed posts wait until a test
        // advances the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected void type(String article) {
        ((AutoCompleteTextView) activity.findViewById(R.id.atAnadir)).setText(article);
        // The text is set first, and the add button reads it when clicked.
        activity.findViewById(R.id.addButton).performClick();
        idle();
    }

    protected EnhancedListView list() {
        return (EnhancedListView) activity.findViewById(R.id.list_enchanced);
    }

    /** Drags the row at position sideways by dx pixels (to the right when positive) and lets go. */
    protected void swipe(int position, float dx) {
        EnhancedListView list = list();
        // Lays out rows added since the last frame, without running what the looper holds.
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        // getChildAt takes an index among the visible children, so the adapter position is shifted
        // by the first visible position.
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        float y = row.getTop() + row.getHeight() / 2f;
        float x = dx > 0 ? 10 : list.getWidth() / 2f; // left of the info button
        long time = SystemClock.uptimeMillis();
        // The first move covers half the distance and passes the touch slop to start the swipe,
        // and the second reaches the full distance before the lift; with dx = 250 the finger goes
        // x, x+125, x+250, x+250.
        int[] actions = { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE,
                MotionEvent.ACTION_UP };
        float[] xs = { x, x + dx / 2, x + dx, x + dx };
        for (int i = 0; i < actions.length; i++) {
            // All four events share one down time and are 10 ms apart.
            MotionEvent event = MotionEvent.obtain(time, time + 10 * i, actions[i], xs[i], y, 0);
            // Dispatching, rather than calling onTouchEvent, sends the events down the same path a
            // real touch takes.
            list.dispatchTouchEvent(event);
            event.recycle();
        }
        idle();
    }

    /** The names the list shows, in order. */
    protected List<String> shown() {
        EnhancedListView list = list();
        List<String> names = new ArrayList<String>();
        // Only rows laid out as children are read, so rows scrolled off screen are left out.
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.text)).getText().toString());
        }
        return names;
    }

    protected String total() {
        return ((TextView) activity.findViewById(R.id.totalPrecio)).getText().toString();
    }

    /** Taps the mic, has the recogniser hear the phrases and picks the one at choice; no idling. */
    protected void speak(int choice, String... heard) {
        activity.findViewById(R.id.speakButton).performClick();
        // The click must have started the recogniser for a result; its intent is handed back to
        // receiveResult so the activity matches the reply to the request.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, request.intent.getAction());
        Intent result = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS,
                new ArrayList<String>(Arrays.asList(heard)));
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, result);
        // The result opens a dialog listing the heard phrases, and clicking choice picks one; the
        // caller idles if the pick posts work.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(choice);
    }
}
