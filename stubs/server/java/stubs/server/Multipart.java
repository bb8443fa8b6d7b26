// Stands in for the app's content server (which can't be had here): multipart/form-data reading.
package stubs.server;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

/**
 * Splits a multipart/form-data body into text fields and file parts, as xUtils' MultipartBody
 * writes them: each part has a Content-Disposition with name="..." (quotes escaped as \") and,
 * for files, filename="..."; text parts are UTF-8.
 */
final class Multipart {
    private Multipart() {
    }

    /** The boundary of a multipart Content-Type, or null. */
    static String boundary(String contentType) {
        if (contentType == null) {
            return null;
        }
        for (String piece : contentType.split(";")) {
            piece = piece.trim();
            if (piece.toLowerCase().startsWith("boundary=")) {
                String value = piece.substring("boundary=".length()).trim();
                if (value.length() > 1 && value.startsWith("\"") && value.endsWith("\"")) {
                    value = value.substring(1, value.length() - 1);
                }
                return value;
            }
        }
        return null;
    }

    /** Adds the text fields to fields and the file parts to files. */
    static void parse(byte[] body, String boundary, List<String[]> fields, List<Request.FilePart> files) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                return; // closing delimiter
            }
            start = skipLineBreak(body, start);
            int next = indexOf(body, delimiter, start);
            if (next < 0) {
                return;
            }
            int end = next;
            // the CRLF before the delimiter belongs to the delimiter
            if (end >= 2 && body[end - 2] == '\r' && body[end - 1] == '\n') {
                end -= 2;
            } else if (end >= 1 && body[end - 1] == '\n') {
                end -= 1;
            }
            readPart(Arrays.copyOfRange(body, start, Math.max(start, end)), fields, files);
            pos = next;
        }
    }

    private static void readPart(byte[] part, List<String[]> fields, List<Request.FilePart> files) {
        byte[] crlf2 = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int split = indexOf(part, crlf2, 0);
        int bodyStart = split + 4;
        if (split < 0) {
            split = indexOf(part, "\n\n".getBytes(StandardCharsets.ISO_8859_1), 0);
            bodyStart = split + 2;
        }
        if (split < 0) {
            return;
        }
        String headerText = new String(part, 0, split, StandardCharsets.UTF_8);
        byte[] data = Arrays.copyOfRange(part, bodyStart, part.length);
        String name = null;
        String fileName = null;
        String contentType = null;
        for (String line : headerText.split("\r?\n")) {
            int colon = line.indexOf(':');
            if (colon < 0) {
                continue;
            }
            String header = line.substring(0, colon).trim().toLowerCase();
            String value = line.substring(colon + 1).trim();
            if (header.equals("content-disposition")) {
                name = attribute(value, "name");
                fileName = attribute(value, "filename");
            } else if (header.equals("content-type")) {
                contentType = value;
            }
        }
        if (name == null) {
            return;
        }
        if (fileName != null) {
            files.add(new Request.FilePart(name, fileName, contentType, data));
        } else {
            fields.add(new String[]{name, new String(data, StandardCharsets.UTF_8)});
        }
    }

    /** The value of attr="..." in a Content-Disposition value (\" unescaped), or null. */
    private static String attribute(String disposition, String attr) {
        String key = attr + "=\"";
        int from = 0;
        while (true) {
            int at = disposition.indexOf(key, from);
            if (at < 0) {
                return null;
            }
            // "filename=" also contains "name=": accept only a match at a parameter start
            char before = at == 0 ? ';' : disposition.charAt(at - 1);
            if (before != ';' && before != ' ') {
                from = at + 1;
                continue;
            }
            StringBuilder value = new StringBuilder();
            for (int i = at + key.length(); i < disposition.length(); i++) {
                char c = disposition.charAt(i);
                if (c == '\\' && i + 1 < disposition.length()) {
                    value.append(disposition.charAt(++i));
                } else if (c == '"') {
                    return value.toString();
                } else {
                    value.append(c);
                }
            }
            return value.toString();
        }
    }

    private static int skipLineBreak(byte[] body, int at) {
        if (at < body.length && body[at] == '\r') {
            at++;
        }
        if (at < body.length && body[at] == '\n') {
            at++;
        }
        return at;
    }

    private static int indexOf(byte[] haystack, byte[] needle, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= haystack.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (haystack[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
