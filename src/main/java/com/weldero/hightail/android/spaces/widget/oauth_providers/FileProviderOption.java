/*
 * Data-binding model for one file source choice: either an OAuth provider or a local source,
 * together with a label, an icon resource and an enabled flag. Each constructor sets exactly one
 * of oauthName and localName and leaves the other null, and isLocal tells the two kinds apart.
 * createSorted looks up an option in a list by comparing display names through
 * ProviderNameComparator.
 */
package com.weldero.hightail.android.spaces.widget.oauth_providers;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.weldero.hightail.android.spaces.model.auth.OAuthProviderModel;
import com.weldero.hightail.android.spaces.util.CollectionUtil;

import java.util.Comparator;
import java.util.List;

public class FileProviderOption extends BaseObservable {

    public enum LocalProviderName {
        DEVICE_STORAGE,
        ANDROID_SELECTOR
    }


    private String label;
    private int iconResourceId;
    private OAuthProviderModel.Name oauthName;
    private LocalProviderName localName;
    private boolean enabled;


    /**
     * OAuth option; localName stays null, so isLocal returns false.
     */
    public FileProviderOption(String label, int iconResourceId, OAuthProviderModel.Name oauthName, boolean enabled) {
        setValues(label, iconResourceId, oauthName, null, enabled);
    }

    /**
     * Local option; oauthName stays null, so getOauthName returns null for it.
     */
    public FileProviderOption(String label, int iconResourceId, LocalProviderName localName, boolean enabled) {
        setValues(label, iconResourceId, null, localName, enabled);
    }

    private void setValues(String label, int iconResourceId, OAuthProviderModel.Name oauthName, LocalProviderName localName, boolean enabled) {
        this.iconResourceId = iconResourceId;
        this.label = label;
        this.oauthName = oauthName;
        this.localName = localName;
        this.enabled = enabled;
    }

    public boolean isLocal() {
        return localName != null;
    }

    @Bindable
    public String getLabel() {
        return label;
    }

    @Bindable
    public String getDisplayName() {
        // Uses the enum constant's toString; for LocalProviderName that is the constant name, e.g.
        // DEVICE_STORAGE. An OAuth option built with a null name throws NullPointerException here.
        return (isLocal() ? localName.toString() : oauthName.toString());
    }

    @Bindable
    public int getIconResourceId() {
        return iconResourceId;
    }

    @Bindable
    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        // Stores the value first, then notifies data-binding observers with a fixed numeric
        // property id.
        notifyPropertyChanged(34);
    }

    public OAuthProviderModel.Name getOauthName() {
        return oauthName;
    }

    public LocalProviderName getLocalName() {
        return localName;
    }


    // Matches a probe option for the given provider name against the list by display name.
    public static FileProviderOption createSorted(OAuthProviderModel.Name name, List<FileProviderOption> options) {
        // Builds a throwaway option for name (empty label, icon 0, disabled) and passes it, the
        // list and the comparator to CollectionUtil.find. Only display names enter the comparison,
        // so label, icon and enabled play no part.
        return CollectionUtil.find(new FileProviderOption("",  0, name, false), options, new ProviderNameComparator());
    }


    /**
     * Raw Comparator; passing an object that is not a FileProviderOption throws
     * ClassCastException.
     */
    public static class ProviderNameComparator implements Comparator {

        @Override
        public int compare(Object lhs, Object rhs) {
            FileProviderOption option1 = (FileProviderOption) lhs;
            FileProviderOption option2 = (FileProviderOption) rhs;
            return compareOptions(option1, option2);
        }


        public int compareOptions(FileProviderOption option1, FileProviderOption option2) {
            // String ordering of display names; returns 0 only when they are equal, e.g. for two
            // options built for the same OAuth name.
            return option1.getDisplayName().compareTo(option2.getDisplayName());
        }

    }
}
