package com.syrelix.listacompra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

public class HandHeldMainActivityTest extends AppTest {

    @Test
    public void startsOnTheDefaultListWithBothTips() {
        start();
        ListView drawer = (ListView) activity.findViewById(R.id.list_drawer);
        System.out.println("Title: " + activity.getSupportActionBar().getTitle());
        System.out.println("Lists in the drawer: " + drawer.getAdapter().getItem(0));
        System.out.println("Articles: " + shown() + ", total: " + total());
        assertEquals("Lista", activity.getSupportActionBar().getTitle());
        assertEquals(1, drawer.getAdapter().getCount());
        assertEquals("Lista", drawer.getAdapter().getItem(0));
        assertEquals("0.00", total());
        assertEquals(2, ShadowDialog.getShownDialogs().size());
    }
}
