/*
 * Shows each vehicle check question as a list row whose layout is picked by the question's type,
 * and writes the driver's answers straight back into the question objects held by the
 * VehicleCheck. getItemViewType returns the question's type, onCreateViewHolder inflates a
 * matching row and holder, and onBindViewHolder casts the holder back and hands it to the setup
 * method for that type. Each setup method shows the stored answer and attaches a listener that
 * records new input as a string in question.answer, so the list and the questions share state.
 * Rows are recycled, so every bind replaces the listeners left by the previous question.
 */
package uk.co.lanlano.task.ui.vehiclechecks;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.appyvet.rangebar.RangeBar;

import uk.co.lanlano.task.R;
import uk.co.lanlano.task.database.model.VehicleCheckQuestion;

class VehicleChecksAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // Question types as stored in VehicleCheckQuestion.type; any other value uses the radio layout
    private static final int PASS_FAIL_TYPE = 1;
    private static final int COMMENTS_TYPE = 2;
    private static final int FLUIDS_TYPE = 3;
    private static final int TIRES_TYPE = 4;

    /**
     * Source of the rows. Its questions list is read by position, and its question objects are
     * changed in place when answers are given.
     */
    private final VehicleCheck vehicleCheck;
    /**
     * Icons for the status image of pass/fail rows: pass for an answer of "pass", fail for any
     * other non-empty answer.
     */
    private final Drawable fail;
    private final Drawable pass;
    /**
     * Resolved colour ints for the tire range bar's connecting line: grey for no reading, and red,
     * orange and green for the three tread bands.
     */
    private final int orange;
    private final int green;
    private final int red;
    private final int grey;

    /**
     * Resolves the drawables and colours once from the context, so binds reuse them instead of
     * looking them up for every row.
     */
    VehicleChecksAdapter(Context context, VehicleCheck vehicleCheck) {
        this.vehicleCheck = vehicleCheck;

        fail = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_fail_test, null);
        pass = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_check_test, null);
        orange = ContextCompat.getColor(context, R.color.orange_500);
        green = ContextCompat.getColor(context, R.color.green_500);
        red = ContextCompat.getColor(context, R.color.red_500);
        grey = ContextCompat.getColor(context, R.color.grey_300);
    }

    /**
     * viewType comes from getItemViewType and is the question's type value. Each case pairs a row
     * layout with the holder whose fields are bound from that layout.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            case PASS_FAIL_TYPE:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.list_item_vehicle_check_buttons, parent, false);
                return new PassFailViewHolder(view);

            case COMMENTS_TYPE:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.list_item_vehicle_check_text, parent, false);
                return new CommentsViewHolder(view);

            case FLUIDS_TYPE:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.list_item_vehicle_check_fluid, parent, false);
                return new FluidsViewHolder(view);

            case TIRES_TYPE:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.list_item_vehicle_check_tire, parent, false);
                return new TiresViewHolder(view);

            // Unknown types get the radio layout but a PassFailViewHolder, so that layout must
            // contain the text, pass, fail and status views or the binding throws.
            default:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.list_item_vehicle_check_radio, parent, false);
                return new PassFailViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // Indexes the same list as getItemViewType, so the holder created for this position's type
        // matches the cast below.
        final VehicleCheckQuestion question = vehicleCheck.questions.get(position);

        // The default type uses the radio layout and is bound as a pass/fail row.
        switch (getItemViewType(position)) {
            case PASS_FAIL_TYPE:
            default:
                setupPassFail(position, question, (PassFailViewHolder) viewHolder);
                break;

            case COMMENTS_TYPE:
                setUpComments(question, (CommentsViewHolder) viewHolder);
                break;

            case FLUIDS_TYPE:
                setupFluidsQuestion((FluidsViewHolder) viewHolder, question);
                break;

            case TIRES_TYPE:
                setupTiresQuestion((TiresViewHolder) viewHolder, question);
                break;
        }
    }

    /**
     * The question text is set as the hint, so it shows only while the field is empty.
     */
    private void setUpComments(final VehicleCheckQuestion question, CommentsViewHolder holder) {
        holder.commentsView.setHint(question.text);
        // The previous watcher is removed before the stored answer is shown, so a recycled
        // EditText writes only to the question it is bound to.
        if (holder.watcher != null) {
            holder.commentsView.removeTextChangedListener(holder.watcher);
        }
        // The stored answer is restored before the new watcher is attached, so this setText does
        // not write back into the question.
        holder.commentsView.setText(question.answer);
        holder.watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit copies the whole field text into the answer. Clearing the field
                // stores an empty string, which validation treats as unanswered.
                question.answer = s.toString();
            }
        };
        holder.commentsView.addTextChangedListener(holder.watcher);
    }

    /**
     * Answers are the strings "pass" and "fail". setOnClickListener keeps only one listener, so
     * these replace the listeners of the previously bound question.
     */
    private void setupPassFail(int position, final VehicleCheckQuestion question,
                               PassFailViewHolder holder) {
        holder.textView.setText(question.text);
        holder.passView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                question.answer = "pass";
                // Rebinding this row makes the status icon below show the new answer.
                notifyItemChanged(position);
            }
        });
        holder.failView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                question.answer = "fail";
                notifyItemChanged(position);
            }
        });

        // A null or empty answer hides the icon with INVISIBLE, which keeps its space so the row
        // does not shift once an answer is chosen. For example, "fail" shows the fail icon and
        // "pass" shows the pass icon.
        if (question.answer != null && !question.answer.isEmpty()) {
            holder.statusView.setVisibility(View.VISIBLE);
            holder.statusView.setImageDrawable("pass".equals(question.answer) ? pass : fail);
        } else {
            holder.statusView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Fluid levels use five pin positions, 0 to 4, stored as "", "1/4", "1/2", "3/4" and "1".
     */
    private void setupFluidsQuestion(final FluidsViewHolder holder, final VehicleCheckQuestion question) {
        holder.textView.setText(question.text);

        holder.rangeBarView.setOnRangeBarChangeListener(new RangeBar.OnRangeBarChangeListener() {
            @Override
            public void onRangeChangeListener(RangeBar rangeBar, int leftPinIndex,
                                              int rightPinIndex, String leftPinValue, String rightPinValue) {
                // Only the right pin index is read. For example, moving the pin to index 2 stores
                // "1/2" and shows "1/2" as the value label.
                switch (rightPinIndex) {
                    case 0:
                        // Index 0 means no level: the answer is cleared and the value label
                        // hidden, so a mandatory question stays unanswered.
                        question.answer = "";
                        holder.valueView.setText("");
                        holder.valueView.setVisibility(View.INVISIBLE);
                        break;

                    case 1:
                        question.answer = "1/4";
                        holder.valueView.setText("1/4");
                        holder.valueView.setVisibility(View.VISIBLE);
                        break;

                    case 2:
                        question.answer = "1/2";
                        holder.valueView.setText("1/2");
                        holder.valueView.setVisibility(View.VISIBLE);
                        break;

                    case 3:
                        question.answer = "3/4";
                        holder.valueView.setText("3/4");
                        holder.valueView.setVisibility(View.VISIBLE);
                        break;

                    case 4:
                        question.answer = "1";
                        // The label is padded with spaces, but the stored answer is the bare "1",
                        // which the restore switch below maps back to index 4.
                        holder.valueView.setText(" 1 ");
                        holder.valueView.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });

        // A Java switch on a null String throws NullPointerException, so a missing answer is first
        // set to ""; this also writes "" into the question.
        if (question.answer == null) {
            question.answer = "";
        }

        // Maps the stored answer back to its pin index, the inverse of the listener's switch.
        switch (question.answer) {
            case "":
                holder.rangeBarView.setSeekPinByIndex(0);
                break;

            case "1/4":
                holder.rangeBarView.setSeekPinByIndex(1);
                break;

            case "1/2":
                holder.rangeBarView.setSeekPinByIndex(2);
                break;

            case "3/4":
                holder.rangeBarView.setSeekPinByIndex(3);
                break;

            case "1":
                holder.rangeBarView.setSeekPinByIndex(4);
                break;
        }
    }

    /**
     * Tread depth uses four pin positions: 0 for no reading, then 1 to 3 for the bands up to 1.6
     * mm, 1.6 to 3 mm and 3 to 8 mm.
     */
    private void setupTiresQuestion(final TiresViewHolder holder, final VehicleCheckQuestion question) {
        holder.textView.setText(question.text);

        holder.rangeBarView.setOnRangeBarChangeListener(new RangeBar.OnRangeBarChangeListener() {
            @Override
            public void onRangeChangeListener(RangeBar rangeBar, int leftPinIndex,
                                              int rightPinIndex, String leftPinValue, String rightPinValue) {

                // Each band sets the line colour, the range label and the stored answer, which is
                // the band's upper bound. For example, index 2 colours the line orange, shows "1.6
                // - 3 mm" and stores "3 mm".
                switch (rightPinIndex) {
                    case 0:
                        // Index 0 resets the line to grey and stores "", leaving the question
                        // unanswered.
                        holder.rangeBarView.setConnectingLineColor(grey);
                        holder.valueView.setText("");
                        question.answer = "";
                        holder.valueView.setVisibility(View.INVISIBLE);
                        break;

                    case 1:
                        holder.rangeBarView.setConnectingLineColor(red);
                        holder.valueView.setText("0 - 1.6 mm");
                        holder.valueView.setVisibility(View.VISIBLE);
                        question.answer = "1.6 mm";
                        break;

                    case 2:
                        holder.rangeBarView.setConnectingLineColor(orange);
                        holder.valueView.setText("1.6 - 3 mm");
                        holder.valueView.setVisibility(View.VISIBLE);
                        question.answer = "3 mm";
                        break;

                    case 3:
                        holder.rangeBarView.setConnectingLineColor(green);
                        holder.valueView.setText("3 - 8 mm");
                        holder.valueView.setVisibility(View.VISIBLE);
                        question.answer = "8 mm";
                        break;
                }
            }
        });

        // As in the fluids question, null becomes "" so the String switch below cannot throw.
        if (question.answer == null) {
            question.answer = "";
        }

        // Restores the pin from the upper-bound strings stored by the listener; for example, "8
        // mm" puts it at index 3.
        switch (question.answer) {
            case "":
                holder.rangeBarView.setSeekPinByIndex(0);
                break;

            case "1.6 mm":
                holder.rangeBarView.setSeekPinByIndex(1);
                break;

            case "3 mm":
                holder.rangeBarView.setSeekPinByIndex(2);
                break;

            case "8 mm":
                holder.rangeBarView.setSeekPinByIndex(3);
                break;
        }

    }

    /**
     * The stored type drives both the layout choice in onCreateViewHolder and the cast in
     * onBindViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        return vehicleCheck.questions.get(position).type;
    }

    @Override
    public int getItemCount() {
        return vehicleCheck.questions.size();
    }

    /**
     * Holder for both the pass/fail and the radio layouts; ButterKnife binds its views from the
     * ids below.
     */
    static class PassFailViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.text)
        TextView textView;
        @BindView(R.id.pass)
        Button passView;
        @BindView(R.id.fail)
        Button failView;
        @BindView(R.id.status)
        ImageView statusView;

        PassFailViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    static class CommentsViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.comments)
        EditText commentsView;
        /**
         * The watcher last attached to commentsView, kept so the next bind can remove it before
         * adding a new one; it is null until the first bind.
         */
        TextWatcher watcher;

        CommentsViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    static class FluidsViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.text)
        TextView textView;
        @BindView(R.id.rangebar)
        RangeBar rangeBarView;
        @BindView(R.id.value)
        TextView valueView;

        FluidsViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Has the same views as FluidsViewHolder but is a separate type, so the cast in
     * onBindViewHolder follows the view type.
     */
    static class TiresViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.text)
        TextView textView;
        @BindView(R.id.rangebar)
        RangeBar rangeBarView;
        @BindView(R.id.value)
        TextView valueView;

        TiresViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
