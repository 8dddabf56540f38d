/*
 * Forwards ad conversion reports, checks and requests storage permission, opens this app's system
 * settings page, and switches which of two app components is enabled. The class keeps no fields.
 * The only state shared between calls is the "storageRequested" preference, which
 * insertDataToSDCard reads and writes. When that method finds the permission dialog can no longer
 * be shown, it calls getAppDetailSettingIntent instead.
 */
package fb001.fb.com.adworks;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import com.google.ads.conversiontracking.AdWordsConversionReporter;

public class MyMainActive {

    public void Test11(){
        Log.w("asda", "测试通过");

    }
    public void reportWithConversionId(Activity context,String conversionId, String conversionLabel, String conversionValue, boolean isRepeatable) {
        try {
            Log.w("asda", "初始化" + conversionId + "  " + conversionLabel + "  " + conversionValue + "    " + isRepeatable);
            Log.w("asda", context.toString());
            // The application context is passed, not the Activity itself, and any exception is
            // caught and logged, so callers never see a failure.
            AdWordsConversionReporter.reportWithConversionId(context.getApplicationContext(), conversionId, conversionLabel, conversionValue, isRepeatable);
        } catch (Exception e) {
            Log.e("adWorks", "" + e.getMessage());
        }
    }

    public boolean isPermissionOpen(Activity context)
    {
        boolean ck_W=ContextCompat.checkSelfPermission(context,Manifest.permission.WRITE_EXTERNAL_STORAGE)==PackageManager.PERMISSION_GRANTED;
        boolean ck_R=ContextCompat.checkSelfPermission(context,Manifest.permission.READ_EXTERNAL_STORAGE)==PackageManager.PERMISSION_GRANTED;

        Log.w("asda", "申请kaiqi"+ck_W+"  "+ck_R);
        // True only when both read and write storage permissions are granted.
        if(ck_W&ck_R)
            return true;
        return false;
    }

    public void insertDataToSDCard(Activity activity) {
        Log.w("asda", "显示权限授权");

        SharedPreferences sp = activity.getPreferences(Activity.MODE_PRIVATE);
        // The rationale check is false both before the first request and after a "don't ask again"
        // denial, so the stored flag tells these apart. On the first call the flag is false, so it
        // requests. After a plain denial the rationale is true, so it requests again. After "don't
        // ask again" both are false, so it opens settings.
        boolean isNeedShowRequest= !sp.getBoolean("storageRequested", false) || ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if(isNeedShowRequest)
        {
            Log.w("asda", "申请权限");
            // The flag is saved before the request, so later calls know a request was already
            // made. Results arrive in the Activity's onRequestPermissionsResult with request code
            // 5.
            sp.edit().putBoolean("storageRequested", true).apply();
            ActivityCompat.requestPermissions(activity,new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},5);
        }
        else
        {
            // The rationale is suppressed, so send the user to the app's settings page instead
            Log.w("asda", "被禁止显示弹窗");
            getAppDetailSettingIntent(activity);
        }

    }
    public void getAppDetailSettingIntent(Activity context) {
        Log.w("asda","跳转到设置界面"+ context.getPackageName());
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        // The "package:" URI makes the settings screen open on this app.
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        context.startActivity(intent);
    }


    public void SetApplctionName(Activity context,String lastAppName, String targetName) {
        Log.w("asda","开始替换"+lastAppName+"   "+targetName);
        PackageManager mP = context.getApplicationContext().getPackageManager();
        // Both names resolve against this app's own package, so they must be classes declared in
        // it.
        ComponentName last=new ComponentName(context.getBaseContext(),lastAppName);
        ComponentName target=new ComponentName(context.getBaseContext(),targetName);
        // Disabling runs first, so if both names are equal the component ends up enabled.
        // DONT_KILL_APP keeps the process alive.
        disableComponent(mP,last);
        enabledComponent(mP,target);
        Log.w("asda","完成"+lastAppName+"   "+targetName);
    }


    private void enabledComponent(PackageManager mP, ComponentName name) {
        mP.setComponentEnabledSetting(name, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
    }



    private void disableComponent(PackageManager mP, ComponentName name) {

        mP.setComponentEnabledSetting(name, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
    }

}
