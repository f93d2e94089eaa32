/*
 * Binds PicturePreviewActivity's title text and PhotoView fields from a source view and forwards
 * clicks on the back button and the right title to onViewClicked. Neither clickable view is stored
 * on the target, so the two private view fields are what unbind uses to remove the listeners after
 * clearing the target fields; a second unbind throws.
 */
package com.ralvotro.ytt.ui.activits;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.luck.picture.lib.photoview.PhotoView;
import com.ralvotro.ytt.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PicturePreviewActivity_ViewBinding implements Unbinder {
  private PicturePreviewActivity target;

  private View viewIvBtnBack;

  private View viewTvTitleRight;

  public PicturePreviewActivity_ViewBinding(final PicturePreviewActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
    // The lookup both finds and casts, so a missing view or one of the wrong type under photo_view
    // fails here rather than later.
    target.photoView = Utils.findRequiredViewAsType(source, R.id.photo_view, "field 'photoView'", PhotoView.class);
    view = Utils.findRequiredView(source, R.id.iv_btn_back, "method 'onViewClicked'");
    viewIvBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Only the click is bound for the right title; the activity holds no field for it.
    view = Utils.findRequiredView(source, R.id.tv_title_right, "method 'onViewClicked'");
    viewTvTitleRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    PicturePreviewActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tvTitleCenter = null;
    target.photoView = null;

    viewIvBtnBack.setOnClickListener(null);
    viewIvBtnBack = null;
    viewTvTitleRight.setOnClickListener(null);
    viewTvTitleRight = null;
  }
}
