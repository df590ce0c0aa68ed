/*
 * Checks CreateResultActivity's save, share and cancel buttons for a code whose image is first
 * written as the app's temporary QR file. Without the write permission, Save only requests it.
 * Once the grant is reported back, the public pictures directory holds one file with the same
 * bytes as that temporary file, and a success toast appears. Share starts a chooser wrapping a
 * send intent whose stream is a content URI under the app's authority, and Cancel finishes the
 * activity.
 */
package com.teltevo.qr.scanner.ui.activity;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.teltevo.qr.scanner.R;
import com.teltevo.qr.scanner.TestSupport;
import com.teltevo.qr.scanner.model.QRModel;
import com.teltevo.qr.scanner.util.FileUtil;
import com.teltevo.qrgen.QRCode;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J5: CreateResultActivity keeps the created image in public storage once the storage
 * permission is granted, shares it through the FileProvider, and Cancel closes.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class KeepShareTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        TestSupport.resetSingletons();
    }

    private void click(CreateResultActivity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void saveAfterPermissionShareAndCancel() throws Exception {
        // The saved copy is later compared byte for byte with tmp_qr.jpg in the files directory,
        // so that file is written before the activity is built.
        FileUtil.getInstance(app).saveTmpQR(QRCode.from("hello").withSize(200, 200).bitmap());
        QRModel model = new QRModel(new Result("hello", null, null, BarcodeFormat.QR_CODE), "2026-12-17 09:30:00");
        Intent intent = new Intent(app, CreateResultActivity.class).putExtra("extra_qr", new Gson().toJson(model));
        CreateResultActivity activity = Robolectric.buildActivity(CreateResultActivity.class, intent).setup().get();
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);

        // Without the permission Save only asks for it.
        click(activity, R.id.btn_save);
        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        assertArrayEquals(permissions, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        // listFiles returns null while the directory does not exist, so either case means nothing
        // was written.
        assertTrue(pictures.listFiles() == null || pictures.listFiles().length == 0);

        // Granting on the shadow application does not save anything by itself; the result callback
        // must also be invoked, with the recorded request code and a granted result.
        shadowOf(app).grantPermissions(permissions);
        activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode,
                permissions, new int[]{PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();
        File[] saved = pictures.listFiles();
        assertEquals(1, saved.length);
        // Byte equality shows that the stored picture is the temporary image as it is, not encoded
        // again.
        assertArrayEquals(Files.readAllBytes(new File(app.getFilesDir(), "tmp_qr.jpg").toPath()), Files.readAllBytes(saved[0].toPath()));
        assertEquals(app.getString(R.string.toast_save_success), ShadowToast.getTextOfLatestToast());

        // The chooser wraps the real send intent in EXTRA_INTENT, so the test unwraps it before
        // checking the stream.
        click(activity, R.id.btn_share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        // The content URI must carry the package name as its authority and point at tmp_qr.jpg.
        assertEquals("com.teltevo.qr.scanner", stream.getAuthority());
        assertTrue(stream.getPath().endsWith("tmp_qr.jpg"));

        // Cancel only needs to finish the activity; isFinishing is true as soon as finish has been
        // called.
        click(activity, R.id.btn_cancel);
        assertTrue(activity.isFinishing());
    }
}
