package com.weldero.hightail.android.spaces.activities;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.weldero.hightail.android.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FileProviderSelectorActivity_ extends FileProviderSelectorActivity
    implements HasViews, OnViewChangedListener {
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    setContentView(R.layout.file_provider_selector);
  }

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    return findViewById(id);
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.vFileProviderSelectorToolbar));
    providerList = ((RecyclerView) hasViews.internalFindViewById(R.id.vFileProviderList));
    initViews();
  }

  public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {

      public IntentBuilder_(android.content.Context context) {
          super(context, FileProviderSelectorActivity_.class);
      }

      @Override
      public org.androidannotations.api.builder.PostActivityStarter startForResult(int requestCode) {
          if (context instanceof android.app.Activity) {
              androidx.core.app.ActivityCompat.startActivityForResult((android.app.Activity) context, intent, requestCode, lastOptions);
          } else {
              context.startActivity(intent, lastOptions);
          }
          return new org.androidannotations.api.builder.PostActivityStarter(context);
      }
  }
}
