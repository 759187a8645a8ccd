/* Stand-in for OkGo's download callback (see com.lzy.okgo.OkGo): writes the answer to destDir/destName. */
package com.lzy.okgo.callback;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

public abstract class FileCallback extends AbsCallback<File> {
    private final String destDir;
    private final String destName;

    public FileCallback(String destDir, String destName) {
        this.destDir = destDir;
        this.destName = destName;
    }

    /** Called on the main thread as the file arrives. */
    public void downloadProgress(Progress progress) {
    }

    @Override
    public File convertResponse(okhttp3.Response response) throws Exception {
        String name = destName;
        if (name == null || name.isEmpty()) {
            // no name given: the last segment of the URL's path
            java.util.List<String> segments = response.request().url().pathSegments();
            // Only the URL's last path segment names the file here; OkGo tries Content-Disposition
            // first.
            name = segments.get(segments.size() - 1);
        }
        File dir = new File(destDir);
        dir.mkdirs();
        File file = new File(dir, name);
        ResponseBody body = response.body();
        long total = body.contentLength();
        long done = 0;
        float reported = -1;
        byte[] buffer = new byte[8192];
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
                done += n;
                if (total > 0 && ((float) done / total - reported >= 0.01f || done == total)) {
                    final Progress progress = new Progress();
                    progress.fraction = reported = (float) done / total;
                    OkGo.onMain(() -> downloadProgress(progress));
                }
            }
        }
        return file;
    }
}
