/*
 * Exercises the common dialog widgets and the guide overlay inside a Robolectric Activity. Each
 * test checks the text a widget shows and that each button or tap reaches its own listener. setUp
 * builds a new started Activity for every test and gives it an AppCompat theme before any dialog
 * is created from it. Taps go through AppHost.tap, and results are collected in local lists or
 * flags, so the tests assert the order of callbacks as well as that they happened.
 */
package com.syritec.common.widgets.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.syritec.common.R;
import com.syritec.general.widgets.dialog.CustomProgressDialog;
import com.syritec.general.widgets.guide.GuideOverlayManager;
import com.syritec.general.widgets.guide.SjGuideView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import com.milelia.murdermystery.host.AppHost;

@RunWith(RobolectricTestRunner.class)
public class CommonDialogsTest {
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Applied before each test creates its dialogs, so every dialog built from this Activity
        // inflates under the AppCompat theme.
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
    }

    @Test
    public void alertDialogShowsItsTextAndAnswersBothButtons() {
        List<String> clicks = new ArrayList<>();
        // Double-button mode with a visible title, and no button labels given: the buttons are
        // expected to show the dialog_ok and cancel strings.
        CommonAlertDialog dialog = new CommonAlertDialog.AlertBuilder(activity)
                .setTitleVisible(true)
                .setTitle("Leave the room?")
                .setMessage("The game is still on.")
                .setButtonMode(CommonAlertDialog.DOUBLE_BTN)
                .setPositiveClickListener((d, which) -> clicks.add("positive"))
                .setNegativeClickListener((d, which) -> clicks.add("negative"))
                .show();
        // Views are looked up in the decor view of the dialog's window, where the builder's layout
        // sits once show() has run.
        View root = dialog.mDialog.getWindow().getDecorView();
        assertTrue(dialog.isShowing());
        assertEquals("Leave the room?", ((TextView) root.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("The game is still on.", ((TextView) root.findViewById(R.id.tv_content)).getText().toString());
        assertEquals(activity.getString(R.string.dialog_ok), ((TextView) root.findViewById(R.id.tv_positive)).getText().toString());
        assertEquals(activity.getString(R.string.cancel), ((TextView) root.findViewById(R.id.tv_negative)).getText().toString());

        // Negative is tapped first and positive second, so the recorded order proves that each
        // button reaches its own listener.
        AppHost.tap(root.findViewById(R.id.tv_negative));
        dialog.mDialog.show(); // a button closes it: asked again for the other one
        AppHost.tap(root.findViewById(R.id.tv_positive));
        // Idling the main looper runs any click work still queued on it before the order is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("negative", "positive"), clicks);
    }

    @Test
    public void singleButtonAlertWithoutTitleHidesBothAndClosesOnItsButton() {
        // Single-button mode without a title: only the positive button stays visible. With no
        // listener set, pressing that button must still dismiss the dialog.
        CommonAlertDialog dialog = new CommonAlertDialog.AlertBuilder(activity)
                .setTitleVisible(false)
                .setMessage("Saved")
                .setButtonMode(CommonAlertDialog.SINGLE_BTN)
                .show();
        assertEquals(View.GONE, dialog.mDialog.findViewById(R.id.tv_negative).getVisibility());
        assertEquals(View.GONE, dialog.mDialog.findViewById(R.id.tv_title).getVisibility());
        assertEquals(View.VISIBLE, dialog.mDialog.findViewById(R.id.tv_positive).getVisibility());
        AppHost.tap(dialog.mDialog.findViewById(R.id.tv_positive));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void commonDialogShowsTitleAndMessageAndAnswersItsButtons() {
        List<String> clicks = new ArrayList<>();
        CommonDialog dialog = new CommonDialog(activity);
        dialog.setListener(new CommonDialog.OnButtonClickListener() {
            @Override
            public void onClickPositive() {
                clicks.add("yes");
            }

            @Override
            public void onClickNegative() {
                clicks.add("no");
            }
        });
        // The arguments are the title, the description, the negative label and the positive label,
        // as the button assertions below confirm.
        dialog.showTwoButtons("Delete friend", "They will be removed.", "Keep", "Delete");
        dialog.show();

        assertEquals("Delete friend", ((TextView) dialog.findViewById(R.id.tv_common_title)).getText().toString());
        assertEquals("They will be removed.", ((TextView) dialog.findViewById(R.id.tv_common_description)).getText().toString());
        TextView negative = dialog.findViewById(R.id.btn_common_negative);
        TextView positive = dialog.findViewById(R.id.btn_common_positive);
        assertEquals("Keep", negative.getText().toString());
        assertEquals("Delete", positive.getText().toString());
        // Tapping negative then positive must give "no" then "yes", mapping each of the listener's
        // two methods to its own button.
        AppHost.tap(negative);
        AppHost.tap(positive);
        assertEquals(Arrays.asList("no", "yes"), clicks);
    }

    @Test
    public void progressDialogShowsItsHintOrHidesItWhenEmpty() {
        CustomProgressDialog dialog = new CustomProgressDialog(activity);
        dialog.setHint("Loading the script");
        dialog.show();
        // The hint view's id comes from com.syritec.general.R, the module that owns
        // CustomProgressDialog, not from this module's R.
        TextView hint = dialog.mDialog.findViewById(com.syritec.general.R.id.tv_hint);
        assertTrue(dialog.isShowing());
        assertEquals("Loading the script", hint.getText().toString());
        assertEquals(View.VISIBLE, hint.getVisibility());
        // An empty hint hides the view rather than showing blank text, and this is checked while
        // the dialog is still showing.
        dialog.setHint("");
        assertEquals(View.GONE, hint.getVisibility());
        dialog.dismiss();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void guidesAreShownOneAfterAnotherAndTheLastClickFinishes() {
        GuideOverlayManager manager = new GuideOverlayManager(activity);
        SjGuideView first = new SjGuideView(activity);
        first.addView(new TextView(activity));
        SjGuideView second = new SjGuideView(activity);
        second.addView(new TextView(activity));
        // A one-element array lets the lambda set the flag, because locals captured by a lambda
        // must be effectively final.
        boolean[] finished = new boolean[1];

        // Only the first guide is attached at the start. Each tap detaches the current guide and
        // attaches the next, and the callback runs after the last one.
        manager.showSequence(Arrays.asList(first, second), () -> finished[0] = true);
        assertTrue(manager.isAttached(first));
        assertFalse(manager.isAttached(second));

        AppHost.tap(first);
        assertFalse(manager.isAttached(first));
        assertTrue(manager.isAttached(second));
        // The finish callback must wait until the second and last guide has been tapped away.
        assertFalse(finished[0]);

        AppHost.tap(second);
        assertFalse(manager.isAttached(second));
        assertTrue(finished[0]);
    }
}
