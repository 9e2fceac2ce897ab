/*
 * Holds the arguments of one FileUploader.upload call so the call can be queued as a Runnable; run
 * makes it with the stored file, field name, file name and params.
 */
package framework.http;

import java.io.File;
import java.util.Map;

class UploadTask implements Runnable {

    final FileUploader uploader;

    final File file;

    final String fieldName;

    final String fileName;

    final Map params;

    UploadTask(FileUploader uploader,File file,String fieldName, String fileName, Map params){
        this.uploader = uploader;
        this.file = file;
        this.fieldName = fieldName;
        this.fileName = fileName;
        this.params = params;
    }

    @Override
    public void run() {
        uploader.upload(file, fieldName,fileName, params);
    }
}
