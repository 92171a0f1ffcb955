/*
 * Shows PermissionDialog over a started activity, records the listener's calls, and checks its
 * agreement links and the timing rule on its buttons.
 */
package com.zalvidor.splash.dialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.zalvidor.GameTest;
import com.zalvidor.game.dms.activity.DMSGameActivity;
import com.zalvidor.splash.R;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class PermissionDialogTest extends GameTest {
    @Test
    public void agreementLinksOpenTheBrowserAndASecondConfirmCountsOnlyAfter200Ms() throws InterruptedException {
        Activity activity = start(DMSGameActivity.class, dmsJson("wx", 0)).get();
        List<String> calls = new ArrayList<>();
        PermissionDialog dialog = new PermissionDialog(activity).setOnPermissionListener(new PermissionDialog.OnPermissionListener() {
            @Override
            public void onCancel(AppCompatDialog dialogWindow) {
                calls.add("cancel");
            }

            @Override
            public void onConfirm(AppCompatDialog dialogWindow) {
                calls.add("confirm");
            }
        });
        dialog.show();
        TextView content = dialog.findViewById(R.id.tv_permission_content);
        ClickableSpan[] links = ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class);
        // There are three links; the second starts an Intent that the shadow records, so no real
        // browser opens.
        assertEquals(3, links.length);
        links[1].onClick(content);
        assertEquals("https://example.com/agreement/privacy.html", shadowOf(activity).getNextStartedActivity().getDataString());

        View confirm = dialog.findViewById(R.id.btn_permission_confirm);
        View cancel = dialog.findViewById(R.id.btn_permission_cancel);
        cancel.performClick();
        // This confirm adds no call but changes the title, which the next line checks.
        confirm.performClick();
        assertEquals("权限说明", ((TextView) dialog.findViewById(R.id.tv_permission_title)).getText().toString());
        // A second confirm this soon adds nothing, so calls holds only the cancel.
        confirm.performClick();
        assertEquals(List.of("cancel"), calls);

        // A real 250 ms sleep, 50 ms past the 200 ms gap named in the test.
        Thread.sleep(250);
        // Now confirm counts, and cancel still works after it.
        confirm.performClick();
        cancel.performClick();
        assertEquals(List.of("cancel", "confirm", "cancel"), calls);
    }
}
