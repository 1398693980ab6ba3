/*
 * Checks the quick contacts dialog opened by the home screen's floating button. It must list the
 * names of the CONTACT configs the StandInServer holds, and tapping a name must start the dialer
 * with that config's value and close the dialog.
 */
package uk.co.lanlano.task.ui.quickcontacts;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import uk.co.lanlano.task.Device;
import uk.co.lanlano.task.R;
import uk.co.lanlano.task.standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class QuickContactsTest {

    private StandInServer server;

    @After
    public void stop() {
        if (server != null) server.stop();
    }

    /** The FAB lists the synced CONTACT configs (no other type); a tap fills the dialer with that number. */
    @Test
    public void fabListsContactsAndDialsTheTappedOne() throws Exception {
        server = Device.serve(Device.EMAIL);
        Activity home = Device.home();
        // Maps key to value for CONTACT configs only; the TreeMap keeps the keys sorted so they
        // can be compared with the sorted texts.
        Map<String, String> contacts = new TreeMap<>();
        for (JsonObject c : server.stored("configs")) {
            if ("CONTACT".equals(c.get("type").getAsString())) contacts.put(c.get("key").getAsString(), c.get("value").getAsString());
        }

        home.findViewById(R.id.fab).performClick();
        DialogFragment[] dialog = new DialogFragment[1];
        // The dialog is looked up by tag on each poll and is ready once its view shows at least as
        // many texts as there are contacts.
        Device.waitUntil("contacts", () -> {
            dialog[0] = (DialogFragment) home.getFragmentManager().findFragmentByTag("contacts");
            return dialog[0] != null && dialog[0].getView() != null
                    && Device.texts(dialog[0].getView()).size() >= contacts.size();
        });
        List<String> shown = Device.texts(dialog[0].getView());
        shown.sort(null);
        // Equality shows the dialog lists exactly the contact names and no other text.
        assertEquals(new ArrayList<>(contacts.keySet()), shown);

        // The first name in sorted order is the one tapped.
        String name = contacts.keySet().iterator().next();
        RecyclerView list = dialog[0].getView().findViewById(R.id.contacts);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView row = list.getChildAt(i).findViewById(R.id.contactName);
            if (name.contentEquals(row.getText())) row.performClick();
        }
        Intent dial = Device.startedIntent("dialer", i -> Intent.ACTION_DIAL.equals(i.getAction()));
        // The dialer receives the config's value as a tel: URI.
        assertEquals("tel:" + contacts.get(name), dial.getDataString());
        Device.waitUntil("dialog closed", () -> home.getFragmentManager().findFragmentByTag("contacts") == null);
    }
}
