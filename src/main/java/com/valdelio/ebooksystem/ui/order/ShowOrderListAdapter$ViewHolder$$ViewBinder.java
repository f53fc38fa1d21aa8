/*
 * Wires ShowOrderListAdapter.ViewHolder to one order row: bind looks up the title, time and
 * comment views by id and casts each into the holder field of the same name, and unbind sets those
 * three fields back to null.
 */
package com.valdelio.ebooksystem.ui.order;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valdelio.ebooksystem.R;

public class ShowOrderListAdapter$ViewHolder$$ViewBinder<T extends ShowOrderListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so an item layout without any one of these three ids fails at bind
    // time with the quoted field name in its message.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.comment, "field 'comment'");
    target.comment = finder.castView(view, R.id.comment, "field 'comment'");
  }

  @Override
  public void unbind(T target) {
    target.title = null;
    target.time = null;
    target.comment = null;
  }
}
