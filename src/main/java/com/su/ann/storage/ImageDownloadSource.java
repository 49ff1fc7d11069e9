package com.su.ann.storage;

import a.a.e_2;
import a.a.f_2;

import android.content.Context;

import java.io.File;

final class ImageDownloadSource implements f_2 {
    private final Context context;
    private final String url;

    private ImageDownloadSource(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    public static f_2 create(Context context, String url) {
        return new ImageDownloadSource(context, url);
    }

    /**
     * The download runs inside this call and blocks whichever thread runs the source. The file is
     * emitted before completion is signalled.
     */
    @Override
    public void a(e_2 emitter) throws Exception {
        File file = ImageStore.downloadImage(context, url);
        emitter.a(file);
        emitter.a();
    }
}
