/*
 * List adapter that shows a fixed array of quantity strings, one per row, inflating each row once
 * and reusing it through a view holder kept in the row's tag.
 */
package uk.co.lanlano.task.ui.newstockorder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import uk.co.lanlano.task.R;

public class QuantityAdapter extends BaseAdapter {

    private final String[] quantities;

    public QuantityAdapter(String[] quantities) {
        this.quantities = quantities;
    }

    @Override
    public int getCount() {
        return quantities.length;
    }

    @Override
    public Object getItem(int position) {
        return quantities[position];
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart and callers must go by position.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row already carries its ViewHolder in its tag, so findViewById runs only for
        // newly inflated rows.
        if(convertView == null) {

            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_order_quantity, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder)convertView.getTag();
        }

        // Each stored entry is a String, so toString returns the text unchanged.
        holder.qty.setText(getItem(position).toString());
        return convertView;
    }

    private static class ViewHolder {
        TextView qty;

        public ViewHolder(View view) {
            qty = view.findViewById(R.id.quantity);
        }
    }
}
