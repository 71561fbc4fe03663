/*
 * Hosts the signed-in home screen: a view pager of tabs built from the Scope's option list, a
 * create menu fragment, the navigation drawer and snackbar notices. The Scope holds the observable
 * state the layout binds to: the options, the selected tab and whether the create menu is open.
 * The ViewController holds the listeners and click handlers, and the pager listener and the create
 * menu's subjects write into that state. Event bus notices are shown as snackbars, and results for
 * requests the create menu started are handed back to it.
 */
package com.weldero.hightail.android.spaces.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.weldero.hightail.android.R;
import com.weldero.hightail.android.databinding.ActivityMainNavigationBinding;
import com.weldero.hightail.android.databinding.adapters.TabLayoutBindings;
import com.weldero.hightail.android.rxjava.SimpleSubscriber;
import com.weldero.hightail.android.spaces.app.HtIntent;
import com.weldero.hightail.android.spaces.events.NotificationEvent;
import com.weldero.hightail.android.spaces.services.SnackBarHelper;
import com.weldero.hightail.android.spaces.widget.HtActivity;
import com.weldero.hightail.android.spaces.widget.all_spaces.CreateActionsMenu;
import com.weldero.hightail.android.spaces.widget.all_spaces.CreateActionsMenu_;
import com.weldero.hightail.android.spaces.widget.all_spaces.SentReceivedFragment;
import com.weldero.hightail.android.spaces.widget.all_spaces.SpaceCollectionsFragment;
import com.weldero.hightail.android.spaces.widget.my_hightail.MyHightailFragment;
import com.weldero.hightail.android.touch.TouchInterceptor;
import com.weldero.hightail.android.wilson.ViewScope;
import com.weldero.hightail.android.wilson.WilsonComponent;
import com.weldero.hightail.android.wilson.WilsonViewController;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The main shell after sign-in: tabs for the activity feed, the spaces and the sent and received
 * files, inside the navigation drawer.
 */
public class MainNavigationActivity extends HtActivity {

    /**
     * The sections of the shell, each with its tab title.
     */
    public enum MainNavigationOption {
        /**
         * Tabs appear in the order of Scope.options, not in this declaration order; FOLDERS is not
         * added to that list, so it gets no tab.
         */
        MY_HIGHTAIL(R.string.all_activity),
        SPACES(R.string.spaces),
        SENT_RECEIVED(R.string.sent_files),
        FOLDERS(R.string.folders_tab);

        private final int titleResId;

        MainNavigationOption(int titleResId) {
            this.titleResId = titleResId;
        }

        public int getTitleResId() {
            return titleResId;
        }
    }

    @Inject
    public EventBus eventBus;

