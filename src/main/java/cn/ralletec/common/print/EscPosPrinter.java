/*
 * Builds ESC/POS command streams for a receipt printer over a caller-supplied OutputStream. Text
 * goes through an OutputStreamWriter in the constructor's charset, while column layouts and images
 * are assembled as raw byte arrays and written straight to the stream. Because both paths end in
 * the same stream, every raw write first flushes the writer so buffered text and commands stay in
 * order. Column positions are derived from the static pixelWidth, which the constructor reloads
 * from the user store. Images are scaled to a fixed square, turned into black and white and sent
 * as 24-dot bands.
 */
package cn.ralletec.common.print;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

import cn.ralletec.MainApp;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;

/**
 * 打印小票管类，用于打印。
 */
public class EscPosPrinter {
    // 写入对象
    private OutputStreamWriter writer = null;
    /**
     * Printable width in dots, shared by all instances; column and right-alignment offsets are
     * computed from it, so the most recently constructed printer's setting applies everywhere.
     */
    public static int pixelWidth = 384;
    private OutputStream outputStream = null;

    public EscPosPrinter(OutputStream outputStream, String charsetName) throws IOException {
        // Only the two supported widths are kept; any other stored value falls back to 384.
        pixelWidth = MainApp.getUserStore().getInt("WIDTH_PIXEL");
        if (pixelWidth != 384 && pixelWidth != 530) {
            pixelWidth = 384;
        }

        this.writer = new OutputStreamWriter(outputStream, charsetName);
        this.outputStream = outputStream;
        // Sends ESC @ so each new instance starts from the printer's default state before any
        // other command.
        initPrinter();
    }

    /**
     * Flushes pending writer output before the raw bytes so commands written through the writer,
     * such as setAlignment, reach the printer first; the stream itself is not flushed here.
     */
    public void writeBytes(byte[] data) throws IOException {
        writer.flush();
        outputStream.write(data);
    }

    public void writeBytesAndFlush(byte[] data) throws IOException {
        writer.flush();
        outputStream.write(data);
        outputStream.flush();
    }

