package cn.ralletec.stubserver;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** The fixed files the server hands out: a stand-in image and a stand-in APK. */
final class StubFiles {

    private StubFiles() {
    }

    /** A 32x32 PNG (a red ring) for any image the server holds no upload for. */
    static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAACAAAAAgCAYAAABzenr0AAAAjElEQVR42u2XOxLAIAhEPYn3P0puRaqUMbAsspOxoBP2jcpvmNnotLDDNaetrATgSzQDUybuhSgT9oJQ3xnxcwdhfVYIAE2xMABT3BuzVNwT+/UQu+JpAyDXnz3/+NCCodBhgEzpPQD/ANjyCben4amEEs2ovR1LDCQSI1n7UCoxlkssJjKrmcRyWmk3FYh9l0MRXvMAAAAASUVORK5CYII=");

    /** A small zip standing in for the app's APK download. */
    static byte[] apk() {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ZipOutputStream zip = new ZipOutputStream(out);
            ZipEntry entry = new ZipEntry("README.txt");
            entry.setTime(0);
            zip.putNextEntry(entry);
            zip.write("Stand-in APK from the replacement server.\n".getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
            zip.close();
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
