package com.weldero.hightail.android.spaces.activities;

import android.annotation.SuppressLint;
import android.net.Uri;

import com.nononsenseapps.filepicker.AbstractFilePickerFragment;
import com.weldero.hightail.android.spaces.model.auth.OAuthProviderModel;
import com.weldero.hightail.android.spaces.model.integration.IntegrationFileInfoDTO;
import com.weldero.hightail.android.spaces.model.integration.IntegrationFileInfoModel;
import com.weldero.hightail.android.spaces.widget.file_picker.BackableAbstractFilePickerActivity;
import com.weldero.hightail.android.spaces.widget.file_picker.HightailFoldersFragment;
import com.weldero.hightail.android.spaces.widget.file_picker.IntegrationFilePickerFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks files from the folders of a connected account (the account's own folders for the
 * hightail provider, else a cloud account). The intent names the provider and the account's user
 * id; the picked files come back as integration file URIs.
 */
@SuppressLint("Registered")
public class IntegratedFilePickerActivity extends BackableAbstractFilePickerActivity<IntegratedFilePickerActivity.IntegrationFileInfoViewModel> {

    @Override
    protected AbstractFilePickerFragment<IntegrationFileInfoViewModel> getFragment(String startPath, int mode, boolean allowMultiple,
                                                                                   boolean allowCreateDir, boolean allowExistingFile, boolean singleClick) {
        String externalUserId = getIntent().getStringExtra("com.weldero.hightail.android.ARG_EXTERNAL_USER_ID");
        OAuthProviderModel.Name providerName = OAuthProviderModel.Name.getName(
                getIntent().getStringExtra("com.weldero.hightail.android.ARG_OAUTH_PROVIDER_NAME"));

        // The hightail provider browses the account's own folders; every other provider name gets
        // the generic integration fragment.
        IntegrationFilePickerFragment fragment = providerName == OAuthProviderModel.Name.hightail
                ? new HightailFoldersFragment() : new IntegrationFilePickerFragment();
        // The fragment is set on the activity before it is returned.
        fragment.init(externalUserId, providerName, startPath, mode, allowMultiple, allowCreateDir);
        setFragment(fragment);
        return fragment;
    }

    /**
     * A file or folder of the account as the picker shows it: the file's info plus where it is,
     * as the ids of the folders above it (the path segments, from the root) and a display path of
     * folder names.
     */
    public static class IntegrationFileInfoViewModel extends IntegrationFileInfoModel {
        private List<String> pathSegments = new ArrayList<>();
        private String path;

        public IntegrationFileInfoViewModel(IntegrationFileInfoDTO dto) {
            super(dto);
        }

        public void setPathSegments(List<String> pathSegments) {
            // Copies the list, so a subList view (as getParentModel passes) or the caller's list
            // changing later does not alter this model.
            this.pathSegments = new ArrayList<>(pathSegments);
        }

        public List<String> getPathSegments() {
            // Returns the internal list itself; changing it changes the depth and the root check.
            return pathSegments;
        }

        public int getPathDepth() {
            return pathSegments.size();
        }

        public void setPath(String path) {
            this.path = path;
        }

        /**
         * The display path, such as "/Box/reports/a.pdf".
         */
        public String getPath2() {
            return path;
        }

        /**
         * True for the top of the account, which has no folder above it.
         */
        public boolean isRoot2() {
            return pathSegments.isEmpty();
        }

        /**
         * The folder holding this item, built from the path; the top is its own parent.
         */
        public IntegrationFileInfoViewModel getParentModel() {
            if (isRoot2()) {
                return this;
            }
            IntegrationFileInfoDTO parentDto = new IntegrationFileInfoDTO();
            // The last segment is the id of the folder just above. Example: segments [a, b] with
            // path "/Box/reports/a.pdf" give a parent with id b, path "/Box/reports", name
            // "reports" and segments [a].
            parentDto.externalFileId = pathSegments.get(pathSegments.size() - 1);
            parentDto.isDirectory = true;
            // A null path or one whose only slash is the first character ("/a.pdf") gives the
            // parent path "/", whose name is then the empty text after that slash.
            String parentPath = path != null && path.lastIndexOf('/') > 0 ? path.substring(0, path.lastIndexOf('/')) : "/";
            parentDto.name = parentPath.substring(parentPath.lastIndexOf('/') + 1);
            parentDto.source = getSource();
            IntegrationFileInfoViewModel parent = new IntegrationFileInfoViewModel(parentDto);
            parent.setPathSegments(pathSegments.subList(0, pathSegments.size() - 1));
            parent.setPath(parentPath);
            return parent;
        }

        public static Uri toUri(IntegrationFileInfoViewModel model) {
            return IntegrationFileInfoModel.toUri(model);
        }
    }
}
