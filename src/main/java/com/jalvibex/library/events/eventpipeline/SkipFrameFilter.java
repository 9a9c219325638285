/*
 * Drops touch events whose timestamps fall within periods bracketed by skip-frame Start and End
 * markers. The constructor first normalizes the marker list: it collapses repeated types so Start
 * and End alternate, then removes zero-length Start/End pairs. filter then scans that list once
 * for each touch. Because the list is edited in place, the caller's list changes too.
 */
package com.jalvibex.library.events.eventpipeline;

import com.jalvibex.library.data.SkipFrameEvent;
import com.jalvibex.library.serverapi.data.event.TouchEvent;
import com.jalvibex.library.util.CollectionUtils;

import java.util.List;

public class SkipFrameFilter implements EventFilter<TouchEvent> {
    private List<SkipFrameEvent> skipFrames;

    public SkipFrameFilter(List<SkipFrameEvent> skipFrames) {
        this.skipFrames = skipFrames;

        if (this.skipFrames != null) {
            collapseRuns();
            removeEmptyPairs();
        }
    }

    /**
     * Collapses each run of same-type markers to one entry: a Start run keeps its earliest entry
     * and an End run its latest, so S1 S2 E3 E4 becomes S1 E4. When a run closes at i, its extra
     * entries are removed and i is stepped back by the same count so the loop resumes on the right
     * element.
     */
    private void collapseRuns() {
        SkipFrameEvent.Type type = null;
        int runStart = 0;

        for (int i = 0; i < skipFrames.size(); ++i) {
            SkipFrameEvent event = skipFrames.get(i);
            int extraCount = 0;
            int runEnd = 0;

            if (event.type != type && type != null) {
                extraCount = i - runStart - 1;
                runEnd = i - 1;
            } else if (i == skipFrames.size() - 1) {
                extraCount = i - runStart;
                runEnd = i;
            }

            for (int j = 0; j < extraCount; ++j) {
                if (type == SkipFrameEvent.Type.Start) {
                    skipFrames.remove(runEnd);
                    runEnd--;
                } else {
                    skipFrames.remove(runStart);
                }
                i--;
            }

            if (event.type != type) {
                type = event.type;
                runStart = i;
            }
        }
    }

    private void removeEmptyPairs() {
        for (int i = 0; i < skipFrames.size();) {
            SkipFrameEvent prev = skipFrames.get(i);

            if (prev.type != SkipFrameEvent.Type.Start) {
                i++;
                continue;
            }

            if (i + 1 >= skipFrames.size()) {
                i++;
                continue;
            }

            SkipFrameEvent next = skipFrames.get(i+1);
            if (next.type != SkipFrameEvent.Type.End) {
                i++;
                continue;
            }

            // An adjacent Start and End with equal timestamps span nothing, so both are removed; i
            // stays put because the next entry shifts into place.
            if (skipFrames.get(i).timestamp == skipFrames.get(i + 1).timestamp) {
                skipFrames.remove(i);
                skipFrames.remove(i);
                continue;
            }

            i += 2;
        }
    }

    @Override
    public TouchEvent filter(TouchEvent object) {
        if (CollectionUtils.isEmpty(this.skipFrames) || object == null) {
            return object;
        }

        // Drop touches that fall inside a skipped range, with a 50 ms margin at its edges.
        for (int i = 0; i < skipFrames.size();) {
            SkipFrameEvent prev = skipFrames.get(i);

            // A leading End has no Start before it, so every touch earlier than its margin counts
            // as skipped.
            if (i == 0 && prev.type == SkipFrameEvent.Type.End) {
                if (object.timestamp < (prev.timestamp - 50L)) {
                    return null;
                }
            }

            // A trailing Start has no End after it, so every touch later than its margin counts as
            // skipped.
            if (i == skipFrames.size() - 1 && prev.type == SkipFrameEvent.Type.Start) {
                if (object.timestamp > (prev.timestamp + 50L)) {
                    return null;
                }
            }

            if (i + 1 >= skipFrames.size()) {
                i++;
                continue;
            }

            if (prev.type != SkipFrameEvent.Type.Start) {
                i++;
                continue;
            }

            SkipFrameEvent next = skipFrames.get(i+1);

            // Both bounds are strict: with Start 1000 and End 2000, touches at 1050 and 1950 are
            // kept, while 1051 through 1949 are dropped.
            if (object.timestamp > (prev.timestamp + 50L) &&
                    object.timestamp < (next.timestamp - 50L)) {
                return null;
            }

            i += 2;
        }

        return object;
    }

    @Override
    public boolean isFiltered() {
        return false;
    }
}
