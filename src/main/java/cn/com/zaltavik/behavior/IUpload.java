/*
 * Contract for reading stored routes and events, writing them and device text under a directory,
 * uploading that directory with a listener, and clearing.
 */
package cn.com.zaltavik.behavior;

import java.io.File;
import java.util.List;

interface IUpload {
    void upload(File dir, UploadHelper.UploadListener listener);

    void write(File file, String fileName);

    List<Event> getEvents();

    List<Route> getRoutes();

    String getDevMsg();

    void writeRoutes(File dir, List<Route> data1);

    void writeDevMsg(File dir, String data);

    void writeEvents(File dir, List<Event> data);

    void clean();
}
