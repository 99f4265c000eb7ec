// Stand-in for Cloud Storage for Firebase: a path in the local-file store; putFile copies the
// content of a file: (or content:) Uri there, getDownloadUrl gives the file: Uri of the stored copy.
// Work is done at once; the Task listeners run on the main looper. Not the real SDK.
package com.google.firebase.storage;

import android.content.Context;
import android.net.Uri;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class StorageReference {
    private final FirebaseStorage storage;
    private final String path;

    StorageReference(FirebaseStorage storage, String path) {
        this.storage = storage;
        this.path = path;
    }

    public StorageReference child(String pathString) {
        String child = pathString.replaceAll("/+", "/").replaceAll("^/|/$", "");
        return new StorageReference(storage, path.isEmpty() ? child : path + "/" + child);
    }

    public Task<UploadTask.TaskSnapshot> putFile(Uri uri) {
        File target = file();
        target.getParentFile().mkdirs();
        try (InputStream in = open(uri); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            target.delete();
            return Tasks.forException(new FirebaseException("Upload of " + uri + " failed: " + e.getMessage(), e));
        }
        return Tasks.forResult(new UploadTask.TaskSnapshot());
    }

    public Task<Uri> getDownloadUrl() {
        File file = file();
        if (!file.isFile()) {
            return Tasks.forException(new FirebaseException("Object does not exist at location."));
        }
        return Tasks.forResult(Uri.fromFile(file));
    }

    private File file() {
        return new File(storage.root(), path);
    }

    private static InputStream open(Uri uri) throws IOException {
        if (uri.getScheme() == null || "file".equals(uri.getScheme())) {
            return new FileInputStream(uri.getPath());
        }
        // other schemes (content:) go through the application's ContentResolver
        try {
            Context app = (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            InputStream in = app.getContentResolver().openInputStream(uri);
            if (in == null) {
                throw new IOException("Cannot open " + uri);
            }
            return in;
        } catch (ReflectiveOperationException e) {
            throw new IOException("Cannot open " + uri, e);
        }
    }
}
