/*
 * Binds the activity's toolbar field to the R.id.toolbar view, and clears that field again in
 * unbind.
 */
package uk.co.lanlano.task.ui.additionalpictures;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uk.co.lanlano.task.R;

public class AdditionalPicturesActivity_ViewBinding implements Unbinder {

    private AdditionalPicturesActivity target;

    public AdditionalPicturesActivity_ViewBinding(AdditionalPicturesActivity target) {
        // Uses the window's decor view as the root, so the toolbar is found anywhere in the
        // activity's content.
        this(target, target.getWindow().getDecorView());
    }

    public AdditionalPicturesActivity_ViewBinding(AdditionalPicturesActivity target, View source) {
        
        this.target = target;

        // Throws if the view is missing or is not a Toolbar.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {

        AdditionalPicturesActivity target = this.target;
        // A second unbind throws, because the first one nulls target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.toolbar = null;
    }

}
