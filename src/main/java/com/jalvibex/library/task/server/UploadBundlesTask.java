/*
 * Drives a copied list of generations through the upload states in the background, and uses
 * SessionTask.call both to create the issue and to upload the files. Work on a generation starts
 * from its current state and falls through the later steps in the same iteration, so a generation
 * in FormBundle can reach Complete in one run. changeState updates the info and notifies the
 * listener after every step. When a step throws, the generation stays in the last finished state,
 * ready for the next round. The result is true only when no generation threw.
 */
package com.jalvibex.library.task.server;

import android.os.AsyncTask;

import com.jalvibex.library.JalvibexCore;
import com.jalvibex.library.attachment.ReportAttachmentsProvider;
import com.jalvibex.library.data.GenerationInfo;
import com.jalvibex.library.data.SendBundleInfo;
import com.jalvibex.library.send.GenerationListener;
import com.jalvibex.library.send.GenerationStore;
import com.jalvibex.library.serverapi.data.CreateIssueResponse;
import com.jalvibex.library.serverapi.data.EmptyResponse;
import com.jalvibex.library.task.AsyncTaskResult;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * Moves each generation one step at a time: removes Cleanup data, forms the bundle, creates the
 * issue, uploads the bundle files. Every step is reported to the listener; a failed step stops that
 * generation for this round.
 */
public class UploadBundlesTask extends AsyncTask<Void, Void, Object> {
    private static final MediaType OCTET_STREAM = MediaType.parse("application/octet-stream");

    private final String token;
    private final List<GenerationInfo> generations;
    private GenerationListener generationListener;
    private ReportAttachmentsProvider attachmentsProvider;

    public UploadBundlesTask(String token, List<GenerationInfo> generations) {
        this.token = token;
        // Copying the list shields this run from later changes to the caller's list, but the
        // GenerationInfo objects are shared and mutated here.
        this.generations = new ArrayList<>(generations);
    }

    public void setGenerationListener(GenerationListener generationListener) {
        this.generationListener = generationListener;
    }

    public void setAttachmentsProvider(ReportAttachmentsProvider attachmentsProvider) {
        this.attachmentsProvider = attachmentsProvider;
    }

    @Override
    protected Object doInBackground(Void... params) {
        GenerationStore store = JalvibexCore.getInstance().getGenerationStore();
        boolean allSent = true;

        for (GenerationInfo info : generations) {
            // Cancellation is checked only between generations; a generation already under way
            // runs all its remaining steps.
            if (isCancelled()) {
                break;
            }
            // Generations still saving data are skipped and do not count as failures.
            if (info.BundleState == GenerationInfo.State.SaveData) {
                continue;
            }

            SendBundleInfo bundle = null;
            try {
                // The bundle info is loaded for every state except Cleanup, because the form and
                // issue steps and the failure report use it.
                if (info.BundleState != GenerationInfo.State.Cleanup) {
                    bundle = store.loadBundleInfo(info.Generation);
                    if (bundle == null) {
                        // Nothing to report without the info: the data goes.
                        info.BundleState = GenerationInfo.State.Cleanup;
                    }
                }

                // Also reached right after a missing bundle info set Cleanup above; deleting the
                // data ends the generation as Complete.
                if (info.BundleState == GenerationInfo.State.Cleanup) {
                    store.deleteGeneration(info.Generation);
                    changeState(info, GenerationInfo.State.Complete);
                    continue;
                }

                // These ifs are sequential, not else-if, so each finished step leads straight into
                // the next one.
                if (info.BundleState == GenerationInfo.State.FormBundle) {
                    store.formBundle(info.Generation, bundle, attachmentsProvider);
                    changeState(info, GenerationInfo.State.CreateIssue);
                }

                if (info.BundleState == GenerationInfo.State.CreateIssue) {
                    // The issue body is the bundle JSON plus the session UUID of this generation.
                    JSONObject issue = bundle.toJsonObject().put("session_uuid", info.SessionUuid);
                    // The answer is kept on the info, and the UploadBundle step reads the issue id
                    // from it.
                    info.CreateIssueResponse = SessionTask.call("v1/issues", RequestBody.create(SessionTask.JSON, issue.toString()),
                            CreateIssueResponse.class, token);
                    changeState(info, GenerationInfo.State.UploadBundle);
                }

                if (info.BundleState == GenerationInfo.State.UploadBundle) {
                    // Each file goes to its own path under the issue, named after the file: issue
                    // id 42 and file data.zip give v1/issues/42/files/data.zip.
                    String issuePath = "v1/issues/" + info.CreateIssueResponse.issueId + "/files/";
                    // Files are sent one by one and nothing records which ones are done. If one
                    // fails, the state stays UploadBundle and the next round sends every file
                    // again.
                    for (File file : store.getBundleFiles(info.Generation)) {
                        SessionTask.call(issuePath + file.getName(), RequestBody.create(OCTET_STREAM, file), EmptyResponse.class, token);
                    }
                    // Local data is deleted only after every file was accepted.
                    store.deleteGeneration(info.Generation);
                    changeState(info, GenerationInfo.State.Complete);
                }
            } catch (Exception | OutOfMemoryError e) {
                allSent = false;
                if (generationListener != null) {
                    // bundle is null here when the failure happened before or during loading, or
                    // on the Cleanup path.
                    generationListener.onGenerationFailed(info, bundle, e);
                }
            }
        }

        return new AsyncTaskResult<>(allSent);
    }

    /**
     * The state is set first, so the listener sees the new value.
     */
    private void changeState(GenerationInfo info, GenerationInfo.State state) {
        info.BundleState = state;
        if (generationListener != null) {
            generationListener.onGenerationChanged(info);
        }
    }
}
