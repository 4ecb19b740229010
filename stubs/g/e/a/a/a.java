/* Stand-in for the recorder library com.zlw.main.recorderlib's manager (not served by any
 * registry): records from android.media.AudioRecord (16 kHz, mono, 16-bit PCM) on a background
 * thread into a WAV file in the folder given; start, pause, resume, stop; data, level, state and
 * result listeners are called on the main thread. */
package g.e.a.a;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;

import com.zlw.main.recorderlib.recorder.a.a_2;
import com.zlw.main.recorderlib.recorder.b.h_2;
import com.zlw.main.recorderlib.recorder.c.b;
import com.zlw.main.recorderlib.recorder.c.c;
import com.zlw.main.recorderlib.recorder.c.d_2;
import com.zlw.main.recorderlib.recorder.c.e_2;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

public class a {

    private static final int SAMPLE_RATE = 16000;
    private static final int CHANNEL = AudioFormat.CHANNEL_IN_MONO;
    private static final int ENCODING = AudioFormat.ENCODING_PCM_16BIT;

    private static final a INSTANCE = new a();

    private Handler mainHandler;
    private a_2 format = a_2.WAV;
    private String recordDir;

    private b dataListener;
    private c resultListener;
    private d_2 soundSizeListener;
    private e_2 stateListener;

    /** The session now recording or paused; null when stopped. */
    private RecordThread current;

    private a() {
    }

    /** 单例 */
    public static a c() {
        return INSTANCE;
    }

    /** 初始化：回调在 context 的主线程上执行 */
    public void d(Context context, boolean showLog) {
        // This stub ignores showLog; the library's init uses it to switch its own logging on.
        this.mainHandler = new Handler(context.getMainLooper());
    }

    /** 录音格式 */
    public void a(a_2 format) {
        this.format = format;
    }

    /** 录音文件所在目录 */
    public void b(String dir) {
        this.recordDir = dir;
    }

    public void g(b listener) {
        this.dataListener = listener;
    }

    public void h(c listener) {
        this.resultListener = listener;
    }

    public void i(d_2 listener) {
        this.soundSizeListener = listener;
    }

    public void j(e_2 listener) {
        this.stateListener = listener;
    }

    /** 开始录音 */
    public void k() {
        if (current != null) {
            return;
        }
        File dir = new File(recordDir);
        dir.mkdirs();
        String name = "record_" + new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.getDefault()).format(new Date())
                + "." + format.name().toLowerCase(Locale.ROOT);
        current = new RecordThread(new File(dir, name));
        current.start();
        notifyState(h_2.RECORDING);
    }

    /** 暂停 */
    public void e() {
        if (current != null && current.setState(h_2.RECORDING, h_2.PAUSE)) {
            notifyState(h_2.PAUSE);
        }
    }

    /** 继续 */
    public void f() {
        if (current != null && current.setState(h_2.PAUSE, h_2.RECORDING)) {
            notifyState(h_2.RECORDING);
        }
    }

    /** 停止：录到了声音时结果监听收到文件，否则没有结果 */
    public void l() {
        if (current == null) {
            return;
        }
        current.stopRecording();
        current = null;
        notifyState(h_2.STOP);
    }

    private void notifyState(h_2 state) {
        if (stateListener != null) {
            stateListener.a(state);
        }
    }

    private class RecordThread extends Thread {
        private final File file;
        private h_2 state = h_2.RECORDING;

        RecordThread(File file) {
            this.file = file;
        }

        synchronized boolean setState(h_2 from, h_2 to) {
            if (state != from) {
                return false;
            }
            state = to;
            notifyAll();
            return true;
        }

        synchronized void stopRecording() {
            state = h_2.STOP;
            notifyAll();
        }

        /** Waits while paused; returns the state to go on with (RECORDING or STOP). */
        private synchronized h_2 awaitRunning() throws InterruptedException {
            while (state == h_2.PAUSE) {
                wait();
            }
            return state;
        }

        private synchronized h_2 getRecordState() {
            return state;
        }

        @Override
        public void run() {
            int bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, CHANNEL, ENCODING);
            AudioRecord audioRecord;
            try {
                audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, CHANNEL, ENCODING, bufferSize);
            } catch (RuntimeException e) {
                postError("录音初始化失败: " + e.getMessage());
                return;
            }
            if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
                audioRecord.release();
                postError("录音初始化失败");
                return;
            }
            byte[] buffer = new byte[bufferSize];
            long dataSize = 0;
            try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
                out.setLength(0);
                out.write(new byte[44]);
                boolean reading = false;
                while (true) {
                    h_2 s = getRecordState();
                    if (s == h_2.PAUSE) {
                        if (reading) {
                            audioRecord.stop();
                            reading = false;
                        }
                        s = awaitRunning();
                    }
                    if (s == h_2.STOP) {
                        break;
                    }
                    if (!reading) {
                        audioRecord.startRecording();
                        reading = true;
                    }
                    int read = audioRecord.read(buffer, 0, buffer.length);
                    if (read > 0) {
                        out.write(buffer, 0, read);
                        dataSize += read;
                        postData(Arrays.copyOf(buffer, read));
                    }
                }
                if (reading) {
                    audioRecord.stop();
                }
                out.seek(0);
                out.write(wavHeader(dataSize));
            } catch (IOException | InterruptedException e) {
                postError("录音失败: " + e.getMessage());
                file.delete();
                return;
            } finally {
                audioRecord.release();
            }
            if (dataSize == 0) {
                // 没有录到声音：不留文件，也没有结果
                file.delete();
                return;
            }
            mainHandler.post(() -> {
                if (resultListener != null) {
                    resultListener.a(file);
                }
            });
        }

        private void postData(byte[] data) {
            int level = soundLevel(data);
            mainHandler.post(() -> {
                if (dataListener != null) {
                    dataListener.a(data);
                }
                if (soundSizeListener != null) {
                    soundSizeListener.a(level);
                }
            });
        }

        private void postError(String error) {
            file.delete();
            mainHandler.post(() -> {
                if (current == this) {
                    current = null;
                }
                if (stateListener != null) {
                    stateListener.onError(error);
                }
            });
        }
    }

    /** Level of 16-bit little-endian PCM in dB: 20·log10 of the RMS sample, 0 for silence. */
    private static int soundLevel(byte[] data) {
        int samples = data.length / 2;
        if (samples == 0) {
            return 0;
        }
        double sum = 0;
        for (int i = 0; i < samples; i++) {
            short s = (short) ((data[2 * i] & 0xff) | (data[2 * i + 1] << 8));
            sum += (double) s * s;
        }
        double rms = Math.sqrt(sum / samples);
        return rms < 1 ? 0 : (int) (20 * Math.log10(rms));
    }

    /** 44-byte RIFF/WAVE header for mono 16-bit PCM at SAMPLE_RATE. */
    private static byte[] wavHeader(long dataSize) {
        ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        header.put("RIFF".getBytes());
        header.putInt((int) (36 + dataSize));
        header.put("WAVE".getBytes());
        header.put("fmt ".getBytes());
        header.putInt(16);
        header.putShort((short) 1);
        header.putShort((short) 1);
        header.putInt(SAMPLE_RATE);
        header.putInt(SAMPLE_RATE * 2);
        header.putShort((short) 2);
        header.putShort((short) 16);
        header.put("data".getBytes());
        header.putInt((int) dataSize);
        return header.array();
    }
}
