// Stand-in for support-v13's ActivityCompat (com.android.support:support-v13), which no registry serves.
package android.support.v13.app;

/**
 * v13's ActivityCompat: the permission helpers of v4's.
 */
public class ActivityCompat extends android.support.v4.app.ActivityCompat {

    protected ActivityCompat() {
    }
}
