/*
 * Observable model of one file's upload progress, wrapping a FileStatusDTO with name, space id,
 * key and uploaded and total byte counts. Both constructors run init, which passes the model to
 * SpacesApplication.inject so mAppContext can be filled. The byte-string getters pass that context
 * to Android's Formatter. setBytesProgress is the only mutator and notifies data binding of both
 * progress properties, and indexOf finds an upload by file name using a probe model.
 */
package com.weldero.hightail.android.spaces.model.file;

import android.content.Context;
import android.text.format.Formatter;

import androidx.databinding.Bindable;

import com.google.common.base.Function;
import com.weldero.hightail.android.BR;
import com.weldero.hightail.android.spaces.app.SpacesApplication;
import com.weldero.hightail.android.spaces.model.common.ObservableDtoModel;
import com.weldero.hightail.android.spaces.pusher.events.FileStatusDTO;
import com.weldero.hightail.android.spaces.util.CollectionUtil;

import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;

/**
 * Represents the upload status of a file in a user space and will notify its observers to update the views on property change
 */
public class FileStatusModel extends ObservableDtoModel<FileStatusDTO> implements IFileModel {
    private static final String LOG_TAG = FileStatusModel.class.getSimpleName();

    @Inject
    public Context mAppContext;

    public static final Function<FileStatusModel, String> FILE_STATUS_TO_NAME_FUNCTION = new Function<FileStatusModel, String>() {
        @Override
        public String apply(FileStatusModel fileStatusModel) {
            return fileStatusModel.getFileName();
        }
    };

    public FileStatusModel() {
        init();
    }


    public FileStatusModel(FileStatusDTO dto) {
        super(dto);
        init();
    }

    private void init(){
        SpacesApplication.inject(this);
    }

    @Override
    @Bindable
    public String getFileName() {
        return dto.filename;
    }

    @Override
    public String getIdentifier() {
        // Joins space id and file name, e.g. "s1:report.pdf"; a null space id appears as
        // "null:report.pdf".
        return String.format("%s:%s",getSpaceId(),getFileName());
    }

    @Bindable
    public long getBytesProgress() {
        return dto.bytesUploaded;
    }

    public void setBytesProgress(long bytesUploaded) {
        // Unchanged values are skipped to avoid redundant rebinds. Both properties are notified
        // because the percentage is derived from the byte count.
        if (bytesUploaded != dto.bytesUploaded) {
            dto.bytesUploaded = bytesUploaded;
            notifyPropertyChanged(BR.bytesProgress, BR.percentComplete);
        }
    }

    public long getBytesTotal() {
        return dto.bytesTotal;
    }
    public String getBytesProgressString() {
        return Formatter.formatShortFileSize(mAppContext,dto.bytesUploaded);
    }

    public String getBytesTotalString() {
        return Formatter.formatShortFileSize(mAppContext,dto.bytesTotal);
    }

    @Bindable
    public double getPercentComplete() {
        // Floating-point fraction from 0 to 1: 512 of 2048 bytes gives 0.25. A zero total yields
        // NaN or infinity rather than an exception.
        return (double) dto.bytesUploaded / dto.bytesTotal;
    }

    public int getPercentComplete100() {
        // Scales the fraction to a rounded whole percent: 0.256 becomes 25.6 and rounds to 26.
        return (int) Math.round(getPercentComplete()*100);
    }

    public String getSpaceId() {
        return dto.spaceId;
    }

    public String getKey() {
        return dto.key;
    }

    public static int indexOf(String fileName, List<FileStatusModel> fileList) {
        FileStatusDTO queryFileData = new FileStatusDTO();
        queryFileData.filename = fileName;
        // The probe carries only the file name, which is all FileNameComparator reads; creating it
        // also runs init.
        FileStatusModel queryFileModel = new FileStatusModel(queryFileData);
        FileNameComparator fileNameComparator = new FileNameComparator();
        int index = CollectionUtil.indexOf(queryFileModel, fileList, fileNameComparator);
        return index;
    }


    public static class FileNameComparator implements Comparator<FileStatusModel> {
        @Override
        public int compare(FileStatusModel one, FileStatusModel other) {
            return one.getFileName().compareTo(other.getFileName());
        }
    }
}
