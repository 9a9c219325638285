/*
 * Diagnostics screen that shows a list of items supplied by an injected presenter. It lets the
 * user share the information, copy single items, and follow a push-sending action with a dialog
 * and toasts. onCreate injects, binds, attaches the presenter, sets up the toolbar and list, and
 * then asks the presenter to load. The presenter pushes data back through showDiagnosticInfo and
 * setSharingInfo, and it decides when item clicks are wired through addOnItemClickListener. The
 * share menu item goes to the presenter, and share() sends whatever text was last stored.
 * onDestroy cancels any open dialog and detaches before the superclass teardown.
 */
package ru.cynetro.jin.ui.system;

import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import ru.cynetro.jin.analytics.Analytics;
import ru.cynetro.jin.data.model.DiagnosticItem;
import ru.cynetro.jin.ui.base.BaseDaggerActivity;
import ru.cynetro.jin.util.ViewUtils;

import store.panda.client.R;

public class DiagnosticActivity extends BaseDaggerActivity implements DiagnosticView {

    @Inject
    DiagnosticPresenter presenter;

    /**
     * Null until the presenter calls setSharingInfo; share() puts it into the intent exactly as
     * stored.
     */
    private String sharingInfo;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerViewDiagnosticItems)
    RecyclerView recyclerView;
    private DiagnosticItemsAdapter diagnosticItemsArrayAdapter;
    private ProgressDialog progressDialog;

    /**
     * Each intent built here also records an analytics event, even if the intent is never started.
     */
    public static Intent getStartIntent(Context context) {
        Analytics.track(Analytics.AnalyticsEvent.TRANSITION_TO_FAQ);
        return new Intent(context, DiagnosticActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diagnostic);
        activityComponent().inject(this);
        ButterKnife.bind(this);
        // The presenter is attached only after injection and binding, because the loadDiagnostics
        // call below can call back into the views.
        presenter.attachView(this);

        toolbar.setTitle(getString(R.string.diagnostic_title));
        toolbar.setNavigationIcon(R.drawable
                .ic_arrow_back);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        setSupportActionBar(toolbar);

        // The adapter must be set before loadDiagnostics so that showDiagnosticInfo has a list to
        // fill.
        diagnosticItemsArrayAdapter = new DiagnosticItemsAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(diagnosticItemsArrayAdapter);
        ViewUtils.setupRecyclerView(recyclerView);
        presenter.loadDiagnostics();
    }

    @Override
    protected void onDestroy() {
        // Cancelling the dialog first keeps a window from outliving the activity.
        hideLoading();
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_diagnostic, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            // The home item finishes the activity directly, while the toolbar navigation click
            // goes through onBackPressed.
            case android.R.id.home:
                finish();
                result = true;
                break;
            case R.id.menu_item_share:
                presenter.onShareClicked();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    @Override
    public void showDiagnosticInfo(List<DiagnosticItem> diagnosticInfo) {
        diagnosticItemsArrayAdapter.setItems(diagnosticInfo);
    }

    @Override
    public void setSharingInfo(String info) {
        this.sharingInfo = info;
    }

    @Override
    public void showPushError(int code, String message) {
        // Fills the localized template with the numeric code and the message, using the default
        // locale.
        Toast.makeText(this, String.format(Locale.getDefault(), getString(R.string.diagnostic_push_error), code, message), Toast.LENGTH_LONG).show();
    }

    @Override
    public void share() {
        // A plain-text send intent shown through a chooser, so the user picks the target app.
        Intent intent = new Intent(android.content.Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(android.content.Intent.EXTRA_TEXT, sharingInfo);
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.diagnostic_share_subject));
        startActivity(Intent.createChooser(intent, getString(R.string.diagnostic_share)));
    }

    @Override
    public void copyToClipboard(DiagnosticItem diagnosticItem) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // The item title becomes the clip label and its value becomes the copied text.
        ClipData clip = ClipData.newPlainText(diagnosticItem.getTitle(), diagnosticItem.getValue());
        // With no clipboard service, nothing is copied and no toast is shown.
        if (clipboard != null) {
            clipboard.setPrimaryClip(clip);
            Toast.makeText(this, R.string.diagnostic_copy_to_clipboard_message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void addOnItemClickListener() {
        // Both taps and long presses are forwarded to the presenter with the tapped item.
        diagnosticItemsArrayAdapter.setItemClickListener(new DiagnosticItemsAdapter.ItemClickListener() {
            @Override
            public void onItemClick(DiagnosticItem diagnosticItem) {
                presenter.onItemClick(diagnosticItem);
            }

            @Override
            public void onItemLongClick(DiagnosticItem diagnosticItem) {
                presenter.onItemLongClick(diagnosticItem);
            }
        });
    }

    @Override
    public void hideLoading() {
        // Safe to call before any dialog has been shown.
        if (progressDialog != null)
            progressDialog.cancel();
    }

    @Override
    public void showLoading() {
        // Not cancelable, so the user cannot close it while a push is being sent, and it stays up
        // until hideLoading.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.diagnostic_push_sending));
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    public void showPushSuccess() {
        Toast.makeText(this, getString(R.string.diagnostic_push_success), Toast.LENGTH_LONG).show();
    }

}
