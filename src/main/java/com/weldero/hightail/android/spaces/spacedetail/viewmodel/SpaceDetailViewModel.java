/*
 * Holds the state of a space detail screen: the selected files, a cached copy of the organisation
 * settings, and three StateLiveData channels the UI observes. File selections arrive through
 * onFileCardSelected and drive the overlay decision and the count text. sendFiles creates a SEND
 * space and then links the selected files to it, reporting on the space channel. sendViaLink posts
 * the selected version ids and reports on the send-via-link channel, or calls fetchOrgSettings on
 * HTTP 412. Network calls run through the schedulerProvider set by the constructor, while the
 * resources come from injection.
 */
package com.weldero.hightail.android.spaces.spacedetail.viewmodel;

import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.weldero.hightail.android.R;
import com.weldero.hightail.android.rxjava.BaseSchedulerProvider;
import com.weldero.hightail.android.rxjava.RxTransformers;
import com.weldero.hightail.android.rxjava.SimpleSubscriber;
import com.weldero.hightail.android.spaces.app.SpacesApplication;
import com.weldero.hightail.android.spaces.events.SpaceFileCardSelectedEvent;
import com.weldero.hightail.android.spaces.model.file.FileModel;
import com.weldero.hightail.android.spaces.model.integration.FileLinkRequestDTO;
import com.weldero.hightail.android.spaces.model.organisation.OrganisationModel;
import com.weldero.hightail.android.spaces.model.space.SpaceModel;
import com.weldero.hightail.android.spaces.resources.FileResource;
import com.weldero.hightail.android.spaces.resources.OrganisationResource;
import com.weldero.hightail.android.spaces.resources.SpaceResource;
import com.weldero.hightail.android.spaces.resources.UploadResource;
import com.weldero.hightail.android.spaces.resources.UserPreferenceResource;
import com.weldero.hightail.android.spaces.services.LogService;
import com.weldero.hightail.android.spaces.util.StringUtil;
import com.weldero.hightail.android.viewmodelutil.StateLiveData;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import retrofit2.adapter.rxjava.HttpException;

public class SpaceDetailViewModel extends ViewModel {
    private static final String LOG_TAG = SpaceDetailViewModel.class.getSimpleName();

    /**
     * Shared by every send path and by getSendFileCount; the list is public and mutable, and
     * nothing prevents the same file from being added twice.
     */
    public final List<FileModel> selectedFiles = new ArrayList<>();

    /**
     * Last known organisation settings, either parsed from stored preferences or taken from a
     * fetch; null until one of those happens.
     */
    private OrganisationModel organisationModelLocal;
    private final Gson gson = new Gson();

    @Inject LogService iLog;
    @Inject SpaceResource iSpaceResource;
    @Inject UploadResource iUploadResource;
    @Inject FileResource iFileResource;
    @Inject UserPreferenceResource iUserPreferenceResource;
    @Inject OrganisationResource iOrganisationResource;

    /**
     * Each channel carries the success or error state of one operation; the setters below swap the
     * whole object, so observers of the old instance see nothing posted later.
     */
    private StateLiveData<SpaceModel> _spaceModelStateLiveData = new StateLiveData<>();
    private StateLiveData<SpaceModel> _spaceModelSendViaLinkStateLiveData = new StateLiveData<>();
    private StateLiveData<OrganisationModel> _organisationModelStateLiveData = new StateLiveData<>();

    private BaseSchedulerProvider schedulerProvider;

    public SpaceDetailViewModel(BaseSchedulerProvider schedulerProvider) {
        // Injection runs first, so the resource fields are set before any method uses them.
        SpacesApplication.inject(this);
        this.schedulerProvider = schedulerProvider;
    }

    public StateLiveData<SpaceModel> getSpaceModelStateLiveData() {
        return _spaceModelStateLiveData;
    }

    public void setSpaceModelStateLiveData(StateLiveData<SpaceModel> spaceModelStateLiveData) {
        this._spaceModelStateLiveData = spaceModelStateLiveData;
    }

