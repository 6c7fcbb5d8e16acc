/*
 * Copies an HTTP entity's body into the file at the target path and returns that file, reporting
 * the running byte count to an EntityCallBack after each chunk is written.
 */
package com.ixvivel.struct2.http.entityhandle;

import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

import org.apache.http.HttpEntity;

/**
 * 文件流实体处理
 * 
 */
public class FileEntityHandler {
    /**
     * 处理文件流并且把文件写入目标路径
     * 
     * @return 写入的文件，参数无效时返回null
     */
    public Object handleEntity(HttpEntity entity, EntityCallBack callBack, String target) throws IOException {
        // A missing entity or a blank or whitespace-only target returns null before any file is
        // created.
        if (entity == null || TextUtils.isEmpty(target) || target.trim().length() == 0) {
            return null;
        }

        File targetFile = new File(target);
        if (!targetFile.getParentFile().exists()) {
            targetFile.getParentFile().mkdirs();
        }
        RandomAccessFile accessFile = new RandomAccessFile(targetFile, "rw");
        // Truncating to zero drops older, longer content, so the file holds exactly the bytes
        // read.
        accessFile.setLength(0);
        accessFile.seek(0);

        // The reported length is passed on unchanged and may be negative when the entity does not
        // know its length.
        long total = entity.getContentLength();
        long current = 0;
        byte[] buffer = new byte[1024];
        int length;
        InputStream in = entity.getContent();
        // For a 2500-byte body read in full chunks, the callbacks see current values of 1024, 2048
        // and then 2500.
        while ((length = in.read(buffer, 0, 1024)) > 0) {
            accessFile.write(buffer, 0, length);
            current += length;
            callBack.callback(total, current);
        }
        accessFile.close();
        in.close();

        return targetFile;
    }
}
