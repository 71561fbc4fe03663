/*
 * Holds the access code typed on the screen and turns validity and file count into the text,
 * drawable and colour resources the activity displays. The activity writes the code on every edit
 * and reads it back when building its result.
 */
package com.weldero.hightail.android.spaces.accesscode.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.weldero.hightail.android.R;
import com.weldero.hightail.android.rxjava.BaseSchedulerProvider;
import com.weldero.hightail.android.spaces.app.SpacesApplication;

public class AccessCodeViewModel extends AndroidViewModel {

    private String accessCode;

    private static final String TAG = AccessCodeViewModel.class.getSimpleName();

    public AccessCodeViewModel(@NonNull Application application,
                               BaseSchedulerProvider schedulerProvider) {
        super(application);
    }

    public String getAccessCode() {
        return accessCode;
    }

    public void setAccessCode(String accessCode) {
        this.accessCode = accessCode;
    }

    public String getSendingFilesText(int fileCount) {

        // fileCount selects the plural form and is also inserted as the number in the text.
        return SpacesApplication.getQuantityStringWithNumber(R.plurals.x_sending_files_via_link, fileCount);
    }

    public boolean hasAccessCode() {
        // A null or empty code is false; any other string, including spaces, is true.
        return getAccessCode() != null && getAccessCode().length() > 0;
    }

    public int getIconBackground(boolean enabled) {

        // true gives the green selected background, false the dark grey one.
        return enabled ? R.drawable.rounded_rectangle_bg_green_selected_without_border :
                R.drawable.rounded_rectangle_bg_ht_dark_grey2_without_border;
    }

    public int getButtonColor(boolean validCode) {
        return validCode ? R.color.primary_active_color : R.color.primary_active_dull_color;
    }
}
