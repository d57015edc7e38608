/*
 * Reads a whole file into memory through Okio. Try-with-resources closes the source even when the
 * read throws.
 */
package com.selsaria.lyzwz.utils.baidu_ocr;

import java.io.File;
import java.io.IOException;

import okio.BufferedSource;
import okio.Okio;

/**
 * Reads the picture to be recognised.
 */
public class FileUtil {

    public static byte[] readFileByBytes(String filePath) throws IOException {
        try (BufferedSource in = Okio.buffer(Okio.source(new File(filePath)))) {
            return in.readByteArray();
        }
    }
}
