/*
 * Connects a TrioImageQuestionView to the views in its layout. The constructor looks up each
 * required view by id, casts it to the field's type and assigns it to the target. For the three
 * thumbnails and six buttons, it also attaches a click listener that calls the matching handler on
 * the target. It keeps those nine clickable views so that unbind can later detach their listeners
 * and clear every bound field on the target; unbind is allowed only once.
 */
package uk.co.lanlano.task.ui.workflow.questions;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import uk.co.lanlano.task.R;

public class TrioImageQuestionView_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private TrioImageQuestionView target;

    /**
     * Each of these holds a clickable view found below, kept only so unbind can remove its
     * listener; the caption and error views get no listener and are not kept.
     */
    private View view2131230961;
    private View view2131230963;
    private View view2131230965;
    private View view2131231162;
    private View view2131231109;
    private View view2131231163;
    private View view2131231110;
    private View view2131231164;
    private View view2131231111;

    /**
     * Searches the target itself, since the question view inflates its layout into itself.
     */
    public TrioImageQuestionView_ViewBinding(TrioImageQuestionView target) {
        this(target, target);
    }

    public TrioImageQuestionView_ViewBinding(final TrioImageQuestionView target, View source) {
        this.target = target;

        View view;
        // Throws, with a message built from the description string naming the field and method, if
        // the id is absent from source; castView likewise throws if the view is not an ImageView.
        view = Utils.findRequiredView(source, R.id.image1, "field 'imageView1' and method 'onImage1Clicked'");
        target.imageView1 = Utils.castView(view, R.id.image1, "field 'imageView1'", ImageView.class);
        view2131230961 = view;
        // The debouncing listener lets one click through and then drops clicks on any such
        // listener until the main thread next runs, so a quick double tap calls onImage1Clicked
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onImage1Clicked();
            }
        });
        // Caption views need no listener, so findRequiredViewAsType does the lookup and the cast
        // in one call.
        target.imageTextView1 = Utils.findRequiredViewAsType(source, R.id.imageText1, "field 'imageTextView1'", TextView.class);
        view = Utils.findRequiredView(source, R.id.image2, "field 'imageView2' and method 'onImage2Clicked'");
        target.imageView2 = Utils.castView(view, R.id.image2, "field 'imageView2'", ImageView.class);
        view2131230963 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onImage2Clicked();
            }
        });
        target.imageTextView2 = Utils.findRequiredViewAsType(source, R.id.imageText2, "field 'imageTextView2'", TextView.class);
        view = Utils.findRequiredView(source, R.id.image3, "field 'imageView3' and method 'onImage3Clicked'");
        target.imageView3 = Utils.castView(view, R.id.image3, "field 'imageView3'", ImageView.class);
        view2131230965 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onImage3Clicked();
            }
        });
        target.imageTextView3 = Utils.findRequiredViewAsType(source, R.id.imageText3, "field 'imageTextView3'", TextView.class);
        target.errorView = Utils.findRequiredViewAsType(source, R.id.error, "field 'errorView'", TextView.class);
        // The show and retake buttons follow the same pattern, cast to ImageButton, and each
        // button's listener calls the handler for its own slot.
        view = Utils.findRequiredView(source, R.id.showPicture1, "field 'showPicture1View' and method 'showPicture1'");
        target.showPicture1View = Utils.castView(view, R.id.showPicture1, "field 'showPicture1View'", ImageButton.class);
        view2131231162 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showPicture1();
            }
        });
        view = Utils.findRequiredView(source, R.id.retakePicture1, "field 'retakePictureView1' and method 'setRetakePicture1'");
        target.retakePictureView1 = Utils.castView(view, R.id.retakePicture1, "field 'retakePictureView1'", ImageButton.class);
        view2131231109 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setRetakePicture1();
            }
        });
        view = Utils.findRequiredView(source, R.id.showPicture2, "field 'showPictureView2' and method 'showPicture2'");
        target.showPictureView2 = Utils.castView(view, R.id.showPicture2, "field 'showPictureView2'", ImageButton.class);
        view2131231163 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showPicture2();
            }
        });
        view = Utils.findRequiredView(source, R.id.retakePicture2, "field 'retakePictureView2' and method 'setRetakePicture2'");
        target.retakePictureView2 = Utils.castView(view, R.id.retakePicture2, "field 'retakePictureView2'", ImageButton.class);
        view2131231110 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setRetakePicture2();
            }
        });
        view = Utils.findRequiredView(source, R.id.showPicture3, "field 'showPictureView3' and method 'showPicture3'");
        target.showPictureView3 = Utils.castView(view, R.id.showPicture3, "field 'showPictureView3'", ImageButton.class);
        view2131231164 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showPicture3();
            }
        });
        view = Utils.findRequiredView(source, R.id.retakePicture3, "field 'retakePictureView3' and method 'setRetakePicture3'");
        target.retakePictureView3 = Utils.castView(view, R.id.retakePicture3, "field 'retakePictureView3'", ImageButton.class);
        view2131231111 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setRetakePicture3();
            }
        });
    }

    @Override
    public void unbind() {
        // Copies the target to a local before clearing the field, so the bound fields can still be
        // nulled after the binding forgets it.
        TrioImageQuestionView target = this.target;
        // A second call throws instead of touching views that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this point the target's view fields are null, so its handlers and setFormAnswers
        // would throw NullPointerException if called.
        target.imageView1 = null;
        target.imageTextView1 = null;
        target.imageView2 = null;
        target.imageTextView2 = null;
        target.imageView3 = null;
        target.imageTextView3 = null;
        target.errorView = null;
        target.showPicture1View = null;
        target.retakePictureView1 = null;
        target.showPictureView2 = null;
        target.retakePictureView2 = null;
        target.showPictureView3 = null;
        target.retakePictureView3 = null;

        // Removing each listener drops the view's reference to the anonymous listener, which in
        // turn holds the target.
        view2131230961.setOnClickListener(null);
        view2131230961 = null;
        view2131230963.setOnClickListener(null);
        view2131230963 = null;
        view2131230965.setOnClickListener(null);
        view2131230965 = null;
        view2131231162.setOnClickListener(null);
        view2131231162 = null;
        view2131231109.setOnClickListener(null);
        view2131231109 = null;
        view2131231163.setOnClickListener(null);
        view2131231163 = null;
        view2131231110.setOnClickListener(null);
        view2131231110 = null;
        view2131231164.setOnClickListener(null);
        view2131231164 = null;
        view2131231111.setOnClickListener(null);
        view2131231111 = null;
    }
}
