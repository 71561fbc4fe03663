/*
 * Feed item holder that adds nothing of its own. Binding passes straight to
 * DashboardItemViewHolder, so the parent's rendering applies unchanged.
 */
package com.weldero.hightail.android.spaces.widget.my_hightail;

import android.view.View;

import com.weldero.hightail.android.spaces.model.dashboard.BasePayloadModel;

public class GenericFeedItemViewHolder extends DashboardItemViewHolder {
  private static final String logTag = "GenericFeedItemViewHolder";

  public GenericFeedItemViewHolder(View itemView) {
    super(itemView);
  }

  @Override
  public void bind(BasePayloadModel model) {
    super.bind(model);
  }
}
