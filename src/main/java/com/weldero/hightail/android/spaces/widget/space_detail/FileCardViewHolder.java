package com.weldero.hightail.android.spaces.widget.space_detail;

import androidx.recyclerview.widget.RecyclerView;

import com.weldero.hightail.android.databinding.FileCardBinding;

/**
 * Holds the binding of one file card in a list of a space's files.
 */
public class FileCardViewHolder extends RecyclerView.ViewHolder {
    private final FileCardBinding binding;

    /**
     * The card's root view is the one the recycler view lays out and recycles.
     */
    public FileCardViewHolder(FileCardBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

}
