/*
 * Drives HandHeldMainActivity through its user-facing features. These include adding articles by
 * typing and by voice, the info dialog that edits amount and price and feeds the total, and
 * creating, switching and deleting lists. It also covers pruning the article catalogue,
 * autocomplete, the menu's outside actions, and a few helpers called directly. Private helpers
 * wrap each gesture and end with idle so posted work has run, and results are checked through the
 * views, the latest dialog or toast, and the stored lists and catalogue read through fresh
 * adapters.
 */
package com.syrelix.listacompra;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.syrelix.listacompra.data.AdaptadorBDArticulos;
import com.syrelix.listacompra.helpers.Utils;
import com.syrelix.listacompra.objects.Articulo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

public class HandHeldMainActivityTest extends AppTest {

    private ListView drawer() {
        return (ListView) activity.findViewById(R.id.list_drawer);
    }

    private void pickList(String name) {
        ListView drawer = drawer();
        for (int i = 0; i < drawer.getCount(); i++) {
            if (name.equals(drawer.getItemAtPosition(i))) {
                // performItemClick needs a row view, so a fresh one is built from the drawer's
                // adapter for each matching entry.
                drawer.performItemClick(drawer.getAdapter().getView(i, null, drawer), i, i);
            }
        }
        idle();
    }

    private void newList(String name) {
        activity.findViewById(R.id.btnAddNewList).performClick();
        // The add-list button opens a dialog with a name field, which is the latest dialog.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.editText1)).setText(name);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    private void menu(int item) {
        shadowOf(activity).clickMenuItem(item);
        idle();
    }

