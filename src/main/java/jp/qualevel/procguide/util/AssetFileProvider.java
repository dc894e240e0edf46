/*
 * Exposes files bundled in the app's assets through a content URI. openAssetFile turns the URI
 * path into an asset name and opens it, returning the asset's file descriptor to the caller. The
 * query, insert, update, delete and getType overrides do no work and return zero or null.
 */
package jp.qualevel.procguide.util;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import java.io.FileNotFoundException;
import java.io.IOException;

public class AssetFileProvider extends ContentProvider {
	public final static String TAG = "AssetFileProvider";
    public static final Uri CONTENT_URI = Uri.parse( "content://jp.qualevel.procguide.jshem80.AssetFile" );

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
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
    public boolean onCreate() {
        return false;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public AssetFileDescriptor openAssetFile( Uri uri, String mode) throws FileNotFoundException {
		Log.i(TAG,"open Asset file");
        String fileName = uri.getPath().substring(1);
        try {
        	return this.getContext().getAssets().openFd( fileName );
        }
        catch ( IOException e ) {
        	e.printStackTrace();
        	Log.e(TAG,"ERROR: " + e);
           // openAssetFile may only declare FileNotFoundException, so the IOException from openFd
           // is rethrown as one with the same message.
           throw new FileNotFoundException( e.getMessage() );
        }
    }
}
