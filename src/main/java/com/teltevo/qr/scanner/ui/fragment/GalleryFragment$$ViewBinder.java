/*
 * Wires the button with id btn_pick_image to GalleryFragment.pickAnImage and keeps a reference to
 * the button so unbind can remove the listener again. Clicks go through DebouncingOnClickListener,
 * which filters out rapid repeat clicks.
 */
package com.teltevo.qr.scanner.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.teltevo.qr.scanner.R;

public class GalleryFragment$$ViewBinder<T extends GalleryFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.btn_pick_image, "method 'pickAnImage'");
    unbinder.view2131296362 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.pickAnImage();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends GalleryFragment> implements Unbinder {
    private T target;

    /**
     * Holds the bound button, set during bind, so unbind can clear its click listener.
     */
    View view2131296362;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @SuppressWarnings("deprecation")
    @Override
    public final void unbind() {
      // unbind works only once; a second call throws because target is set to null after the
      // first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      view2131296362.setOnClickListener(null);
    }
  }
}
