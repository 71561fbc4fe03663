/*
 * Reuses the user list dialog to show who gave a resource a thumbs-up. Instead of loading the
 * host's members, it fetches the resource's reactions and keeps only the THUMBSUP ones. It puts
 * their user summaries in the Scope and shows their count in the toolbar title.
 */
package com.weldero.hightail.android.spaces.widget.file_detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weldero.hightail.android.R;
import com.weldero.hightail.android.lifecycle.LifecycleTransformers;
import com.weldero.hightail.android.rxjava.SimpleSubscriber;
import com.weldero.hightail.android.spaces.app.SpacesApplication;
import com.weldero.hightail.android.spaces.model.reaction.ReactionModel;
import com.weldero.hightail.android.spaces.model.reaction.ReactionType;
import com.weldero.hightail.android.spaces.model.user.IUserModel;

import java.util.ArrayList;
import java.util.List;

public class LikesDialogFragment extends IUsersDialogFragment {
    protected String resourceId;

    /**
     * Only the resource id is stored, so the inherited onCreate reads an empty space id and a
     * false edit flag.
     */
    public static LikesDialogFragment newInstance(String resourceId) {
        LikesDialogFragment f = new LikesDialogFragment();

        Bundle args = new Bundle();
        args.putString("com.weldero.hightail.android.ARG_RESOURCE_ID", resourceId);
        f.setArguments(args);

        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so injection and the dialog style are already in place.
        resourceId = getArguments().getString("com.weldero.hightail.android.ARG_RESOURCE_ID", "");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Replaces the parent's view setup entirely: no ViewController is passed and the host's
        // member list is not loaded.
        super.inflateViewData(inflater, container, R.layout.fragment_users_dialog, new IUsersDialogFragment.Scope());
        final View root = getBinding().getRoot();
        bindViews(root);

        reactionResource.getReactions(resourceId).compose(LifecycleTransformers.untilDestroy(getContext())).subscribe(new SimpleSubscriber<List<ReactionModel>>() {
            @Override
            public void onNext(List<ReactionModel> reactionModels) {
                showLikes(reactionModels);
            }

            private void showLikes(List<ReactionModel> reactionModels) {
                List<IUserModel> userModels = new ArrayList<>();
                for (ReactionModel reactionModel : reactionModels) {
                    // Other reaction types are skipped; for example, three reactions with two
                    // thumbs-up give two users and a title for 2.
                    if (reactionModel.getType() == ReactionType.THUMBSUP) {
                        userModels.add(reactionModel.getUserSummary());
                    }
                }

                // The count picks the plural form, and a separate string is passed for zero likes.
                String likesText = SpacesApplication.getPluralString(R.plurals.x_likes, R.string.no_likes, userModels.size());
                toolbarTitle.setText(likesText);

                // The rows are replaced all at once after the title is set.
                getScope().replaceItems(userModels);
            }

            @Override
            public void onError(Throwable throwable) {
                // On error the list and title stay as inflated, and the trace goes to standard
                // error rather than to LogService.
                throwable.printStackTrace();
            }
        });

        return root;
    }
}
