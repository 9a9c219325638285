package com.jalvibex.library.attachment;

import java.io.File;
import java.util.List;

/** Set by the app to add its own files to each report. */
public interface ReportAttachmentsProvider {
    /** Files to upload with a report of the given type; null or empty for none. */
    List<File> getAttachments(Report.Type type);
}