    /** Picks item in the latest dialog's list, then OK in the confirmation that follows. */
    private void pickAndConfirm(int item) {
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        // Clicking an item opens a confirmation dialog, which becomes the latest; its OK button
        // carries out the deletion.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    private void edit(int position, String amount, String price) {
        // Each row has its own info button, which opens the amount and price dialog for that row.
        list().getChildAt(position).findViewById(R.id.infoButton).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.etCantidad)).setText(amount);
        ((EditText) dialog.findViewById(R.id.etPrecio)).setText(price);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    private String[] catalogue() {
        AdaptadorBDArticulos db = new AdaptadorBDArticulos(activity);
        db.abrir();
        String[] articles = db.obtenerArrayArticulos();
        db.cerrar();
        return articles;
    }

    private String title() {
        return activity.getSupportActionBar().getTitle().toString();
    }

    @Test
    public void startsOnTheDefaultListWithBothTips() {
        start();
        System.out.println("Title: " + title());
        System.out.println("Lists in the drawer: " + drawer().getItemAtPosition(0));
        System.out.println("Articles: " + shown() + ", total: " + total());
        // A fresh start shows one list named Lista, no articles and a total of 0.00.
        assertEquals("Lista", title());
        assertEquals(1, drawer().getCount());
        assertEquals("Lista", drawer().getItemAtPosition(0));
        assertEquals("0.00", total());
        // Two tip dialogs show on the first start.
        assertEquals(2, ShadowDialog.getShownDialogs().size());

        // A second launch adds no dialogs, so the tips show only once.
        Robolectric.buildActivity(HandHeldMainActivity.class).setup();
        assertEquals(2, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void addsATypedArticleOnce() {
        start();
        type("Pan");
        assertEquals(Arrays.asList("Pan"), shown());
        assertArrayEquals(new String[] { "Pan" }, catalogue());

        type("Pan");
        // A name already on the list opens a dialog titled Artículo repetido and adds no second
        // row.
        assertEquals("Artículo repetido",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        // An empty name adds nothing.
        type("");
        assertEquals(Arrays.asList("Pan"), shown());
    }

    @Test
    public void addsAnArticleByVoice() {
        start();
        // Choice 1 picks the second heard phrase, Pon.
        speak(1, "Pan", "Pon");
        idle();
        assertEquals(Arrays.asList("Pon"), shown());
    }

    @Test
    public void tapShowsTheArticle() {
        start();
        type("Pan");
        list().performItemClick(list().getChildAt(0), 0, 0);
        assertEquals("Artículo: Pan\n\nCantidad: 1\n\nPrecio: 0.00", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void infoEditsAmountAndPriceAndEmptyCountsAsZero() {
        start();
        type("Pan");
        // 3 × 1.25 gives 3.75.
        edit(0, "3", "1.25");
        assertEquals("3.75", total());
        // Before the mend, a comma price or an amount parseInt refuses stored both as zero.
        edit(0, "2", "1,5");
        // 2 × 1,5 is read as 2 × 1.5, which gives 3.00, so a comma works as the decimal separator.
        assertEquals("3.00", total());
        // An amount of 1.5 is refused with a toast and the stored values stay, so the total is
        // still 3.00.
        edit(0, "1.5", "2");
        assertEquals(activity.getString(R.string.invalid_amount_or_price),
                ShadowToast.getTextOfLatestToast());
        assertEquals("3.00", total());

        // Empty fields store zero for both, and the tap toast then reports amount 0.
        edit(0, "", "");
        assertEquals("0.00", total());
        list().performItemClick(list().getChildAt(0), 0, 0);
        assertEquals("Artículo: Pan\n\nCantidad: 0\n\nPrecio: 0.00", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void totalSumsPriceTimesAmountOfEveryRow() {
        start();
        type("Pan");
        type("Leche");
        edit(0, "2", "1.5");
        edit(1, "3", "1.25");
        // Row 0 is Leche and row 1 is Pan: 2 × 1.5 + 3 × 1.25 = 3.00 + 3.75 = 6.75.
        assertEquals("6.75", total());
    }

    @Test
    public void drawerSwitchesLists() {
        start();
        type("Pan");
        newList("Casa");
        pickList("Casa");
        assertEquals("Casa", title());
        assertEquals(Arrays.asList(), shown());
        type("Leche");

        // Each list keeps its own articles: Leche stays on Casa and Pan on Lista.
        pickList("Lista");
        assertEquals("Lista", title());
        assertEquals(Arrays.asList("Pan"), shown());
    }

    @Test
    public void newListIgnoresBlankNamesAndRefusesExistingOnes() {
        start();
        // A name of only spaces adds no drawer entry.
        newList("  ");
        assertEquals(1, drawer().getCount());

        // An existing name is refused with the list_exits message.
        newList("Lista");
        assertEquals(activity.getString(R.string.list_exits),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(1, drawer().getCount());

        newList("Casa");
        assertEquals(2, drawer().getCount());
        assertEquals("Casa", drawer().getItemAtPosition(1));
        // Before the mend, the screen stayed on the old list and the next article vanished.
        assertEquals("Casa", title());
        // The next article goes to the new list.
        type("Leche");
        assertEquals(Arrays.asList("Leche"), shown());
    }

    @Test
    public void manageListsDeletesAListButNeverTheLast() {
        start();
        newList("Casa");
        menu(R.id.administrarListas);
        // Item 1 is Casa; deleting it leaves only Lista in the drawer and in storage.
        pickAndConfirm(1);
        assertEquals(1, drawer().getCount());
        assertArrayEquals(new String[] { "Lista" }, Utils.getListas(activity));

        menu(R.id.administrarListas);
        // Deleting the only list is refused with a toast.
        pickAndConfirm(0);
        assertEquals(activity.getString(R.string.remove_last_list), ShadowToast.getTextOfLatestToast());
        assertEquals(1, drawer().getCount());
    }

    /** Before the mend, the screen stayed on the deleted list and the next article recreated it. */
    @Test
    public void deletingTheActiveListMovesToTheFirst() {
        start();
        type("Pan");
        edit(0, "3", "1.25");
        newList("Casa");
        pickList("Casa");
        type("Leche");

        menu(R.id.administrarListas);
        // Casa is the active list here; after deleting it the screen moves to Lista, with its
        // articles and total unchanged.
        pickAndConfirm(1);
        assertEquals("Lista", title());
        assertEquals(Arrays.asList("Pan"), shown());
        assertEquals("3.75", total());

        // Adding afterwards goes to Lista and does not bring Casa back.
        type("Sal");
        assertEquals(Arrays.asList("Pan", "Sal"), shown());
        assertArrayEquals(new String[] { "Lista" }, Utils.getListas(activity));
    }

    @Test
    public void manageArticlesDeletesANameFromTheCatalogue() {
        start();
        type("Pan");
        menu(R.id.administrarArticulos);
        // Removing Pan empties the catalogue, and the menu then opens a dialog titled empty_list
        // instead of choices.
        pickAndConfirm(0);
        assertArrayEquals(new String[0], catalogue());

        menu(R.id.administrarArticulos);
        assertEquals(activity.getString(R.string.empty_list),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    @Test
    public void autocompleteSuggestsCatalogueNames() {
        start();
        type("Pan");
        type("Leche");
        pickList("Lista");
        AutoCompleteTextView field = (AutoCompleteTextView) activity.findViewById(R.id.atAnadir);
        field.setText("Pa");
        // Advances the clock so the field's delayed filtering completes.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Of Pan and Leche only Pan starts with Pa.
        assertEquals(1, field.getAdapter().getCount());
        assertEquals("Pan", field.getAdapter().getItem(0));
    }

    @Test
    public void menuItemsOpenStoreContactAndTips() {
        start();
        menu(R.id.moreapps);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals("market://details?id=com.example.beautifulwatchfaces",
                shadowOf(activity).getNextStartedActivity().getDataString());

        // checkActivities(true) makes starting an intent that nothing handles fail, so the store
        // choice falls back to the error toast.
        shadowOf(activity.getApplication()).checkActivities(true);
        menu(R.id.moreapps);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals(activity.getString(R.string.error_opening_market), ShadowToast.getTextOfLatestToast());

        shadowOf(activity.getApplication()).checkActivities(false);
        menu(R.id.contacto);
        // Contact opens a chooser that wraps a SENDTO intent with a mailto address.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());

        // The phone tip dialog holds the swipe illustration, and the first text in the watch tip
        // is tip_wear.
        menu(R.id.use_on_phone);
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.swipe_hand));
        menu(R.id.use_on_wear);
        View tip = ShadowDialog.getLatestDialog().findViewById(R.id.root);
        assertEquals(activity.getString(R.string.tip_wear),
                ((TextView) ((android.view.ViewGroup) tip).getChildAt(0)).getText().toString());
    }

    @Test
    public void publicCallsRateShowAndStore() {
        start();
        // Rating opens this app's own store page, with the same error toast when nothing handles
        // the intent.
        Utils.puntuarYComentar(activity);
        assertEquals("market://details?id=com.syrelix.listacompra",
                shadowOf(activity).getNextStartedActivity().getDataString());
        shadowOf(activity.getApplication()).checkActivities(true);
        Utils.puntuarYComentar(activity);
        assertEquals(activity.getString(R.string.error_opening_market), ShadowToast.getTextOfLatestToast());

        type("Pan");
        // Lista and Articulo are built and used here directly, outside the activity's own flow.
        new Lista("Lista", activity, new TextView(activity)).cargarArticulo(2);
        assertEquals("Artículo: Pan\n\nCantidad: 1\n\nPrecio: 0.00", ShadowToast.getTextOfLatestToast());

        new Articulo("Sal", "Lista", activity).add("Sal");
        // Articulo.add puts the new name into the catalogue next to Pan.
        assertArrayEquals(new String[] { "Pan", "Sal" }, catalogue());
    }
}