    /**
     * Holds the binding, the Scope and the ViewController together; getScope and the handlers read
     * it, so they work only after onCreate has set it.
     */
    private WilsonComponent<ActivityMainNavigationBinding, Scope, ViewController> component;
    private SnackBarHelper snackBarHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityMainNavigationBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_main_navigation);
        Scope scope = new Scope();
        component = new WilsonComponent<>(binding, scope);
        component.setViewController(new ViewController());

        snackBarHelper = new SnackBarHelper(this, binding.coordinatorLayout);
        // One offscreen page per option (three with the default list) keeps every tab's fragment
        // alive while the user swipes.
        binding.viewPager.setOffscreenPageLimit(scope.options.size());
        binding.viewPager.setAdapter(new OptionPagerAdapter());
        if (savedInstanceState == null) {
            // On a fresh start the menu is added once; after a restore the fragment manager brings
            // back the saved menu fragment, and adding it again would stack a second one.
            getSupportFragmentManager().beginTransaction().add(R.id.vCreateActionsMenu, CreateActionsMenu_.builder().build()).commit();
        }
    }

    /**
     * The shell follows the fragments it hosts, made here or restored: the feed's Spaces link shows the spaces tab;
     * the create menu's state dims the content, and a chosen action folds the menu away.
     */
    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        // Runs on every attach, so each new or restored fragment gets its subscriptions; with the
        // default options the Spaces link selects page 1.
        if (fragment instanceof MyHightailFragment) {
            ((MyHightailFragment) fragment).getSpacesClickSubject().subscribe(new SimpleSubscriber<Void>() {
                @Override
                public void onNext(Void aVoid) {
                    component.getBinding().viewPager.setCurrentItem(getScope().options.indexOf(MainNavigationOption.SPACES));
                }
            });
        } else if (fragment instanceof CreateActionsMenu) {
            final CreateActionsMenu createMenu = (CreateActionsMenu) fragment;
            createMenu.getMenuToggleSubject().subscribe(new SimpleSubscriber<Boolean>() {
                @Override
                public void onNext(Boolean open) {
                    // The touchInterceptor below reads this flag to take touches away from the
                    // content.
                    getScope().createMenuOpen.set(open);
                }
            });
            createMenu.getActionSubject().subscribe(new SimpleSubscriber<CreateActionsMenu.ActionType>() {
                @Override
                public void onNext(CreateActionsMenu.ActionType action) {
                    createMenu.closeMenu(false);
                }
            });
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registering in onStart and unregistering in onStop means NotificationEvents are shown
        // only while the activity is visible.
        eventBus.register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        setScreenName("Main Navigation");
    }

    @Override
    protected void onStop() {
        eventBus.unregister(this);
        super.onStop();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The create menu starts the space picker and the send form from this activity, so their results come back here.
        if (HtIntent.RequestCode.anyMatches(requestCode, HtIntent.RequestCode.ADD_FILES, HtIntent.RequestCode.SEND_SPACE)) {
            // Only these two request codes go to the menu fragment; other results stop at super.
            getSupportFragmentManager().findFragmentById(R.id.vCreateActionsMenu).onActivityResult(requestCode, resultCode, data);
        }
    }

    @Subscribe
    public void onEvent(NotificationEvent event) {
        snackBarHelper.notifyUser(event);
    }

    @Override
    public void onBackPressed() {
        // An open drawer closes first, then an open create menu.
        CreateActionsMenu createMenu = (CreateActionsMenu) getSupportFragmentManager().findFragmentById(R.id.vCreateActionsMenu);
        // handleBack returns true when it consumed the press, and a missing create menu counts as
        // not consuming it; the default back action runs only when neither consumed the press.
        if (!component.getBinding().navigationView.handleBack() && !(createMenu != null && createMenu.onBackPressed())) {
            super.onBackPressed();
        }
    }

    /**
     * Valid only once onCreate has built the component.
     */
    public Scope getScope() {
        return component.getScope();
    }

    private class OptionPagerAdapter extends FragmentPagerAdapter {
        OptionPagerAdapter() {
            // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible tab's fragment is
            // resumed; the others stay started.
            super(getSupportFragmentManager(), BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public Fragment getItem(int position) {
            // The position indexes Scope.options, so pages, titles and tabs share one order; any
            // option other than the two named cases, FOLDERS included, gets the spaces collection.
            switch (getScope().options.get(position)) {
                case MY_HIGHTAIL:
                    return MyHightailFragment.newInstance();
                case SENT_RECEIVED:
                    return SentReceivedFragment.newInstance(SpaceCollectionsFragment.CollectionFragmentType.TRACKER);
                case SPACES:
                default:
                    return SpaceCollectionsFragment.newInstance(SpaceCollectionsFragment.CollectionFragmentType.SPACES);
            }
        }

        @Override
        public int getCount() {
            return getScope().options.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return getString(getScope().options.get(position).getTitleResId());
        }
    }

    private class OptionTabAdapter extends TabLayoutBindings.SimpleTabAdapter<MainNavigationOption> {
        @Override
        public CharSequence getTabTitle(int index, MainNavigationOption item) {
            return getString(item.getTitleResId());
        }
    }

    public class Scope extends ViewScope {
        /**
         * Fixes the tab order as feed, spaces, then sent and received; the pager and
         * OptionTabAdapter read the titles from each option's titleResId.
         */
        public final ObservableList<MainNavigationOption> options = new ObservableArrayList<>();
        public final ObservableField<MainNavigationOption> selectedOption = new ObservableField<>();
        public final ObservableBoolean createMenuOpen = new ObservableBoolean(false);
        public final TabLayoutBindings.TabAdapter<MainNavigationOption> tabPresenter = new OptionTabAdapter();

        public Scope() {
            options.add(MainNavigationOption.MY_HIGHTAIL);
            options.add(MainNavigationOption.SPACES);
            options.add(MainNavigationOption.SENT_RECEIVED);
            // Starts on the feed, which matches the pager's first page before any swipe.
            selectedOption.set(MainNavigationOption.MY_HIGHTAIL);
        }
    }

    public class ViewController extends WilsonViewController {

        public final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Maps the selected position back to its option, so selectedOption follows the
                // pager.
                getScope().selectedOption.set(getScope().options.get(position));
            }
        };

        /**
         * While the create menu is open, touches on the content are taken away from it.
         */
        public final TouchInterceptor touchInterceptor = new TouchInterceptor() {
            @Override
            public boolean handleTouch(MotionEvent e) {
                return getScope().createMenuOpen.get();
            }
        };

        /**
         * The hightop icon: folds the create menu away and opens the navigation drawer.
         */
        public void openNavigationDrawer() {
            // Clearing the flag first lets the content take touches again once the drawer closes.
            getScope().createMenuOpen.set(false);
            component.getBinding().navigationView.openDrawer();
        }

        /**
         * The search icon: opens the search of spaces, files and comments.
         */
        public void openSearch() {
            HtIntent.openSearch(MainNavigationActivity.this);
        }
    }
}
