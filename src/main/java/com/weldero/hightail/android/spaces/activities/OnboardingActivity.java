/*
 * Pages through the onboarding items of the current environment, loaded in onCreate; currentIndex
 * is the only position state. initViews runs once the views are bound. It puts a
 * SeekableVideoFragment_ into the video container and wires both buttons. onStart then shows the
 * current item, so the first start shows item 0. Next asks for the following index and Skip ends
 * at once; showItem turns any index past the end into the same finishOnboarding path.
 */
package com.weldero.hightail.android.spaces.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.weldero.hightail.android.R;
import com.weldero.hightail.android.spaces.app.HtIntent;
import com.weldero.hightail.android.spaces.app.SpacesApplication;
import com.weldero.hightail.android.spaces.model.config.OnboardingItemModel;
import com.weldero.hightail.android.spaces.resources.UserPreferenceResource;
import com.weldero.hightail.android.spaces.widget.HtActivity;
import com.weldero.hightail.android.spaces.widget.video_view.SeekableVideoFragment;
import com.weldero.hightail.android.spaces.widget.video_view.SeekableVideoFragment_;

import java.util.List;

import javax.inject.Inject;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * First-run introduction: the onboarding items of the current environment's config, one page at a
 * time with its video behind. Finishing or skipping it clears the first-run flag and opens the
 * login screen.
 */
@EActivity(R.layout.activity_onboarding)
public class OnboardingActivity extends HtActivity {

    @ViewById
    public TextView vOnboardingTitleText;
    @ViewById
    public TextView vOnboardingMessageText;
    @ViewById
    public Button vNextButton;
    @ViewById
    public Button vSkipButton;

    @Inject
    public UserPreferenceResource userPreferenceResource;

    /**
     * With an empty list, the first showItem(0) sees 0 >= 0 and ends onboarding before any page is
     * shown.
     */
    private List<OnboardingItemModel> items;
    private int currentIndex;
    private SeekableVideoFragment videoFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        items = SpacesApplication.getEnvironment().getOnboardingItems();
    }

    /**
     * The video fragment has its views once the activity has started.
     */
    @Override
    protected void onStart() {
        super.onStart();
        showItem(currentIndex);
    }

    @Override
    protected void onResume() {
        super.onResume();
        setScreenName("Onboarding");
    }

    @AfterViews
    public void initViews() {
        videoFragment = new SeekableVideoFragment_();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.vVideoContainer, videoFragment)
                .commitNow();

        vNextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On the last page this asks for items.size(), which showItem turns into
                // finishOnboarding.
                showItem(currentIndex + 1);
            }
        });
        vSkipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishOnboarding();
            }
        });
    }

    /**
     * Past the last item the onboarding ends.
     */
    public void showItem(int index) {
        // Example with three items: index 3 finishes, index 2 shows the last page.
        if (index >= items.size()) {
            finishOnboarding();
            return;
        }
        currentIndex = index;
        OnboardingItemModel item = items.get(index);
        vOnboardingTitleText.setText(item.getTitleText());
        vOnboardingMessageText.setText(item.getMessageText());
        // Index items.size() - 1 labels the button get_started; every earlier page gets next.
        vNextButton.setText(index == items.size() - 1 ? R.string.get_started : R.string.next);
        videoFragment.bind(item);
    }

    public void finishOnboarding() {
        // Both preference flags are written before HtIntent.openHome runs, and finish() then takes
        // this screen off the back stack.
        userPreferenceResource.setFirstRun(false);
        userPreferenceResource.setOnboardingShown(true);
        HtIntent.openHome(this);
        finish();
    }
}
