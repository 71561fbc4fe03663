/*
 * A layout that shows one file's upload progress as a name label, a percentage text and a circular
 * progress bar. The constructor injects EventBus and LogService, and the view stays registered on
 * the bus while it is attached to a window. When an UploadStatusEvent's list holds an entry
 * matching the bound FileStatusModel by file name, that entry's DTO is copied into the bound model
 * and the view redraws. setFileStatus must be called before any event arrives or updateViews runs,
 * since both dereference fileStatus. The three child views are assigned by the FileUploadView_
 * subclass.
 */
package com.weldero.hightail.android.spaces.widget.file_preview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.weldero.hightail.android.spaces.app.SpacesApplication;
import com.weldero.hightail.android.spaces.model.file.FileStatusModel;
import com.weldero.hightail.android.spaces.pusher.events.UploadStatusEvent;
import com.weldero.hightail.android.spaces.services.LogService;
import com.weldero.hightail.android.spaces.util.CollectionUtil;

import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FileUploadView extends RelativeLayout {
	

	public TextView fileNameText;
	
	public CircularProgressView progressView;

	public TextView progressText;
    
    @Inject public EventBus eventBus;
    @Inject public LogService logService;

    
    private static final String TAG = "FileUploadView";
	private FileStatusModel fileStatus;

	private Comparator<FileStatusModel> fileNameComparator = new FileStatusModel.FileNameComparator();
		
	public FileUploadView(Context context, AttributeSet attrs) {
	    super(context, attrs);
	    // Filling eventBus and logService here makes them available from construction on, before
	    // onAttachedToWindow registers with the bus.
	    SpacesApplication.inject(this);
	    initAttributes(context, attrs);
	    init();
	}
	
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // This registration is paired with unregister in onDetachedFromWindow, so a detached view
        // stops receiving upload events.
        eventBus.register(this);
    }
	
    @Override
    protected void onDetachedFromWindow() {
        eventBus.unregister(this);
        super.onDetachedFromWindow();
    }

	public void updateViews() {
		
		// getPercentComplete is a fraction: 0.375 becomes Math.round(37.5) = 38, shown as "38%".
		String progressTextString = String.format("%d%%", Math.round(fileStatus.getPercentComplete()*100));
		fileNameText.setText(fileStatus.getFileName());
		progressText.setText(progressTextString);
		
		// The max is 1, so the same 0 to 1 fraction goes into setProgress without scaling.
		progressView.setMaxProgress(1f);
		
		progressView.setProgress((float) fileStatus.getPercentComplete());		
	}
	

    @Subscribe
    public void onEvent(UploadStatusEvent event) {
    	List<FileStatusModel> fileStatusList = event.getFileStatusList();
    	// The match uses FileNameComparator against the bound model, and a null result leaves the
    	// view untouched.
    	FileStatusModel matchingFileStatus = CollectionUtil.find(this.fileStatus, fileStatusList, fileNameComparator);
    	if (matchingFileStatus != null) {
    		// The bound model is updated in place rather than replaced, so any other holder of the
    		// same FileStatusModel sees the new DTO as well.
    		this.fileStatus.setDto(matchingFileStatus.getDto());
    		updateViews();
    	}
    }
    

	
    public void setFileStatus(FileStatusModel fileStatus) {
        this.fileStatus = fileStatus;
        updateViews();
    }
    
    
    public FileStatusModel getFileStatus() {
        return fileStatus;
    }

	public void init() {
		
	}

	public void initAttributes(Context context, AttributeSet attrs) {
		
	}

}
