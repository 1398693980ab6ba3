/*
 * Checks the documents screen reached from the navigation drawer. Once the sync has stored every
 * document the StandInServer holds, the list must show one header per category in name order, each
 * followed by its documents. Tapping a document must start a PDF view of its path. The expected
 * grouping is built by joining the server's documents to its categories on category_id.
 */
package uk.co.lanlano.task.ui.documents;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

import uk.co.lanlano.task.Device;
import uk.co.lanlano.task.R;
import uk.co.lanlano.task.standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class DocumentsTest {

    private StandInServer server;

    @After
    public void stop() {
        if (server != null) server.stop();
    }

    /** Every page the sync fetched, one header per category, and a tap opens the document's PDF. */
    @Test
    @Config(qualifiers = "h6000dp")
    public void drawerListsDocumentsByCategoryAndOpensOne() throws Exception {
        // The test runs on a very tall screen (h6000dp), so the RecyclerView can lay out every row
        // at once for the text reading and the child loop below.
        server = Device.serve(Device.EMAIL);
        Activity home = Device.home();
        List<JsonObject> docs = server.stored("documents");
        Device.waitUntil("documents stored", () -> Device.count("documents", null) == docs.size());

        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.documents, 0);
        Activity screen = Device.started(DocumentsActivity.class);
        RecyclerView list = screen.findViewById(R.id.documents);
        Map<String, TreeSet<String>> expected = new TreeMap<>();
        for (JsonObject d : docs) {
            String category = null;
            for (JsonObject c : server.stored("categories")) {
                // The category is found by matching its id to the document's category_id; if
                // several match, the last one wins.
                if (c.get("id").equals(d.get("category_id"))) category = c.get("name").getAsString();
            }
            expected.computeIfAbsent(category, k -> new TreeSet<>()).add(d.get("name").getAsString());
        }
        // Expects one row per document plus one header per category: for example, 5 documents in 2
        // categories make 7 rows.
        Device.waitUntil("list", () -> list.getAdapter().getItemCount() == docs.size() + expected.size());

        // headers in category order, each followed by its documents (their order within is not defined)
        List<String> shown = new ArrayList<>();
        TreeSet<String> group = null;
        // Texts before the first header are ignored because group is still null. Each header
        // closes the previous group as its sorted string and starts a new one, and the date lines
        // are skipped.
        for (String t : Device.texts(screen)) {
            if (expected.containsKey(t)) {
                if (group != null) shown.add(group.toString());
                shown.add(t);
                group = new TreeSet<>();
            } else if (group != null && !t.startsWith("Last updated: ")) {
                group.add(t);
            }
        }
        // Closes the last group; if no header was seen, this adds the text null.
        shown.add(String.valueOf(group));
        List<String> want = new ArrayList<>();
        expected.forEach((k, v) -> {
            want.add(k);
            want.add(v.toString());
        });
        // Both lists alternate a header and its sorted names, for example [A, [x, y], B, [z]].
        assertEquals(want, shown);

        JsonObject first = docs.get(0);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (row.findViewById(R.id.documentRoot) != null && Device.texts(row).contains(first.get("name").getAsString())) {
                row.findViewById(R.id.documentRoot).performClick();
            }
        }
        Intent view = Device.startedIntent("viewer", i -> Intent.ACTION_VIEW.equals(i.getAction()));
        assertEquals(first.get("path").getAsString(), view.getDataString());
        assertEquals("application/pdf", view.getType());
    }
}