    /**
     * 计算文本占用像素宽度（中文=2倍）
     */
    public int measureWidth(String text) {
        // Estimates width in dots by character class, assuming 12-dot half-width and 24-dot
        // full-width glyphs: for example "合计5" gives 24 + 24 + 12 = 60.
        int width = 0;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (isCjkChar(c)) {
                width += 24;  // 中文2倍宽度
            } else {
                width += 12;  // 英文标准宽度
            }
        }
        return width;
    }

    public boolean isCjkChar(char c) {
        // 简单判断：CJK字符范围
        Character.UnicodeBlock block = Character.UnicodeBlock.of(c);
        // Characters in these blocks, including fullwidth forms and general punctuation, count as
        // double width; Latin letters, digits and everything else count as single width.
        return block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
                || block == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
                || block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
                || block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_B
                || block == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION
                || block == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS
                || block == Character.UnicodeBlock.GENERAL_PUNCTUATION;
    }

    public void printDashLine() throws IOException{
        // At 12 dots per character, 32 characters fill one 384-dot line; no newline is added, so
        // callers follow with newLine.
        writeString("--------------------------------");
    }

    public void newLine() throws IOException {
        writer.write("\n");
        writer.flush();
    }

    public void setChineseDoubleSize() throws IOException {
        // FS ! n selects the Chinese character print mode; bit 2 of n doubles width and bit 3
        // doubles height, so 0x0C sets both. The bytes stay in the writer until the next flush or
        // raw write.
        writer.write(0x1C);  // FS
        writer.write(0x21);  // 字符模式
        writer.write(0x0C);   // 0x00=normal, 0x0C=双倍宽度高度
    }

    public void setChineseNormalSize() throws IOException {
        writer.write(0x1C);
        writer.write(0x21);
        writer.write(0x00);   // 恢复normal
    }

    public void initPrinter() throws IOException {
        // ESC @ resets modes such as alignment and character size to their defaults.
        writer.write(27);
        writer.write(64);
        writer.flush();
    }

    public void printEqualsLine() throws IOException {
        writeString("================================");
    }

    public byte[] positionBytes(int xPos) throws IOException {
        // ESC $ nL nH sets the absolute horizontal position in dots, low byte first: 324 becomes
        // low 68, high 1.
        byte low = (byte) (xPos % 256);
        byte high = (byte) (xPos / 256);
        return new byte[]{0x1B, 0x24, low, high};
    }

    public void setAlignment(int align) throws IOException {
        // ESC a n: 0 left, 1 centre, 2 right; like the size commands, it waits in the writer until
        // the next flush.
        writer.write(27);
        writer.write(97);
        writer.write(align);
    }

    public void writeString(String text) throws IOException {
        writer.write(text);
        writer.flush();
    }

    public void printLeftRight(String left, String right) throws IOException {
        // Left text in GBK, then an absolute move to pixelWidth minus the right text's estimated
        // width, then the right text, so it ends near the right edge. With width 384 and right
        // "12.00" (5 × 12 = 60 dots) the move is to dot 324. Text plus 4 position bytes must fit
        // in 100 bytes; the whole array, unused zero bytes included, is written and no newline is
        // added.
        byte[] alignLeft = new byte[100];
        byte[] leftBytes = encodeGbk(left);
        System.arraycopy(leftBytes, 0, alignLeft, 0, leftBytes.length);

        int posRight = 0 + leftBytes.length;
        byte[] posBytes = positionBytes(getRemainingWidth(right));
        System.arraycopy(posBytes, 0, alignLeft, posRight, posBytes.length);
        posRight += posBytes.length;

        byte[] rightBytes = encodeGbk(right);
        System.arraycopy(rightBytes, 0, alignLeft, posRight, rightBytes.length);

        writeBytes(alignLeft);
    }

    public void printThreeColumns(String col1, String col2, String col3) throws IOException {
        // Columns start at 0, pixelWidth/3 and twice that: 0, 128 and 256 at 384 dots, or 0, 176
        // and 352 at 530. The encoded text plus 8 position bytes must fit in 200 bytes, and the
        // whole buffer is written.
        byte[] buf = new byte[200];
        byte[] col1Align = new byte[0];

        // The empty prefix copies nothing, so pos starts at 0.
        System.arraycopy(col1Align, 0, buf, 0, col1Align.length);
        int pos = 0 + col1Align.length;

        byte[] col1Buf = encodeGbk(col1);
        System.arraycopy(col1Buf, 0, buf, pos, col1Buf.length);
        pos += col1Buf.length;
        byte[] middlePos = positionBytes(EscPosPrinter.pixelWidth / 3);
        System.arraycopy(middlePos, 0, buf, pos, middlePos.length);
        pos += middlePos.length;

        byte[] col2Buf = encodeGbk(col2);
        System.arraycopy(col2Buf, 0, buf, pos, col2Buf.length);
        pos += col2Buf.length;
        byte[] rightPos = positionBytes(EscPosPrinter.pixelWidth / 3 * 2);
        System.arraycopy(rightPos, 0, buf, pos, rightPos.length);
        pos += rightPos.length;

        byte[] col3Buf = encodeGbk(col3);
        System.arraycopy(col3Buf, 0, buf, pos, col3Buf.length);

        writeBytes(buf);
    }

    public void printFourColumns(String col1, String col2, String col3, String col4) throws IOException {
        // Same scheme as printThreeColumns with starts at quarter widths: 0, 96, 192, 288 at 384
        // dots, or 0, 132, 264, 396 at 530; text plus 12 position bytes must fit in 200 bytes.
        byte[] buf = new byte[200];
        byte[] col1Align = new byte[0];

        System.arraycopy(col1Align, 0, buf, 0, col1Align.length);
        int pos = 0 + col1Align.length;

        byte[] col1Buf = encodeGbk(col1);
        System.arraycopy(col1Buf, 0, buf, pos, col1Buf.length);
        pos += col1Buf.length;
        byte[] pos2 = positionBytes(EscPosPrinter.pixelWidth / 4);
        System.arraycopy(pos2, 0, buf, pos, pos2.length);
        pos += pos2.length;

        byte[] col2Buf = encodeGbk(col2);
        System.arraycopy(col2Buf, 0, buf, pos, col2Buf.length);
        pos += col2Buf.length;
        byte[] pos3 = positionBytes(EscPosPrinter.pixelWidth / 4 * 2);
        System.arraycopy(pos3, 0, buf, pos, pos3.length);
        pos += pos3.length;

        byte[] col3Buf = encodeGbk(col3);
        System.arraycopy(col3Buf, 0, buf, pos, col3Buf.length);
        pos += col3Buf.length;

        byte[] pos4 = positionBytes(EscPosPrinter.pixelWidth / 4 * 3);
        System.arraycopy(pos4, 0, buf, pos, pos4.length);
        pos += pos4.length;

        byte[] col4Buf = encodeGbk(col4);
        System.arraycopy(col4Buf, 0, buf, pos, col4Buf.length);

        writeBytes(buf);
    }

    public int getRemainingWidth(String usedText) {
        int used = measureWidth(usedText);
        // Result is negative when the text is estimated wider than the paper.
        return EscPosPrinter.pixelWidth - used;
    }

    public byte[] encodeGbk(String text) throws IOException {
        // GBK is fixed here regardless of the charset passed to the constructor, so column text
        // and writer text may be encoded differently.
        return text.getBytes("GBK");
    }

    public void printBitmap(Bitmap bitmap) throws IOException {
        bitmap = resizeBitmap(bitmap);

        byte[] escData = toRasterBytes(bitmap);
        writeBytesAndFlush(escData);
    }

    private Bitmap resizeBitmap(Bitmap origin) {
        int width = origin.getWidth();
        int height = origin.getHeight();
        // Output is a 380×380 square regardless of the source aspect ratio or pixelWidth; the
        // whole source rectangle is stretched into it.
        int maxWidth = 380;

        Bitmap outputBitmap = Bitmap.createBitmap(maxWidth, maxWidth, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(outputBitmap);
        // White fill makes transparent source pixels white, which thresholding later leaves
        // unprinted.
        canvas.drawColor(Color.WHITE);  // 填充白色背景
        canvas.drawBitmap(origin, new Rect(0, 0, width, height), new Rect(0, 0, maxWidth, 380), null);
        return outputBitmap;
    }

    private byte[] toRasterBytes(Bitmap bitmap) {
        // Room for one bit per pixel plus command overhead: for 380×380 that is 18050 + 1000
        // bytes, while 16 bands × 1146 bytes + 8 command bytes use 18344.
        byte[] buffer = new byte[bitmap.getWidth() * bitmap.getHeight() / 8 + 1000];
        int pos = 0;
        // ESC 3 0 sets line spacing to zero so bands print without gaps, and ESC a 1 centres them.
        buffer[pos++] = 0x1B;
        buffer[pos++] = 0x33;
        buffer[pos++] = 0x00;

        buffer[pos++] = 0x1B;
        buffer[pos++] = 0x61;
        buffer[pos++] = 0x01;

        // Each pass emits one 24-dot band; comparing against the float quotient rounds up, so 380
        // rows give 16 bands and rows past the bottom read as blank.
        for (int y = 0; y < bitmap.getHeight() / 24.0F; y++) {
            // ESC * 33 selects 24-dot double-density bit image, followed by the column count as nL
            // nH.
            buffer[pos++] = 0x1B;
            buffer[pos++] = 0x2A;
            buffer[pos++] = 0x21;
            buffer[pos++] = (byte) (bitmap.getWidth() % 256);
            buffer[pos++] = (byte) (bitmap.getWidth() / 256);

            for (int x = 0; x < bitmap.getWidth(); x++) {
                // Per column, three bytes cover 24 vertical dots, with the top dot in the most
                // significant bit.
                for (int k = 0; k < 3; k++) {
                    for (int j = 0; j < 8; j++) {
                        int gray = getPixelBit(x, y * 24 + k * 8 + j, bitmap);
                        // Adding the byte to itself plus the bit shifts left and appends: bits 1,
                        // 0, 1 give 1, then 2, then 5.
                        buffer[pos] += buffer[pos] + gray;
                    }
                    pos++;
                }
            }
            // Newline prints the band and advances by the zero line spacing set above.
            buffer[pos++] = '\n';
        }

        // ESC 2 restores default line spacing for text printed after the image.
        buffer[pos++] = 0x1B;
        buffer[pos++] = 0x32;

        byte[] data = new byte[pos];
        System.arraycopy(buffer, 0, data, 0, pos);
        return data;

    }

    private byte getPixelBit(int x, int yStart, Bitmap bitmap) {
        byte bit = 0x00;

        // Coordinates outside the bitmap yield 0, the blank dot that pads the last band.
        if (x < bitmap.getWidth() && yStart < bitmap.getHeight()) {
            int color = bitmap.getPixel(x, yStart);
            int r = (color & 0xff0000) >> 16;
            int g = (color & 0xff00) >> 8;
            int b = (color & 0xff);
            // Darker than mid-grey prints a dot: red (255,0,0) gives 76 and prints, yellow
            // (255,255,0) gives 225 and stays blank; alpha is ignored.
            if (toGray(r, g, b) < 128) {
                bit = 0x01;
            }
        }
        return bit;
    }


    private int toGray(int r, int g, int b) {
        // Weighted brightness with green counting most; white gives about 255 and black 0.
        int gray = (int) (r * 0.299 + g * 0.587 + b * 0.114);
        return gray;
    }

}
