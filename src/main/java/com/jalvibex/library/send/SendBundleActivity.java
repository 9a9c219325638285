/*
 * Shows the report form, prefilled from the SendBundleInfo and email passed in, and hands one
 * result to JalvibexInternalAdapter. Send builds a new SendBundleInfo from the fields, the initial
 * severity and the stored screenshot. Cancel, back, and a finish without either report false with
 * no info. The finished flag keeps onDestroy from reporting a second time.
 */
package com.jalvibex.library.send;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.jalvibex.library.JalvibexCore;
import com.jalvibex.library.JalvibexInternalAdapter;
import com.jalvibex.library.R;
import com.jalvibex.library.attachment.Report;
import com.jalvibex.library.data.SendBundleInfo;
import com.jalvibex.library.serverapi.data.CreateIssueRequest;
import com.jalvibex.library.serverapi.data.ScreenshotAttrs;
import com.jalvibex.library.util.gui.ViewUtils;

/** The report screen: the user describes the problem and sends it, or cancels. */
public class SendBundleActivity extends Activity {
    /**
     * Both extras are Serializable and are read back with getSerializableExtra in onCreate and
     * send.
     */
    private static final String EXTRA_INFO = "com.jalvibex.library.send.INFO";
    private static final String EXTRA_SOURCE = "com.jalvibex.library.send.SOURCE";

    private EditText summaryEdit;
    private EditText descriptionEdit;
    private EditText emailEdit;
    /**
     * Set once send or cancel has reported a result.
     */
    private boolean finished;

    public static Intent getIntent(Context context, SendBundleInfo initialInfo, CreateIssueRequest.Source source) {
        return new Intent(context, SendBundleActivity.class).putExtra(EXTRA_INFO, initialInfo).putExtra(EXTRA_SOURCE, source);
    }

    /** A pressed state for the view: the given colours, or the packaged drawables where a colour is null. */
    public static void setViewClickedBackgroundColor(View view, Context context, Integer clickedColor, int clickedDrawableId,
                                                     Integer normalColor, int normalDrawableId) {
        StateListDrawable background = new StateListDrawable();
        // States match in the order added; pressed goes first because the empty state set matches
        // anything and would otherwise always win.
        background.addState(new int[]{android.R.attr.state_pressed}, drawable(context, clickedColor, clickedDrawableId));
        background.addState(new int[0], drawable(context, normalColor, normalDrawableId));
        view.setBackground(background);
    }

    private static Drawable drawable(Context context, Integer color, int drawableId) {
        // A null colour falls back to the packaged drawable; otherwise a plain ColorDrawable of
        // that colour is used.
        return color == null ? context.getResources().getDrawable(drawableId) : new ColorDrawable(color);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        JalvibexInternalAdapter.onSendBundleActivityStarted(this);
        setContentView(R.layout.jalvibex_activity_send_bundle);

        summaryEdit = (EditText) findViewById(R.id.summary);
        descriptionEdit = (EditText) findViewById(R.id.description);
        emailEdit = (EditText) findViewById(R.id.email);

        SendBundleInfo initial = (SendBundleInfo) getIntent().getSerializableExtra(EXTRA_INFO);
        // Only on a fresh start, so text the EditTexts restored after recreation is not
        // overwritten.
        if (savedInstanceState == null) {
            if (initial != null) {
                summaryEdit.setText(initial.Summary);
                descriptionEdit.setText(initial.Description);
            }
            emailEdit.setText(JalvibexCore.getInstance().getEmail());
        }

        findViewById(R.id.sendButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
        findViewById(R.id.cancelButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
    }

    private void send() {
        JalvibexCore core = JalvibexCore.getInstance();
        SendBundleInfo initial = (SendBundleInfo) getIntent().getSerializableExtra(EXTRA_INFO);
        // Severity comes from the initial info when it has one, else from the configured default
        // priority; the no-video reason comes from the core, not from the initial info.
        SendBundleInfo info = new SendBundleInfo(core.getNoVideoReason(), ViewUtils.getText(summaryEdit),
                ViewUtils.getText(descriptionEdit),
                initial != null && initial.Severity != null ? initial.Severity : core.getConfig().getDefaultPriority());
        info.Type = Report.Type.Bug;
        info.Email = ViewUtils.getText(emailEdit);
        // Null when the intent was built without a source.
        info.IssueSource = (CreateIssueRequest.Source) getIntent().getSerializableExtra(EXTRA_SOURCE);

        // The screen the user was on when the report started.
        Bitmap screenshot = core.getGenerationStore().getScreenshot();
        if (screenshot != null) {
            // Compressed to PNG bytes now, so the report no longer depends on the bitmap, which
            // reset may later recycle.
            info.ScreenshotAttrs = new ScreenshotAttrs(screenshot, false);
        }

        // Set before finish so onDestroy, whenever it runs, treats the result as already reported.
        finished = true;
        finish();
        JalvibexInternalAdapter.onSendBundleActivityResult(true, info);
    }

    private void cancel() {
        finished = true;
        finish();
        JalvibexInternalAdapter.onSendBundleActivityResult(false, null);
    }

    @Override
    public void onBackPressed() {
        cancel();
    }

    @Override
    protected void onDestroy() {
        // Closed another way (the task was removed): the session goes on without a report.
        if (!finished && isFinishing()) {
            // isFinishing is false when the activity is only being recreated, as on rotation, so
            // no result is sent then.
            JalvibexInternalAdapter.onSendBundleActivityResult(false, null);
        }
        super.onDestroy();
    }
}
