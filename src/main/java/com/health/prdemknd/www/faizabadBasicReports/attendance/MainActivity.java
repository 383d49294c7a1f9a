package com.health.prdemknd.www.faizabadBasicReports.attendance;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.health.prdemknd.www.faizabadBasicReports.R;
import com.health.prdemknd.www.faizabadBasicReports.tools.BitmapCompress;

import java.io.File;
import java.io.IOException;

/**
 * The camera screen. It has the camera app take a photo into a new file under
 * Pictures/attendance, shows it, and on "Use photo" returns RESULT_OK with the photo's file://
 * address in the extra "file". "Take again" takes another one. Leaving before any photo is taken
 * returns RESULT_CANCELED with no data.
 */
public class MainActivity extends AppCompatActivity {

    private static final int REQUEST_IMAGE_CAPTURE = 1;

    private ImageView preview;
    private Button retake;
    private Button done;
    /**
     * The photo shown, or null before the first one.
     */
    private Uri photoUri;
    /**
     * The file the camera app is writing to now.
     */
    private Uri pendingUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera);
        preview = findViewById(R.id.camera_preview);
        retake = findViewById(R.id.camera_retake);
        done = findViewById(R.id.camera_done);

        retake.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                takePicture();
            }
        });
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setResult(RESULT_OK, new Intent().putExtra("file", photoUri.toString()));
                finish();
            }
        });

        // The camera app can cause this screen to be recreated, so the addresses come back from
        // the saved state.
        if (savedInstanceState != null) {
            photoUri = toUri(savedInstanceState.getString("photo"));
            pendingUri = toUri(savedInstanceState.getString("pending"));
            showPhoto();
        } else {
            showPhoto();
            takePicture();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (photoUri != null) {
            outState.putString("photo", photoUri.toString());
        }
        if (pendingUri != null) {
            outState.putString("pending", pendingUri.toString());
        }
    }

    /**
     * The file is passed to the camera app as a file:// address, as the other camera screens of
     * the app do, so the VM policy that forbids that is relaxed first.
     */
    private void takePicture() {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "attendance");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        pendingUri = Uri.fromFile(file);

        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, pendingUri);
        try {
            startActivityForResult(intent, REQUEST_IMAGE_CAPTURE);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, R.string.camera_missing, Toast.LENGTH_SHORT).show();
            new File(pendingUri.getPath()).delete();
            pendingUri = null;
            if (photoUri == null) {
                finish();
            }
        }
    }

    /**
     * A photo counts once the camera app reports success and the file holds something. Otherwise
     * the empty file goes, and without an earlier photo the screen closes.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_IMAGE_CAPTURE || pendingUri == null) {
            return;
        }
        File file = new File(pendingUri.getPath());
        if (resultCode == RESULT_OK && file.length() > 0) {
            photoUri = pendingUri;
        } else {
            file.delete();
        }
        pendingUri = null;
        if (photoUri == null) {
            finish();
            return;
        }
        showPhoto();
    }

    private void showPhoto() {
        if (photoUri == null) {
            preview.setImageDrawable(null);
            done.setEnabled(false);
            return;
        }
        preview.setImageBitmap(BitmapCompress.decodeFile(new File(photoUri.getPath())));
        done.setEnabled(true);
    }

    private static Uri toUri(String address) {
        return address == null ? null : Uri.parse(address);
    }
}
