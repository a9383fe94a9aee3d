// Stand-in for BGAQRCode (cn.bingoogolapple.qrcode), written from the app's calls: reads the picture file that stands in for a camera frame.
package cn.bingoogolapple.qrcode.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

/**
 * The pixels (ARGB) of a picture file. PNG files are decoded here in plain Java (8-bit grey,
 * grey+alpha, RGB, RGBA and palette pictures, and 1, 2 or 4-bit grey or palette ones; not
 * interlaced); other formats go through BitmapFactory.
 */
final class FramePicture {

    final int width;
    final int height;
    final int[] pixels;

    private FramePicture(int width, int height, int[] pixels) {
        this.width = width;
        this.height = height;
        this.pixels = pixels;
    }

    static FramePicture read(File file) throws IOException {
        InputStream in = new FileInputStream(file);
        try {
            byte[] signature = new byte[8];
            DataInputStream data = new DataInputStream(in);
            data.readFully(signature);
            if ((signature[0] & 0xff) == 0x89 && signature[1] == 'P' && signature[2] == 'N' && signature[3] == 'G')
                return readPng(data);
        } catch (EOFException e) {
            throw new IOException("Picture file too short: " + file);
        } finally {
            in.close();
        }
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
        if (bitmap == null)
            throw new IOException("Can't decode the picture " + file);
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return new FramePicture(bitmap.getWidth(), bitmap.getHeight(), pixels);
    }

    private static FramePicture readPng(DataInputStream in) throws IOException {
        int width = 0, height = 0, bitDepth = 0, colorType = 0, interlace = 0;
        int[] palette = null;
        ByteArrayOutputStream idat = new ByteArrayOutputStream();
        while (true) {
            int length = in.readInt();
            byte[] typeBytes = new byte[4];
            in.readFully(typeBytes);
            String type = new String(typeBytes, "US-ASCII");
            byte[] chunk = new byte[length];
            in.readFully(chunk);
            in.readInt(); // CRC
            if ("IHDR".equals(type)) {
                width = readInt(chunk, 0);
                height = readInt(chunk, 4);
                bitDepth = chunk[8] & 0xff;
                colorType = chunk[9] & 0xff;
                interlace = chunk[12] & 0xff;
            } else if ("PLTE".equals(type)) {
                palette = new int[length / 3];
                for (int i = 0; i < palette.length; i++)
                    palette[i] = 0xff000000 | ((chunk[i * 3] & 0xff) << 16) | ((chunk[i * 3 + 1] & 0xff) << 8) | (chunk[i * 3 + 2] & 0xff);
            } else if ("IDAT".equals(type)) {
                idat.write(chunk);
            } else if ("IEND".equals(type)) {
                break;
            }
        }
        if (interlace != 0)
            throw new IOException("Interlaced PNG is not supported");
        if (bitDepth == 16)
            throw new IOException("16-bit PNG is not supported");

        int channels;
        switch (colorType) {
            case 0: channels = 1; break;
            case 2: channels = 3; break;
            case 3: channels = 1; break;
            case 4: channels = 2; break;
            case 6: channels = 4; break;
            default: throw new IOException("Unknown PNG colour type " + colorType);
        }
        int bitsPerPixel = channels * bitDepth;
        int bytesPerPixel = Math.max(1, bitsPerPixel / 8);
        int stride = (width * bitsPerPixel + 7) / 8;

        byte[] raw = inflate(idat.toByteArray(), (stride + 1) * height);
        byte[] previous = new byte[stride];
        byte[] current = new byte[stride];
        int[] pixels = new int[width * height];
        int offset = 0;
        for (int y = 0; y < height; y++) {
            int filter = raw[offset++] & 0xff;
            System.arraycopy(raw, offset, current, 0, stride);
            offset += stride;
            unfilter(filter, current, previous, bytesPerPixel);
            for (int x = 0; x < width; x++)
                pixels[y * width + x] = pixel(current, x, colorType, bitDepth, palette);
            byte[] swap = previous;
            previous = current;
            current = swap;
        }
        return new FramePicture(width, height, pixels);
    }

