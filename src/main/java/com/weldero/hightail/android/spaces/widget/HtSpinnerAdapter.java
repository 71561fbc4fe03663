/*
 * String ArrayAdapter that renders spinner rows from its own layouts. getView inflates the
 * collapsed item layout and getDropDownView inflates the dropdown layout, and both bind the item's
 * text through HtSpinnerItemViewHolder. The text comes from the list passed to the constructor.
 */
package com.weldero.hightail.android.spaces.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.weldero.hightail.android.R;
import com.weldero.hightail.android.spaces.app.IBindable;

import java.util.List;

public class HtSpinnerAdapter extends ArrayAdapter<String> {

    //
    // MEMBERS

    protected List<String> items;
    protected LayoutInflater inflater;

    //
    // SETUP

    protected HtSpinnerAdapter() {
        super(null, 0);
    }

    public HtSpinnerAdapter(Context context, List<String> items) {
        // Resource id 0 is passed because both view methods inflate their own layouts instead of
        // using ArrayAdapter's resource.
        super(context, 0, items);
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    //
    // ACCESS

    protected LayoutInflater getInflater() {
        return this.inflater;
    }

    protected String getItemText(int position) {
        // Throws IndexOutOfBoundsException for a position outside the list.
        return items.get(position).toString();
    }

    //
    // ADAPTER

    @Override
    public View getView(int position, View reuseView, ViewGroup parent) {
        // A fresh view is inflated on every call and reuseView is not used, so each row gets its
        // own holder.
        View view = getInflater().inflate(R.layout.ht_spinner_item, parent, false);
        HtSpinnerItemViewHolder viewHolder = new HtSpinnerItemViewHolder(view);
        viewHolder.bind(this.getItemText(position));
        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // Same flow as getView but with the dropdown layout. convertView is likewise not reused.
        View view = getInflater().inflate(R.layout.ht_spinner_dropdown_item, parent, false);
        HtSpinnerItemViewHolder viewHolder = new HtSpinnerItemViewHolder(view);
        viewHolder.bind(this.getItemText(position));
        return view;
    }

    //
    // VIEW HOLDER

    public class HtSpinnerItemViewHolder implements IBindable<String> {
        private ViewGroup container;
        private TextView textView;
        private ViewGroup downArrowContainer;

        public HtSpinnerItemViewHolder(View view) {
            super();
            this.container = (ViewGroup) view;
            this.textView = (TextView)view.findViewById(R.id.vTextView);
            this.downArrowContainer = (ViewGroup)view.findViewById(R.id.vDownArrowContainer);
        }

        @Override
        public void bind(String model) {
            // Only the text view is bound. The other views looked up in the constructor keep their
            // inflated state.
            this.textView.setText(model);
        }
    }
}
