// Stand-in for Cloud Storage for Firebase: holds the TaskSnapshot type that putFile's Task
// delivers; unlike the real SDK this UploadTask is not itself a Task. Not the real SDK.
package com.google.firebase.storage;

public class UploadTask {
    private UploadTask() {
    }

    /** The outcome of a finished upload. */
    public static class TaskSnapshot {
        TaskSnapshot() {
        }
    }
}
