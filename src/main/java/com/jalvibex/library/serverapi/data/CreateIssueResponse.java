/*
 * Reads the issue id from the server's JSON answer. fromJsonString returns null for text that is
 * not JSON or lacks issue_id, and the NullPointerException catch means null text also gives null.
 */
package com.jalvibex.library.serverapi.data;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/** The created issue: its id, under which the bundle files are uploaded. */
public class CreateIssueResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    public String issueId;

    public static CreateIssueResponse fromJsonString(String json) {
        try {
            CreateIssueResponse response = new CreateIssueResponse();
            response.issueId = new JSONObject(json).getString("issue_id");
            return response;
        } catch (JSONException | NullPointerException e) {
            return null;
        }
    }
}
