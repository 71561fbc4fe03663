package com.weldero.hightail.android.spaces.activities;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.weldero.hightail.android.R;
import com.weldero.hightail.android.spaces.model.approval.ApprovalInfoModel;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FileDetailActivity_ extends FileDetailActivity
    implements HasViews, OnViewChangedListener {
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    setContentView(R.layout.activity_file_detail);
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
    rootView = hasViews.internalFindViewById(R.id.vFileDetailRoot);
    toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.vFileDetailToolbar));
    approvalInfoText = ((TextView) hasViews.internalFindViewById(R.id.vApprovalInfoText));
    initViews();
  }

  @Override
  public void showApprovalInfo(final ApprovalInfoModel approvalInfo) {
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        FileDetailActivity_.super.showApprovalInfo(approvalInfo);
      }
    }, 0L);
  }

  @Override
  public void hideApprovalInfo() {
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        FileDetailActivity_.super.hideApprovalInfo();
      }
    }, 0L);
  }

  public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {

      public IntentBuilder_(android.content.Context context) {
          super(context, FileDetailActivity_.class);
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
