package pro;

import android.content.Context;
import android.content.pm.PackageManager;

/** Pro while the bought key package, this app's name + ".pro", is installed. */
public class ProVersionChecker {
    public static boolean isProVersion(Context context) {
        try {
            // Flags 0 asks for no package details; only whether the package exists matters.
            context.getPackageManager().getPackageInfo(context.getPackageName() + ".pro", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
