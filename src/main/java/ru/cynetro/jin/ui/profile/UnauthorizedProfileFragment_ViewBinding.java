/*
 * Fills the eight view fields of an UnauthorizedProfileFragment from its inflated root and clears
 * them on unbind, keeping the fragment in target in between; a second unbind throws
 * IllegalStateException.
 */
package ru.cynetro.jin.ui.profile;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public class UnauthorizedProfileFragment_ViewBinding<T extends UnauthorizedProfileFragment> implements Unbinder {
  protected T target;

  public UnauthorizedProfileFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.toolbar = Utils.b(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.textViewAuthNeeded = Utils.b(source, R.id.textViewAuthNeeded, "field 'textViewAuthNeeded'", TextView.class);
    target.buttonUnauthorizedEnter = Utils.b(source, R.id.buttonUnauthorizedEnter, "field 'buttonUnauthorizedEnter'", Button.class);
    target.textViewUnauthorizedSupport = Utils.b(source, R.id.textViewUnauthorizedSupport, "field 'textViewUnauthorizedSupport'", TextView.class);
    target.textViewUnauthorizedFAQ = Utils.b(source, R.id.textViewUnauthorizedFAQ, "field 'textViewUnauthorizedFAQ'", TextView.class);
    target.textViewEnterPromocode = Utils.b(source, R.id.textViewEnterPromocode, "field 'textViewEnterPromocode'", TextView.class);
    // buttonMyPoints is requested as TextView to match the fragment's field type; Button extends
    // TextView, so a Button in the layout still satisfies it.
    target.buttonMyPoints = Utils.b(source, R.id.buttonMyPoints, "field 'buttonMyPoints'", TextView.class);
    target.textViewAppVersion = Utils.b(source, R.id.textViewAppVersion, "field 'textViewAppVersion'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Once target is null the bindings are already gone, and failing loudly keeps a second unbind
    // from passing unnoticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.textViewAuthNeeded = null;
    target.buttonUnauthorizedEnter = null;
    target.textViewUnauthorizedSupport = null;
    target.textViewUnauthorizedFAQ = null;
    target.textViewEnterPromocode = null;
    target.buttonMyPoints = null;
    target.textViewAppVersion = null;

    // Dropping the fragment reference marks this binding as spent, which the guard above checks.
    this.target = null;
  }
}
