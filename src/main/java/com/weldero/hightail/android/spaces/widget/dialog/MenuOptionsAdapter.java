/*
 * Feeds a RecyclerView with menu rows, each a text label and a vector icon, and sends a tapped row
 * to one of four listener callbacks. onCreateViewHolder inflates a row and hands its holder the
 * listener, and onBindViewHolder stores the option shown in that holder. On a click, the holder
 * compares the option's text with four string resources to pick the callback. The option list is
 * kept by reference, so the count and binding follow the list as passed in.
 */
package com.weldero.hightail.android.spaces.widget.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.weldero.hightail.android.R;
import com.weldero.hightail.android.widget.SvgImageView;

import java.util.List;

class MenuOptionsAdapter extends RecyclerView.Adapter {
    private final List<MenuOption> options;
    private final MenuOptionListener listener;

    public MenuOptionsAdapter(List<MenuOption> options, MenuOptionListener listener) {
        this.options = options;
        this.listener = listener;
    }

    @NonNull
    @Override
    public OptionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View optionView = inflater.inflate(R.layout.item_space_card_menu_option, parent, false);
        return new OptionViewHolder(optionView, listener);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because every holder this adapter sees comes from onCreateViewHolder,
        // which only builds OptionViewHolder.
        OptionViewHolder optionHolder = (OptionViewHolder) holder;
        MenuOption option = options.get(position);
        optionHolder.bind(option);
    }

    @Override
    public int getItemCount() {
        return options.size();
    }

    interface MenuOptionListener {
        void onShareSelected();
        void onUnfollowSelected();
        void onDeleteSelected();
        void onForwardSelected();
    }

    static class MenuOption {
        String text;
        int iconResId;

        /**
         * The second argument is stored as iconResId, and bind later hands it to SvgImageView as a
         * vector resource id.
         */
        public MenuOption(String text, int iconRedId) {
            this.text = text;
            this.iconResId = iconRedId;
        }
    }

    static class OptionViewHolder extends RecyclerView.ViewHolder {
        private final TextView textView;
        private final SvgImageView iconView;
        /**
         * Set by bind and read on click, so a recycled row acts on the option it currently shows.
         */
        private MenuOption option;

        public OptionViewHolder(@NonNull View itemView, MenuOptionListener listener) {
            super(itemView);

            textView = itemView.findViewById(R.id.vSpaceCardMenuOptionText);
            iconView = itemView.findViewById(R.id.vSpaceCardMenuOptionIcon);

            // The listener is captured by the lambda rather than kept in a field, so each holder's
            // click uses the listener from creation time.
            itemView.setOnClickListener(v -> onOptionClicked(listener, itemView, v));
        }

        /**
         * Dispatch goes by label text, not position: an option whose text equals
         * getString(R.string.delete) calls onDeleteSelected. A label matching none of the four
         * strings does nothing, and a null listener makes every click a no-op.
         */
        private void onOptionClicked(MenuOptionListener listener, View itemView, View view) {
            if (listener != null) {
                Context context = itemView.getContext();

                if (context.getString(R.string.share_link).equals(option.text)) {
                    listener.onShareSelected();
                } else if (context.getString(R.string.unfollow).equals(option.text)) {
                    listener.onUnfollowSelected();
                } else if (context.getString(R.string.delete).equals(option.text)) {
                    listener.onDeleteSelected();
                } else if (context.getString(R.string.forward).equals(option.text)) {
                    listener.onForwardSelected();
                }
            }
        }

        public void bind(MenuOption option) {
            this.option = option;
            textView.setText(option.text);
            iconView.setVectorResourceId(option.iconResId);
        }
    }
}
