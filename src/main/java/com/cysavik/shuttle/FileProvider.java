package com.cysavik.shuttle;

/**
 * 应用自己的 FileProvider 子类，用于以 content:// URI 共享应用内文件
 */

public class FileProvider extends android.support.v4.content.FileProvider {
}
