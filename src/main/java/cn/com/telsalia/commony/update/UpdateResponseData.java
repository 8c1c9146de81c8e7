/*
 * Wraps the update reply. Its Android entry may be null, and UpdateHelper then does nothing with
 * it.
 */
package cn.com.telsalia.commony.update;

public class UpdateResponseData {
    private UpdateResponse android;

    public UpdateResponse getAndroid() {
        return android;
    }

    public void setAndroid(UpdateResponse android) {
        this.android = android;
    }
}
