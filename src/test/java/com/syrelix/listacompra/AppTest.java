package com.syrelix.listacompra;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import com.syrelix.listacompra.enhancedlistview.EnhancedListView;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Starts the app as its launcher does and drives its main screen as a user would. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected HandHeldMainActivity activity;

    protected HandHeldMainActivity start() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.syrelix.listacompra");
        assertEquals(HandHeldMainActivity.class.getName(), launch.getComponent().getClassName());
        activity = Robolectric.buildActivity(HandHeldMainActivity.class, launch).setup().get();
        idle();
        return activity;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected void type(String article) {
        ((AutoCompleteTextView) activity.findViewById(R.id.atAnadir)).setText(article);
        activity.findViewById(R.id.addButton).performClick();
        idle();
    }

    protected EnhancedListView list() {
        EnhancedListView list = (EnhancedListView) activity.findViewById(R.id.list_enchanced);
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        return list;
    }

    /** The names the list shows, in order. */
    protected List<String> shown() {
        EnhancedListView list = list();
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.text)).getText().toString());
        }
        return names;
    }

    protected String total() {
        return ((TextView) activity.findViewById(R.id.totalPrecio)).getText().toString();
    }
}
