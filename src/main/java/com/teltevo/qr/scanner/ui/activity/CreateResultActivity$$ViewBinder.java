/*
 * Binds CreateResultActivity's views and click handlers by id through Butter Knife. bind looks up
 * each required view, casts it into the target's fields, and attaches debouncing listeners that
 * call saveQRImage, shareQRImage and cancel. The returned InnerUnbinder keeps the three button
 * views, so unbind can later clear both the fields and the listeners.
 */
package com.teltevo.qr.scanner.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.teltevo.qr.scanner.R;

public class CreateResultActivity$$ViewBinder<T extends CreateResultActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created before any lookup, so each button view can be stored on it as soon as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws when the id is not in the layout; the description string names the
    // field in that error.
    target.tvDisplay = finder.castView(finder.findRequiredView(source, R.id.tv_display, "field 'tvDisplay'"),R.id.tv_display, "field 'tvDisplay'");
    target.tvCreated = finder.castView(finder.findRequiredView(source, R.id.tv_created, "field 'tvCreated'"),R.id.tv_created, "field 'tvCreated'");
    target.bgIcon = finder.castView(finder.findRequiredView(source, R.id.bg_icon, "field 'bgIcon'"),R.id.bg_icon, "field 'bgIcon'");
    target.icon = finder.castView(finder.findRequiredView(source, R.id.icon, "field 'icon'"),R.id.icon, "field 'icon'");
    target.imgQR = finder.castView(finder.findRequiredView(source, R.id.img_qr, "field 'imgQR'"),R.id.img_qr, "field 'imgQR'");
    view = finder.findRequiredView(source, R.id.btn_save, "method 'saveQRImage'");
    unbinder.saveView = view;
    // A DebouncingOnClickListener ignores a click that arrives before the previous one's reset is
    // posted, so a fast double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.saveQRImage();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_share, "method 'shareQRImage'");
    unbinder.shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.shareQRImage();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_cancel, "method 'cancel'");
    unbinder.cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancel();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target until unbind; bind fills in the button views.
   */
  protected static class InnerUnbinder<T extends CreateResultActivity> implements Unbinder {
    private T target;
    View saveView;
    View shareView;
    View cancelView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target becomes null after the first unbind, so a second call fails here instead of
      // clearing everything again.
      if (target == null) {
          throw new IllegalStateException("Bindings already cleared.");
      }
      unbind(target);
      target = null;
    }

    /**
     * Nulls the bound fields and removes the click listeners, so the buttons stop referring to the
     * activity.
     */
    protected void unbind(T target) {
      target.tvDisplay = null;
      target.tvCreated = null;
      target.bgIcon = null;
      target.icon = null;
      target.imgQR = null;
      saveView.setOnClickListener(null);
      shareView.setOnClickListener(null);
      cancelView.setOnClickListener(null);
    }
  }
}
