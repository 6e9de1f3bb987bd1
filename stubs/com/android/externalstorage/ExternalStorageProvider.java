// Stand-in for the device's storage documents provider (Android's ExternalStorageProvider, authority
// com.android.externalstorage.documents), the host behind the system folder picker, which Robolectric
// does not have. It serves the local folder Environment.getExternalStorageDirectory() as the root
// "primary" (document ids "primary:<path>") through the documents contract, so a tree URI picked from
// it works with DocumentFile: fromTreeUri, exists, listFiles, createDirectory, createFile, and writes
// through openFileDescriptor. It is a plain ContentProvider because Robolectric's ContentResolver
// calls the query form that DocumentsProvider refuses. Tests and runs register it with
// Robolectric.setupContentProvider(ExternalStorageProvider.class, AUTHORITY) and hand back
// DocumentsContract.buildTreeDocumentUri(AUTHORITY, "primary:<folder>") as the picker would.
package com.android.externalstorage;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;
import android.provider.DocumentsContract.Document;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public class ExternalStorageProvider extends ContentProvider {
    public static final String AUTHORITY = "com.android.externalstorage.documents";
    private static final String ROOT = "primary:";
    private static final String[] COLUMNS = {Document.COLUMN_DOCUMENT_ID, Document.COLUMN_DISPLAY_NAME,
            Document.COLUMN_MIME_TYPE, Document.COLUMN_FLAGS, Document.COLUMN_SIZE, Document.COLUMN_LAST_MODIFIED};

    @Override
    public boolean onCreate() {
        return true;
    }

    private static File fileOf(String documentId) throws FileNotFoundException {
        if (!documentId.startsWith(ROOT)) throw new FileNotFoundException(documentId);
        return new File(Environment.getExternalStorageDirectory(), documentId.substring(ROOT.length()));
    }

    private static String childId(String parentId, String name) {
        return parentId + (parentId.endsWith(":") ? "" : "/") + name;
    }

    private static String mimeOf(File file) {
        if (file.isDirectory()) return Document.MIME_TYPE_DIR;
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(file.getName()));
        return mime != null ? mime : "application/octet-stream";
    }

    private static void addRow(MatrixCursor cursor, String documentId, File file) {
        int flags = file.isDirectory() ? Document.FLAG_DIR_SUPPORTS_CREATE | Document.FLAG_SUPPORTS_DELETE
                : Document.FLAG_SUPPORTS_WRITE | Document.FLAG_SUPPORTS_DELETE;
        cursor.newRow().add(Document.COLUMN_DOCUMENT_ID, documentId).add(Document.COLUMN_DISPLAY_NAME, file.getName())
                .add(Document.COLUMN_MIME_TYPE, mimeOf(file)).add(Document.COLUMN_FLAGS, flags)
                .add(Document.COLUMN_SIZE, file.length()).add(Document.COLUMN_LAST_MODIFIED, file.lastModified());
    }

    /** a document (…/document/<id>) gives its row, …/document/<id>/children the rows of its children, a missing one nothing */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(projection != null ? projection : COLUMNS);
        try {
            String documentId = DocumentsContract.getDocumentId(uri);
            File file = fileOf(documentId);
            if ("children".equals(uri.getLastPathSegment())) {
                File[] files = file.listFiles();
                if (files == null) return null;
                for (File child : files) addRow(cursor, childId(documentId, child.getName()), child);
            } else if (file.exists()) {
                addRow(cursor, documentId, file);
            } else return null;
        } catch (FileNotFoundException e) {
            return null;
        }
        return cursor;
    }

    /** DocumentsContract.createDocument: a name already taken gets " (1)", " (2)" ... before its extension */
    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        // Only createDocument is served here. deleteDocument, renameDocument and the other calls
        // that the device's DocumentsProvider answers fall to ContentProvider.call, which returns
        // null. So DocumentFile.delete or renameTo leave the files as they are.
        if (!DocumentsContract.METHOD_CREATE_DOCUMENT.equals(method)) return super.call(method, arg, extras);
        Uri parentUri = extras.getParcelable(DocumentsContract.EXTRA_URI);
        String parentId = DocumentsContract.getDocumentId(parentUri);
        // The MIME type only chooses between a folder and a file. The name is used as given,
        // unlike the device provider, which adds the type's extension to a name that lacks one
        // (text/plain with "notes" gives notes.txt).
        String mimeType = extras.getString(Document.COLUMN_MIME_TYPE), name = extras.getString(Document.COLUMN_DISPLAY_NAME);
        int dot = name.lastIndexOf('.');
        String base = dot > 0 ? name.substring(0, dot) : name, ext = dot > 0 ? name.substring(dot) : "";
        try {
            File parent = fileOf(parentId), file = new File(parent, name);
            for (int n = 1; file.exists(); n++) file = new File(parent, base + " (" + n + ")" + ext);
            if (!(Document.MIME_TYPE_DIR.equals(mimeType) ? file.mkdir() : file.createNewFile())) {
                throw new IllegalStateException("cannot create " + file);
            }
            Bundle out = new Bundle();
            out.putParcelable(DocumentsContract.EXTRA_URI, DocumentsContract.buildDocumentUriUsingTree(parentUri, childId(parentId, file.getName())));
            return out;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        return ParcelFileDescriptor.open(fileOf(DocumentsContract.getDocumentId(uri)), ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public String getType(Uri uri) {
        try {
            return mimeOf(fileOf(DocumentsContract.getDocumentId(uri)));
        } catch (FileNotFoundException e) {
            return null;
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("Insert not supported");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Delete not supported");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Update not supported");
    }
}
