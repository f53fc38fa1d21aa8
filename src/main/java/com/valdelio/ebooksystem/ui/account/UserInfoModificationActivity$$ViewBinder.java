/*
 * Binds UserInfoModificationActivity's title and editable value fields, which must exist in the
 * layout, and hooks the optional back and save views to their methods when present; unbind clears
 * the two fields.
 */
package com.valdelio.ebooksystem.ui.account;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valdelio.ebooksystem.R;

public class UserInfoModificationActivity$$ViewBinder<T extends UserInfoModificationActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.field_value, "field 'fieldValue'");
    target.fieldValue = finder.castView(view, R.id.field_value, "field 'fieldValue'");
    // Back and save are optional: a missing view is skipped instead of failing the bind, and the
    // screen then simply has no view that triggers that method.
    view = finder.findOptionalView(source, R.id.back, null);
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.back();
        }
      });
    }
    view = finder.findOptionalView(source, R.id.save, null);
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.save();
        }
      });
    }
  }

  @Override public void unbind(T target) {
    target.title = null;
    target.fieldValue = null;
  }
}
