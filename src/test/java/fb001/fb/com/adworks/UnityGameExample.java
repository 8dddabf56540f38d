/*
 * Runs the plugin calls in the order a game would and prints what happened instead of asserting.
 */
package fb001.fb.com.adworks;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class UnityGameExample {

    @Test
    public void play() {
        // Sends log lines to standard output so the plugin's own logging shows among the prints.
        ShadowLog.stream = System.out;
        Activity game = Robolectric.buildActivity(Activity.class).create().get();
        MyMainActive plugin = new MyMainActive();
        plugin.Test11();
        plugin.reportWithConversionId(game, "AW-123456789", "purchase", "0.99", false);
        if (!plugin.isPermissionOpen(game))
            plugin.insertDataToSDCard(game);
        plugin.SetApplctionName(game, "EntryA", "EntryB");
        System.out.println("started: " + shadowOf(game).getNextStartedActivity());
        System.out.println("requested: " + shadowOf(game).getLastRequestedPermission().requestedPermissions[0]);
        for (String entry : new String[]{"EntryA", "EntryB"})
            System.out.println(entry + " state: " + game.getPackageManager().getComponentEnabledSetting(new ComponentName(game, entry)));
    }
}
