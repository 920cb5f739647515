/*
 * Stand-in for a sound card, for runs and tests on a machine that has none. It is not part of the
 * game and never goes into its build output. Registered as a Java Sound MixerProvider, it offers
 * one mixer with one SourceDataLine that takes what is written, counts it and plays nothing.
 */
package soundcard;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Control;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.Line;
import javax.sound.sampled.LineListener;
import javax.sound.sampled.Mixer;
import javax.sound.sampled.SourceDataLine;
import javax.sound.sampled.spi.MixerProvider;

public class StandInMixerProvider extends MixerProvider {

    static final Mixer.Info MIXER_INFO =
        new Mixer.Info("Stand-in sound card", "AI Tank stubs", "Counts what is played", "1.0") { };

    static final DataLine.Info LINE_INFO = new DataLine.Info(SourceDataLine.class, new AudioFormat[] {
        new AudioFormat(AudioFormat.Encoding.PCM_SIGNED, -1, -1, -1, -1, -1, false),
        new AudioFormat(AudioFormat.Encoding.PCM_UNSIGNED, -1, -1, -1, -1, -1, false) }, -1, -1);

    static final StandInMixer MIXER = new StandInMixer();

    public Mixer.Info[] getMixerInfo() {
        return new Mixer.Info[] { MIXER_INFO };
    }

    public Mixer getMixer(Mixer.Info info) {
        if (info == null || info.equals(MIXER_INFO)) {
            return MIXER;
        }
        throw new IllegalArgumentException("No such mixer: " + info);
    }

    /** Line behaviour shared by the mixer and its line: no controls, no listeners. */
    abstract static class StandInLineBase implements Line {
        protected boolean open;

        public void open() {
            open = true;
        }

        public void close() {
            open = false;
        }

        public boolean isOpen() {
            return open;
        }

        public Control[] getControls() {
            return new Control[0];
        }

        public boolean isControlSupported(Control.Type type) {
            return false;
        }

        public Control getControl(Control.Type type) {
            throw new IllegalArgumentException("No controls on the stand-in: " + type);
        }

        /**
         * Listeners are ignored here, so no open, close, start or stop events are ever sent,
         * unlike real Java Sound lines.
         */
        public void addLineListener(LineListener listener) {
        }

        public void removeLineListener(LineListener listener) {
        }
    }

    static class StandInMixer extends StandInLineBase implements Mixer {
        final StandInLine line = new StandInLine();

        public Mixer.Info getMixerInfo() {
            return MIXER_INFO;
        }

        public Line.Info getLineInfo() {
            return new Line.Info(Mixer.class);
        }

        public Line.Info[] getSourceLineInfo() {
            return new Line.Info[] { LINE_INFO };
        }

        public Line.Info[] getTargetLineInfo() {
            return new Line.Info[0];
        }

        public Line.Info[] getSourceLineInfo(Line.Info info) {
            return isLineSupported(info) ? getSourceLineInfo() : new Line.Info[0];
        }

        public Line.Info[] getTargetLineInfo(Line.Info info) {
            return new Line.Info[0];
        }

        public boolean isLineSupported(Line.Info info) {
            return info.matches(LINE_INFO);
        }

        public Line getLine(Line.Info info) {
            if (!isLineSupported(info)) {
                throw new IllegalArgumentException("Not supported by the stand-in: " + info);
            }
            return line;
        }

        public int getMaxLines(Line.Info info) {
            return isLineSupported(info) ? 1 : 0;
        }

        public Line[] getSourceLines() {
            return line.isOpen() ? new Line[] { line } : new Line[0];
        }

        public Line[] getTargetLines() {
            return new Line[0];
        }

        public void synchronize(Line[] lines, boolean maintainSync) {
            throw new IllegalArgumentException("No synchronization on the stand-in");
        }

        public void unsynchronize(Line[] lines) {
            throw new IllegalArgumentException("No synchronization on the stand-in");
        }

        public boolean isSynchronizationSupported(Line[] lines, boolean maintainSync) {
            return false;
        }
    }

    /** Takes every byte written at once and counts it; the frame position is the count. */
    static class StandInLine extends StandInLineBase implements SourceDataLine {
        protected AudioFormat format;
        protected int bufferSize;
        protected long bytesWritten;
        protected boolean running;

        public Line.Info getLineInfo() {
            return LINE_INFO;
        }

        public void open(AudioFormat format, int bufferSize) {
            this.format = format;
            this.bufferSize = bufferSize > 0 ? bufferSize : 8192;
            bytesWritten = 0;
            open = true;
        }

        public void open(AudioFormat format) {
            open(format, -1);
        }

        public void close() {
            running = false;
            open = false;
        }

        /**
         * Counts and returns the full length at once; a real SourceDataLine blocks until the data
         * fits into its buffer.
         */
        public synchronized int write(byte[] data, int offset, int length) {
            bytesWritten += length;
            return length;
        }

        /**
         * Returns at once; a real line's drain blocks until the queued data has played.
         */
        public void drain() {
        }

        public void flush() {
        }

        public void start() {
            running = true;
        }

        public void stop() {
            running = false;
        }

        public boolean isRunning() {
            return running;
        }

        public boolean isActive() {
            return running;
        }

        public AudioFormat getFormat() {
            return format;
        }

        public int getBufferSize() {
            return bufferSize;
        }

        /**
         * Always the whole buffer; a real line reports only the free space left in it.
         */
        public int available() {
            return bufferSize;
        }

        public int getFramePosition() {
            return (int) getLongFramePosition();
        }

        public synchronized long getLongFramePosition() {
            return format == null ? 0 : bytesWritten / format.getFrameSize();
        }

        public long getMicrosecondPosition() {
            return format == null ? 0 : (long) (getLongFramePosition() * 1000000L / format.getFrameRate());
        }

        public float getLevel() {
            return AudioSystem.NOT_SPECIFIED;
        }
    }
}
