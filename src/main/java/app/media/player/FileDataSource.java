/*
 * Serves random-access reads of a local file to the ijk player. The file is opened read-only, and
 * its length is cached for getSize until close sets it to 0.
 */
package app.media.player;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

import tv.danmaku.ijk.media.player.misc.IMediaDataSource;

/**
 * A file-backed data source for the media player.
 */
public class FileDataSource implements IMediaDataSource {

    public RandomAccessFile accessFile;

    public long size;

    public FileDataSource(File file) throws IOException {
        accessFile = new RandomAccessFile(file, "r");
        size = accessFile.length();
    }

    @Override
    public void close() throws IOException {

        size = 0;
        accessFile.close();
        accessFile = null;
    }

    @Override
    public long getSize() throws IOException {

        return size;
    }

    @Override
    public int readAt(long position, byte[] buffer, int offset, int size) throws IOException {

        // Seeks only when the file pointer is elsewhere, so back-to-back sequential reads skip the
        // seek. The read returns -1 at end of file.
        if (accessFile.getFilePointer() != position)
        {
            accessFile.seek(position);
        }
        if (size == 0)
        {
            return 0;
        }

        return accessFile.read(buffer, offset, size);
    }
}
