/*
 * Wraps a single File reference with a getter and setter; a new instance holds null until setFile
 * is called.
 */
package com.miderix.pedometer.been;

import java.io.File;

/**
 * 意见反馈的图片，文件名为 add.png 的一项是“添加图片”按钮。
 */
public class FeedbackImgBeen {

    private File file;

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }
}
