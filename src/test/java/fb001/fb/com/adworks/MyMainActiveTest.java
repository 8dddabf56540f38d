/*
 * Robolectric tests that call each MyMainActive method on a plain created Activity and check only
 * its visible effects: ShadowLog lines, granted permissions, recorded permission requests, started
 * intents and component enabled states. JUnit makes a new instance per test, so each test starts
 * with a fresh plugin and an activity with no grants. The helpers at the end read a component's
 * enabled state and check the intent that was started.
 */
package fb001.fb.com.adworks;

import static android.Manifest.permission.*;
import static android.content.pm.PackageManager.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MyMainActiveTest {

    private final MyMainActive plugin = new MyMainActive();
    private final Activity activity = Robolectric.buildActivity(Activity.class).create().get();

    @Test
    public void test11LogsItsCheckLine() {
        plugin.Test11();
        // Only the first line under tag asda is read, so the check line must be the first thing
        // the method logs there.
        assertEquals("测试通过", ShadowLog.getLogsForTag("asda").get(0).msg);
    }

    @Test
    public void reportHandsTheConversionOnOrLogsTheError() {
        // The stub reporter logs its arguments joined by spaces, so this proves the plugin passes
        // all four on unchanged.
        plugin.reportWithConversionId(activity, "AW-1", "buy", "2.5", true);
        assertEquals("AW-1 buy 2.5 true", ShadowLog.getLogsForTag("AdWordsConversion").get(0).msg);
        // All-null input must not throw out of the plugin; exactly one line under adWorks is
        // expected instead.
        plugin.reportWithConversionId(null, null, null, null, false);
        assertEquals(1, ShadowLog.getLogsForTag("adWorks").size());
    }

    @Test
    public void permissionIsOpenOnlyWithReadAndWrite() {
        // Grants add up: write alone must count as closed, and write plus read as open.
        shadowOf(activity.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE);
        assertFalse(plugin.isPermissionOpen(activity));
        shadowOf(activity.getApplication()).grantPermissions(READ_EXTERNAL_STORAGE);
        assertTrue(plugin.isPermissionOpen(activity));
    }

    @Test
    public void settingsPageOpensForThisAppInANewTask() {
        plugin.getAppDetailSettingIntent(activity);
        assertSettingsStarted();
    }

    @Test
    public void storageRequestAsksFirstThenFollowsTheRationale() {
        // No grant and no rationale yet, so the first call must request write storage with request
        // code 5.
        plugin.insertDataToSDCard(activity);
        PermissionsRequest first = shadowOf(activity).getLastRequestedPermission();
        assertEquals(5, first.requestCode);
        assertEquals(WRITE_EXTERNAL_STORAGE, first.requestedPermissions[0]);
        // Drops anything started so far, so the final check sees only what the third call starts.
        shadowOf(activity).clearNextStartedActivities();
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(WRITE_EXTERNAL_STORAGE, true);
        plugin.insertDataToSDCard(activity);
        PermissionsRequest again = shadowOf(activity).getLastRequestedPermission();
        assertNotSame(first, again);
        // With the rationale off after an earlier request, the plugin must not ask again: the last
        // request stays the same object and the settings page opens instead.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(WRITE_EXTERNAL_STORAGE, false);
        plugin.insertDataToSDCard(activity);
        assertSame(again, shadowOf(activity).getLastRequestedPermission());
        assertSettingsStarted();
    }

    @Test
    public void launcherEntrySwitchesAndSameNameStaysEnabled() {
        plugin.SetApplctionName(activity, "A", "B");
        assertEquals(COMPONENT_ENABLED_STATE_DISABLED, state("A"));
        assertEquals(COMPONENT_ENABLED_STATE_ENABLED, state("B"));
        // The same name is both disabled and enabled, and the test expects enabled, so enabling
        // must win.
        plugin.SetApplctionName(activity, "A", "A");
        assertEquals(COMPONENT_ENABLED_STATE_ENABLED, state("A"));
    }

    private int state(String name) {
        return activity.getPackageManager().getComponentEnabledSetting(new ComponentName(activity, name));
    }

    private void assertSettingsStarted() {
        // Pops the intent; if nothing was started it is null and the next line throws rather than
        // failing an assertion.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", intent.getAction());
        assertEquals("package:" + activity.getPackageName(), intent.getDataString());
        // The flags must be exactly FLAG_ACTIVITY_NEW_TASK, with nothing else set.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, intent.getFlags());
    }
}
