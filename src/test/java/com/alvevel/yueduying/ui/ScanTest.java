/*
 * Holds four tests sharing one server. The scanner tests open "/verifyBook/scan" through the
 * Router from a plain activity and build the started intent into BookListScanActivity. In place of
 * a camera, scan draws a QR code into a grayscale frame and runs zxing-lite's analyzer on it, then
 * passes the Result to onScanResultCallback. The cover test opens "/camp/scanBook", downloads
 * images from the server into temp files, and calls the view model's upload directly, reading
 * private state through reflection. Server handlers swapped for a test are put back in finally.
 */
package com.alvevel.yueduying.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.alvevel.base.service.model.MainBookList;
import com.alvevel.yueduying.R;
import com.alvevel.yueduying.viewmodule.BookCoverSearchViewModel;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.king.zxing.analyze.MultiFormatAnalyzer;
import com.obvalia.router.Router;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import app.MainThread;
import app.SignIn;
import app.StandInServer;
import standin.AppServer;

/**
 * The book check route opens the scanner; a camera frame showing a camp book's code is decoded by the analyzer that
 * the scanner's camera uses (zxing-lite's default), and the book the server checks is added to the scanned list. The
 * cover search finds the lecture of the book whose cover the photo shows.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanTest {
    /**
     * Side of the square camera frame in pixels; the code takes the centred half of it.
     */
    private static final int SIZE = 480;
    private static AppServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
    }

    private static BookListScanActivity openScanner(String phone) throws Exception {
        SignIn.logIn(server, phone);
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        Router.instance().openUrl(page, "/verifyBook/scan");
        Intent opened = shadowOf(page).getNextStartedActivity();
        // Checks the routed target before the intent is built into that activity.
        assertEquals(BookListScanActivity.class.getName(), opened.getComponent().getClassName());
        return Robolectric.buildActivity(BookListScanActivity.class, opened).setup().get();
    }

    /** The camera's luminance frame of a QR code of text, as the scan's analyzer reads it. */
    private static Result scan(String text) throws Exception {
        // The code is drawn at SIZE / 2 = 240 pixels square.
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, SIZE / 2, SIZE / 2);
        byte[] frame = new byte[SIZE * SIZE];
        for (int y = 0; y < SIZE; y++) {
            for (int x = 0; x < SIZE; x++) {
                // The SIZE / 4 = 120 offset centres the code, leaving a 120-pixel white border
                // around it.
                int cx = x - SIZE / 4, cy = y - SIZE / 4;
                // Pixel (130, 130) maps to code cell (10, 10); pixel (50, 50) has cx = −70 and
                // stays white.
                boolean dark = cx >= 0 && cy >= 0 && cx < SIZE / 2 && cy < SIZE / 2 && code.get(cx, cy);
                // The frame is row-major luminance, with 0 for dark cells and 255 for light ones.
                frame[y * SIZE + x] = (byte) (dark ? 0 : 255);
            }
        }
        return new MultiFormatAnalyzer().analyze(frame, SIZE, SIZE);
    }

    @Test
    public void aCampBooksCodeScannedAddsTheBookToTheList() throws Exception {
        BookListScanActivity scanner = openScanner("13800000171");
        RecyclerView books = scanner.findViewById(R.id.rv_book_shelf);
        Result code = scan("9787500000011");
        assertEquals("9787500000011", code.getText());
        assertTrue(scanner.onScanResultCallback(code));
        MainThread.idleUntil(() -> books.getAdapter().getItemCount() == 1);
        // Without measure and layout, the RecyclerView has no children, and
        // findViewHolderForAdapterPosition would return null.
        books.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        books.layout(0, 0, 1080, 400);
        View row = books.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Phonics Camp Book 1", ((TextView) row.findViewById(R.id.tv_book_name)).getText().toString());
        assertEquals("1-2", ((TextView) row.findViewById(R.id.tv_book_range)).getText().toString());
    }

    @Test
    public void aPhotoOfABooksCoverFindsItsLectureAndAnotherPhotoNothing() throws Exception {
        SignIn.logIn(server, "13800000173");
        // Camera permission is granted before the search screen is created.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        Router.instance().openUrl(page, "/camp/scanBook");
        Intent opened = shadowOf(page).getNextStartedActivity();
        assertEquals(BookCoverSearchActivity.class.getName(), opened.getComponent().getClassName());
        BookCoverSearchActivity search = Robolectric.buildActivity(BookCoverSearchActivity.class, opened).setup().get();
        // With the same owner, the provider returns the view model already stored for that
        // activity.
        BookCoverSearchViewModel model = new ViewModelProvider(search, BookCoverSearchViewModel.Companion.factory()).get(BookCoverSearchViewModel.class);
        // The list is a private field, so it is read by reflection.
        RecyclerView found = ReflectionHelpers.getField(search, "recyclerView");

        // The viewfinder's part of the photo is uploaded and searched, as a capture does: here the cover that the
        // server serves for "Big Cat, Little Cat".
        model.uploadBookCover(search, download("book-5002.png").getPath());
        MainThread.idleUntil(() -> found.getAdapter() != null && found.getAdapter().getItemCount() == 1);
        // The adapter's data is read reflectively to check the lecture object itself, not only its
        // view.
        List<MainBookList.UserLectures> lectures = ReflectionHelpers.getField(found.getAdapter(), "dataList");
        assertEquals("Big Cat, Little Cat", lectures.get(0).getLecture().getName());

        search.findViewById(R.id.iv_close_search_result).performClick();
        model.uploadBookCover(search, download("medal-1.png").getPath());
        // The app's "no data" toast shows the second picture found nothing.
        MainThread.idleUntil(() -> "暂无数据".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, found.getAdapter().getItemCount());
    }

    /** A picture that the server serves under its content address, saved as a photo file. */
    private static File download(String name) throws Exception {
        File photo = File.createTempFile("photo", ".png");
        try (InputStream in = new URL(server.url() + "/placeholder/" + name).openStream()) {
            // REPLACE_EXISTING is needed because createTempFile has already made the file; without
            // it, Files.copy would fail on the existing file.
            Files.copy(in, photo.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        return photo;
    }

    @Test
    public void aScanThatTheServerAnswersWithoutDataLeavesTheScannerScanning() throws Exception {
        BookListScanActivity scanner = openScanner("13800000175");
        RecyclerView books = scanner.findViewById(R.id.rv_book_shelf);
        String path = "/base/soldazo/user_verification_book/create";
        AppServer.Handler check = server.handler(path);
        AtomicInteger asked = new AtomicInteger();
        // The first check is answered with success and no data; the camera keeps reading the book's code after it.
        server.handle(path, (body, user) -> asked.getAndIncrement() == 0 ? null : check.handle(body, user));
        try {
            Result code = scan("9787500000011");
            // The callback runs inside the condition, so the same code is fed on every poll, like
            // a camera still showing it, until a check succeeds and a row appears.
            MainThread.idleUntil(() -> scanner.onScanResultCallback(code) && books.getAdapter().getItemCount() == 1);
        } finally {
            server.handle(path, check);
        }
    }

    @Test
    public void aCodeOfNoCampBookAddsNothingAndShowsTheServersAnswer() throws Exception {
        BookListScanActivity scanner = openScanner("13800000172");
        RecyclerView books = scanner.findViewById(R.id.rv_book_shelf);
        // The callback's return value is not checked; only the toast and the empty list are.
        scanner.onScanResultCallback(scan("9780000000002"));
        // The toast repeats the server's message for an unknown code.
        MainThread.idleUntil(() -> "no camp book has this bar code".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, books.getAdapter().getItemCount());
    }
}
