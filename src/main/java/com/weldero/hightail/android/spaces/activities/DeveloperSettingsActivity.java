/*
 * Shows and edits two developer settings through spinners, the server environment and the HTTP log
 * level, and exposes three actions through a view controller attached to a data-binding component.
 * onCreate binds the layout, builds the component, shows the current environment in the title and
 * fills both spinners, each starting at the stored value. The environment path runs from the
 * spinner through selectEnvironment to the stored preference, the live environment and the title,
 * while the log-level spinner writes straight to the preferences.
 */
package com.weldero.hightail.android.spaces.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.databinding.DataBindingUtil;

import com.weldero.hightail.android.R;
import com.weldero.hightail.android.databinding.DeveloperSettingsBinding;
import com.weldero.hightail.android.spaces.app.HtIntent;
import com.weldero.hightail.android.spaces.app.SpacesApplication;
import com.weldero.hightail.android.spaces.resources.PasscodeResource;
import com.weldero.hightail.android.spaces.resources.UserPreferenceResource;
import com.weldero.hightail.android.spaces.resources.UserSessionResource;
import com.weldero.hightail.android.spaces.services.EnvironmentManager;
import com.weldero.hightail.android.spaces.widget.HtActivity;
import com.weldero.hightail.android.wilson.ViewScope;
import com.weldero.hightail.android.wilson.WilsonComponent;
import com.weldero.hightail.android.wilson.WilsonViewController;

import javax.inject.Inject;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Developer settings: the server environment the app talks to and the HTTP log level, plus a
 * forced crash, a reset that logs out and restarts, and a shortcut to the login screen.
 */
public class DeveloperSettingsActivity extends HtActivity {

    @Inject
    public UserPreferenceResource userPreferenceResource;
    @Inject
    public UserSessionResource userSessionResource;
    @Inject
    public PasscodeResource passcodeResource;

    private WilsonComponent<DeveloperSettingsBinding, Scope, ViewController> component;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is kept inside the component; selectEnvironment later reaches the title
        // through it.
        DeveloperSettingsBinding binding = DataBindingUtil.setContentView(this, R.layout.developer_settings);
        component = new WilsonComponent<>(binding, new Scope());
        component.setViewController(new ViewController());

        binding.titleText.setText(String.valueOf(SpacesApplication.getEnvironmentType()));
        // The third spinner holds environments and the first holds log levels.
        setupEnvironmentSelector(binding.thirdSpinner);
        setupHttpLoggingSelector(binding.firstSpinner);
    }

    @Override
    protected void onResume() {
        super.onResume();
        setScreenName("Developer Settings");
    }

    /**
     * Choosing another environment stores it (it is read again at the next start) and rebuilds the
     * dependency graph for it at once.
     */
    private void setupEnvironmentSelector(Spinner spinner) {
        final EnvironmentManager.EnvironmentType[] types = EnvironmentManager.EnvironmentType.values();
        ArrayAdapter<EnvironmentManager.EnvironmentType> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, types);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        // The adapter holds values() in declaration order, so an ordinal is also a row: the third
        // constant has ordinal 2, sits in row 2, and row 2 maps back to types[2]. false selects
        // without animation.
        spinner.setSelection(SpacesApplication.getEnvironmentType().ordinal(), false);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectEnvironment(types[position]);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    public void selectEnvironment(EnvironmentManager.EnvironmentType type) {
        // A spinner may report its starting row as a selection; since the current environment is
        // compared first, that report and any re-pick of the same row change nothing.
        if (type != SpacesApplication.getEnvironmentType()) {
            // Stored first so the choice survives a restart, then applied to the running app, then
            // shown in the title.
            userPreferenceResource.setEnvironmentType(type);
            SpacesApplication.setEnvironment(type);
            component.getBinding().titleText.setText(String.valueOf(type));
        }
    }

    private void setupHttpLoggingSelector(Spinner spinner) {
        final HttpLoggingInterceptor.Level[] levels = HttpLoggingInterceptor.Level.values();
        ArrayAdapter<HttpLoggingInterceptor.Level> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, levels);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        spinner.setSelection(userPreferenceResource.getHttpLogLevel().ordinal(), false);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Every pick is written, including the same level again when re-picked; nothing
                // else is rebuilt here.
                userPreferenceResource.setHttpLogLevel(levels[position]);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Holds no state of its own; it only fills the component's scope slot.
     */
    public class Scope extends ViewScope {
    }

    public class ViewController extends WilsonViewController {
        public void forceCrash() {
            throw new RuntimeException("Crash forced from the developer settings");
        }

        /**
         * Drops the session, its data and the passcode, then starts the app again.
         */
        public void resetAndRestart() {
            // Restart comes last, after the session and the passcode are both cleared.
            userSessionResource.logout();
            passcodeResource.resetPasscode();
            HtIntent.restartApp(DeveloperSettingsActivity.this);
        }

        public void launchHome() {
            HtIntent.openHome(DeveloperSettingsActivity.this);
        }
    }
}
