/*
 * Stand-in for the support library's FileProvider, which no registry reached here serves: content
 * URIs for files under the external-path roots that the provider's meta-data declares, and those
 * files served to the apps that are handed the URIs. Only the members that the app uses.
 */
package android.support.v4.content;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.res.XmlResourceParser;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;

import org.xmlpull.v1.XmlPullParser;

import java.io.File;
import java.io.FileNotFoundException;

public class FileProvider extends ContentProvider {

    public static Uri getUriForFile(Context context, String authority, File file) {
        try {
            String path = file.getCanonicalPath(), storage = Environment.getExternalStorageDirectory().getCanonicalPath();
            ProviderInfo info = context.getPackageManager().resolveContentProvider(authority, PackageManager.GET_META_DATA);
            XmlResourceParser xml = context.getResources().getXml(info.metaData.getInt("android.support.FILE_PROVIDER_PATHS"));
            for (int type = xml.next(); type != XmlPullParser.END_DOCUMENT; type = xml.next()) {
                // Only external-path roots count here, and the first match wins; the library's
                // FileProvider also reads other root types and picks the longest matching root.
                if (type == XmlPullParser.START_TAG && xml.getName().equals("external-path")
                        && path.startsWith(new File(storage, xml.getAttributeValue(null, "path")).getCanonicalPath() + "/")) {
                    return Uri.parse("content://" + authority + "/" + Uri.encode(xml.getAttributeValue(null, "name"))
                            + Uri.encode(path.substring(storage.length()), "/"));
                }
            }
        } catch (Exception e) {
            throw new IllegalArgumentException("No FileProvider for " + authority, e);
        }
        throw new IllegalArgumentException("Failed to find configured root that contains " + file);
    }

    /** The URI's path after the root's name is the file's path below external storage. */
    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        File file = new File(Environment.getExternalStorageDirectory(), uri.getPath().substring(uri.getPath().indexOf('/', 1)));
        getUriForFile(getContext(), uri.getAuthority(), file);
        // The file is opened read-only whatever the mode, unlike the library's FileProvider, which
        // honours the mode.
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public String getType(Uri uri) {
        // The library's FileProvider returns the MIME type for the file's extension here, not
        // null.
        return null;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }
}