    public StateLiveData<SpaceModel> getSpaceModelSendViaLinkStateLiveData() {
        return _spaceModelSendViaLinkStateLiveData;
    }

    public void setSpaceModelSendViaLinkStateLiveData(StateLiveData<SpaceModel> spaceModelStateLiveData) {
        this._spaceModelSendViaLinkStateLiveData = spaceModelStateLiveData;
    }

    public StateLiveData<OrganisationModel> getOrganisationModelStateLiveData() {
        return _organisationModelStateLiveData;
    }

    public void setOrganisationModelStateLiveData(
            StateLiveData<OrganisationModel> organisationModelStateLiveData) {
        this._organisationModelStateLiveData = organisationModelStateLiveData;
    }

    public OrganisationModel getOrganisationModelLocal() {
        return organisationModelLocal;
    }

    public void setOrganisationModelLocal(OrganisationModel organisationModelLocal) {
        this.organisationModelLocal = organisationModelLocal;
    }

    public void onFileCardSelected(SpaceFileCardSelectedEvent event) {
        // Removal uses FileModel equality and drops only the first match; deselecting a file that
        // is not in the list changes nothing.
        if (event.isSelected) {
            selectedFiles.add(event.fileModel);
        } else {
            selectedFiles.remove(event.fileModel);
        }
    }

    public boolean showFileSendOverlay() {
        // True for one or more selected files: a size of 1 gives true and an empty list gives
        // false.
        return selectedFiles.size() > 0;
    }

    public void loadOrgOptionsIfAny() {
        String organisationModelLocalStr = iUserPreferenceResource.getOrgOptions();

        // Stored JSON takes priority: a non-null preference string is parsed into the cache and no
        // network call is made.
        if(organisationModelLocalStr != null){
            setOrganisationModelLocal(gson.fromJson(organisationModelLocalStr, OrganisationModel.class));
        }else{
            // Only when nothing is stored does it fetch, with the flag false, so the result is
            // cached but not published.
            fetchOrgSettings(false);
        }
    }

