/*
 * Connects DuoImageQuestionView's nine view fields to the views with matching ids in a source
 * view. Clicks on both images and the four picture buttons go to the view's handler methods. The
 * six clickable views are kept so that unbind can detach their listeners as well as null the
 * fields. unbind may be called only once.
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

public class DuoImageQuestionView_ViewBinding implements Unbinder {
	private DuoImageQuestionView target;

	/**
	 * Kept only so unbind can remove the click listeners set on these views.
	 */
	private View image1Clickable;
	private View image2Clickable;
	private View showPicture1Clickable;
	private View retakePicture1Clickable;
	private View showPicture2Clickable;
	private View retakePicture2Clickable;

	public DuoImageQuestionView_ViewBinding(DuoImageQuestionView target) {
		// The question view is both target and source of the lookups.
		this(target, target);
	}

	/**
	 * target is final because the anonymous click listeners capture it.
	 */
	public DuoImageQuestionView_ViewBinding(final DuoImageQuestionView target, View source) {
		this.target = target;

		View view;
		// One lookup serves both the field and its click handler, and the description string names
		// both in any failure message.
		view = Utils.findRequiredView(source, R.id.image1, "field 'image1View' and method 'onImage1Clicked'");
		// castView throws if the found view is not an ImageView.
		target.image1View = Utils.castView(view, R.id.image1, "field 'image1View'", ImageView.class);
		image1Clickable = view;
		// ButterKnife's debouncing listener forwards a click to doClick and filters rapid repeat
		// clicks.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				// Delegates to onImage1Clicked, which requests a photo only while image 1 has no
				// answer.
				target.onImage1Clicked();
			}
		});
		target.image1TextView = Utils.findRequiredViewAsType(source, R.id.image1Text, "field 'image1TextView'", TextView.class);
		view = Utils.findRequiredView(source, R.id.image2, "field 'image2View' and method 'onImage2Clicked'");
		target.image2View = Utils.castView(view, R.id.image2, "field 'image2View'", ImageView.class);
		image2Clickable = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onImage2Clicked();
			}
		});
		target.image2TextView = Utils.findRequiredViewAsType(source, R.id.image2Text, "field 'image2TextView'", TextView.class);
		// Assigns DuoImageQuestionView's own errorView, which hides the base field.
		target.errorView = Utils.findRequiredViewAsType(source, R.id.error, "field 'errorView'", TextView.class);
		view = Utils.findRequiredView(source, R.id.showPicture1, "field 'showPicture1View' and method 'showPicture1'");
		target.showPicture1View = Utils.castView(view, R.id.showPicture1, "field 'showPicture1View'", ImageButton.class);
		showPicture1Clickable = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.showPicture1();
			}
		});
		// Both retake buttons route to setRetakePicture1 or setRetakePicture2, which request a new
		// photo whatever the current answer.
		view = Utils.findRequiredView(source, R.id.retakePicture1, "field 'retakePicture1View' and method 'setRetakePicture1'");
		target.retakePicture1View = Utils.castView(view, R.id.retakePicture1, "field 'retakePicture1View'", ImageButton.class);
		retakePicture1Clickable = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.setRetakePicture1();
			}
		});
		// Same pattern for image 2's show button, routed to showPicture2.
		view = Utils.findRequiredView(source, R.id.showPicture2, "field 'showPicture2View' and method 'showPicture2'");
		target.showPicture2View = Utils.castView(view, R.id.showPicture2, "field 'showPicture2View'", ImageButton.class);
		showPicture2Clickable = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.showPicture2();
			}
		});
		view = Utils.findRequiredView(source, R.id.retakePicture2, "field 'retakePicture2View' and method 'setRetakePicture2'");
		target.retakePicture2View = Utils.castView(view, R.id.retakePicture2, "field 'retakePicture2View'", ImageButton.class);
		retakePicture2Clickable = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.setRetakePicture2();
			}
		});
	}

	@Override
	public void unbind() {
		DuoImageQuestionView target = this.target;
		// A second unbind throws because target was cleared on the first call.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Nulling the fields releases the bound views from the question object.
		target.image1View = null;
		target.image1TextView = null;
		target.image2View = null;
		target.image2TextView = null;
		target.errorView = null;
		target.showPicture1View = null;
		target.retakePicture1View = null;
		target.showPicture2View = null;
		target.retakePicture2View = null;

		// Removing each listener breaks the link from the views back to target through the
		// anonymous listener classes.
		image1Clickable.setOnClickListener(null);
		image1Clickable = null;
		image2Clickable.setOnClickListener(null);
		image2Clickable = null;
		showPicture1Clickable.setOnClickListener(null);
		showPicture1Clickable = null;
		retakePicture1Clickable.setOnClickListener(null);
		retakePicture1Clickable = null;
		showPicture2Clickable.setOnClickListener(null);
		showPicture2Clickable = null;
		retakePicture2Clickable.setOnClickListener(null);
		retakePicture2Clickable = null;
	}
}
