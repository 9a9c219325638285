package ru.cynetro.jin.ui.chat;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;

import javax.inject.Inject;

import ru.cynetro.jin.ui.base.BaseDaggerActivity;
import ru.cynetro.jin.ui.pictureviewer.FullscreenImageViewActivity;
import ru.cynetro.jin.util.FileDownloadManager;

public class ChatReceiverActivity extends BaseDaggerActivity{
    public static final String PANDAO_CHAT = "pandaochat://";

    @Inject FileDownloadManager downloadManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityComponent().inject(this);
        Uri uri = getIntent().getData();

        if (null != uri) {
            proceed(uri);
        }

        finish();
    }

    private void proceed(Uri uri) {
        // replace drops every occurrence of the prefix, leaving the rest of the string as the
        // address.
        String url = uri.toString().replace(PANDAO_CHAT, "");
        String fileName = uri.getLastPathSegment();
        if (!TextUtils.isEmpty(fileName))
            if (downloadManager.isDownloaded(fileName)) {
                startActivity(FullscreenImageViewActivity.createStartIntent(this, new ArrayList<>(Arrays.asList(url)), 0));
            } else {
                downloadManager.download(this, Uri.parse(url));
            }
    }
}
