package cn.ralletec.stubserver;

import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.CodingErrorAction;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * The replacement server's side of the app's CryptoUtil: the app sends ids and credentials as
 * URL-safe Base64 of their UTF-8 text (no line wrap). decode undoes that; a value that is not
 * such Base64 (or does not decode to UTF-8 text) is taken as sent.
 */
public final class Codec {

    private Codec() {
    }

    public static String decode(String value) {
        if (value == null || value.isEmpty()) {
            return value;
        }
        try {
            String s = value.trim().replace('+', '-').replace('/', '_');
            byte[] bytes = Base64.getUrlDecoder().decode(s);
            return StandardCharsets.UTF_8.newDecoder()
                    .onMalformedInput(CodingErrorAction.REPORT)
                    .onUnmappableCharacter(CodingErrorAction.REPORT)
                    .decode(ByteBuffer.wrap(bytes)).toString();
        } catch (IllegalArgumentException | CharacterCodingException e) {
            return value;
        }
    }

    /** An encoded id as a number; 0 when it is missing or not a number either way. */
    public static long decodeId(String value) {
        if (value == null) {
            return 0;
        }
        String decoded = decode(value).trim();
        if (decoded.matches("-?\\d+")) {
            return Long.parseLong(decoded);
        }
        String raw = value.trim();
        return raw.matches("-?\\d+") ? Long.parseLong(raw) : 0;
    }
}
