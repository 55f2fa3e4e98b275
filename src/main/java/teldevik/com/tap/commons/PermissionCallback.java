/*
 * Receives runtime permission results in the same shape as Activity.onRequestPermissionsResult.
 */
package teldevik.com.tap.commons;

public interface PermissionCallback {
    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
