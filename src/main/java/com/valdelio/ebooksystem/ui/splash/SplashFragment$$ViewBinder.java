/*
 * Connects SplashFragment's three view fields to the inflated layout. bind looks up each id in the
 * source and casts it into the target field, and unbind nulls the same fields so the fragment
 * holds no views after teardown.
 */
package com.valdelio.ebooksystem.ui.splash;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valdelio.ebooksystem.R;

public class SplashFragment$$ViewBinder<T extends SplashFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // This is a required lookup, so a layout without this id fails binding rather than leaving the
    // field null.
    view = finder.findRequiredView(source, R.id.splash, "field 'splash'");
    target.splash = finder.castView(view, R.id.splash, "field 'splash'");
    view = finder.findRequiredView(source, R.id.ad_imageview, "field 'adImageView'");
    target.adImageView = finder.castView(view, R.id.ad_imageview, "field 'adImageView'");
    view = finder.findRequiredView(source, R.id.skip_textview, "field 'skipTextView'");
    target.skipTextView = finder.castView(view, R.id.skip_textview, "field 'skipTextView'");
  }

  @Override public void unbind(T target) {
    target.splash = null;
    target.adImageView = null;
    target.skipTextView = null;
  }
}
