package com.weldero.hightail.android.spaces.activities;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.b.a_2;
import org.androidannotations.api.b.c;

public final class StartUpActivity_ extends StartUpActivity implements a_2 {
    private final c annotationHelper = new c();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The helper is swapped in only around restore and super.onCreate, and the previous one is
        // put back afterwards.
        c previousHelper = c.a(this.annotationHelper);

        restoreInstanceState(savedInstanceState);
        super.onCreate(savedInstanceState);

        c.a(previousHelper);
        // Layout is set after super.onCreate, so the injection and branch set-up run before any
        // view exists.
        setContentView(com.weldero.hightail.android.R.layout.app_loading_screen);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void setContentView(int layoutResId) {
        super.setContentView(layoutResId);
        this.annotationHelper.a(this);
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.annotationHelper.a(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.annotationHelper.a(this);
    }

    private void restoreInstanceState(Bundle savedInstanceState) {
    }

    public static class IntentBuilder_ extends org.androidannotations.api.a.a_2<StartUpActivity.IntentBuilder_> {
    }
}
