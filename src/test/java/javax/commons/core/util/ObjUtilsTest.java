/*
 * Covers CopyTool reference, deep and serialized copies, and ObjUtils conversions between objects,
 * bytes, streams and Base64 text, byte-array text forms, nvl and class lookup. It also reads file
 * and HTTP URLs, checking the file descriptor count and the null result for a missing resource.
 */
package javax.commons.core.util;

import static org.junit.jupiter.api.Assertions.*;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.channels.Channels;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import javax.commons.core.tool.CopyTool;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.sun.net.httpserver.HttpServer;

class ObjUtilsTest {

    /**
     * The list is a mutable ArrayList, so a deep copy must create a separate list, not share the
     * field.
     */
    public static class Box {
        public List<String> items = new ArrayList<>(List.of("a", "b"));
    }

    @Test
    void o10_copiesAndByteForms() throws Exception {
        Box box = new Box();
        // referencedCopy returns the very same instance.
        assertSame(box, CopyTool.referencedCopy(box));
        Box deep = CopyTool.deepCopy(box);
        assertNotSame(box.items, deep.items);
        assertEquals(box.items, deep.items);
        ArrayList<String> list = new ArrayList<>(box.items);
        // A plain list is used here because Box does not implement Serializable.
        ArrayList<String> ser = CopyTool.serializedCopy(list);
        assertNotSame(list, ser);
        assertEquals(list, ser);

        assertEquals(list, ObjUtils.toObject(ObjUtils.toBytes(list)));
        assertEquals(list, ObjUtils.toObject(ObjUtils.toInputStream(list)));
        assertEquals(list, ObjUtils.toObject(ObjUtils.toBytes64(list)));
        // Wrapping through Channels gives an InputStream of another class, so toObject reads any
        // stream, not just its own.
        assertEquals(list, ObjUtils.toObject(Channels.newInputStream(Channels.newChannel(ObjUtils.toInputStream(list)))));
        InputStream closed = new BufferedInputStream(ObjUtils.toInputStream(list));
        closed.close();
        // Reading a closed stream gives null instead of throwing.
        assertNull(ObjUtils.inputStreamToBytes(closed));
        byte[] bytes = {0, 1, -1, 127};
        assertArrayEquals(bytes, ObjUtils.bytes64ToBytes(ObjUtils.bytesToBytes64(bytes)));
        assertEquals("0/1/-1/127", ObjUtils.bytesToStrArray(bytes, "/"));
        // Surrounding brackets are accepted and stripped before splitting on the separator.
        assertArrayEquals(bytes, ObjUtils.strArrayToBytes("[0/1/-1/127]", "/"));
        assertArrayEquals(new byte[]{0, 1, -1, 127, 5}, ObjUtils.concatBytes(bytes, new byte[]{5}));
        assertNull(ObjUtils.concatBytes(null, null));
        assertEquals("x", ObjUtils.nvl(null, "x"));
        String none = ObjUtils.nvl(null, null);
        assertNull(none);
        assertEquals("a", ObjUtils.nvl("a"));
        assertEquals(String.class, ObjUtils.toClass("java.lang.String"));
    }

    @Test
    void toBytesReadsFileAndHttpUrls(@TempDir Path dir) throws Exception {
        // Casting i to byte cycles through all 256 values, wrapping to negative after 127, so
        // every byte value is covered.
        byte[] data = new byte[2000];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) i;
        }
        Path file = Files.write(dir.resolve("dados.bin"), data);
        assertArrayEquals(data, ObjUtils.toBytes(file.toUri().toURL()));
        // An unchanged descriptor count after a second read shows the file stream is closed after
        // reading.
        int fds = new File("/proc/self/fd").list().length;
        ObjUtils.toBytes(file.toUri().toURL());
        assertEquals(fds, new File("/proc/self/fd").list().length);

        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        server.createContext("/dados", ex -> {
            ex.sendResponseHeaders(200, data.length);
            ex.getResponseBody().write(data);
            ex.close();
        });
        server.start();
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            // Aborts the HTTP reads after 20 s instead of letting a stuck connection hang the
            // test.
            assertTimeoutPreemptively(Duration.ofSeconds(20), () -> {
                assertArrayEquals(data, ObjUtils.toBytes(new URL(base + "/dados")));
                // No context matches /nada, so the server answers with an error status and toBytes
                // returns null.
                assertNull(ObjUtils.toBytes(new URL(base + "/nada")));
            });
        } finally {
            server.stop(0);
        }
    }
}
