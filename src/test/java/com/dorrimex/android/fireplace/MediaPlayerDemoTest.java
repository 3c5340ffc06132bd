/*
 * Robolectric tests that start MediaPlayerDemo from the package's launcher intent, click through
 * to MediaPlayerDemo_Video, and check playback, the options menu and the news WebView. The helpers
 * chain: launch builds the activity, clickFire and select act on it, and play runs the captured
 * intent through the video activity. The shared player field is filled by the media-player create
 * listener, so it shows whether the video activity made a player at all.
 */
package com.dorrimex.android.fireplace;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.Menu;
import android.view.SurfaceHolder;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import java.nio.file.Files;
import java.nio.file.Paths;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView.FakeSurfaceHolder;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class MediaPlayerDemoTest {

    /**
     * Page the news pane must load at start and must still show after a link is intercepted.
     */
    static final String NEWS = "http://app-news.example/a/set-the-mood-for-romance-or-relax-with-family.htm";
    final Context app = RuntimeEnvironment.getApplication();
    /**
     * Stays null when the activity under test creates no player.
     */
    MediaPlayer player;

    /** Starts the app as the launcher does. */
    MediaPlayerDemo launch() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Fails early if the manifest's launcher entry is no longer MediaPlayerDemo.
        assertEquals(MediaPlayerDemo.class.getName(), launch.getComponent().getClassName());
        return Robolectric.buildActivity(MediaPlayerDemo.class, launch).setup().get();
    }

    @Test
    public void startShowsTheFireButtonAndTheNewsPane() {
        MediaPlayerDemo activity = launch();
        ImageButton fire = activity.findViewById(R.id.ImageView01);
        assertNotNull(fire.getDrawable());
        assertEquals(View.VISIBLE, fire.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.webview).getVisibility());
    }

    Intent clickFire() {
        MediaPlayerDemo activity = launch();
        activity.findViewById(R.id.ImageView01).performClick();
        // Only records the intent without starting it, so play can feed it to the video activity.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void fireButtonStartsTheVideo() {
        Intent started = clickFire();
        assertEquals(MediaPlayerDemo_Video.class.getName(), started.getComponent().getClassName());
        // The same intent must also make play start playback, which MediaPlayerDemo_Video does
        // only when this extra matches its local-video constant.
        assertEquals(4, started.getIntExtra("media", 0));
    }

    ActivityController<MediaPlayerDemo_Video> play(Intent intent) {
        // Registers the raw resource's data source with the shadow, giving a 3000 ms duration and
        // no preparation delay, so the player that MediaPlayer.create builds has known media.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName()
                + "/" + R.raw.fireplace), new ShadowMediaPlayer.MediaInfo(3000, 0));
        // Captures whichever player the activity creates, for later state checks.
        ShadowMediaPlayer.setCreateListener((created, shadow) -> player = created);
        ActivityController<MediaPlayerDemo_Video> video = Robolectric.buildActivity(MediaPlayerDemo_Video.class, intent).setup();
        // The fake surface never calls its callbacks by itself, so the loop below does what a real
        // surface would and makes the activity start playback.
        FakeSurfaceHolder holder = shadowOf(video.get().<android.view.SurfaceView>findViewById(R.id.surface)).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        return video;
    }

    @Test
    public void videoPlaysTheFireOnALoopUntilClosed() {
        ActivityController<MediaPlayerDemo_Video> video = play(clickFire());
        assertTrue(player.isPlaying() && player.isLooping());
        assertEquals(R.raw.fireplace, shadowOf(player).getSourceResId());
        video.destroy();
        // END is the state after release, which shows that onDestroy freed the player.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }

    @Test
    public void videoStopsWithItsSurface() {
        // The holder passed here is null because releasePlayer never reads it.
        play(clickFire()).get().surfaceDestroyed(null);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }

    @Test
    public void videoWithoutTheExtraPlaysNothing() {
        // With no media extra, surfaceCreated skips creation, so the listener never fires.
        play(new Intent(app, MediaPlayerDemo_Video.class));
        assertNull(player);
    }

    MediaPlayerDemo select(int id) {
        MediaPlayerDemo activity = launch();
        Menu menu = new RoboMenu(activity);
        // Both calls must return true, meaning the activity inflated its menu and handled the
        // chosen item.
        assertTrue(activity.onCreateOptionsMenu(menu));
        assertTrue(activity.onOptionsItemSelected(menu.findItem(id)));
        return activity;
    }

    @Test
    public void aboutShowsTheAboutText() throws Exception {
        MediaPlayerDemo activity = select(R.id.about);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.help_label), shadowOf(dialog).getTitle().toString());
        // The expected text is read from the project's assets folder, so the test assumes the
        // module root is the working directory.
        assertEquals(new String(Files.readAllBytes(Paths.get("src/main/assets/About"))),
                shadowOf(dialog).getMessage().toString());
        assertEquals(activity.getString(R.string.help_button_label),
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
    }

    @Test
    public void quitFinishes() {
        assertTrue(select(R.id.quit).isFinishing());
    }

    @Test
    public void newsPageLoadsWithJavaScript() {
        WebView web = launch().findViewById(R.id.webview);
        assertEquals(NEWS, shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
    }

    @Test
    public void linkOpensInTheBrowser() {
        MediaPlayerDemo activity = launch();
        WebView web = activity.findViewById(R.id.webview);
        String link = "http://app-news.example/b.htm";
        // True means the client handled the link itself, so the next checks expect a view intent
        // and an unchanged news page.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link));
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(link, view.getDataString());
        assertEquals(NEWS, shadowOf(web).getLastLoadedUrl());
        // After this call an intent that no activity resolves makes startActivity fail, and the
        // last line checks that the client still reports such a link as handled.
        shadowOf(activity.getApplication()).checkActivities(true);
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "nohandler:b"));
    }

    @Test
    public void onlyListedLoadErrorsHideThePane() {
        WebView web = launch().findViewById(R.id.webview);
        WebViewClient client = shadowOf(web).getWebViewClient();
        // A timeout must leave the pane visible, and only the host-lookup error below hides it.
        client.onReceivedError(web, WebViewClient.ERROR_TIMEOUT, "", NEWS);
        assertEquals(View.VISIBLE, web.getVisibility());
        client.onReceivedError(web, WebViewClient.ERROR_HOST_LOOKUP, "", NEWS);
        assertEquals(View.GONE, web.getVisibility());
    }
}
