// Stand-in for the Baidu ASR demo's InFileStream: the 16 kHz mono 16-bit PCM file that the "asr"
// EventManager reads through its "infile" param ("#...InFileStream.create16kStream()"). When the
// recogniser has read it all, true is posted to the flag given with the file.
package com.baidu.aip.asrwakeup3.core.inputstream;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class InFileStream extends InputStream {
    private static String path;
    private static MutableLiveData<Boolean> finished;

    private final InputStream in;
    private final MutableLiveData<Boolean> flag;

    private InFileStream(InputStream in, MutableLiveData<Boolean> flag) {
        this.in = in;
        this.flag = flag;
    }

    /** The file the next create16kStream() reads, and the flag it sets at the file's end. */
    public static void setContext(Context context, String pcmPath, MutableLiveData<Boolean> finishFlag) {
        path = pcmPath;
        finished = finishFlag;
    }

    public static InputStream create16kStream() throws FileNotFoundException {
        return new InFileStream(new FileInputStream(path), finished);
    }

    @Override
    public int read() throws IOException {
        return ended(in.read());
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        return ended(in.read(buffer, offset, length));
    }

    @Override
    public void close() throws IOException {
        in.close();
    }

    private int ended(int result) {
        if (result < 0 && flag != null) {
            flag.postValue(true);
        }
        return result;
    }
}
