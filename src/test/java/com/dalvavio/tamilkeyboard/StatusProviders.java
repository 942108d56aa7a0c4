/*
 * Content providers serve the status saver what a device would: Media answers every query with one
 * fixed file path, and Documents lists the names in children as the statuses folder and opens them
 * from folder. serve must run before the app queries anything. It fills the static fields that the
 * provider instances read and registers both providers under their authorities. It returns the
 * tree URI that the folder picker would hand back.
 */
package com.dalvavio.tamilkeyboard;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * What a device serves to the status saver: the media store, and the external-storage documents
 * provider with one folder whose children are the files of a local folder.
 */
class StatusProviders {
    /**
     * Authority of the external-storage documents provider that the tree and document URIs are
     * built on.
     */
    static final String DOCUMENTS = "com.android.externalstorage.documents";
    /**
     * Document id of the statuses folder on primary storage. Every child id is this id plus "/"
     * and a file name.
     */
    static final String STATUSES = "primary:Android/media/com.whatsapp/WhatsApp/Media/.Statuses";

    /**
     * Static because Robolectric creates the provider instances itself. The fields keep whatever
     * the last serve call set.
     */
    static File folder;
    static String[] children;

    /** The folder's children are listed in the given order; a name with no file can't be opened. */
    static Uri serve(File folder, String... children) {
        StatusProviders.folder = folder;
        StatusProviders.children = children;
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        Robolectric.setupContentProvider(Documents.class, DOCUMENTS);
        // The same tree URI that document() builds on, so child URIs match what the app derives.
        return DocumentsContract.buildTreeDocumentUri(DOCUMENTS, STATUSES);
    }

    /**
     * Builds the URI of one child inside the tree. For "b.jpg" the document id is STATUSES +
     * "/b.jpg", the same id that the children listing returns, so tests can compare it with what
     * the app passes on.
     */
    static Uri document(String name) {
        return DocumentsContract.buildDocumentUriUsingTree(DocumentsContract.buildTreeDocumentUri(DOCUMENTS, STATUSES), STATUSES + "/" + name);
    }

    public static class Media extends Stub {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // Selection, arguments and sort order are ignored: every query gets exactly one row in
            // the single DATA column.
            MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.MediaColumns.DATA});
            cursor.addRow(new Object[] {"/sdcard/DCIM/Camera/photo.jpg"});
            return cursor;
        }
    }

    public static class Documents extends Stub {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // The cursor takes the caller's projection as its columns.
            MatrixCursor cursor = new MatrixCursor(projection);
            // Children listings end in "/children"; any other URI is answered as a single
            // document.
            if (uri.getPath().endsWith("/children")) {
                for (String child : children) {
                    // Each row has one value, and MatrixCursor.addRow throws unless the row length
                    // equals the column count. The app's children query must therefore ask for
                    // exactly one column, which receives the document id.
                    cursor.addRow(new Object[] {STATUSES + "/" + child});
                }
            } else {
                String id = DocumentsContract.getDocumentId(uri);
                // Only the display-name column is filled and the rest stay null. The name is the
                // text after the last '/', so ".../.Statuses/gone.jpg" gives "gone.jpg".
                Object[] row = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    if (projection[i].equals(DocumentsContract.Document.COLUMN_DISPLAY_NAME)) {
                        row[i] = id.substring(id.lastIndexOf('/') + 1);
                    }
                }
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            String id = DocumentsContract.getDocumentId(uri);
            // Maps the document to the file of the same name in folder, always read-only whatever
            // mode is asked. A listed name with no file, such as "gone.jpg", makes
            // ParcelFileDescriptor.open throw FileNotFoundException.
            File file = new File(folder, id.substring(id.lastIndexOf('/') + 1));
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
        }
    }

    /**
     * onCreate returns true so the provider counts as loaded. The write operations change nothing,
     * and getType gives no type.
     */
    abstract static class Stub extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
