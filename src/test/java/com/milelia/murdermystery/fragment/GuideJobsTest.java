package com.milelia.murdermystery.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.milelia.murdermystery.R;
import com.milelia.murdermystery.activity.HelpCourseActivity;
import com.milelia.murdermystery.dialog.GuideStartDialog;
import com.milelia.murdermystery.host.AppHost;
import com.milelia.murdermystery.module.room.util.NewGuideUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.time.LocalDate;

/**
 * Learning the game (J27): the newbie choice on the first home visit, the etiquette guide and
 * class with its graduation, and the help course from the Mine tab.
 */
@RunWith(RobolectricTestRunner.class)
public class GuideJobsTest {

    /** The dialog on screen that holds a view of this id. */
    static Dialog showing(int id) {
        for (Dialog d : ShadowDialog.getShownDialogs())
            if (d.isShowing() && d.findViewById(id) != null)
                return d;
        return null;
    }

    static String text(Dialog d, int id) {
        return String.valueOf(((TextView) d.findViewById(id)).getText());
    }

    /** Lets the class's one-second wait after an answer (no sound downloaded) run out. */
    static void answerSettles() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    }

    @Test
    public void oldPlayerTakesTheEtiquetteClassAndGraduates() throws Exception {
        Activity main = AppHost.signIn();
        assertTrue(AppHost.waitFor(() -> ShadowDialog.getLatestDialog() instanceof GuideStartDialog
                && ShadowDialog.getLatestDialog().isShowing()));
        AppHost.tap(ShadowDialog.getLatestDialog().findViewById(R.id.iv_old));

        // an old player skips the guided game: the guide counts as done, the etiquette guide speaks
        assertTrue(AppHost.waitFor(() -> showing(R.id.iv_next) != null));
        assertTrue(NewGuideUtils.isServerGuideEnd());
        AppHost.tap(showing(R.id.iv_next).findViewById(R.id.iv_next));

        assertTrue(AppHost.waitFor(() -> showing(R.id.iv_title_a) != null));
        Dialog lesson = showing(R.id.iv_title_a);
        assertEquals(main.getString(R.string.etiquette_class_content_1), text(lesson, R.id.tv_content));
        // a wrong answer is marked and the question stays
        AppHost.tap(lesson.findViewById(R.id.iv_title_a));
        answerSettles();
        assertEquals(View.VISIBLE, lesson.findViewById(R.id.view_answer_result_1).getVisibility());
        assertEquals(main.getString(R.string.etiquette_class_content_1), text(lesson, R.id.tv_content));
        // the right answers lead through the five questions
        int[] right = {R.id.iv_title_b, R.id.iv_title_a, R.id.iv_title_a, R.id.iv_title_b};
        int[] next = {R.string.etiquette_class_content_2, R.string.etiquette_class_content_3,
                R.string.etiquette_class_content_4, R.string.etiquette_class_content_5};
        for (int i = 0; i < right.length; i++) {
            AppHost.tap(lesson.findViewById(right[i]));
            answerSettles();
            assertEquals(main.getString(next[i]), text(lesson, R.id.tv_content));
        }
        AppHost.tap(lesson.findViewById(R.id.iv_title_b));
        answerSettles();

        // the certificate: the student's name and the graduation day the server keeps
        assertTrue(AppHost.waitFor(() -> showing(R.id.tv_time) != null));
        Dialog certificate = showing(R.id.tv_time);
        assertTrue(text(certificate, R.id.tv_nick).contains(HomeJobsTest.me().get("userNick").getAsString()));
        String day = LocalDate.now().toString();
        assertTrue(AppHost.waitFor(() -> text(certificate, R.id.tv_time).endsWith(day)));
        assertEquals(day, HomeJobsTest.me().get("firstGraduationTime").getAsString());
        assertTrue(!lesson.isShowing());
    }

    /** The guide's sound archive as the file store serves it: a zip of the named sounds. */
    static void putSounds(String url, String... names) throws java.io.IOException {
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(bytes)) {
            for (String name : names) {
                zip.putNextEntry(new java.util.zip.ZipEntry(name));
                zip.write(new byte[] {1, 2, 3, 4});
            }
        }
        java.net.HttpURLConnection put = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
        put.setRequestMethod("PUT");
        put.setDoOutput(true);
        put.getOutputStream().write(bytes.toByteArray());
        assertEquals(200, put.getResponseCode());
    }

    @Test
    public void helpCourseDownloadsTheGuideAndOpensAGuidedRoom() throws Exception {
        Activity main = HomeJobsTest.signInWith("{guideStatus: true}");
        AppHost.tab(main, 3);
        androidx.recyclerview.widget.RecyclerView mine = main.findViewById(R.id.rv_mine);
        assertTrue(AppHost.waitFor(() -> mine.getAdapter() != null && mine.getAdapter().getItemCount() > 1));
        View teaching = HomeJobsTest.shown(mine, mine.getAdapter().getItemCount() - 1).itemView;
        assertTrue(String.valueOf(((TextView) teaching.findViewById(R.id.tv_mine_item_name)).getText())
                .equals(main.getString(R.string.the_new_teaching)));
        Thread.sleep(600); // a user's pause: the app drops a second tap within half a second
        AppHost.tap(teaching);
        Activity help = AppHost.follow();
        assertTrue(help instanceof HelpCourseActivity);
        TextView experience = help.findViewById(R.id.tv_single_script_experience);
        assertTrue(AppHost.waitFor(() -> "The Lighthouse".contentEquals(experience.getText())));
        assertEquals(View.GONE, help.findViewById(R.id.ll_video).getVisibility());

        // the single-script course: the guide's sounds are fetched and unpacked, then the guide talks the user through
        putSounds(System.getProperty("game.server") + "/files/guide.mp3", "xm027.mp3"); // the seed's guide archive
        AppHost.tap(help.findViewById(R.id.ll_single_script));
        java.io.File sounds = com.syritec.general.utils.StorageFileUtils.getSubCacheDir(help, "GUIDE");
        assertTrue(AppHost.waitFor(() -> new java.io.File(sounds, "xm027.mp3").length() == 4));
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        assertTrue(AppHost.waitFor(() -> shadowOf(app).getLatestPopupWindow() != null && shadowOf(app).getLatestPopupWindow().isShowing()));
        android.widget.PopupWindow guide = shadowOf(app).getLatestPopupWindow();
        View page = guide.getContentView().findViewById(R.id.cl_guide_root);
        TextView words = guide.getContentView().findViewById(R.id.tv_guide_desc);
        // a tap shows a page's words at once, the next tap turns the page
        for (int step : new int[] {R.string.guide_start_newbie_1, R.string.guide_start_newbie_2, R.string.guide_start_newbie_3}) {
            AppHost.tap(page);
            assertEquals(help.getString(step), String.valueOf(words.getText()));
            AppHost.tap(page);
            AppHost.idle();
        }
        // at its end a room of the course's script is made for the user, and its wait room opens
        long me = Long.parseLong(com.milelia.murdermystery.utils.CommonUtil.getUserId());
        assertTrue(AppHost.waitFor(() -> !AppHost.game().store().all("rooms", r -> r.get("scriptId").getAsLong() == 1
                && r.get("roomMasterId").getAsLong() == me).isEmpty()));
        assertTrue(AppHost.waitFor(() -> shadowOf(help).peekNextStartedActivity() != null));
        assertEquals(com.milelia.murdermystery.module.multiroom.activity.DynamicWaitRoomActivity.class.getName(),
                shadowOf(help).peekNextStartedActivity().getComponent().getClassName());
    }
}
