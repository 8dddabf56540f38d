package fb001.fb.com.adworks;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.pm.PackageManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowLog;

/** Plays the Unity game's part: calls each job once with a plain Activity and prints what reached it. */
@RunWith(RobolectricTestRunner.class)
public class UnityGameExample {

    @Test
    public void play() {
        ShadowLog.stream = System.out;
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        MyMainActive plugin = new MyMainActive();
        plugin.Test11();
        plugin.reportWithConversionId(game, "AW-123456789", "purchase", "0.99", false);
        if (!plugin.isPermissionOpen(game))
            plugin.insertDataToSDCard(game);
        plugin.SetApplctionName(game, "com.game.LauncherA", "com.game.LauncherB");

        PermissionsRequest request = shadowOf(game).getLastRequestedPermission();
        System.out.println("started: " + shadowOf(game).getNextStartedActivity());
        System.out.println("requested: " + (request == null ? null : request.requestedPermissions[0] + " code " + request.requestCode));
        PackageManager pm = game.getPackageManager();
        System.out.println("LauncherA state: " + pm.getComponentEnabledSetting(new ComponentName(game, "com.game.LauncherA")));
        System.out.println("LauncherB state: " + pm.getComponentEnabledSetting(new ComponentName(game, "com.game.LauncherB")));
    }
}
