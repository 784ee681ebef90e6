/*
 * Tests swipe-to-dismiss on the main list through AppTest's swipe helper, checking both what the
 * list shows and the marks AdaptadorBD stores. A right swipe toggles a row's mark and its
 * strike-through. A left swipe removes the row and offers undo, drags shorter than half the row
 * change nothing, and the undo popup hides on its own between four and six seconds later.
 */
package com.syrelix.listacompra;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Paint;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.syrelix.listacompra.data.AdaptadorBD;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

/** Swipes on the list's rows: right marks or unmarks an article, left removes it with undo. */
public class EnhancedListViewTest extends AppTest {

    /** The marks stored for the active list (AdaptadorBD skips tempArticle). */
    private String[] stored() {
        AdaptadorBD db = new AdaptadorBD(activity);
        db.abrir();
        // One entry per stored article, "1" for marked and "0" for unmarked.
        String[] selected = db.obtenerArraySelecionados();
        db.cerrar();
        return selected;
    }

    private boolean struck(int position) {
        TextView text = (TextView) list().getChildAt(position).findViewById(R.id.text);
        // Marked rows are drawn with the strike-through paint flag.
        return (text.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0;
    }

    @Test
    public void swipeRightMarksThenUnmarks() {
        start();
        type("Pan");
        type("Leche");
        // Rows are shown alphabetically, so position 1 is Pan.
        assertEquals(Arrays.asList("Leche", "Pan"), shown());

        // 250 px is past the half-width threshold, while the 100 px drags in
        // shortDragRemovesNothing are not.
        swipe(1, 250);
        assertArrayEquals(new String[] { "0", "1" }, stored());
        assertTrue(struck(1));

        swipe(1, 250);
        assertArrayEquals(new String[] { "0", "0" }, stored());
        assertEquals(false, struck(1));
    }

    private View undoPopup() {
        // The popup lives in its own window, so it is looked for among all window views and not in
        // the activity's views.
        for (View view : WindowManagerGlobal.getInstance().getWindowViews()) {
            if (view.findViewById(R.id.undo_popup_button) != null && view.isShown()) {
                return view;
            }
        }
        return null;
    }

    @Test
    public void swipeLeftRemovesAndUndoPutsBack() {
        start();
        type("Pan");
        type("Leche");

        // Removes Leche, the first row; the popup text names the removed article.
        swipe(0, -250);
        assertEquals(Arrays.asList("Pan"), shown());
        assertArrayEquals(new String[] { "0" }, stored());
        View popup = undoPopup();
        assertEquals("Borrado: Leche",
                ((TextView) popup.findViewById(R.id.undo_popup_text)).getText().toString());

        // Undo puts Leche back in its place and closes the popup.
        popup.findViewById(R.id.undo_popup_button).performClick();
        idle();
        assertEquals(Arrays.asList("Leche", "Pan"), shown());
        assertEquals(null, undoPopup());
    }

    @Test
    public void undoPopupHidesAfterItsDelayWithoutATouch() {
        start();
        type("Pan");
        swipe(0, -250);
        // Still showing at four seconds and gone by six, which brackets the hide delay without any
        // touch.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertTrue(undoPopup() != null);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(null, undoPopup());
    }

    @Test
    public void shortDragRemovesNothing() {
        start();
        type("Pan");
        // Both drags stay short of half the row width, so the row springs back from either side.
        swipe(0, -100);
        swipe(0, 100);
        assertEquals(Arrays.asList("Pan"), shown());
        assertArrayEquals(new String[] { "0" }, stored());
    }

    /** Before the mend, a row added by voice carried row id 0: the swipes reached no article. */
    @Test
    public void aRowAddedByVoiceCarriesItsRowId() {
        start();
        speak(0, "Pan", "Pon");
        // The right swipe marks the stored row and the left swipe removes it, which works only
        // when the voice-added row carries the article's database id.
        swipe(0, 250);
        assertArrayEquals(new String[] { "1" }, stored());
        swipe(0, -250);
        assertEquals(Arrays.asList(), shown());
    }
}
