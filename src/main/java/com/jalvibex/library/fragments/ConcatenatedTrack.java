package com.jalvibex.library.fragments;

import com.googlecode.mp4parser.authoring.Track;
import com.googlecode.mp4parser.authoring.tracks.AppendTrack;

import java.io.IOException;

/** Video fragments played one after another as one track. */
class ConcatenatedTrack extends AppendTrack {
    ConcatenatedTrack(Track[] tracks) throws IOException {
        super(tracks);
    }
}
