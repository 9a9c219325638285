package com.jalvibex.library.data;

import com.jalvibex.library.serverapi.data.CreateIssueResponse;

import java.io.Serializable;
import java.util.Comparator;

/**
 * The sending state of one generation (the data of one recorded session). A report moves
 * FormBundle, CreateIssue, UploadBundle, Complete; Cleanup only removes the data; SaveData keeps it
 * on disk without a report.
 */
public class GenerationInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    public enum State {
        SaveData,
        FormBundle,
        CreateIssue,
        UploadBundle,
        Cleanup,
        Complete
    }

    public static final Comparator<GenerationInfo> GenerationComparator = new Comparator<GenerationInfo>() {
        @Override
        public int compare(GenerationInfo first, GenerationInfo second) {
            return first.Generation < second.Generation ? -1 : (first.Generation == second.Generation ? 0 : 1);
        }
    };

    public int Generation;
    public State BundleState = State.SaveData;
    public int SendErrorCount;
    public int FormBundleErrorCount;
    public CreateIssueResponse CreateIssueResponse;
    /** The session id the generation was recorded under. */
    public String SessionUuid;

    public GenerationInfo(int generation, String sessionUuid) {
        Generation = generation;
        SessionUuid = sessionUuid;
    }

    public GenerationInfo(GenerationInfo other) {
        Generation = other.Generation;
        BundleState = other.BundleState;
        SendErrorCount = other.SendErrorCount;
        FormBundleErrorCount = other.FormBundleErrorCount;
        CreateIssueResponse = other.CreateIssueResponse;
        SessionUuid = other.SessionUuid;
    }
}
