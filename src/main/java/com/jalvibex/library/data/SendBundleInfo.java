/*
 * Collects the user-entered and derived fields of one report and writes the issue part of them as
 * JSON. The screenshot attributes and the video info travel with the object through Java
 * serialization, but toJsonObject leaves them out. Any null field is left out of the JSON.
 */
package com.jalvibex.library.data;

import com.jalvibex.library.attachment.Report;
import com.jalvibex.library.json.JsonSerializable;
import com.jalvibex.library.serverapi.data.CreateIssueRequest;
import com.jalvibex.library.serverapi.data.ScreenshotAttrs;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/** Everything a report carries besides the recorded events: kept with its generation until sent. */
public class SendBundleInfo implements Serializable, JsonSerializable {
    private static final long serialVersionUID = 1L;

    public NoVideoReason NoVideoReason;
    public String Summary;
    public String Description;
    public IssueSeverity Severity;
    public Report.Type Type;
    public String Email;
    public CrashInfo CrashInfo;
    public CreateIssueRequest.Source IssueSource;
    public ScreenshotAttrs ScreenshotAttrs;
    public CompositeVideoInfo VideoInfo;

    public SendBundleInfo(NoVideoReason noVideoReason, String summary, String description, IssueSeverity severity) {
        NoVideoReason = noVideoReason;
        Summary = summary;
        Description = description;
        Severity = severity;
    }

    /** The issue as the report server takes it. */
    @Override
    public JSONObject toJsonObject() {
        try {
            // Enums are written by name and severity by its number from 1 to 5; a null value makes
            // JSONObject.put drop the key, so unset fields are absent rather than null.
            JSONObject result = new JSONObject()
                    .put("type", Type == null ? null : Type.name())
                    .put("summary", Summary)
                    .put("description", Description)
                    .put("severity", Severity == null ? null : Severity.getIntValue())
                    .put("email", Email)
                    .put("no_video_reason", NoVideoReason == null ? null : NoVideoReason.name());
            if (IssueSource != null) {
                // The nested source object is written only when a source was set.
                result.put("source", new JSONObject().put("type", IssueSource.type).put("origin", IssueSource.origin));
            }
            // The crash is nested under "crash" in the same form CrashInfo.toJsonObject produces.
            return CrashInfo == null ? result : result.put("crash", CrashInfo.toJsonObject());
        } catch (JSONException e) {
            // JSONException is turned into an unchecked exception, so callers of toJsonObject need
            // no checked exception handling.
            throw new IllegalStateException(e);
        }
    }
}
