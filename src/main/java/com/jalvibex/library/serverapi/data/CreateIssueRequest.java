package com.jalvibex.library.serverapi.data;

import java.io.Serializable;

/** Parts of the issue request that callers fill in. */
public class CreateIssueRequest {
    /** What started the report (a ReportType name) and where in the app it was called from. */
    public static class Source implements Serializable {
        private static final long serialVersionUID = 1L;

        public final String type;
        public String origin;

        public Source(String type) {
            this.type = type;
        }
    }

    private CreateIssueRequest() {
    }
}
