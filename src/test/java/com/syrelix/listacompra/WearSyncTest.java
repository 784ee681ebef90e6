package com.syrelix.listacompra;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.Wearable;
import com.syrelix.listacompra.adapters.EnhancedListAdapter;
import com.syrelix.listacompra.fragments.PrincipalFragment;
import com.syrelix.listacompra.listeners.HandHeldDataLayerListenerService;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

/** The active list mirrored to the watch, and the watch's messages; the test plays the watch. */
public class WearSyncTest extends AppTest {

    private DataMap listItem() {
        return Wearable.DataApi.getDataItem(activity, "/key");
    }

    /** The watch stores article in the active list and tells the phone's screen, as its app does. */
    private void watchAdds(String article) {
        new Lista("Lista", activity, new TextView(activity)).anadirArticulo(article);
        Wearable.MessageApi.deliver(activity, new MessageEvent("/add/" + article));
        idle();
    }

    @Test
    public void aChangePutsTheActiveList() {
        start();
        type("Pan");
        // Before the mend, AdaptadorBD's arrays ended with a null where it skipped tempArticle.
        assertArrayEquals(new String[] { "Pan" }, listItem().<String[]>get("LIST_KEY"));
        assertArrayEquals(new String[] { "0" }, listItem().<String[]>get("LIST_SELECTEDS"));
        assertEquals("Lista", listItem().get("ACTIVE_LIST"));
    }

    @Test
    public void watchMessagesChangeTheActiveListThroughTheService() {
        start();
        HandHeldDataLayerListenerService service = Robolectric
                .setupService(HandHeldDataLayerListenerService.class);

        service.onMessageReceived(new MessageEvent("/add/Leche"));
        assertArrayEquals(new String[] { "Leche" }, listItem().<String[]>get("LIST_KEY"));

        service.onMessageReceived(new MessageEvent("/sel/0/Leche"));
        assertArrayEquals(new String[] { "1" }, listItem().<String[]>get("LIST_SELECTEDS"));

        service.onMessageReceived(new MessageEvent("/del/Leche"));
        assertArrayEquals(new String[] {}, listItem().<String[]>get("LIST_KEY"));
    }

    @Test
    public void theActivitysListenersRefreshTheShownList() {
        start();
        watchAdds("Leche");
        assertEquals(Arrays.asList("Leche"), shown());

        new Lista("Lista", activity, new TextView(activity)).anadirArticulo("Pan");
        Robolectric.setupService(HandHeldDataLayerListenerService.class).updateWearData();
        idle();
        assertEquals(Arrays.asList("Leche", "Pan"), shown());
    }

    /** Before the mend, a screen that was gone kept its listeners and still refreshed its list. */
    @Test
    public void aDestroyedScreenNoLongerHearsTheWatch() {
        start();
        EnhancedListAdapter adapter = ((PrincipalFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.content_frame)).mEnhancedAdapter;
        controller.pause().stop().destroy();
        watchAdds("Leche");
        assertEquals(0, adapter.getCount());
    }

    /** Before the mend, a recreated screen showed no list and a message from the watch crashed it. */
    @Test
    public void aRecreatedScreenKeepsItsListAndHearsTheWatch() {
        start();
        type("Pan");
        activity = controller.recreate().get();
        idle();
        assertEquals(Arrays.asList("Pan"), shown());
        watchAdds("Leche");
        assertEquals(Arrays.asList("Leche", "Pan"), shown());
    }
}
