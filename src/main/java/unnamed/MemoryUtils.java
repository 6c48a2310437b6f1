/*
 * Decides once per process whether the device counts as low-memory and caches the answer in a
 * static field.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

public class MemoryUtils
{
    public static Boolean lowMemory;
    public static boolean isLowMemory(Context context)
    {
        if(lowMemory == null)
        {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(memoryInfo);

            // Converts bytes to GiB; for example, 768 MiB gives 0.75.
            double memoryGB = memoryInfo.totalMem / Math.pow(1024, 3);

            // Low only above API 25 and below 1 GiB total.
            lowMemory = (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) & (memoryGB < 1.0);
        }

        return lowMemory;
    }
}
