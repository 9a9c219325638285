/*
 * Shows a static information screen that has a toolbar. createStartIntent builds a launch Intent
 * with no extras. onCreate sets the layout, binds the toolbar, gives it the delivery title string
 * and hands it to ViewUtils.setUpToolbar.
 */
package ru.cynetro.jin.ui.catalog.guarantee;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import ru.cynetro.jin.ui.base.BaseDaggerActivity;
import ru.cynetro.jin.util.ViewUtils;

import store.panda.client.R;

@Deprecated
public class GuaranteeActivity extends BaseDaggerActivity {

  @BindView(R.id.toolbar)
  Toolbar toolbar;

  public static Intent createStartIntent(Context context) {
    return new Intent(context, GuaranteeActivity.class);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_delivery_and_garant_info);
    // Binding has to follow setContentView, because the toolbar field is filled from the inflated
    // layout and stays null until this call.
    ButterKnife.bind(this);
    toolbar.setTitle(R.string.delivery_title);
    ViewUtils.setUpToolbar((Activity) this, toolbar);
  }
}
