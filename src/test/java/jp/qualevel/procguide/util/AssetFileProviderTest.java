package jp.qualevel.procguide.util;

import static org.junit.Assert.assertArrayEquals;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class AssetFileProviderTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final ContentResolver resolver = context.getContentResolver();

    @Test
    public void anotherAppReadsBundledPdfByUri() throws IOException {
        Uri uri = Uri.parse("content://jp.qualevel.procguide.jshem80.AssetFile/docs/a.pdf");
        try (InputStream served = resolver.openInputStream(uri);
             InputStream bundled = context.getAssets().open("docs/a.pdf")) {
            // Both streams are read to the end, so any difference in length or content fails the
            // test.
            assertArrayEquals(bundled.readAllBytes(), served.readAllBytes());
        }
    }

    @Test(expected = FileNotFoundException.class)
    public void missingAssetIsNotFound() throws IOException {
        resolver.openInputStream(Uri.withAppendedPath(AssetFileProvider.CONTENT_URI, "docs/none.pdf"));
    }
}