    /**
     * The flag decides whether the fetched settings are published to the organisation channel;
     * sendViaLink passes true after a 412, and loadOrgOptionsIfAny passes false.
     */
    public void fetchOrgSettings(final boolean shouldOpenInputAccessCodeActivity) {
        iOrganisationResource.getApiResource().getOrganisation()
                .compose(RxTransformers.<OrganisationModel>scheduleBgUiGeneric(schedulerProvider))
                .subscribe(new SimpleSubscriber<OrganisationModel>(){
                    @Override
                    public void onNext(OrganisationModel organisationModel) {
                        super.onNext(organisationModel);

                        // Storage happens only when the result differs from the local copy; the
                        // result is published whenever the flag is true.
                        if (getOrganisationModelLocal() == null ||
                                !getOrganisationModelLocal().equals(organisationModel)) {
                            // For example, a first fetch with no cache stores the JSON and caches
                            // the model, while a later fetch equal to the cache skips the write.
                            String organisationModelJson = gson.toJson(organisationModel);
                            iUserPreferenceResource.setOrgOptions(organisationModelJson);
                            setOrganisationModelLocal(organisationModel);
                        }

                        if (shouldOpenInputAccessCodeActivity) {
                            getOrganisationModelStateLiveData().setSuccess(organisationModel);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        // Failures are only logged; no error reaches the organisation channel, so
                        // an observer waiting after a 412 gets no update.
                        iLog.e(LOG_TAG, throwable.getMessage(), throwable);
                    }
                });
    }

    /**
     * Creates a SEND space, then links the selected files to it; success is published once the
     * link call succeeds.
     */
    public void sendFiles() {
        //noinspection unchecked
        iSpaceResource
                .createSpace(SpaceModel.SpaceType.SEND)
                .compose(RxTransformers.<SpaceModel>scheduleBgUiGeneric(schedulerProvider))
                .subscribe(new SimpleSubscriber<SpaceModel>(){
                    @Override
                    public void onNext(SpaceModel spaceModel) {
                        iLog.d(LOG_TAG, "Create Space Success");
                        // Passing the space marks this as the sendFiles path, so the link step
                        // reports success or failure on the space channel.
                        uploadFileLinks(spaceModel.getId(), spaceModel);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        iLog.e(LOG_TAG, throwable.getMessage(), throwable);
                        // A failed space creation is published as an error, and no files are
                        // linked.
                        getSpaceModelStateLiveData().setError(throwable);
                    }
                });
    }

    /**
     * Link failures are logged; when started from sendFiles they are also published to the space
     * LiveData.
     */
    public void uploadFileLinks(String spaceId){
        uploadFileLinks(spaceId, null);
    }

    private void uploadFileLinks(String spaceId, final SpaceModel spaceModel){
        // Builds one request entry per selected file, in selection order; with nothing selected,
        // an empty list is sent.
        List<FileLinkRequestDTO> fileLinkRequestDTOList = new ArrayList<>();
        for(FileModel fileModel : selectedFiles){
            fileLinkRequestDTOList.add(FileLinkRequestDTO.fromFileModel(fileModel));
        }

        //noinspection unchecked
        iUploadResource
                .linkFiles(spaceId, fileLinkRequestDTOList)
                .compose(RxTransformers.<List<FileModel>>scheduleBgUiGeneric(schedulerProvider))
                .subscribe(new SimpleSubscriber<List<FileModel>>(){
                    @Override
                    public void onNext(List<FileModel> fileModelList) {
                        iLog.d(LOG_TAG, "Upload File Links Success");
                        if (spaceModel != null) {
                            // The published value is the created space; the returned file list
                            // serves only as the success signal.
                            getSpaceModelStateLiveData().setSuccess(spaceModel);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        iLog.e(LOG_TAG, throwable.getMessage(), throwable);
                        if (spaceModel != null) {
                            getSpaceModelStateLiveData().setError(throwable);
                        }
                    }
                });
    }

    public void sendViaLink(final String accessCode) {
        // Version ids are taken in selection order, one per selected file, so a file added twice
        // is sent twice.
        List<String> versionIds = new ArrayList<>();
        for(FileModel fileModel : selectedFiles){
            versionIds.add(fileModel.getVersionId());
        }

        //noinspection unchecked
        iFileResource
                .sendFileViaLink(versionIds, accessCode)
                .compose(RxTransformers.<SpaceModel>scheduleBgUiGeneric(schedulerProvider))
                .subscribe(new SimpleSubscriber<SpaceModel>(){
                    @Override
                    public void onNext(SpaceModel spaceModel) {
                        // A caller-given code overwrites whatever the response held; when
                        // StringUtil.isEmpty reports it empty, the response value is kept.
                        if (!StringUtil.isEmpty(accessCode)) {
                            spaceModel.setAccessCode(accessCode);
                        }
                        iLog.d(LOG_TAG, "File link creation successful and link is " + spaceModel.getWebLink());
                        getSpaceModelSendViaLinkStateLiveData().setSuccess(spaceModel);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Logged at debug level without the throwable, unlike the other error
                        // paths.
                        iLog.d(LOG_TAG, "File link creation error");

                        // 412 means the organisation settings must be fetched before retrying
                        if (throwable instanceof HttpException
                                && ((HttpException) throwable).code() == 412) {
                            // The LiveData receives no error here; the org settings reach the UI
                            // through the organisation LiveData.
                            fetchOrgSettings(true);
                        } else {
                            // Every other failure, including non-HTTP errors, is published on the
                            // send-via-link channel.
                            getSpaceModelSendViaLinkStateLiveData().setError(throwable);
                        }
                    }
                });
    }

    public String getSendFileCount() {
        // Passes the selection size as the quantity, so 3 selected files give the plural form for
        // 3.
        return SpacesApplication.getQuantityStringWithNumber(R.plurals.x_sending_files, selectedFiles.size());
    }
}