    private static int readInt(byte[] b, int o) {
        return ((b[o] & 0xff) << 24) | ((b[o + 1] & 0xff) << 16) | ((b[o + 2] & 0xff) << 8) | (b[o + 3] & 0xff);
    }

    private static byte[] inflate(byte[] data, int size) throws IOException {
        Inflater inflater = new Inflater();
        inflater.setInput(data);
        byte[] out = new byte[size];
        try {
            int n = 0;
            while (n < size && !inflater.finished()) {
                int read = inflater.inflate(out, n, size - n);
                if (read == 0 && (inflater.needsInput() || inflater.needsDictionary()))
                    break;
                n += read;
            }
            if (n < size)
                throw new IOException("PNG data too short");
        } catch (DataFormatException e) {
            throw new IOException("Bad PNG data", e);
        } finally {
            inflater.end();
        }
        return out;
    }

    private static void unfilter(int filter, byte[] line, byte[] prev, int bpp) throws IOException {
        for (int i = 0; i < line.length; i++) {
            int a = i >= bpp ? line[i - bpp] & 0xff : 0;
            int b = prev[i] & 0xff;
            int c = i >= bpp ? prev[i - bpp] & 0xff : 0;
            int x = line[i] & 0xff;
            switch (filter) {
                case 0: break;
                case 1: x += a; break;
                case 2: x += b; break;
                case 3: x += (a + b) / 2; break;
                case 4: {
                    int p = a + b - c;
                    int pa = Math.abs(p - a), pb = Math.abs(p - b), pc = Math.abs(p - c);
                    x += (pa <= pb && pa <= pc) ? a : (pb <= pc ? b : c);
                    break;
                }
                default: throw new IOException("Unknown PNG filter " + filter);
            }
            line[i] = (byte) x;
        }
    }

    private static int sample(byte[] line, int index, int bitDepth) {
        if (bitDepth == 8)
            return line[index] & 0xff;
        int perByte = 8 / bitDepth;
        int shift = (perByte - 1 - index % perByte) * bitDepth;
        return ((line[index / perByte] & 0xff) >> shift) & ((1 << bitDepth) - 1);
    }

    private static int pixel(byte[] line, int x, int colorType, int bitDepth, int[] palette) {
        switch (colorType) {
            case 0: {
                int v = sample(line, x, bitDepth) * 255 / ((1 << bitDepth) - 1);
                return 0xff000000 | (v << 16) | (v << 8) | v;
            }
            case 3: {
                int i = sample(line, x, bitDepth);
                return palette != null && i < palette.length ? palette[i] : 0xff000000;
            }
            case 4: {
                int v = line[x * 2] & 0xff;
                int alpha = line[x * 2 + 1] & 0xff;
                return (alpha << 24) | (v << 16) | (v << 8) | v;
            }
            case 2:
                return 0xff000000 | ((line[x * 3] & 0xff) << 16) | ((line[x * 3 + 1] & 0xff) << 8) | (line[x * 3 + 2] & 0xff);
            default:
                return ((line[x * 4 + 3] & 0xff) << 24) | ((line[x * 4] & 0xff) << 16)
                        | ((line[x * 4 + 1] & 0xff) << 8) | (line[x * 4 + 2] & 0xff);
        }
    }

    /**
     * The picture over white, as fully opaque pixels (transparent parts read as white paper).
     */
    int[] opaquePixels() {
        int[] out = new int[pixels.length];
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            int alpha = (p >>> 24) & 0xff;
            int r = ((p >> 16) & 0xff) * alpha / 255 + (255 - alpha);
            int g = ((p >> 8) & 0xff) * alpha / 255 + (255 - alpha);
            int b = (p & 0xff) * alpha / 255 + (255 - alpha);
            out[i] = 0xff000000 | (r << 16) | (g << 8) | b;
        }
        return out;
    }
}
