/*
 * Shows the end-of-level streak screen. Every handler casts getActivity() to GameActivity, so the
 * fragment only works when hosted there. onCreateView inflates the layout, shows the streak total,
 * ticks the weekday icons for the run of days ending today, and wires the play-again, next-level,
 * close and share controls to the host. The streak comes from the ParsnipUser held in the
 * lazyCacheControl of Request.getInstance().method, read afresh at each use. A share click leads,
 * possibly through the permission launcher, to takeScreenShot, which writes a JPEG and passes it
 * to openScreenshot to send as a content Uri.
 */
package com.brilavio.parsnip.Game;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.segment.analytics.IntegrationOperation$8$1;
import com.brilavio.parsnip.DataLayer.Models.ParsnipUser;
import com.brilavio.parsnip.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class StreakFragment extends Fragment {

    /**
     * Day icons, Monday first, each set to a checked or unchecked drawable once per onCreateView.
     */
    public AppCompatImageView imgMonday, imgTuesday, imgWednesday, imgThursday, imgFriday, imgSaturday, imgSunday;
    /**
     * The panel captured on share. It is a field because the permission callback captures it
     * later. It stays null until onCreateView has run, so a capture needs the view to exist.
     */
    public LinearLayoutCompat linearStreak;

    public StreakFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_streak, container, false);

        AppCompatButton btnNextLevel = v.findViewById(R.id.btnNextLevel);
        AppCompatButton btnPlayAgain = v.findViewById(R.id.btnPlayAgain);
        AppCompatTextView tvTotalStreakCount = v.findViewById(R.id.tvTotalStreakCount);
        linearStreak = v.findViewById(R.id.linearStreak);

        AppCompatImageView imgClose = v.findViewById(R.id.imgClose);
        AppCompatImageView imgShare = v.findViewById(R.id.imgShare);

        imgMonday = (AppCompatImageView) v.findViewById(R.id.imgMonday);
        imgTuesday = (AppCompatImageView) v.findViewById(R.id.imgTuesday);
        imgWednesday = (AppCompatImageView) v.findViewById(R.id.imgWednesday);
        imgThursday = (AppCompatImageView) v.findViewById(R.id.imgThursday);
        imgFriday = (AppCompatImageView) v.findViewById(R.id.imgFriday);
        imgSaturday = (AppCompatImageView) v.findViewById(R.id.imgSaturday);
        imgSunday = (AppCompatImageView) v.findViewById(R.id.imgSunday);

        btnPlayAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null) {
                    ((GameActivity) getActivity()).restartLevel();
                }
            }
        });

        btnNextLevel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null) {
                    ((GameActivity) getActivity()).moveToNextLevel();
                }
            }
        });

        // A null streak shows "0" instead of a total. The same null check guards every later read
        // of getTotal().
        if (((ParsnipUser) ((Request) Request.getInstance().method).lazyCacheControl).getStreak() != null) {
            tvTotalStreakCount.setText(String.valueOf(((ParsnipUser) ((Request) Request.getInstance().method).lazyCacheControl).getStreak().getTotal()));
        } else {
            tvTotalStreakCount.setText("0");
        }

        // Adjusts the host's toolbar and result sheet as soon as this screen is built, before the
        // view is attached.
        if (getActivity() != null) {
            ((GameActivity) getActivity()).hideToolbar(true);
            ((GameActivity) getActivity()).showQuestionResultBottomSheet(false);
        }

        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null) {
                    ((GameActivity) getActivity()).exitLevel();
                }
            }
        });

        imgShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null) {
                    // Sharing goes straight to the capture from Android 13 on, where the write
                    // permission is never granted and the app's own folder needs none, or when it
                    // is already held. Otherwise the launcher below retries the capture once it is
                    // granted.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU || ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        takeScreenShot(linearStreak);
                    } else {
                        // Ask for the permission only when no rationale has to be shown
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            requestPermissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        }
                    }
                }
            }
        });

        // Days are numbered 1 for Monday to 7 for Sunday, and the list holds the numbers to tick.
        List<Integer> arrCheckedDays = new ArrayList<>();
        int currentDay = 0;
        LocalDate today = LocalDate.now();
        DayOfWeek dayOfWeek = today.getDayOfWeek();

        // Maps the day to Monday-first numbering. The seven DayOfWeek names cover every case, so
        // currentDay never stays 0.
        switch (dayOfWeek.name()) {
            case "MONDAY":
                currentDay = 1;
                break;
            case "TUESDAY":
                currentDay = 2;
                break;
            case "WEDNESDAY":
                currentDay = 3;
                break;
            case "THURSDAY":
                currentDay = 4;
                break;
            case "FRIDAY":
                currentDay = 5;
                break;
            case "SATURDAY":
                currentDay = 6;
                break;
            case "SUNDAY":
                currentDay = 7;
                break;
        }

        // The days to tick are daysBefore+1 through today. For example, on Thursday (4) with a
        // total of 2, daysBefore is 2 and Wednesday and Thursday are ticked.
        int daysBefore = 0;

        if (((ParsnipUser) ((Request) Request.getInstance().method).lazyCacheControl).getStreak() != null) {
            daysBefore = currentDay - ((ParsnipUser) ((Request) Request.getInstance().method).lazyCacheControl).getStreak().getTotal();
            // A total longer than the days elapsed this week is clamped. On Thursday with a total
            // of 10, -6 becomes 0 and Monday to Thursday are ticked, so the ticks never go back
            // past Monday.
            if (daysBefore < 0) {
                daysBefore = 0;
            }
        } else {
            // With no streak, the loop below runs from currentDay+1 to currentDay and adds
            // nothing, so every icon shows unchecked.
            daysBefore = currentDay;
        }

        for (int i = daysBefore + 1; i <= currentDay; i++) {
            arrCheckedDays.add(i);
        }

        // Each icon is set explicitly in both branches, so no day keeps a drawable from the
        // layout.
        if (arrCheckedDays.contains(1)) {
            imgMonday.setImageResource(R.drawable.ic_streak_checked);
        } else {
            imgMonday.setImageResource(R.drawable.ic_streak_unchecked);
        }

        if (arrCheckedDays.contains(2)) {
            imgTuesday.setImageResource(R.drawable.ic_streak_checked);
        } else {
            imgTuesday.setImageResource(R.drawable.ic_streak_unchecked);
        }

        if (arrCheckedDays.contains(3)) {
            imgWednesday.setImageResource(R.drawable.ic_streak_checked);
        } else {
            imgWednesday.setImageResource(R.drawable.ic_streak_unchecked);
        }

        if (arrCheckedDays.contains(4)) {
            imgThursday.setImageResource(R.drawable.ic_streak_checked);
        } else {
            imgThursday.setImageResource(R.drawable.ic_streak_unchecked);
        }

        if (arrCheckedDays.contains(5)) {
            imgFriday.setImageResource(R.drawable.ic_streak_checked);
        } else {
            imgFriday.setImageResource(R.drawable.ic_streak_unchecked);
        }

        if (arrCheckedDays.contains(6)) {
            imgSaturday.setImageResource(R.drawable.ic_streak_checked);
        } else {
            imgSaturday.setImageResource(R.drawable.ic_streak_unchecked);
        }

        if (arrCheckedDays.contains(7)) {
            imgSunday.setImageResource(R.drawable.ic_streak_checked);
        } else {
            imgSunday.setImageResource(R.drawable.ic_streak_unchecked);
        }

        // Posted so the call to the host runs after the current message finishes, by which time
        // this view has been returned and attached. The -1 is passed through as given.
        new Handler().post(() -> {
            if (getActivity() != null) {
                ((GameActivity) getActivity()).showSlotAndSetMarginBot(-1);
            }
        });

        return v;
    }

    /**
     * Runs after onCreateView each time the view is created. It asks the object in
     * Request.getInstance().lazyCacheControl to check the "streak_achieve" badge for the current
     * activity.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ((IntegrationOperation$8$1) Request.getInstance().lazyCacheControl).checkToUnlockBadge(getActivity(), "streak_achieve");
    }

    /**
     * Registered in a field initializer because registerForActivityResult must be called before
     * the fragment is started. A denied request does nothing, and a granted one captures the
     * panel.
     */
    public final ActivityResultLauncher<String> requestPermissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {
                if (isGranted && getActivity() != null) {
                    takeScreenShot(linearStreak);
                }
            });

    /**
     * Builds a content Uri for the saved image by choosing, among the FileProvider roots for the
     * authority packageName + ".provider", the longest root path that prefixes the file's
     * canonical path. It then opens a chooser to share that Uri.
     */
    public void openScreenshot(File imageFile) {
        if (getActivity() != null) {
            FileProvider.SimplePathStrategy strategy = (FileProvider.SimplePathStrategy) FileProvider.getPathStrategy(getActivity().getApplicationContext(), getActivity().getApplicationContext().getPackageName() + ".provider");

            String path;
            try {
                // The canonical path is what gets prefix-matched against each root path. Failing
                // to resolve it is rethrown as IllegalArgumentException.
                path = imageFile.getCanonicalPath();
            } catch (IOException e) {
                throw new IllegalArgumentException("Failed to resolve canonical path for " + imageFile);
            }

            Map.Entry<String, File> mostSpecific = null;
            Iterator rootIterator = strategy.mRoots.entrySet().iterator();

            // The inner loop skips roots that do not prefix the path. The outer loop skips roots
            // no longer than the current best. Any other root becomes the best, and once the roots
            // run out the best one is used.
            while (true) {
                Map.Entry root;
                String rootPath;
                do {
                    do {
                        if (!rootIterator.hasNext()) {
                            // The file must lie under some configured root, or no Uri can be built
                            // and this throws.
                            if (mostSpecific == null) {
                                throw new IllegalArgumentException("Failed to find configured root that contains " + path);
                            }

                            rootPath = ((File) mostSpecific.getValue()).getPath();
                            String uriPath;
                            // Strips the root and its separator. With root /a/Pictures and path
                            // /a/Pictures/Screenshots/x.jpeg, this leaves Screenshots/x.jpeg, and
                            // the Uri path becomes <root name>/Screenshots/x.jpeg.
                            if (rootPath.endsWith("/")) {
                                uriPath = path.substring(rootPath.length());
                            } else {
                                uriPath = path.substring(rootPath.length() + 1);
                            }

                            // Encodes the root name fully but keeps slashes in the relative part,
                            // so the directory structure survives in the Uri.
                            uriPath = Uri.encode(mostSpecific.getKey()) + '/' + Uri.encode(uriPath, "/");

                            Uri imgUri = (new Uri.Builder()).scheme("content").authority(strategy.mAuthority).encodedPath(uriPath).build();
                            Intent shareIntent = new Intent();
                            shareIntent.setAction(Intent.ACTION_SEND);
                            // The text carries the current streak total, or 0 when there is none,
                            // alongside the image.
                            shareIntent.putExtra(Intent.EXTRA_TEXT, "My Parsnip streak is " + (((ParsnipUser) ((Request) Request.getInstance().method).lazyCacheControl).getStreak() != null ? ((ParsnipUser) ((Request) Request.getInstance().method).lazyCacheControl).getStreak().getTotal() : 0) + " days - what's yours?\nhttps://share.example/shareapp");
                            shareIntent.putExtra(Intent.EXTRA_STREAM, imgUri);
                            shareIntent.setType("image/jpeg");
                            shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // Grants read access so the receiving app can open the content Uri,
                            // which it could not read otherwise.
                            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            startActivity(Intent.createChooser(shareIntent, getString(R.string.app_name)));
                            return;
                        }

                        root = (Map.Entry) rootIterator.next();
                        rootPath = ((File) root.getValue()).getPath();
                    } while (!path.startsWith(rootPath));
                } while (mostSpecific != null && rootPath.length() <= ((File) mostSpecific.getValue()).getPath().length());

                mostSpecific = root;
            }
        }
    }

    public void takeScreenShot(LinearLayoutCompat linearLayout) {
        // The timestamp names the file, so a second capture within the same second overwrites the
        // first.
        @SuppressLint("SimpleDateFormat") CharSequence now = android.text.format.DateFormat.format("MM-dd-yyyy_hh:mm:ss", new Date());

        try {
            if (getActivity() != null) {
                // Saves under a Screenshots subfolder of the app's own external Pictures
                // directory. mkdir creates only that last folder level.
                File folder = new File(getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES), "Screenshots");
                if (!folder.exists()) {
                    folder.mkdir();
                }

                String mPath = folder + "/screenshot-" + now + ".jpeg";

                // create bitmap screen capture
                // Needs the layout to have been measured. A zero width or height makes
                // createBitmap throw IllegalArgumentException, which the IOException handler does
                // not catch.
                Bitmap bitmap = Bitmap.createBitmap(linearLayout.getWidth(), linearLayout.getHeight(), Bitmap.Config.ARGB_8888);
                linearLayout.draw(new Canvas(bitmap));

                Bitmap mBitmap = Bitmap.createBitmap(bitmap);

                // draw the capture over a solid background colour
                FragmentActivity activity = getActivity();
                // JPEG has no alpha channel, so the capture is drawn over a solid dark green fill,
                // and any transparent areas of the panel come out in that colour.
                Bitmap combined = Bitmap.createBitmap(mBitmap.getWidth(), mBitmap.getHeight(), mBitmap.getConfig());
                Canvas canvas = new Canvas(combined);
                canvas.drawColor(ContextCompat.getColor(activity, R.color.dark_green));
                canvas.drawBitmap(mBitmap, 0.0F, 0.0F, null);
                mBitmap = combined;

                File imageFile = new File(mPath);

                // Writes the JPEG at quality 90. An IOException here skips the share and is only
                // logged.
                FileOutputStream outputStream = new FileOutputStream(imageFile);
                int quality = 90;
                mBitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
                outputStream.flush();
                outputStream.close();

                // Only reached after the file has been written and closed, so the shared Uri
                // points to a complete image.
                openScreenshot(imageFile);
            }
        } catch (IOException io) {
            Log.i("TAKE_SCREENSHOT", io.toString());
        }

    }
}
