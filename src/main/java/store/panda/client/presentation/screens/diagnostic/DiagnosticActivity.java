/*
 * Shows a list of diagnostic items that can be copied, shared as text or, for type 1 items, used
 * to send a push diagnostic. onCreate attaches the presenter and asks it to load. The presenter
 * then pushes back the list, the share text and, after its delay, the clickable flag, and it
 * reports push progress and results through the loading, success and error callbacks. Item taps
 * from the adapter go back to the presenter but are ignored until setClickable has been called,
 * while the toolbar and options menu handle back and share.
 */
package store.panda.client.presentation.screens.diagnostic;

import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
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

import store.panda.client.R;
import store.panda.client.data.model.DiagnosticItem;
import store.panda.client.domain.analytics.AnalyticsParam;
import store.panda.client.domain.analytics.AnalyticsTracker;
import store.panda.client.presentation.base.BaseDaggerActivity;
import store.panda.client.presentation.screens.diagnostic.adapter.DiagnosticActionListener;
import store.panda.client.presentation.screens.diagnostic.adapter.DiagnosticItemsAdapter;
import store.panda.client.presentation.views.ItemSpacingDecoration;

public final class DiagnosticActivity extends BaseDaggerActivity implements DiagnosticView {

    /**
     * The one shared navigator instance; FaqNavigator's constructor is private, so only this class
     * can create one.
     */
    public static final FaqNavigator Companion = new FaqNavigator();
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.recyclerViewDiagnosticItems)
    public RecyclerView recyclerView;
    private ProgressDialog progressDialog;
    private String sharingInfo;
    public DiagnosticPresenter presenter;

    /**
     * False until the presenter calls setClickable; the adapter callbacks check it before
     * forwarding any tap.
     */
    private boolean clickable;

    public static final class FaqNavigator {

        private FaqNavigator(){}

        /**
         * Records the FAQ transition event with no parameters each time an intent is built,
         * whether or not that intent is later started.
         */
        public final Intent createFaqIntent(Context context) {
            AnalyticsTracker.trackEvent(AnalyticsTracker.AnalyticsEvent.TRANSITION_TO_FAQ, new AnalyticsParam[0]);
            return new Intent(context, DiagnosticActivity.class);
        }
    }

    public final Toolbar getToolbar() {
        return this.toolbar;
    }

    public final void setToolbar(Toolbar toolbar) {
        this.toolbar = toolbar;
    }

    public final RecyclerView getRecyclerView() {
        return this.recyclerView;
    }

    public final void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public final DiagnosticPresenter getPresenter$app_release() {
        return this.presenter;
    }

    public final void setPresenter$app_release(DiagnosticPresenter diagnosticPresenter) {
        this.presenter = diagnosticPresenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diagnostic);
        activityComponent().inject(this);
        ButterKnife.bind(this);
        // presenter must be non-null here; this class only assigns it in setPresenter$app_release.
        this.presenter.attachView(this);
        Toolbar toolbar = this.toolbar;
        toolbar.setTitle(getString(R.string.diagnostic_title));
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        toolbar.setNavigationOnClickListener(view -> onBackPressed());
        setSupportActionBar(this.toolbar);
        // Runs last, after binding, because the presenter later calls showDiagnosticInfo and
        // setClickable on this view.
        this.presenter.loadDiagnostics();
    }

    @Override
    protected void onDestroy() {
        this.presenter.detachView();
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_diagnostic, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Holds the result: true for home and share, which are handled here, and otherwise
        // whatever the base class returns.
        boolean z = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            case R.id.menu_item_share:
                this.presenter.onShareClicked();
                break;
            default:
                z = super.onOptionsItemSelected(item);
                break;
        }
        return z;
    }

    @Override
    public void setSharingInfo(String info) {
        this.sharingInfo = info;
    }

    @Override
    public void showPushError(int code, String error) {
        Context context = this;
        Locale locale = Locale.getDefault();
        String string = getString(R.string.diagnostic_push_error);
        // The localized template receives the code and then the error text, formatted with the
        // device's default locale.
        String message = String.format(locale, string, code, error);
        Toast.makeText(context, message, 1).show();
    }

    @Override
    public void share() {
        Intent shareIntent = new Intent("android.intent.action.SEND");
        shareIntent.setType("text/plain");
        // sharingInfo is only set when the presenter delivers the item list, so a share before
        // that sends a null text.
        shareIntent.putExtra("android.intent.extra.TEXT", this.sharingInfo);
        shareIntent.putExtra("android.intent.extra.SUBJECT", getString(R.string.diagnostic_share_subject));
        startActivity(Intent.createChooser(shareIntent, getString(R.string.diagnostic_share)));
    }

    @Override
    public void copyToClipboard(DiagnosticItem diagnosticItem) {
        Object systemService = getSystemService("clipboard");
        // A service of another type is treated as absent, which skips setting the clip.
        ClipboardManager clipboard = (ClipboardManager) (!(systemService instanceof ClipboardManager) ? null : systemService);
        ClipData data = ClipData.newPlainText(diagnosticItem.getTitle(), diagnosticItem.getValue());
        if (clipboard != null) {
            clipboard.setPrimaryClip(data);
        }
        // The confirmation is shown whether or not a clipboard was found.
        Toast.makeText(this, R.string.diagnostic_copy_to_clipboard_message, 0).show();
    }

    @Override
    public void setClickable() {
        this.clickable = true;
    }

    @Override
    public void hideLoading() {
        ProgressDialog progressDialog = this.progressDialog;
        if (progressDialog != null) {
            // The dialog is dismissed, and the reference is kept.
            progressDialog.dismiss();
        }
    }

    @Override
    public void showLoading() {
        Context context = this;
        // Each call creates a new dialog and replaces the stored one; it cannot be cancelled by
        // the user, so it stays until hideLoading dismisses it.
        this.progressDialog = new ProgressDialog(context);
        ProgressDialog progressDialog = this.progressDialog;
        if (progressDialog != null) {
            progressDialog.setMessage(getString(R.string.diagnostic_push_sending));
        }
        progressDialog = this.progressDialog;
        if (progressDialog != null) {
            progressDialog.setCancelable(false);
        }
        progressDialog = this.progressDialog;
        if (progressDialog != null) {
            progressDialog.show();
        }
    }

    @Override
    public void showPushSuccess() {
        Toast.makeText(this, getString(R.string.diagnostic_push_success), 1).show();
    }

    @Override
    public void showDiagnosticInfo(List<? extends DiagnosticItem> diagnosticInfo) {
        // The listener reads clickable at tap time, so taps made before the presenter's delay ends
        // are dropped, not queued.
        DiagnosticItemsAdapter adapter = new DiagnosticItemsAdapter(diagnosticInfo, new DiagnosticActionListener() {
            @Override
            public void onCopyClicked(DiagnosticItem item) {
                if (DiagnosticActivity.this.clickable) {
                    DiagnosticActivity.this.getPresenter$app_release().copyItemToClipboard(item);
                }
            }

            @Override
            public void onItemClicked(DiagnosticItem item) {
                if (DiagnosticActivity.this.clickable) {
                    DiagnosticActivity.this.getPresenter$app_release().onItemClicked(item);
                }
            }
        });
        // The line_divider drawable replaces the default divider, and an item spacing decoration
        // is added after it.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, 1);
        Context context = this;
        Drawable divider = ContextCompat.getDrawable(context, R.drawable.line_divider);
        dividerItemDecoration.setDrawable(divider);
        RecyclerView recyclerView = this.recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.addItemDecoration(new ItemSpacingDecoration(context));
    }
}
