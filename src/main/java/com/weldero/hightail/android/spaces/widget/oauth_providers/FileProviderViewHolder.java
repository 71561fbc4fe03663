/*
 * Recycler view holder that shows a FileProviderOption's label and vector icon, and can show or
 * hide a container of connection controls. Child views are looked up once in the constructor and
 * reused on every bind.
 */
package com.weldero.hightail.android.spaces.widget.oauth_providers;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weldero.hightail.android.R;
import com.weldero.hightail.android.spaces.util.ViewUtil;
import com.weldero.hightail.android.widget.SvgImageView;
import com.weldero.hightail.android.widget.recyclerview.BindableRecyclerViewHolder;

public class FileProviderViewHolder extends BindableRecyclerViewHolder<FileProviderOption> {

    private FileProviderOption option;
    private TextView nameView;
    private SvgImageView iconView;
    private ViewGroup controlsContainer;


    /**
     * Lookups happen once per holder, not on each bind.
     */
    public FileProviderViewHolder(View view) {
        super(view);
        nameView = (TextView) view.findViewById(R.id.vProviderName);
        iconView = (SvgImageView) view.findViewById(R.id.vProviderIcon);
        controlsContainer = (ViewGroup) view.findViewById(R.id.vToggleConnectionControlsContainer);
    }


    @Override
    public void bind(FileProviderOption item) {
        // Keeps the item so getOption can return it; rebinding replaces it.
        option = item;
        nameView.setText(item.getLabel());
        iconView.setVectorResourceId(item.getIconResourceId());
    }

    /**
     * Null until bind is first called.
     */
    public FileProviderOption getOption() {
        return option;
    }


    /**
     * Changes only the controls container's visibility; the bound option is left as it is.
     */
    public void setControlsVisible(boolean visible) {
        ViewUtil.setVisible(controlsContainer, visible);
    }
}
